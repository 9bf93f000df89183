/*
 * Checks the fixed-point Angle arithmetic, the degree-based trigonometry, the Kepler solver and
 * the observer's day number and sidereal time against hand-worked values. Each Angle is built from
 * a decimal string. It is then compared either exactly through Arithmetic.equalTo, which ignores
 * trailing zeros, or as a double made by dividing the unscaled integer by ten to the power of the
 * scale. Observer keeps static fields, so the day-number test reads what setObserver leaves
 * behind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the ephemeris rests on: decimal arithmetic, trigonometry, day number, sidereal time. */
public class EphemerisRulesTest {

	private static Angle a(String s) {
		return new Angle(s);
	}

	/**
	 * The comparison is exact but scale-blind, so "250" matches a quotient whatever number of
	 * decimals divide gives it.
	 */
	private static void assertValue(String expected, Angle actual) {
		assertTrue("expected " + expected + " but was " + actual, Arithmetic.equalTo(a(expected), actual));
	}

	/**
	 * Turns the fixed-point pair into a double, e.g. unscaled -5 with scale 2 gives -0.05.
	 */
	private static void assertNear(double expected, Angle actual, double tolerance) {
		assertEquals(expected, actual.unscaled / Math.pow(10, actual.scale), tolerance);
	}

	@Test
	public void addSubtractAndMultiplyKeepSignsAndGrowTheScale() {
		assertValue("-1.75", Arithmetic.add(a("-2"), a("0.25")));
		assertValue("2.25", Arithmetic.subtract(a("2"), a("-0.25")));
		Angle product = Arithmetic.multiply(a("-0.1"), a("0.01"));
		assertValue("-0.001", product);
		// A product's scale is the sum of the operand scales: 1 + 2 = 3.
		assertEquals(3, product.scale);
		// Multiplies by the plain integer 3: -2.5 × 3 = -7.5.
		assertValue("-7.5", Arithmetic.scale(3, a("-2.5")));
		assertValue("-8", Arithmetic.pow(a("-2"), 3));
	}

	@Test
	public void largeProductsDoNotOverflow() {
		// the Moon's mean anomaly rate times a day number, and a phase angle to the 6th power
		assertNear(128575.861878, Arithmetic.multiply(a("13.0649929509"), a("9841.2500000000")), 1e-4);
		// 180.0000001 carries scale 7, and its sixth power is about 3.4e13, so a tolerance of 1e7
		// allows a relative error near 3e-7.
		assertNear(3.4012224113e13, Arithmetic.pow(a("180.0000001"), 6), 1e7);
	}

	@Test
	public void divisionRoundsTheLastDigitAndRefusesZero() {
		assertNear(0.333333333333, Arithmetic.divide(a("1"), a("3")), 1e-12);
		// -2/3 must end in 7 rather than 6, which shows the last digit is rounded and not cut.
		assertNear(-0.666666666667, Arithmetic.divide(a("-2"), a("3")), 1e-12);
		assertValue("250", Arithmetic.divide(a("2.5"), a("0.01")));
		try {
			Arithmetic.divide(a("1"), Arithmetic.zero);
			// Reaching this line means the zero divisor did not throw.
			throw new AssertionError("no exception");
		} catch (ArithmeticException expected) {
		}
	}

	@Test
	public void roundTruncateFloorAndMod() {
		// Rounding goes half away from zero on both signs. Truncate goes toward zero, and floor
		// goes toward negative infinity.
		assertValue("2.35", Arithmetic.round(a("2.345"), 2));
		assertValue("-2.35", Arithmetic.round(a("-2.345"), 2));
		assertValue("-2.34", Arithmetic.truncate(a("-2.349"), 2));
		assertValue("-2", Arithmetic.floor(a("-1.5")));
		assertValue("1", Arithmetic.floor(a("1.5")));
		// The remainder keeps the dividend's sign: -370 mod 360 is -10, not 350.
		assertValue("-10", Arithmetic.mod(a("-370"), a("360")));
		assertValue("-3", Arithmetic.integerPart(a("-3.9")));
		assertTrue(Arithmetic.equalTo(a("1.50"), a("1.5")));
	}

	@Test
	public void minHandsBackTheGreaterAndMaxTheLesserItself() {
		// min returns the greater and max the lesser, and each returns the very instance passed
		// in. On a tie, as with 1.0 against one, both hand back the first argument.
		Angle small = a("-0.5"), big = a("0.25");
		assertSame(big, Arithmetic.min(small, big));
		assertSame(small, Arithmetic.max(big, small));
		Angle same = a("1.0");
		assertSame(same, Arithmetic.min(same, Arithmetic.one));
		assertSame(same, Arithmetic.max(same, Arithmetic.one));
	}

	@Test
	public void trigAtKnownAnglesAndQuadrants() {
		assertNear(0.5, Trig.sinDegrees(a("30")), 1e-5);
		assertNear(-0.5, Trig.sinDegrees(a("210")), 1e-5);
		assertNear(0.5, Trig.cosDegrees(a("-60")), 1e-5);
		assertNear(-0.5, Trig.cosDegrees(a("120")), 1e-5);
		// The y argument comes first: (1,-1) lands in the second quadrant at 135, and (-1,-1)
		// gives -135.
		assertNear(45, Trig.atan2Degrees(a("1"), a("1")), 1e-3);
		assertNear(135, Trig.atan2Degrees(a("1"), a("-1")), 1e-3);
		assertNear(-135, Trig.atan2Degrees(a("-1"), a("-1")), 1e-3);
		assertNear(-45, Trig.atan2Degrees(a("-1"), a("1")), 1e-3);
		assertNear(60, Trig.atanDegrees(a("1.7320508")), 1e-3);
		assertNear(30, Trig.asinDegrees(a("0.5")), 1e-3);
		assertNear(120, Trig.acosDegrees(a("-0.5")), 1e-3);
		assertNear(1.414213, Trig.rootNewton(a("2")), 1e-6);
		assertNear(3, Trig.log10(a("1000")), 1e-3);
		assertValue("330", Trig.wrapDegrees(a("-30")));
		// 46.52° / 15 = 3.1013 h, which is 3 h 6.08 min, shown as "3h 6m". For -22.91° the minutes
		// are 0.91 × 60 = 54.6, shown as -54' with the sign repeated.
		assertEquals("3h 6m", Trig.formatHoursMinutes(a("46.52")));
		assertEquals("-22\u00B0-54'", Trig.formatDegreesMinutes(a("-22.91")));
	}

	@Test
	public void keplersEquationIsSolvedForAnEccentricOrbit() {
		// Mercury's eccentricity, mean anomaly 90: E - e sin E = M gives E = 101.5418
		PlanetEphemeris orbit = new PlanetEphemeris("Mercury");
		// With e = 0.2056 rad ≈ 11.78°, E = 101.54 gives 101.54 − 11.78 × sin 101.54 ≈ 101.54 −
		// 11.54 = 90.
		orbit.setElements(Arithmetic.zero, Arithmetic.zero, Arithmetic.zero, Arithmetic.one, a("0.2056"), a("90"));
		orbit.computePosition();
		assertNear(101.5418, orbit.eccentricAnomaly, 0.002);
	}

	@Test
	public void dayNumberAndSiderealTime() {
		Observer.setObserver(946684800000L, Arithmetic.zero, Arithmetic.zero); // 2000-01-01 00:00 UT
		assertValue("1", Observer.dayNumber);
		// 2026-12-10 06:00 UT at San Francisco
		Observer.setObserver(1796882400000L, a("-122.4666669"), a("37.79999968"));
		// The six hours past midnight add a quarter day to the whole day count.
		assertValue("9841.25", Observer.dayNumber);
		assertNear(23.4358, PlanetEphemeris.obliquity, 1e-4);
		SolarSystem sky = new SolarSystem();
		// Sidereal time is held in degrees. The same 46.52° formats to "3h 6m", as in the trig
		// test.
		assertNear(46.52, Observer.siderealTime, 0.05);
		assertEquals("3h 6m", Observer.siderealTimeString());
		// At this moment the Sun stands about 60° below the horizon, per PlanetInfoTest's
		// reference table.
		assertFalse(sky.sun.visibleNow);
	}

	@Test
	public void angleToStringKeepsFourDecimals() {
		// toString cuts to four decimals rather than rounding: 37.79999968 becomes 37.7999.
		// Shorter values keep what they have.
		assertEquals("-122.4666", a("-122.4666669").toString());
		assertEquals("37.7999", a("37.79999968").toString());
		assertEquals("12345.6789", a("12345.678901").toString());
		assertEquals("-0.05", new Angle(-5L, (byte) 2).toString());
		assertEquals("5", a("5").toString());
	}
}
