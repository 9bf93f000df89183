/*
 * Integer-only fixed-point arithmetic where an int holds a value times 65536, with 16 integer bits
 * over 16 fraction bits. Degree inputs to the trig routines are wrapped and scaled to radians,
 * folded into the first quadrant, and have their sign restored on the way out. The inverse
 * functions first shrink their argument, then add the removed angle back. A small lookup table
 * serves callers with whole degrees, and parseFixed, toDecimalString and formatFixed convert
 * between decimal text and the fixed format.
 */
package unnamed;

// Arithmetic on 16.16 fixed-point integers
public final class FixedMath
{
	/**
	 * Index runs 0..18, so callers must fold the angle into 0..90 before dividing by 5.
	 */
	private static int sineTable[];
	
	static
	{
		// Sine of 0..90 degrees in 5 degree steps
		sineTable = new int[] { 0, 5721, 11380, 16962, 22415, 27697,
				32768, 37590, 42126, 46341, 50203, 53684, 56756, 59396,
				61584, 63303, 64540, 65287, 65536 };
	}
	
	public static int integerPart(int i)
	{
		return i >> 16;
	}
	
	public static int multiply(int i, int j)
	{
		// A product of two 16.16 values carries 32 fraction bits, so it is formed in a long and
		// shifted back by 16; e.g. 1.5*2.0 = 98304*131072 >> 16 = 196608, which is 3.0.
		return (int) ((long) i * (long) j >> 16);
	}
	
	public static int divide(int i, int j)
	{
		// Shifting the dividend left by 32 keeps extra quotient bits and the trailing >> 16 leaves
		// 16.16; a zero divisor throws ArithmeticException from the long division.
		return (int) ((((long) i << 32) / j) >> 16);
	}
	
	// Newton iteration for the square root
	private static int sqrtFixed(int i)
	{
		// Starts at (i + 1.0)/2 and runs a fixed eight Newton steps j = (j + i/j)/2, with no
		// convergence test.
		int j = i + 0x10000 >> 1;
		for (int k = 0; k < 8; k++)
			j = j + divide(i, j) >> 1;

		return j;
	}
	
	// Polynomial approximation, input in radians from 0 to 2*pi
	private static int sinRadians(int i)
	{
		boolean negative = false;
		int k = 0;
		// Folds the angle into 0..pi/2 using sin(pi - x) = sin x and sin(x + pi) = -sin x; the
		// bounds are pi/2, pi and 3pi/2 in 16.16.
		if (i > 102943 && i <= 205887)
		{
			i = 205887 - i;
		}
		else if (i > 205887 && i <= 308830)
		{
			i -= 205887;
			negative = true;
		}
		else if (i > 308830)
		{
			i = 411774 - i;
			negative = true;
		}
		// Evaluates the odd polynomial x*(1 + x^2*(c1 + c2*x^2)) in Horner order, with
		// coefficients scaled by 65536.
		int j = multiply(i, i);
		k = multiply(498, j);
		k -= 10882;
		k = multiply(k, j);
		k = multiply(k + 0x10000, i);
		if (negative)
			k = -k;
		return k;
	}
	
	private static int acosRadians(int i)
	{
		int j = 0;
		// Returns pi/2 - sqrt(1 - x)*P(x) with a cubic P; x is expected in 0..1.0, and asinDegrees
		// supplies the absolute value.
		int k = sqrtFixed(0x10000 - i);
		j = multiply(-1228, i);
		j += 4866;
		j = multiply(j, i);
		j -= 13901;
		j = multiply(j, i);
		j += 102939;
		j = multiply(k, j);
		j = 102943 - j;
		return j;
	}
	
	public static int sinDegrees(int degrees)
	{
		// Wraps into 0..360 degrees (23592960 is 360 << 16); exactly 360 is kept, maps to 2pi, and
		// sinRadians folds that back to 0.
		while (degrees < 0)
			degrees += 23592960;
		while (degrees > 23592960)
			degrees -= 23592960;
		// Computes degrees*pi/180 in 16.16: 11796480 is 180 << 16, and the << 16 / >> 16 pair
		// keeps precision through the long division.
		return sinRadians((int) ((degrees * 205887L << 16) / 11796480L >> 16));
	}
	
	public static int sinLookup(int degrees)
	{
		boolean negative = false;
		// Takes whole degrees, not 16.16, and returns a 16.16 sine with 5-degree resolution;
		// Java's % keeps the sign, so negative input gets +360.
		if ((degrees %= 360) < 0)
			degrees += 360;
		if (degrees > 180)
		{
			degrees -= 180;
			negative = true;
		}
		if (degrees > 90 && degrees <= 180)
			degrees = 180 - degrees;
		degrees = sineTable[degrees / 5];
		if (negative)
			degrees = -degrees;
		return degrees;
	}	

	public static int cosDegrees(int i)
	{
		// 0x5A0000 is 90 << 16, so cos x = sin(x + 90).
		return sinDegrees(i + 0x5A0000);
	}
	
	public static int cosLookup(int degrees)
	{
		boolean negative = false;
		if ((degrees %= 360) < 0)
			degrees += 360;
		// Folds into -90..90 and flips the sign in the second and third quadrants; e.g. 200
		// becomes -20 with negative set, then 20, and is read from sineTable[14].
		if (degrees > 270)
			degrees = 360 - degrees;
		if (degrees > 90 && degrees <= 270)
		{
			degrees = 180 - degrees;
			negative = true;
		}
		if (degrees < 0)
			degrees = -degrees;
		degrees = sineTable[(90 - degrees) / 5];
		if (negative)
			degrees = -degrees;
		return degrees;
	}
	
	public static int asinDegrees(int i)
	{
		// Result is 16.16 degrees: the radian value is divided by pi and multiplied by 180
		// (0xB40000), and odd symmetry covers negative input.
		if (i < 0)
			return -multiply(divide(acosRadians(-i), 205887), 0xB40000);
		else
			return multiply(divide(acosRadians(i), 205887), 0xB40000);
	}
	
	// Rational approximation of the arctangent for small arguments
	private static int atanSeries(int i)
	{
		int j = multiply(i, i);
		// Computes x*(a + b*x^2)/(a + x^2) in 16.16; it is accurate only near zero, which
		// atanFixed's reductions ensure.
		return divide(multiply(i, 110544 + multiply(j, 28695)), 110544 + j);
	}
	
	private static int atanFixed(int i)
	{
		boolean shifted = false;
		boolean negative = false;
		boolean inverted = false;
		if (i < 0)
		{
			i = -i;
			negative = true;
		}
		// Above 1.0 the code uses atan x = pi/2 - atan(1/x). Above about 0.268 it uses the
		// subtraction formula (x - c)/(1 + c*x) with c near 0.577 and adds atan c back afterwards.
		if (i > 0x10000)
		{
			i = divide(0x10000, i);
			inverted = true;
		}
		if (i > 17560)
		{
			i = divide(i - 37837, 65536 + multiply(37837, i));
			shifted = true;
		}
		i = atanSeries(i);
		if (shifted)
			i += 34315;
		if (inverted)
			i = 102944 - i;
		if (negative)
			i = -i;
		return i;
	}
	
	private static int atan2Fixed(int i, int j)
	{
		// Returns radians in -pi..pi; both inputs zero gives 0, and a zero x gives plus or minus
		// pi/2.
		if (j == 0)
			if (i == 0)
				return 0;
			else if (i > 0)
				return 102944;
			else
				return -102944;
		if (j > 0)
			return atanFixed(divide(i, j));
		// For negative x the arctangent of y/x lands in the opposite half plane, so pi (0x3243F)
		// is added for y >= 0 and subtracted for y < 0.
		if (j < 0)
			if (i >= 0)
				return atanFixed(divide(i, j)) + 0x3243F;
			else
				return atanFixed(divide(i, j)) - 0x3243F;
		else
			return 0;
	}
	
	public static int atan2Degrees(int i, int j)
	{
		return multiply(atan2Fixed(i, j), 3754936);
	}
	
	public static int parseFixed(String s)
	{
		int i = 0;
		int l = 0;
		// Replace + signs
		s = s.replace('+', ' ');
		s = s.trim();
		// Check for Negative
		if (s.charAt(0) == '-')
		{
			i = 1;
			s = s.substring(1);
		}
		// Parse whole and fractional parts
		l = s.indexOf('.');
		if (l == -1)
		{	
			if (i == 1)
				return -(Integer.parseInt(s) << 16);
			return Integer.parseInt(s) << 16;
		}
		else
		{
			int Res = Integer.parseInt(s.substring(0, l)) << 16;
			s = s.substring(l + 1);
			// The fraction is cut or zero-padded to exactly four digits and then scaled: "1.5"
			// gives 65536 + (5000 << 16)/10000 = 98304.
			while (s.length() > 4)
				s = s.substring(0, s.length() - 1);
			while (s.length() < 4)
				s = s + "0";
			int Res2 = (Integer.parseInt(s) << 16) / 10000;
			if (i == 1)
				return -(Res + Res2);
			else
				return Res + Res2;
		}
	}
	
	public static String formatFixed(int i, int j)
	{
		// A precision above 4 returns the unrounded four-digit text, and a precision below 0 is
		// clamped to 0.
		if (j > 4)
			return toDecimalString(i);
		if (j < 0)
			j = 0;
		return Arithmetic.round(new Angle(toDecimalString(i)), j).toString();
	}
	
	public static String toDecimalString(int i)
	{
		String s = "";
		int abs = i;
		if (i < 0)
			abs = -i;
		// The fraction bits become four truncated decimal digits, left-padded with zeros; e.g.
		// -98304 gives "-1.5000".
		s = (((abs & 0xffff) * 10000) / 65536) + "";
		do
		{
			if (s.length() >= 4)
				break;
			s = "0" + s;
		} while (true);
		if (i >= 0)
			s = (abs >> 16) + "." + s;
		else
			s = "-" + (abs >> 16) + "." + s;
		return s;
	}	
}
