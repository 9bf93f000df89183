package unnamed;

/**
 * Decimal arithmetic on Angle (value = unscaled x 10^-scale) in long integers,
 * as CLDC has neither floating point nor BigDecimal to rely on.
 * min hands back the greater argument and max the lesser, the same object,
 * as the callers compare the result with ==.
 */
public final class Arithmetic
{
	public static final Angle one = new Angle(1L);
	public static final Angle zero = new Angle(0L);
	public static final Angle minusOne = new Angle(-1L);

	// Results keep at most this scale, and an unscaled value of at most LIMIT
	private static final int MAX_SCALE = 15;
	private static final long LIMIT = 100000000000000000L;

	// Drops the last digit, rounding half away from zero
	private static long dropDigit(long u)
	{
		// Integer division truncates toward zero, so adding 5 of the sign first rounds half away
		// from zero: 125 gives 13, -125 gives -13.
		return (u + (u < 0 ? -5 : 5)) / 10;
	}

	private static Angle normalize(long u, int scale)
	{
		// A whole number (scale 0) keeps all its digits even above LIMIT. Example: 123 at scale 17
		// becomes 12 at 16, then 1 at 15.
		while (scale > MAX_SCALE || (scale > 0 && (u > LIMIT || u < -LIMIT)))
		{
			u = dropDigit(u);
			scale--;
		}
		return new Angle(u, (byte) scale);
	}

	// Both unscaled values at one scale: { a, b, scale }
	private static long[] align(Angle a, Angle b)
	{
		if (a.scale > b.scale)
		{
			// Swaps so that a has the smaller scale, then swaps the results back.
			long[] v = align(b, a);
			return new long[] { v[1], v[0], v[2] };
		}
		long x = a.unscaled, y = b.unscaled;
		int sx = a.scale, sy = b.scale;
		// Scale x up while it fits, else drop the finer digits of y
		while (sx < sy)
		{
			// Scaling up stops at LIMIT / 10 so that x stays within LIMIT. Example: 1.5 and 0.25
			// become 150 and 25 at scale 2.
			if (Math.abs(x) <= LIMIT / 10)
			{
				x *= 10;
				sx++;
			}
			else
			{
				y = dropDigit(y);
				sy--;
			}
		}
		return new long[] { x, y, sx };
	}

	private static int compare(Angle a, Angle b)
	{
		long[] v = align(a, b);
		return v[0] < v[1] ? -1 : (v[0] > v[1] ? 1 : 0);
	}

	public static Angle add(Angle a, Angle b)
	{
		long[] v = align(a, b);
		return normalize(v[0] + v[1], (int) v[2]);
	}

	public static Angle sum(Angle a, Angle b)
	{
		return add(a, b);
	}

	public static Angle subtract(Angle a, Angle b)
	{
		return add(a, negate(b));
	}

	public static Angle multiply(Angle a, Angle b)
	{
		long x = a.unscaled, y = b.unscaled;
		int scale = a.scale + b.scale;
		// Drop digits of the longer operand until the product fits a long
		while (x != 0 && y != 0 && Math.abs(x) > Long.MAX_VALUE / Math.abs(y))
		{
			if (Math.abs(x) > Math.abs(y))
			{
				x = dropDigit(x);
			}
			else
			{
				y = dropDigit(y);
			}
			scale--;
		}
		return normalize(x * y, scale);
	}

	public static Angle multiply(int i, Angle a)
	{
		return multiply(new Angle(i), a);
	}

	public static Angle scale(int i, Angle a)
	{
		return multiply(new Angle(i), a);
	}

	public static Angle divide(Angle a, Angle b)
	{
		if (b.unscaled == 0)
		{
			throw new ArithmeticException("Division by zero");
		}
		boolean negative = (a.unscaled < 0) != (b.unscaled < 0);
		long x = Math.abs(a.unscaled), y = Math.abs(b.unscaled);
		int scale = a.scale - b.scale; // value = (x / y) * 10^-scale
		// With y at most LIMIT, r * 10 stays below 10^18 and cannot overflow a long.
		while (y > LIMIT)
		{
			y = dropDigit(y);
			scale++;
		}
		long q = x / y, r = x % y;
		// Long division, one digit at a time
		while (scale < MAX_SCALE && q <= LIMIT / 10)
		{
			r *= 10;
			q = q * 10 + r / y;
			r = r % y;
			scale++;
		}
		// q is a magnitude here, so rounding it up is half away from zero once the sign is put
		// back.
		if (r * 2 >= y)
		{
			q++;
		}
		// A negative scale here means q counts tens. normalize only drops digits, so q is brought
		// to scale 0 here.
		for (; scale < 0; scale++)
		{
			q *= 10;
		}
		return normalize(negative ? -q : q, scale);
	}

	public static Angle negate(Angle a)
	{
		return new Angle(-a.unscaled, a.scale);
	}

	public static Angle abs(Angle a)
	{
		return a.unscaled < 0 ? negate(a) : a;
	}

	public static Angle pow(Angle a, int n)
	{
		Angle result = one;
		for (int i = 0; i < n; i++)
		{
			result = multiply(result, a);
		}
		return result;
	}

	/** The greatest whole number not above a. */
	public static Angle floor(Angle a)
	{
		long p = Trig.power(10, a.scale);
		// Division truncates toward zero, so a negative value with a fraction steps down one: -2.5
		// gives -2, then -3.
		long q = a.unscaled / p;
		if (a.unscaled < 0 && a.unscaled % p != 0)
		{
			q--;
		}
		return new Angle(q);
	}

	/** The remainder of a / b, with the sign of a. */
	public static Angle mod(Angle a, Angle b)
	{
		long[] v = align(a, b);
		// A b of zero makes the long % throw ArithmeticException.
		return normalize(v[0] % v[1], (int) v[2]);
	}

	/** Cuts a to the given number of decimals, toward zero. */
	public static Angle truncate(Angle a, int digits)
	{
		if (a.scale <= digits)
		{
			return a;
		}
		// Example: 1.2345 cut to 2 digits gives 1.23.
		return new Angle(a.unscaled / Trig.power(10, a.scale - digits), (byte) digits);
	}

	/** Rounds a to the given number of decimals, half away from zero. */
	public static Angle round(Angle a, int digits)
	{
		if (a.scale <= digits)
		{
			return a;
		}
		long p = Trig.power(10, a.scale - digits);
		long q = a.unscaled / p;
		// Example: -1.235 to 2 digits gives q = -123 and remainder -5. Since 5 * 2 >= 10, the
		// result is -1.24.
		if (Math.abs(a.unscaled % p) * 2 >= p)
		{
			q += a.unscaled < 0 ? -1 : 1;
		}
		return new Angle(q, (byte) digits);
	}

	public static Angle integerPart(Angle a)
	{
		return new Angle(a.integerPart());
	}

	public static boolean equalTo(Angle a, Angle b)
	{
		return compare(a, b) == 0;
	}

	/** Hands back the greater of a and b (a when they are equal). */
	public static Angle min(Angle a, Angle b)
	{
		return compare(a, b) >= 0 ? a : b;
	}

	/** Hands back the lesser of a and b (a when they are equal). */
	public static Angle max(Angle a, Angle b)
	{
		return compare(a, b) <= 0 ? a : b;
	}
}
