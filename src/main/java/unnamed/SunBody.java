package unnamed;

public final class SunBody extends PlanetEphemeris {

        // Ephemeris
        public static Angle longitude;
        public static Angle latitude;
        public static Angle rightAscension2;
        public static Angle declination2;
        public static Angle hourAngle;
        public static Angle distance;
        public static Angle meanLongitude2;

	/** Initialize Sun. */
	public SunBody() {
		super("Sun");
		magnitude = new Angle("-26.8");
	}

	/** Compute the position of the sun. */
	public final void computeEclipticCoords() {
		computePosition();
		longitude = trueAnomaly;
		meanLongitude2 = meanLongitude;
		distance = eclipticLongitude = Trig.wrapDegrees(Arithmetic.add(eccentricAnomaly, argPerihelion));
		xPos = Arithmetic.multiply(radiusVector, Trig.cosDegrees(eclipticLongitude));
		yPos = Arithmetic.multiply(radiusVector, Trig.sinDegrees(eclipticLongitude));
                    rightAscension2 = xPos;
                    declination2 = yPos;
                    hourAngle = zPos;
		// convert to equatorial coordinates
		xEq = xPos;
		yEq = Arithmetic.multiply(yPos, Trig.cosDegrees(PlanetEphemeris.earthPosition));
		zEq = Arithmetic.multiply(yPos, Trig.sinDegrees(PlanetEphemeris.earthPosition));
                latitude = earthDistance = radiusVector;

		rightAscension = Trig.wrapDegrees(Trig.atan2Degrees(yEq, xEq));
		declination = Trig.atan2Degrees(zEq, Trig.rootNewton((Arithmetic.add(Arithmetic.multiply(xEq, xEq), Arithmetic.multiply(yEq, yEq)))));
	}
}
