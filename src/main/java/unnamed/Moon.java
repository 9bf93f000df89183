/*
 * Moon ephemeris whose perturbation step builds the mean longitude, the elongation from the Sun
 * and the argument of latitude, adds periodic correction terms to the ecliptic longitude, latitude
 * and distance, then recomputes the appearance from the corrected values.
 */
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
    public final void applyPerturbations()
    {
	// Mean longitude is node plus perihelion argument plus mean anomaly, wrapped into 0..360; the
	// elongation subtracts the Sun's mean longitude, so SunBody must already hold it.
	Angle longitude = Trig.wrapDegrees(Arithmetic.add(Arithmetic.add(ascendingNode, argPerihelion), meanAnomaly));
	Angle elongation = Trig.wrapDegrees(Arithmetic.subtract(longitude,
		SunBody.sunMeanLongitude));
	Angle argLatitude = Trig.wrapDegrees(Arithmetic.subtract(longitude, ascendingNode));

	// Corrections to longitude
	Angle correction = Arithmetic.add(Arithmetic.multiply(new Angle(
		"-1.274"), Trig.sinDegrees(Arithmetic.subtract(meanAnomaly,
		Arithmetic.multiply(2, elongation)))),
		Arithmetic.add(Arithmetic.multiply(new Angle("0.658"),
			Trig.sinDegrees(Arithmetic.multiply(2, elongation))), Arithmetic
			.multiply(new Angle("-0.186"), Trig.sinDegrees(SunBody.sunMeanAnomaly))));
	// Adds to the current value, so the unperturbed position must be set first, and a second call
	// would add the same terms again.
	eclipticLongitude = Arithmetic.add(eclipticLongitude, correction);

	// Corrections to latitude
	correction = Arithmetic.add(Arithmetic.multiply(new Angle(
		"-0.173"), Trig.sinDegrees(Arithmetic.subtract(argLatitude,
		Arithmetic.multiply(2, elongation)))),
		Arithmetic.add(Arithmetic.multiply(new Angle(
			"-0.055"), Trig.sinDegrees(Arithmetic.subtract(meanAnomaly, Arithmetic.add(argLatitude, Arithmetic.multiply(2, elongation))))),
			Arithmetic.multiply(new Angle("-0.046"), Trig.sinDegrees(Arithmetic
				.add(meanAnomaly, Arithmetic.subtract(argLatitude, Arithmetic.multiply(2, elongation)))))));
	eclipticLatitude = Arithmetic.add(eclipticLatitude, correction);

	// Corrections to distance
	correction = Arithmetic.add(Arithmetic.multiply(new Angle("-0.58"),
		Trig.cosDegrees(Arithmetic.subtract(meanAnomaly,
			Arithmetic.multiply(2, elongation)))), Arithmetic.multiply(
		new Angle("-0.46"), Trig.cosDegrees(Arithmetic.multiply(2, elongation))));
	// The distance from Earth is replaced by the corrected radius vector.
	earthDistance = radiusVector = Arithmetic.add(radiusVector, correction);

	// Runs last so that the appearance uses the corrected position.
	computeAppearance();
    }
}
