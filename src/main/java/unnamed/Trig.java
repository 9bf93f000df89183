/*
 * Math on Angle values for the chart code. Integer-degree sine and cosine come from a lookup table
 * at 5-degree steps, while the trig degree functions convert to radians, call private radian
 * cores, convert back with radToDeg where needed, and truncate to 7 digits. The radian cores share
 * one cosine polynomial and one rational arctangent; arcsine builds on the arctangent and
 * rootNewton, and log10 also uses rootNewton. Formatting helpers turn degrees into hour-minute and
 * degree-minute strings.
 */
package unnamed;

/**
 * Trigonometric and general math helper functions.
 */
public final class Trig
{
    // Selected constants
    public static final Angle pi = new Angle("3.14159265358979");
    public static final Angle twoPi = new Angle("6.283185308");
    public static final Angle halfPi = new Angle("1.570796327");
    public static final Angle twoOverPi = new Angle("0.636619772");

    public static final Angle piOver6 = new Angle("0.523598775");
    /**
     * invSqrt3 equals tan 30 degrees, which drives the pi/6 shift in atanRadians.
     */
    public static final Angle invSqrt3 = new Angle("0.577350269");
    public static final Angle tan15 = new Angle("0.267949192");
    public static final Angle degToRad = new Angle("0.017453292");
    public static final Angle radToDeg = new Angle("57.2957795");

    // Constants for sin, cos, atan
    public static final Angle coefA = new Angle("0.9999932946");
    public static final Angle coefB = new Angle("-0.4999124376");
    public static final Angle coefC = new Angle("0.0414877472");
    public static final Angle coefD = new Angle("-0.0012712095");

    public static final Angle atanCoefA = new Angle("1.6867629106");
    public static final Angle atanCoefB = new Angle("0.4378497304");
    /**
     * atanCoefA and atanCoefC are nearly equal, so the rational form has a slope of about 1 at
     * zero.
     */
    public static final Angle atanCoefC = new Angle("1.6867633134");

    // Table of sine values from 0 to 90 degrees in 5 degree steps
    private static String[] sineTable =
    {
	"0",
	"0.08716",
	"0.17365",
	"0.25882",
	"0.34202",
	"0.42262",
	"0.5",
	"0.57358",
	"0.64279",
	"0.70711",
	"0.76604",
	"0.81915",
	"0.86603",
	"0.90631",
	"0.93969",
	"0.96593",
	"0.98481",
	"0.99619",
	"1"
    };

    /** Returns the sine of an angle in degrees using the lookup table. */
    public static Angle sinTable(int i)
    {
	// Folds any integer degree into 0..90; for example, 200 becomes 20 with a sign flip and reads
	// -0.34202. Degrees between steps round down, so 47 reads the 45 entry.
	Angle a;
	boolean negative = false;
	// Java's % keeps the sign of i, so -30 stays -30 and adding 360 gives 330.
	i %= 360;
	if(i < 0)
	{
	    i += 360;
	}
	if(i > 180)
	{
	    i -= 180;
	    negative = true;
	}
	// Uses sin(180 - i) = sin(i); here i never exceeds 180.
	if(i > 90 && i <= 180)
	{
	    i = 180 - i;
	}
	a = new Angle(sineTable[i / 5]);
	if(negative)
	{
	    return Arithmetic.negate(a);
	}
	else
	{
	    return a;
	}
    }

    /** Returns the cosine of an angle in degrees using the lookup table. */
    public static Angle cosTable(int i)
    {
	Angle a;
	boolean negative = false;
	i = i % 360;
	if(i < 0)
	{
	    i += 360;
	}
	if(i > 270)
	{
	    i = 360 - i;
	}
	// Uses cos(i) = -cos(180 - i), and 180 - i can fall to -90. Cosine is even, so the abs below
	// fixes this: 200 gives -20, then 20, and reads index 14 as -0.93969.
	if(i > 90 && i <= 270)
	{
	    i = 180 - i;
	    negative = true;
	}
	i = Math.abs(i);
	// Reads cos(i) as sin(90 - i); i within 0..90 keeps the index within 0..18.
	a = new Angle(sineTable[(90 - i) / 5]);
	if(negative)
	{
	    return Arithmetic.negate(a);
	}
	else
	{
	    return a;
	}
    }

    /** Computes integer power via repeated multiplication. */
    public static long power(int i, int j)
    {
	// A j of zero or less returns 1, and products beyond the long range wrap without error.
	long l = 1L;
	for(int k = j; k > 0; k--)
	{
	    l *= i;
	}
	return l;
    }

    /**
     * Polynomial evaluation helper for sine/cosine approximation. Used as a sub-component in
     * sin/cos computations.
     */
    private static Angle sinPolynomial(Angle a)
    {
	// Horner form of A + Bx² + Cx⁴ + Dx⁶, with coefficients near 1, -1/2, 1/24 and -1/720, which
	// is a cosine series; callers pass only reduced arguments within 0 to pi/2.
	Angle a1 = new Angle(Arithmetic.multiply(a, a));
	return Arithmetic.truncate(
		Arithmetic.add(
			coefA,
			Arithmetic.multiply(
				a1,
				Arithmetic.add(
					coefB,
					Arithmetic.multiply(a1,
						Arithmetic.add(coefC,
							Arithmetic.multiply(
								coefD,
								a1)))))), 8);
    }

    /** Reduces the angle to one full turn and evaluates the polynomial by quadrant. */
    private static Angle sinRadians(Angle a)
    {
	Angle a2 = new Angle(a);
	a2 = Arithmetic.mod(a2, twoPi);
	// The remainder may be negative; the approximated function is even, so negating it leaves the
	// result unchanged.
	if(a2.unscaled < 0L)
	{
	    a2 = Arithmetic.negate(a2);
	}
	// The quadrant is a2 times 2/pi, truncated to 0..3. Each case reflects a2 into 0..pi/2 and
	// applies the sign cosine has there, so the result is cos(a2).
	switch((int) Arithmetic.multiply(a2, twoOverPi)
		.integerPart())
	{
	case 0:
	    return sinPolynomial(a2);
	case 1:
	    return Arithmetic.negate(sinPolynomial(Arithmetic.subtract(
		    pi, a2)));
	case 2:
	    return Arithmetic
		    .negate(sinPolynomial(Arithmetic.subtract(a2, pi)));
	case 3:
	    return sinPolynomial(Arithmetic.subtract(twoPi, a2));
	}
	return null;
    }

    /** Degree wrapper around sinRadians, truncated to 7 digits. */
    public static Angle sinDegrees(Angle a)
    {
	// Example 30: 0.5236 rad goes through cosRadians to sinRadians at 1.0472, whose cosine is 0.5,
	// which is sin 30.
	return Arithmetic.truncate(cosRadians(Arithmetic.multiply(a, degToRad)), 7);
    }

    private static Angle cosRadians(Angle a)
    {
	// cos(pi/2 - a) = sin(a), and sinRadians yields a cosine, so this returns sin(a).
	return sinRadians(Arithmetic.subtract(halfPi, a));
    }

    public static Angle cosDegrees(Angle a)
    {
	// sinRadians already yields the cosine, so no phase shift is needed; 60 gives 0.5.
	return Arithmetic.truncate(sinRadians(Arithmetic.multiply(a, degToRad)), 7);
    }

    // Rational approximation of the arctangent for small arguments
    private static Angle atanPolynomial(Angle a)
    {
	Angle a1 = new Angle(Arithmetic.multiply(a, a));
	// Evaluates x(A + Bx²)/(C + x²) on the small argument left after range reduction.
	return Arithmetic.divide(
		Arithmetic.multiply(
			a,
			Arithmetic.add(atanCoefA, Arithmetic.multiply(a1, atanCoefB))),
		Arithmetic.add(atanCoefC, a1));
    }

    /**
     * Computes arctangent in radians using range reduction and a rational approximation:
     * <ul>
     * <li>negative arguments are mirrored and the result negated</li>
     * <li>arguments above 1 use atan(a) = pi/2 - atan(1/a)</li>
     * <li>arguments above tan(15 degrees) use atan(a) = pi/6 + atan((a - 1/sqrt3)/(1 + a/sqrt3))</li>
     * </ul>
     */
    private static Angle atanRadians(Angle a)
    {
	Angle a1 = new Angle(a);
	boolean inverted = false;
	boolean shifted = false;
	boolean negative = false;
	if(a1.unscaled < 0L)
	{
	    a1 = Arithmetic.negate(a1);
	    negative = true;
	}
	if(Arithmetic.min(a1, Arithmetic.one) == a1)
	{
	    a1 = Arithmetic.divide(Arithmetic.one, a1);
	    inverted = true;
	}
	if(Arithmetic.min(a1, tan15) == a1)
	{
	    // Uses tan(u - 30°) = (u - 1/√3)/(1 + u/√3), so adding piOver6 afterwards restores the
	    // angle.
	    a1 = Arithmetic
		    .divide(Arithmetic.subtract(a1, invSqrt3), Arithmetic
			    .add(Arithmetic.one, Arithmetic.multiply(invSqrt3,
				    a1)));
	    shifted = true;
	}
	Angle a2 = atanPolynomial(a1);
	// The reductions are undone in reverse order: first the shift, then the inversion, then the
	// sign.
	if(shifted)
	{
	    a2 = Arithmetic.add(a2, piOver6);
	}
	if(inverted)
	{
	    a2 = Arithmetic.subtract(halfPi, a2);
	}
	if(negative)
	{
	    a2 = Arithmetic.negate(a2);
	}
	return a2;
    }

    public static Angle atanDegrees(Angle a)
    {
	return Arithmetic.truncate(Arithmetic
		.multiply(atanRadians(a), radToDeg), 7);
    }

    private static Angle atan2Core(Angle a, Angle a1)
    {
	// When a1 is zero, the result is ±pi/2 chosen by the sign test on a; if a is also zero there
	// is no direction, and null is returned.
	if(Arithmetic.equalTo(a1, Arithmetic.zero))
	{
	    if(Arithmetic.equalTo(a, Arithmetic.zero))
	    {
		return null;
	    }
	    if(Arithmetic.min(a, Arithmetic.zero) == a)
	    {
		return new Angle(halfPi);
	    }
	    else
	    {
		return Arithmetic.negate(halfPi);
	    }
	}
	if(Arithmetic.min(a1, Arithmetic.zero) == a1)
	{
	    return atanRadians(Arithmetic.divide(a, a1));
	}
	// Adding or subtracting pi moves the atan result half a turn into the half-plane chosen by a;
	// a zero a takes the +pi branch.
	if(Arithmetic.max(a1, Arithmetic.zero) == a1)
	{
	    if(Arithmetic.min(a, Arithmetic.zero) == a
		    || Arithmetic.equalTo(a, Arithmetic.zero))
	    {
		return Arithmetic.add(atanRadians(Arithmetic.divide(a, a1)),
			pi);
	    }
	    else
	    {
		return Arithmetic.subtract(atanRadians(Arithmetic.divide(a, a1)),
			pi);
	    }
	}
	else
	{
	    return null;
	}
    }

    public static Angle atan2Degrees(Angle a, Angle a1)
    {
	return Arithmetic.truncate(Arithmetic.multiply(atan2Core(a, a1),
		radToDeg), 7);
    }

    /** Square root by Newton iteration, starting from the argument itself. */
    public static Angle rootNewton(Angle a)
    {
	Angle a1 = a;
	Angle a2 = null;
	// Newton step x - (x² - a)/(2x), taken once here and ten more times in the loop, with a2
	// keeping the last; for a = 4 it runs 4, 2.5, 2.05, 2.0006, then settles at 2.
	a1 = Arithmetic
		.subtract(a1,
			Arithmetic.divide(
				Arithmetic.subtract(
					Arithmetic.multiply(a1, a1), a),
				Arithmetic.multiply(2, a1)));
	for(int i = 10; i > 0; i--)
	{
	    a1 = a2 = Arithmetic.subtract(a1, Arithmetic.divide(
		    Arithmetic.subtract(Arithmetic.multiply(a1, a1), a),
		    Arithmetic.multiply(2, a1)));
	}
	return Arithmetic.truncate(a2, 6);
    }

    public static Angle log10(Angle a1)
    {
	Angle a = new Angle(a1);
	int i = 0;
	// Each division by 10 adds one to i, so 250 becomes 2.5 with i = 2.
	while(Arithmetic.min(a, new Angle(10L)) == a)
	{
	    a = Arithmetic.divide(a, new Angle(10L));
	    i++;
	}
	// ln 10. ln(a) is approximated as 6(a - 1)/(a + 1 + 4√a), then divided by ln 10, and i is
	// added back: 2.5 gives 9/9.8246 = 0.91607, then 0.39785, for a total of 2.39785.
	Angle a2 = new Angle("2.302585093");
	return Arithmetic
		.truncate(
			Arithmetic
				.add(
					Arithmetic
						.divide(
							Arithmetic
								.divide(
									Arithmetic
										.multiply(
											6,
											Arithmetic
												.subtract(
													a,
													Arithmetic.one)),
									Arithmetic
										.add(Arithmetic
											.add(a,
												Arithmetic.one),
												Arithmetic
													.multiply(
														4,
														rootNewton(a)))),
							a2),
					new Angle(i)), 5);
    }

    public static Angle wrapDegrees(Angle a)
    {
	// a - 360·floor(a/360) lands in [0, 360) for negative input too: -30 gives 330, and 725 gives
	// 5.
	return Arithmetic.subtract(
		a,
		Arithmetic.multiply(360, Arithmetic.floor(Arithmetic.divide(a,
			new Angle(360L)))));
    }

    private static Angle asinCore(Angle a)
    {
	if(Arithmetic.min(a, Arithmetic.one) == a
		&& !Arithmetic.equalTo(a, Arithmetic.one))
	{
	    return null;
	}
	// ±1 are answered directly because 1 - a² would be zero and the atan form below would divide
	// by zero.
	if(Arithmetic.equalTo(a, Arithmetic.one))
	{
	    return new Angle(halfPi);
	}
	if(Arithmetic.equalTo(a, Arithmetic.minusOne))
	{
	    return Arithmetic.negate(halfPi);
	}
	else
	{
	    // asin(a) = atan(a/√(1 - a²)); 0.5 gives atan(0.57735), which is pi/6.
	    return atanRadians(Arithmetic.divide(a, rootNewton(Arithmetic
		    .subtract(Arithmetic.one,
			    Arithmetic.multiply(a, a)))));
	}
    }

    public static Angle asinDegrees(Angle a)
    {
	return Arithmetic
		.truncate(Arithmetic.multiply(asinCore(a), radToDeg), 7);
    }

    private static Angle acosCore(Angle a)
    {
	// acos is pi/2 minus asin, so it returns whatever asinCore allows.
	return new Angle(Arithmetic.subtract(halfPi, asinCore(a)));
    }

    public static Angle acosDegrees(Angle a)
    {
	return Arithmetic
		.truncate(Arithmetic.multiply(acosCore(a), radToDeg), 7);
    }

    // ---- Formatting helpers ----
    public static String formatHoursMinutes(Angle a)
    {
	// At 15 degrees per hour, 100 degrees is 6.6667 h; the fraction times 60 gives minutes,
	// printed as 6h 40m.
	Angle a1 = Arithmetic.divide(a, new Angle(15L));
	Angle a2 = new Angle(a1.integerPart());
	Angle a3 = Arithmetic.multiply(60, Arithmetic.subtract(a1, a2));
	StringBuffer stringbuffer = new StringBuffer();
	stringbuffer.append(Arithmetic.truncate(a2, 0).toString());
	stringbuffer.append("h ");
	stringbuffer.append(Arithmetic
		.integerPart(Arithmetic.truncate(a3, 1)).toString());
	stringbuffer.append("m");
	return stringbuffer.toString();
    }

    public static String formatDegreesMinutes(Angle a)
    {
	// 23.5 prints as 23°30'; the minutes are the fraction times 60 with the decimals dropped.
	Angle a1 = new Angle(a);
	Angle a2 = new Angle(a1.integerPart());
	Angle a3 = Arithmetic.multiply(60, Arithmetic.subtract(a1, a2));
	StringBuffer stringbuffer = new StringBuffer();
	stringbuffer.append(Arithmetic.truncate(a2, 0).toString());
	stringbuffer.append("\u00B0");
	stringbuffer.append(Arithmetic
		.integerPart(Arithmetic.truncate(a3, 0)).toString());
	stringbuffer.append("'");
	return stringbuffer.toString();
    }
}
