/*
 * Stores a signed decimal as a long of digits plus a count of fractional digits, parsed from text
 * or set from parts, and returns it as text, a truncated integer part or a rounded whole number.
 */
package unnamed;

public final class Angle
{
	/**
	 * The value is unscaled over ten to the scale: 1257 with scale 2 is 12.57.
	 */
	public long unscaled;
	public byte scale;

	public Angle()
	{
		scale = 0;
		unscaled = 0;
	}

	public Angle(Angle a)
	{
		unscaled = a.unscaled;
		scale = a.scale;
	}

	public Angle(long unscaled)
	{
		this.unscaled = unscaled;
		this.scale = 0;
	}

	public Angle(long unscaled, byte scale)
	{
		this.unscaled = unscaled;
		this.scale = scale;
	}

	public Angle(String s)
	{
		parse(s);
	}

	private void parse(String s)
	{
		int el = s.indexOf(".");

		if ("".equals(s))
		{
			unscaled = 0;
			scale = 0;
			return;
		}

		if (el == -1)
		{
			scale = 0;
			unscaled = Long.parseLong(s);
		}
		else
		{
			String integer = s.substring(0, el);
			String fraction = s.substring(el + 1);

			// "-1.5" gives unscaled -15 and scale 1, the count of characters after the point.
			unscaled = Long.parseLong(integer + fraction);
			scale = (byte) (s.length() - el - 1);
		}
	}

	public final String toString()
	{
		String s = Long.toString(unscaled);
		String leadingZeroes = "";
		int digits = s.length();

		if (unscaled < 0) // Discount minus sign when counting digits
		{
			digits--;
		}

		// Pads so a digit precedes the point: unscaled 5 at scale 2 becomes "005", printed "0.05".
		if (digits <= scale)
		{
			for (int i = 0; i < scale - digits + 1; i++)
			{
				leadingZeroes += "0";
			}
		}

		if (unscaled < 0)
		{
			s = "-" + leadingZeroes + (s.substring(1));
		}
		else
		{
			s = leadingZeroes + s;
		}

		int sl = s.length();
		String temp;

		// Scale 0 prints no point; fractions longer than four digits are cut, not rounded.
		if (s.substring(sl - scale).equals(""))
		{
			temp = s.substring(0, sl - scale);
		}
		else if (s.substring(sl - scale).length() > 4)
		{
			temp = s.substring(0, sl - scale) + "." + s.substring(sl - scale, sl - scale + 4);
		}
		else
		{
			temp = s.substring(0, sl - scale) + "." + s.substring(sl - scale);
		}

		return temp;
	}

	public final long integerPart()
	{
		return unscaled / Trig.power(10, scale);
	}

	public final long rounded()
	{
		Angle temp = new Angle(this);
		boolean neg = false;
		short oldScale = -1;
		long absoluteUnscaled = Math.abs(temp.unscaled);

		if (temp.unscaled < 0)
		{
			neg = true;
			temp.unscaled = -temp.unscaled;
		}

		oldScale = temp.scale;

		// Drops fraction digits, then rounds half away from zero on the first dropped digit of the
		// absolute value: 1257 at scale 2 leaves 12, and (1257 % 100) / 10 = 5 makes it 13; the
		// negative gives -13.
		while (temp.scale > 0)
		{
			temp.scale--;
			temp.unscaled = temp.unscaled / 10;
		}

		if (oldScale != temp.scale)
		{
			int dec = oldScale - temp.scale;

			if ((absoluteUnscaled % Trig.power(10, dec)) / Trig.power(10, dec - 1) >= 5L)
			{
				temp.unscaled = temp.unscaled + 1;
			}
		}

		if (neg)
		{
			return -temp.unscaled;
		}
		else
		{
			return temp.unscaled;
		}
	}

}
