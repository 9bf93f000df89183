/*
 * Computes the Sun's ecliptic position, then rotates it by the obliquity into equatorial
 * coordinates and derives right ascension and declination. Intermediate values are also copied
 * into static sun* fields so other code can read the latest Sun ephemeris without holding this
 * instance.
 */
package unnamed;

public final class SunBody extends PlanetEphemeris {

        // Ephemeris
        public static Angle sunMeanLongitude;
        public static Angle sunDistance;
        public static Angle sunX;
        public static Angle sunY;
        public static Angle sunZ;
        public static Angle sunLongitude;
        public static Angle sunMeanAnomaly;

	/** Initialize Sun. */
	public SunBody() {
		super("Sun");
		magnitude = new Angle("-26.8");
	}

	/** Compute the position of the sun. */
	public final void computeEclipticCoords() {
		// Runs first because the following lines read meanLongitude, meanAnomaly, trueAnomaly and
		// radiusVector.
		computePosition();
		sunMeanLongitude = meanLongitude;
		sunMeanAnomaly = meanAnomaly;
		// Ecliptic longitude is true anomaly plus argument of perihelion, wrapped into the degree
		// range.
		sunLongitude = eclipticLongitude = Trig.wrapDegrees(Arithmetic.add(trueAnomaly, argPerihelion));
		xPos = Arithmetic.multiply(radiusVector, Trig.cosDegrees(eclipticLongitude));
		yPos = Arithmetic.multiply(radiusVector, Trig.sinDegrees(eclipticLongitude));
                    sunX = xPos;
                    sunY = yPos;
                    sunZ = zPos;
		// convert to equatorial coordinates
		xEq = xPos;
		// Rotation about the x axis by the obliquity using only yPos, which treats the Sun's
		// ecliptic latitude as zero.
		yEq = Arithmetic.multiply(yPos, Trig.cosDegrees(PlanetEphemeris.obliquity));
		zEq = Arithmetic.multiply(yPos, Trig.sinDegrees(PlanetEphemeris.obliquity));
                sunDistance = earthDistance = radiusVector;

		rightAscension = Trig.wrapDegrees(Trig.atan2Degrees(yEq, xEq));
		// Declination is atan2 of zEq over the distance projected onto the equatorial plane,
		// sqrt(xEq² + yEq²).
		declination = Trig.atan2Degrees(zEq, Trig.rootNewton((Arithmetic.add(Arithmetic.multiply(xEq, xEq), Arithmetic.multiply(yEq, yEq)))));
	}
}
