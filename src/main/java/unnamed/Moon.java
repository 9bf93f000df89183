package unnamed;

public final class Moon extends PlanetEphemeris
{
    public Moon()
    {
	super("Moon");
    }

    /**
     * Applies the main lunar perturbations to longitude, latitude and distance.
     */
    public final void computeEccentricTerms()
    {
	Angle a = Trig.wrapDegrees(Arithmetic.add(Arithmetic.add(ascendingNode, argPerihelion), meanLongitude));
	Angle a1 = Trig.wrapDegrees(Arithmetic.subtract(a,
		SunBody.longitude));
	Angle a2 = Trig.wrapDegrees(Arithmetic.subtract(a, ascendingNode));

	// Corrections to longitude
	Angle a3 = Arithmetic.add(Arithmetic.multiply(new Angle(
		"-1.274"), Trig.sinDegrees(Arithmetic.subtract(meanLongitude,
		Arithmetic.multiply(2, a1)))),
		Arithmetic.add(Arithmetic.multiply(new Angle("0.658"),
			Trig.sinDegrees(Arithmetic.multiply(2, a1))), Arithmetic
			.multiply(new Angle("-0.186"), Trig.sinDegrees(SunBody.meanLongitude2))));
	eclipticLongitude = Arithmetic.add(eclipticLongitude, a3);

	// Corrections to latitude
	a3 = Arithmetic.add(Arithmetic.multiply(new Angle(
		"-0.173"), Trig.sinDegrees(Arithmetic.subtract(a2,
		Arithmetic.multiply(2, a1)))),
		Arithmetic.add(Arithmetic.multiply(new Angle(
			"-0.055"), Trig.sinDegrees(Arithmetic.subtract(meanLongitude, Arithmetic.add(a2, Arithmetic.multiply(2, a1))))),
			Arithmetic.multiply(new Angle("-0.046"), Trig.sinDegrees(Arithmetic
				.add(meanLongitude, Arithmetic.subtract(a2, Arithmetic.multiply(2, a1)))))));
	eclipticLatitude = Arithmetic.add(eclipticLatitude, a3);

	// Corrections to distance
	a3 = Arithmetic.add(Arithmetic.multiply(new Angle("-0.58"),
		Trig.cosDegrees(Arithmetic.subtract(meanLongitude,
			Arithmetic.multiply(2, a1)))), Arithmetic.multiply(
		new Angle("-0.46"), Trig.cosDegrees(Arithmetic.multiply(2, a1))));
	earthDistance = radiusVector = Arithmetic.add(radiusVector, a3);

	computeAppearance();
    }
}
