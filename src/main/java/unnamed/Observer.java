package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The observer's time and place that every ephemeris formula reads:
 * day number, latitude and local sidereal time.
 */
public final class Observer
{
	// Day number d: days from 2000 Jan 0.0 UT
	public static Angle dayNumber = new Angle();
	// Universal time in hours
	public static Angle universalTime = new Angle();
	// Observer, degrees, east and north positive
	public static Angle longitude = new Angle();
	public static Angle latitude = new Angle();
	// Local sidereal time, degrees
	public static Angle siderealTime = new Angle();

	/** Sets the time (UT, in milliseconds) and place; call before new SolarSystem(). */
	public static void setObserver(long utMillis, Angle longitude, Angle latitude)
	{
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		c.setTime(new Date(utMillis));
		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH) + 1;
		int minutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		// Every fourth year counts as leap, so this holds only from 1900 to 2100. Example: 2000
		// Jan 1 gives 1.
		long days = 367L * y - 7 * (y + (m + 9) / 12) / 4 + 275 * m / 9 + c.get(Calendar.DAY_OF_MONTH) - 730530;
		universalTime = Arithmetic.divide(new Angle(minutes), new Angle(60L));
		// Seconds are ignored. Example: 22:00 adds 1320 / 1440, which is 0.916667.
		dayNumber = Arithmetic.add(new Angle(days), Arithmetic.divide(new Angle(minutes), new Angle(1440L)));
		Observer.longitude = longitude;
		Observer.latitude = latitude;
		// Obliquity of the ecliptic
		PlanetEphemeris.obliquity = Arithmetic.subtract(new Angle("23.4393"),
				Arithmetic.multiply(new Angle("0.0000003563"), dayNumber));
	}

	/** Local sidereal time, once the Sun's mean longitude is known. */
	public static void computeSiderealTime()
	{
		// This needs SunBody.sunMeanLongitude for the same time, so call it after the Sun is
		// computed. LST = L + 180 + 15 UT + longitude.
		siderealTime = Trig.wrapDegrees(Arithmetic.add(Arithmetic.add(SunBody.sunMeanLongitude, new Angle(180L)),
				Arithmetic.add(Arithmetic.multiply(15, universalTime), longitude)));
	}

	public static String siderealTimeString()
	{
		return Trig.formatHoursMinutes(siderealTime);
	}

	/** Azimuth (from north through east) and altitude of the body, from its RA/Dec. */
	public static void computeAltAz(PlanetEphemeris p)
	{
		Angle hourAngle = Arithmetic.subtract(siderealTime, p.rightAscension);
		Angle cosDec = Trig.cosDegrees(p.declination);
		Angle x = Arithmetic.multiply(Trig.cosDegrees(hourAngle), cosDec);
		Angle y = Arithmetic.multiply(Trig.sinDegrees(hourAngle), cosDec);
		Angle z = Trig.sinDegrees(p.declination);
		Angle sinLat = Trig.sinDegrees(latitude);
		Angle cosLat = Trig.cosDegrees(latitude);
		Angle xHor = Arithmetic.subtract(Arithmetic.multiply(x, sinLat), Arithmetic.multiply(z, cosLat));
		Angle zHor = Arithmetic.add(Arithmetic.multiply(x, cosLat), Arithmetic.multiply(z, sinLat));
		// Adding 180 measures from north instead of south, as in ChartScreen.horizon().
		Angle azimuth = Trig.wrapDegrees(Arithmetic.add(Trig.atan2Degrees(y, xHor), new Angle(180L)));
		// Altitude is atan2 of the height over the horizontal distance.
		Angle altitude = Trig.atan2Degrees(zHor, Trig.rootNewton(Arithmetic.add(Arithmetic.multiply(xHor, xHor),
				Arithmetic.multiply(y, y))));
		p.azimuth = FixedMath.parseFixed(azimuth.toString());
		p.altitude = FixedMath.parseFixed(altitude.toString());
	}
}
