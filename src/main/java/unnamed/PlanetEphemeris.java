/*
 * Holds one solar-system body's orbital elements and the chain of values derived from them, all as
 * Angle objects computed through Arithmetic and Trig. The caller sets the elements, then
 * computeEclipticCoords runs computePosition to solve Kepler's equation and find the true anomaly
 * and radius vector. It then builds heliocentric ecliptic coordinates and, for most bodies, shifts
 * them by SunBody's position and rotates them by the shared static obliquity into right ascension,
 * declination and distance. applyParallax, computeAppearance and buildReport then read those
 * results together with static SunBody and Observer state, which must be filled in first. Bodies
 * are chosen by comparing planetName with == against string literals, so only an identical String
 * instance matches.
 */
package unnamed;

public class PlanetEphemeris
{
	//Elements at Epoch
	public String planetName;
	/**
	 * Every quantity is an Angle here, including the semi-major axis and eccentricity.
	 */
	public Angle semiMajorAxis, ascendingNode, inclination, argPerihelion, 
	meanAnomaly, eccentricity;
	//Non-Elements Needed
	public Angle meanLongitude, eccentricAnomaly, trueAnomaly;
	//Initial Result (Exact Time)
	public Angle radiusVector, xPos, yPos, zPos;
	/**
	 * Heliocentric coordinates shifted by SunBody's position vector.
	 */
	public Angle xGeo, yGeo, zGeo;
	/**
	 * The geocentric set rotated about the x axis by obliquity.
	 */
	public Angle xEq, yEq, zEq;
	public Angle eclipticLongitude, eclipticLatitude;
	//Corrected Results
	public Angle rightAscension, declination;
	/**
	 * Set by computeEclipticCoords or computeRectangular and divided into by computeAppearance.
	 */
	public Angle earthDistance;
	//Needed for Corrections/Computing Appearance
	public static Angle obliquity;
	//Topocentric Results
	public int azimuth, altitude;
	//Appearance-Related Results
	public Angle  equatorialDiameter, polarDiameter;
	/**
	 * Elongation and phaseAngle come from Trig.acosDegrees; all three are written by
	 * computeAppearance.
	 */
	public Angle elongation, phaseAngle, magnitude;
	/**
	 * Illuminated fraction rounded to a whole percent.
	 */
	public int phasePercent;
	/**
	 * Static, so all instances share it; computeRingTilt writes it and buildReport prints it for
	 * Saturn.
	 */
	public static Angle ringTilt;
	
	/**
	 * Starts as a placeholder and is replaced on each buildReport.
	 */
	public StringBuffer reportBuffer = new StringBuffer("Not Available\n");
	/**
	 * Chooses which visibility line closes the report.
	 */
	public boolean visibleNow = false;
	
	public PlanetEphemeris(String planetName)
	{
		this.planetName = planetName;
		//Set Defaults
		eccentricAnomaly = trueAnomaly = meanLongitude = meanAnomaly = eccentricity = semiMajorAxis = 
				argPerihelion = inclination = ascendingNode = new Angle();
		// Each chained assignment makes all its fields point at one shared Angle instance until
		// later steps assign fresh results.
		radiusVector = earthDistance = new Angle();
		xEq = yEq = zEq = xGeo = yGeo = zGeo = xPos = yPos = zPos = new Angle(); 
		rightAscension = declination = new Angle();
		eclipticLongitude = eclipticLatitude = new Angle();
		altitude = azimuth = 0;
		elongation = phaseAngle = magnitude = equatorialDiameter = polarDiameter = new Angle();
	}
	
	public final void setElements(Angle ascendingNode, Angle inclination, 
			Angle argPerihelion, Angle semiMajorAxis, Angle eccentricity, 
			Angle meanAnomaly)
	{
		// Node, argument of perihelion and mean anomaly pass through Trig.wrapDegrees;
		// inclination, axis and eccentricity are stored as given.
		this.ascendingNode = Trig.wrapDegrees(ascendingNode);
		this.inclination = inclination;
		this.argPerihelion = Trig.wrapDegrees(argPerihelion);
		this.semiMajorAxis = semiMajorAxis;
		this.eccentricity = eccentricity;
		this.meanAnomaly = Trig.wrapDegrees(meanAnomaly);
		//Share Values of the Outer Planets With SolarSystem
		if(planetName == "Jupiter")
			SolarSystem.jupiterMeanAnomaly = this.meanAnomaly;
		else if(planetName == "Saturn")
			SolarSystem.saturnMeanAnomaly = this.meanAnomaly;
		else if(planetName == "Uranus")
			SolarSystem.uranusMeanAnomaly = this.meanAnomaly;
	}
	
	/**
	 * Order matters: solveKepler reads meanAnomaly and eccentricity, and computeTrueAnomaly reads
	 * the eccentricAnomaly it leaves.
	 */
	public final void computePosition()
	{
		//Compute Mean Longitude -Wrap to 360 Degrees
		meanLongitude = Arithmetic.add(meanAnomaly, Arithmetic.add(ascendingNode, 
				argPerihelion));
		// Mean longitude is stored only; solveKepler works from meanAnomaly.
		meanLongitude = Trig.wrapDegrees(meanLongitude);
		//Get Eccentric Anomaly
		solveKepler();
		//Compute Radius Vector and True Anomaly
		computeTrueAnomaly();
	}
	
	//Compute Tilt of Saturn's Rings
	public final Angle computeRingTilt()
	{
		// Uses a fixed pole angle and a position angle that drifts linearly with
		// Observer.dayNumber; eclipticLongitude and eclipticLatitude must come from an earlier
		// computeEclipticCoords.
		Angle northPole = new Angle("28.06");
		Angle positionAngle = new Angle("169.51");
		Angle north = Arithmetic.multiply(new Angle("0.0000382"), Observer.dayNumber);
		positionAngle = Arithmetic.add(positionAngle, north);
		Angle ta = Arithmetic.multiply(Trig.sinDegrees(eclipticLatitude), Trig.cosDegrees(northPole));
		Angle tb = Arithmetic.multiply(Trig.cosDegrees(eclipticLatitude), Trig.sinDegrees(northPole));
		Angle tc = Arithmetic.subtract(eclipticLongitude, positionAngle);
		tc = Trig.sinDegrees(tc);
		tb = Arithmetic.multiply(tb, tc);
		// Computes sin B = sin(beta)*cos(pole) - cos(beta)*sin(pole)*sin(lambda - positionAngle);
		// the tilt goes into static ringTilt as a side effect.
		ringTilt = Trig.asinDegrees(Arithmetic.subtract(ta, tb));
		// Returns a magnitude correction, not the tilt: -2.6*sin|B| + 1.2*sin^2 B; e.g. B = 30
		// gives -1.3 + 0.3 = -1.0.
		Angle correction = Arithmetic.multiply(Trig.sinDegrees(ringTilt), Trig.sinDegrees(ringTilt));
		correction = Arithmetic.multiply(new Angle("1.2"), correction);
		Angle first = Arithmetic.multiply(new Angle("-2.6"), Trig.sinDegrees(Arithmetic.abs(ringTilt)));
		correction = Arithmetic.add(first, correction);
		return correction;
	}
	
	//Compute Appearance - Diameter, Phase(Illumination), Brightness
	public final void computeAppearance()
	{
		// Apparent diameter is a per-body constant divided by earthDistance. The Moon instead
		// divides 1873.7*60 by radiusVector, and any name not listed here, Pluto included, gets
		// null diameters.
		if (planetName == "Mercury")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("6.74"), earthDistance);
			polarDiameter = equatorialDiameter;
		}
		else if (planetName == "Venus")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("16.92"), earthDistance);
			polarDiameter = equatorialDiameter;		
		}
		else if(planetName == "Mars")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("9.36"), earthDistance);
			polarDiameter = Arithmetic.divide( new Angle("9.28"), earthDistance);		
		}
		else if(planetName == "Jupiter")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("196.94"), earthDistance);
			polarDiameter = Arithmetic.divide( new Angle("185.08"), earthDistance);
		}
		else if(planetName == "Saturn")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("165.6"), earthDistance);
			polarDiameter = Arithmetic.divide( new Angle("150.8"), earthDistance);				
		}
		else if(planetName == "Uranus")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("65.8"), earthDistance);
			polarDiameter = Arithmetic.divide( new Angle("62.1"), earthDistance);				
		}
		else if(planetName == "Neptune")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("62.2"), earthDistance);
			polarDiameter = Arithmetic.divide( new Angle("60.9"), earthDistance);				
		}
		else if(planetName == "Sun")
		{
			equatorialDiameter = Arithmetic.divide( new Angle("1919.26"), earthDistance);
			polarDiameter = equatorialDiameter;				
		}
		else if(planetName == "Moon")
		{
			equatorialDiameter = Arithmetic.divide( Arithmetic.multiply(new Angle("1873.7"), 
				new Angle("60")), radiusVector);
			polarDiameter = equatorialDiameter;			
		}
		else
		{
			equatorialDiameter = polarDiameter = null;
		}
				
		//Compute Phase Angle and Elongation
		if(planetName == "Moon")
		{
			// Moon elongation comes from cos E = cos(lambdaSun - lambda)*cos(beta), and its phase
			// angle is taken as 180 - E.
			Angle tx = Arithmetic.subtract(SunBody.sunLongitude, eclipticLongitude);
			tx = Trig.cosDegrees(tx);
			Angle ty = Trig.cosDegrees(eclipticLatitude);
			elongation = Arithmetic.multiply(tx , ty);
			elongation = Trig.acosDegrees(elongation);
			phaseAngle = Arithmetic.subtract(new Angle(180L), elongation);
		}
		else
		{
			// Law of cosines on the Sun-Earth-body triangle: cos E = (Rsun^2 + Delta^2 -
			// r^2)/(2*Delta*Rsun), with Rsun = SunBody.sunDistance, Delta = earthDistance and r =
			// radiusVector.
			Angle a1 = Arithmetic.multiply(SunBody.sunDistance, SunBody.sunDistance);
			Angle a2 = Arithmetic.multiply(earthDistance, earthDistance);
			a2 = Arithmetic.add(a1, a2);
			a1 = Arithmetic.multiply(radiusVector, radiusVector);
			a2 = Arithmetic.subtract(a2, a1);
			a1 = Arithmetic.scale(2, earthDistance);
			a1 = Arithmetic.multiply(a1, SunBody.sunDistance);
			a2 = Arithmetic.divide(a2, a1);
			elongation = Trig.acosDegrees(a2);
			// Same triangle, angle at the body: cos(phase) = (r^2 + Delta^2 - Rsun^2)/(2*r*Delta).
			a1 = Arithmetic.multiply(radiusVector, radiusVector);
			a2 = Arithmetic.multiply(earthDistance, earthDistance);
			a2 = Arithmetic.add(a1, a2);
			a1 = Arithmetic.multiply(SunBody.sunDistance, SunBody.sunDistance);
			a2 = Arithmetic.subtract(a2, a1);
			a1 = Arithmetic.scale(2, earthDistance);
			a1 = Arithmetic.multiply(a1, radiusVector);
			a2 = Arithmetic.divide(a2, a1);
			phaseAngle = Trig.acosDegrees(a2);
		}
		
		//Compute Percentage
		Angle n, p;
		// Percent lit = 100*(1 + cos phase)/2, rounded: phase 0 gives 100, phase 90 gives 50,
		// phase 180 gives 0.
		n = Trig.cosDegrees(phaseAngle);
		p = Arithmetic.add(Arithmetic.one, n);
		p = Arithmetic.divide(p, new Angle(2L));
		p = Arithmetic.scale(100, p);
		phasePercent = (int) Arithmetic.round(p, 0).integerPart();
		
		//Compute Magnitude
		if(planetName == "Mercury")
		{
			// Magnitude is base + 5*log10(r*Delta) + k*phase, with extra phase powers for Mercury,
			// Venus and the Moon; e.g. Mars at r = 1.5, Delta = 1, phase 0 gives about -1.51 +
			// 0.88 = -0.63. Pluto gets a fixed 14, and other names such as the Sun leave magnitude
			// unchanged.
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.027"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-0.36"), p);
			p = Arithmetic.pow( phaseAngle, 6);
			magnitude = Arithmetic.add(magnitude, 
					Arithmetic.multiply(new Angle("0.00000000000022"), p));
		}
		else if(planetName == "Venus")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.013"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-4.34"), p);
			n = Arithmetic.pow(phaseAngle, 3);
			magnitude = Arithmetic.add(magnitude, 
					Arithmetic.multiply(new Angle("0.00000042"), n));
		}
		else if(planetName == "Mars")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.016"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-1.51"), p);		
		}
		else if(planetName == "Jupiter")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.014"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-9.25"), p);		
		}
		else if(planetName == "Saturn")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.044"), phaseAngle);
			p = Arithmetic.add(n, p);
			// computeRingTilt returns the correction added here and also sets the ringTilt that
			// buildReport prints.
			magnitude = Arithmetic.add(new Angle(-9L), p);
			//Ring Tilt Correction
			magnitude = Arithmetic.add(computeRingTilt(), magnitude);
		}
		else if(planetName == "Uranus")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.001"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-7.15"), p);					
		}
		else if(planetName == "Neptune")
		{
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(radiusVector, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.001"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-6.9"), p);			
		}
		else if(planetName == "Pluto")
			magnitude = new Angle("14");
		else if(planetName == "Moon")
		{
			// For the Moon the log term uses SunBody.sunDistance times earthDistance in place of
			// r*Delta.
			n = Arithmetic.scale(5, Trig.log10(Arithmetic.multiply(SunBody.sunDistance, earthDistance)));
			p = Arithmetic.multiply(new Angle("0.026"), phaseAngle);
			p = Arithmetic.add(n, p);
			magnitude = Arithmetic.add(new Angle("-21.62"), p);
			//4th Power Correction
			p = Arithmetic.pow(phaseAngle, 4);
			magnitude = Arithmetic.add(magnitude, Arithmetic.multiply(new Angle("0.000000004"), p));
		}
	}
	
	//Solve For Eccentric Anomaly
	private void solveKepler()
	{
		Angle m = null, retAngle = new Angle();
		int i=0; 

		//Set initial estimate - M+e*sin(M)*(1+e*cos(M)), M In Degrees
		eccentricAnomaly = Arithmetic.add(Arithmetic.one, Arithmetic.multiply(eccentricity, Trig.cosDegrees(meanAnomaly)));
		// Starting estimate E0 = M + e*sin M*(1 + e*cos M) in degrees; Trig.radToDeg converts the
		// dimensionless e terms into degrees.
		eccentricAnomaly = Arithmetic.add(meanAnomaly, Arithmetic.multiply(Arithmetic.multiply(Arithmetic.multiply(Trig.radToDeg, eccentricity), 
				Trig.sinDegrees(meanAnomaly)), eccentricAnomaly));
		
        // Newton refinement runs only when Arithmetic.min returns the eccentricity object itself,
        // tested with ==; otherwise E0 is final.
        if(Arithmetic.min(eccentricity,new Angle("0.05"))==eccentricity) 
        {
            Angle dE;
            
            do
            {
                m=Arithmetic.subtract(Arithmetic.one,Arithmetic.multiply(eccentricity,Trig.cosDegrees(eccentricAnomaly)));
                // Newton step dE = (E - e°*sin E - M)/(1 - e*cos E) toward Kepler's equation E - e
                // sin E = M, where e° is e in degrees.
                dE=(Arithmetic.divide(Arithmetic.subtract(Arithmetic.subtract(eccentricAnomaly,Arithmetic.multiply(Arithmetic.multiply(Trig.radToDeg, 
                		eccentricity),Trig.sinDegrees(eccentricAnomaly))),meanAnomaly),m));
                
                retAngle = Arithmetic.subtract(eccentricAnomaly,dE);
                i++;
                
                // The loop runs at most ten passes, and the last retAngle becomes eccentricAnomaly
                // however it exits.
                if( !Arithmetic.equalTo(Arithmetic.max(Arithmetic.abs(Arithmetic.subtract(eccentricAnomaly,retAngle)), new Angle("0.001")), new Angle("0.001")) || i>=10)
                	break;
                eccentricAnomaly=retAngle;
            }
            while(true);
            
            eccentricAnomaly=retAngle;
        }
	}
	
	//Compute True Anomaly & Radius Vector
	private void computeTrueAnomaly()
	{
		Angle a, b, c;
		// Works in the orbital plane with the Sun at the origin: x = a(cos E - e) and y = a*sqrt(1
		// - e^2)*sin E. The radius is their hypotenuse and the true anomaly is atan2(y, x),
		// wrapped.
		a = Arithmetic.multiply(semiMajorAxis, Arithmetic.subtract(Trig.cosDegrees(eccentricAnomaly) , eccentricity));
		b = Arithmetic.subtract(Arithmetic.one, Arithmetic.multiply(eccentricity, eccentricity));
		b = Trig.rootNewton(b);
		b = Arithmetic.multiply(Trig.sinDegrees(eccentricAnomaly), b);
		b = Arithmetic.multiply(semiMajorAxis, b);
		c = Arithmetic.multiply(a, a);
		c = Arithmetic.add(c, Arithmetic.multiply(b, b));
		radiusVector = Trig.rootNewton(c);
		trueAnomaly = Trig.atan2Degrees( b, a);
		trueAnomaly = Trig.wrapDegrees( trueAnomaly);
	}
	
	//Compute Coordinates for Ecliptic Position
	public void computeEclipticCoords()
	{
		// Calls computePosition first, so freshly set elements are enough before calling this
		// method.
		computePosition();
		//Compute Ecliptic Position
		Angle a, b;
		// With u = nu + omega: x = cos N cos u - sin N sin u cos i, y = sin N cos u + cos N sin u
		// cos i, z = sin u sin i, each then scaled by r.
		a = Arithmetic.multiply(Trig.cosDegrees(ascendingNode), Trig.cosDegrees(Arithmetic.add(trueAnomaly, argPerihelion)));
		b = Arithmetic.multiply(Trig.sinDegrees(ascendingNode), Trig.sinDegrees(Arithmetic.add(trueAnomaly, argPerihelion)));
		xPos = Arithmetic.subtract(a, Arithmetic.multiply(b, Trig.cosDegrees(inclination)));
		
		a = Arithmetic.multiply(Trig.sinDegrees(ascendingNode), Trig.cosDegrees(Arithmetic.add(trueAnomaly, argPerihelion)));
		b = Arithmetic.multiply(Trig.cosDegrees(ascendingNode), Trig.sinDegrees(Arithmetic.add(trueAnomaly, argPerihelion)));
		yPos = Arithmetic.add(a, Arithmetic.multiply(b, Trig.cosDegrees(inclination)));
		
		a = Trig.sinDegrees(Arithmetic.add(trueAnomaly, argPerihelion));
		a = Arithmetic.multiply(a, Trig.sinDegrees(inclination));
		zPos = a;
		a = Arithmetic.multiply(radiusVector, xPos);
		b = Arithmetic.multiply(radiusVector, yPos);
		xPos = a;
		yPos = b;
		zPos = Arithmetic.multiply(radiusVector, zPos);
		
		//Compute Ecliptic Longitude and Latitude
		eclipticLongitude = Trig.atan2Degrees(yPos, xPos);
		eclipticLongitude = Trig.wrapDegrees(eclipticLongitude);
		a = Arithmetic.multiply(xPos, xPos);
		b = Arithmetic.multiply(yPos, yPos);
		a = Arithmetic.add(a, b);
		a = Trig.rootNewton(a);
		eclipticLatitude = Trig.atan2Degrees(zPos, a);		

		//Compute Right Ascension and Declination
		if(planetName != "Moon" && planetName != "Jupiter" 
				&& planetName != "Saturn" && planetName != "Uranus") 
		{			
			// Moon, Jupiter, Saturn and Uranus skip this block and keep their earlier distance, RA
			// and declination. The other bodies need SunBody.sunX/Y/Z and static obliquity already
			// set.
			xGeo = Arithmetic.add(SunBody.sunX, xPos);
			yGeo = Arithmetic.add(SunBody.sunY, yPos);
			zGeo = Arithmetic.add(SunBody.sunZ, zPos);
			xEq = xGeo; 
            // Rotation about x by obliquity eps: yEq = y cos eps - z sin eps, zEq = y sin eps + z
            // cos eps.
            a = Trig.cosDegrees(obliquity);
            b = Trig.sinDegrees(obliquity);
            yEq = Arithmetic.subtract(Arithmetic.multiply(yGeo, a), Arithmetic.multiply(zGeo, b));
            zEq = Arithmetic.add(Arithmetic.multiply(yGeo, b), Arithmetic.multiply(zGeo, a));		
			
			a = Arithmetic.multiply(xEq,xEq);
	        b = Arithmetic.multiply(yEq, yEq);
	        a = Arithmetic.add(a, b);
	        b = Arithmetic.multiply(zEq, zEq);
	        a = Arithmetic.add(a, b);
	        // RA is atan2(yEq, xEq), wrapped; declination is atan2(zEq, hypot(xEq, yEq)).
	        earthDistance=Trig.rootNewton(a);
	        rightAscension=Trig.wrapDegrees(Trig.atan2Degrees(yEq,xEq));       
	        b = Trig.rootNewton(Arithmetic.add(Arithmetic.multiply(xEq, xEq), Arithmetic.multiply(yEq, yEq)));
	        declination=Trig.atan2Degrees(zEq,b);				
		}
	}
	
	//Correct Right Ascension and Declination for Parallax
	public final void applyParallax()
	{		
		//Get Correction Factor
		Angle parallax, a, b, c, hourAngle;
		if(planetName == "Moon")
		{
			// For the Moon parallax = asin(1/r); for every other body it is a fixed constant
			// divided by radiusVector.
			a = Arithmetic.divide(Arithmetic.one, radiusVector);
			parallax = Trig.asinDegrees(a);
		}
		else
		{
			a = new Angle("0.002442777");
			parallax = Arithmetic.divide(a, radiusVector);			
		}
		
		// Hour angle = Observer.siderealTime - RA, so this must run after RA and declination exist
		// and with Observer state current.
		hourAngle = Arithmetic.subtract(Observer.siderealTime, rightAscension);
		// Auxiliary angle g = atan(tan(lat)/cos H).
		Angle g = Arithmetic.divide(Arithmetic.divide(Trig.sinDegrees(Observer.latitude), Trig.cosDegrees(Observer.latitude)), Trig.cosDegrees(hourAngle));
		g = Trig.atanDegrees(g);
		//Calculate delta RA
		c = Arithmetic.multiply(parallax, Trig.cosDegrees(Observer.latitude));
		c = Arithmetic.multiply(c, Trig.sinDegrees(hourAngle));
		a = Trig.cosDegrees(declination);
		c = Arithmetic.divide(c, a);
		
		// RA is corrected first, but the declination step reuses the hour angle from the
		// uncorrected RA.
		rightAscension = Arithmetic.subtract(rightAscension, c);
		// Delta dec = p*sin(lat)*sin(g - dec)/sin g.
		b = Arithmetic.subtract(g, declination);
		b = Trig.sinDegrees(b);
		c = Arithmetic.multiply(parallax, Trig.sinDegrees(Observer.latitude));
		c = Arithmetic.multiply(c, b);
		a = Trig.sinDegrees(g);
		//On the equator g and sin(g) are zero: take the limit, -sin(Dec)*cos(HA)
		if(Arithmetic.equalTo(Observer.latitude, Arithmetic.zero))
			c = Arithmetic.multiply(Arithmetic.multiply(parallax, Trig.sinDegrees(Arithmetic.negate(declination))), Trig.cosDegrees(hourAngle));
		else
			c = Arithmetic.divide(c , a);		
		//Apply the corrections
		declination = Arithmetic.subtract( declination, c);
	}
	
	//Convert Ecliptic Coordinates to Rectangular
	public final void computeRectangular()
	{
		// Inverse of the ecliptic step: rectangular coordinates from lambda, beta and r.
		xPos = Arithmetic.multiply(radiusVector, Arithmetic.multiply(Trig.cosDegrees(eclipticLongitude), 
				Trig.cosDegrees(eclipticLatitude)));
		yPos = Arithmetic.multiply(radiusVector, Arithmetic.multiply(Trig.sinDegrees(eclipticLongitude), 
				Trig.cosDegrees(eclipticLatitude)));
		zPos = Arithmetic.multiply(radiusVector, Trig.sinDegrees(eclipticLatitude));
		
		// Moon coordinates are used as geocentric directly; other bodies offset only x and y by
		// SunBody, and z is used as is.
		if(planetName == "Moon")
		{
			xGeo = xPos;
			yGeo = yPos;
			zGeo = zPos;
		}
		else
		{
	        xGeo = Arithmetic.add(xPos, SunBody.sunX);
	        yGeo = Arithmetic.add(yPos, SunBody.sunY);
	        zGeo = zPos;			
		}
        // Same obliquity rotation, distance, RA and declination as in computeEclipticCoords.
        xEq = xGeo; 
        yEq = Arithmetic.subtract(Arithmetic.multiply(yGeo, Trig.cosDegrees(obliquity))
        		, Arithmetic.multiply(zGeo, Trig.sinDegrees(obliquity)));
        
        zEq = Arithmetic.add(Arithmetic.multiply(yGeo, Trig.sinDegrees(obliquity)),
        		Arithmetic.multiply(zGeo, Trig.cosDegrees(obliquity))); 
        		
        earthDistance = Trig.rootNewton(Arithmetic.add(Arithmetic.add(
        		Arithmetic.multiply(xEq,xEq),Arithmetic.multiply(yEq, yEq)), Arithmetic.multiply(zEq, zEq)));
        rightAscension = Trig.wrapDegrees(Trig.atan2Degrees(yEq, xEq));
        Angle a = Trig.rootNewton(Arithmetic.add(Arithmetic.multiply(xEq, xEq),
        		Arithmetic.multiply(yEq, yEq)));
        declination = Trig.atan2Degrees(zEq, a);
	}
	
	//Build Local Particulars Tag
	public final void buildReport()
	{
		// Clearing the buffer makes each call replace the previous report.
		reportBuffer.delete( 0, reportBuffer.length());

		if(planetName == "Sun")
			reportBuffer.append("-Local Sideral Time: " + Observer.siderealTimeString() + "\n");
		// Heliocentric distance is skipped for the Sun and Moon, and geocentric distance for the
		// Moon.
		if(planetName != "Sun" && planetName != "Moon")
			reportBuffer.append("-Heliocentric Distance(r): " + radiusVector + " AU\n");
		if(planetName != "Moon")
			reportBuffer.append("-Geocentric Distance(R): " + earthDistance + " AU\n");
		
		reportBuffer.append("-RA: " + Trig.formatHoursMinutes(rightAscension) + "\n");
		reportBuffer.append("-Dec: " + Trig.formatDegreesMinutes(declination) + "\n");
		reportBuffer.append("-Ecliptic LON: " + Trig.formatDegreesMinutes(eclipticLongitude) 
				+ "\n");
		reportBuffer.append("-Ecliptic LAT: " + Trig.formatDegreesMinutes(eclipticLatitude) 
				+ "\n");
		// azimuth and altitude are ints read as 16.16, turned into decimal text and then into an
		// Angle for formatting.
		reportBuffer.append("-Azimuth: " + Trig.formatDegreesMinutes(
				new Angle(FixedMath.toDecimalString(azimuth))) + "\n");
		reportBuffer.append("-Altitude: " + Trig.formatDegreesMinutes(
				new Angle(FixedMath.toDecimalString(altitude))) + "\n");
		// Needs computeAppearance first; names it does not list leave both diameters null.
		reportBuffer.append("-Equatorial Diameter: " 
				+ Arithmetic.round(equatorialDiameter, 1).toString() + "\"\n");
		reportBuffer.append("-Polar Diameter: " 
				+ Arithmetic.round(polarDiameter, 1).toString() + "\"\n");
		
		// Elongation, phase angle and phase are omitted for the Sun.
		if(planetName != "Sun")
		{
			reportBuffer.append("-Elongation: " 
					+ Arithmetic.round(elongation, 0) + "\u00b0\n");
			reportBuffer.append("-Phase Angle: " 
					+ Arithmetic.round(phaseAngle, 1) + "\u00b0\n");
			reportBuffer.append("-Phase: " 
					+ phasePercent + "%\n");
		}
		
		reportBuffer.append("-Magnitude: " + Arithmetic.round(magnitude, 1).toString() 
				+ "\n");
		
		// Prints the static ringTilt set when computeAppearance called computeRingTilt.
		if(planetName == "Saturn")
			reportBuffer.append("-Tilt of Rings: " + 
					Arithmetic.round(ringTilt, 1) + "\u00b0\n");
		
		if(visibleNow)
			reportBuffer.append("[Visible Now]\n");
		else
			reportBuffer.append("[Not Visible Now]\n");
		
		reportBuffer.append("\n");		
	}
	
	public final String getReport()
	{
		// Returns the last buildReport text, or the placeholder if buildReport has not run.
		return reportBuffer.toString();	
	}
}
