/*
 * Shows the sky as a single Canvas. The constructor loads the saved Preferences. reset takes the
 * stored place and the form's local time and turns that time into UT. compute then sets Observer,
 * builds a new SolarSystem and writes azimuth and altitude, in 16.16 degrees, into the shared
 * static catalog objects. paint projects either those values or the catalog RA/Dec onto the
 * screen, depending on altAzMode. Keys zoom, choose star tables and toggle layers; in time mode
 * they step the time and compute again instead. With auto update on, a Timer runs an
 * AutoUpdateTask every minute.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The star chart, for the place and time of the Location/Time form. */
public final class ChartScreen extends Canvas implements CommandListener {
	/**
	 * Created by the first getInstance call; applyPreferences does nothing while it is null.
	 */
	private static ChartScreen instance;

	// Degrees across the screen at each zoom level
	private static final int[] FIELDS = { 360, 240, 180, 120, 90, 60, 45, 30, 20, 10 };
	/**
	 * Indexes match unit. Only the first four have a fixed length in UNIT_MILLIS, so stepTime
	 * moves Month and Year through the calendar.
	 */
	public static final String[] UNITS = { "Minute", "Hour", "Day", "Week", "Month", "Year" };
	/**
	 * Minute, hour, day and week in milliseconds. Index 2 is also the one-day step stepTime uses
	 * to fall back to the last day of a month.
	 */
	private static final long[] UNIT_MILLIS = { 60000L, 3600000L, 86400000L, 604800000L };
	/**
	 * A starLevel of n paints the first n tables. compute fills every table, so raising starLevel
	 * needs no recompute.
	 */
	private static final StarCatalog[][] STAR_TABLES = { StarsToMag49.stars, StarsToMag55.stars,
			StarsToMag59.stars, StarsToMag60.stars };
	/**
	 * GMT calendars keep the device's own zone out of the conversions; the place's zone is added
	 * or taken away by hand with timezoneMillis.
	 */
	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

	public boolean busy = false;
	public boolean finished = false;
	/**
	 * True for the horizon chart (prefs.mode 0). It picks which coordinates paint projects and
	 * which way the left and right keys turn.
	 */
	public boolean altAzMode = true;
	public Preferences prefs;
	private SolarSystem planetData;
	private String status = "";
	/**
	 * When true, compute first takes the system clock as the chart's time. reset, stepTime and
	 * setAutoUpdate clear it.
	 */
	private boolean updating = false;
	/**
	 * At most one timer runs, because setAutoUpdate cancels the old one before it creates another.
	 */
	private Timer timer;

	// The chart's time (UT, milliseconds) and place
	public long time;
	public String place;
	/**
	 * timezone is in hours from UT, since timezoneMillis multiplies it by 3600000.
	 */
	public Angle longitude, latitude, timezone;

	// The view: its centre in whole degrees (azimuth/altitude or RA/Dec), zoom and star tables shown
	public int centerX, centerY;
	/**
	 * Index into FIELDS; the default 3 gives 120 degrees across the screen.
	 */
	public int zoom = 3;
	/**
	 * Number of STAR_TABLES painted, kept between 1 and STAR_TABLES.length by the * and # keys.
	 */
	public int starLevel = 1;
	// Time mode: the step is interval x UNITS[unit]
	public boolean timeMode = false;
	public int interval = 1;
	/**
	 * Index into UNITS, so the default 1 is an hour.
	 */
	public int unit = 1;

	// Scratch results of horizon() and project()
	private int az, alt, px, py;
	/**
	 * lst is in 16.16 degrees, and the latitude terms are 16.16 fractions set by compute for
	 * horizon. pixelsPerDegree is also 16.16 and is set by paint before any call to project.
	 */
	private int lst, sinLat, cosLat, pixelsPerDegree;

	/**
	 * Synchronized so that two threads can't both build the chart. The first call runs the
	 * constructor, which already computes the sky.
	 */
	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new ChartScreen();
		}
		return instance;
	}

	private ChartScreen() {
		prefs = LocationTimeForm.store.loadPreferences();
		if (prefs == null) {
			prefs = new Preferences();
		}
		// altAzMode has to be set before reset, because reset's centerView reads it.
		altAzMode = prefs.mode == 0;
		addCommand(new Command("Back", Command.BACK, 1));
		addCommand(new Command("Help", Command.HELP, 1));
		addCommand(new Command("Search", Command.SCREEN, 1));
		addCommand(new Command("Planet Info", Command.SCREEN, 1));
		addCommand(new Command("Messier Objects", Command.SCREEN, 1));
		setCommandListener(this);
		// reset runs before setAutoUpdate, whose timer fires at once.
		reset();
		setAutoUpdate(prefs.flags[0]);
	}

	/**
	 * Creates the chart, and so computes the sky, if no chart exists yet.
	 */
	public static SolarSystem getPlanetData() {
		return ((ChartScreen) getInstance()).planetData;
	}

	/** Takes the form's place and time again, centres the view and recomputes. */
	public final void reset() {
		Location location = LocationTimeForm.store.getLastLocation();
		place = location.name;
		longitude = location.longitude;
		latitude = location.latitude;
		timezone = location.timezone;
		// The form's date and time is the local time at the place
		Date date = LocationTimeForm.dateField.getDate();
		Calendar local = Calendar.getInstance();
		// A form with no date falls back to the present time.
		local.setTime(date == null ? new Date() : date);
		Calendar c = Calendar.getInstance(GMT);
		// Starting from the epoch leaves seconds and milliseconds at zero. The local fields, read
		// in the device's zone, are then set as though they were UT.
		c.setTime(new Date(0));
		c.set(Calendar.YEAR, local.get(Calendar.YEAR));
		c.set(Calendar.MONTH, local.get(Calendar.MONTH));
		c.set(Calendar.DAY_OF_MONTH, local.get(Calendar.DAY_OF_MONTH));
		c.set(Calendar.HOUR_OF_DAY, local.get(Calendar.HOUR_OF_DAY));
		c.set(Calendar.MINUTE, local.get(Calendar.MINUTE));
		// Taking the zone away turns the place's clock time into UT: 15:00 at zone 9 becomes 06:00
		// UT.
		time = c.getTime().getTime() - timezoneMillis();
		updating = false;
		timeMode = false;
		// compute has to come first, because centerView reads lst for the equatorial chart.
		compute();
		centerView();
	}

	private long timezoneMillis() {
		// Zone hours become milliseconds, truncated: 9 gives 32400000 and 5.5 gives 19800000.
		return Arithmetic.multiply(timezone, new Angle(3600000L)).integerPart();
	}

	private void centerView() {
		if (altAzMode) {
			centerX = 180; // facing south
			centerY = 30;
		} else {
			// The RA equal to the local sidereal time lies on the meridian, and a Dec equal to the
			// latitude puts the centre at the zenith.
			centerX = FixedMath.integerPart(lst); // the meridian
			centerY = FixedMath.integerPart(FixedMath.parseFixed(latitude.toString()));
		}
	}

	/** Positions of the Sun, Moon and planets, and azimuth/altitude of every object, for the chart's time. */
	public final synchronized void compute() {
		busy = true;
		if (updating) {
			time = System.currentTimeMillis();
		}
		// setObserver must run before the new SolarSystem is built.
		Observer.setObserver(time, longitude, latitude);
		planetData = new SolarSystem();
		planetData.calculate(this);
		// Sidereal time is read only after calculate, because Observer.computeSiderealTime needs
		// the Sun's mean longitude.
		lst = FixedMath.parseFixed(Observer.siderealTime.toString());
		int lat = FixedMath.parseFixed(latitude.toString());
		sinLat = FixedMath.sinDegrees(lat);
		cosLat = FixedMath.cosDegrees(lat);
		for (int t = 0; t < STAR_TABLES.length; t++) {
			for (int i = 0; i < STAR_TABLES[t].length; i++) {
				StarCatalog st = STAR_TABLES[t][i];
				horizon(st.ra, st.dec);
				st.azimuth = az;
				st.altitude = alt;
				st.visible = alt >= 0;
			}
		}
		for (int i = 0; i < MessierCatalog.messierEntries.length; i++) {
			MessierObject m = MessierCatalog.messierEntries[i];
			horizon(m.ra, m.dec);
			m.azimuth = az;
			m.altitude = alt;
			m.visible = alt >= 0;
		}
		for (int i = 0; i < ConstellationCatalog.entries.length; i++) {
			Constellation o = ConstellationCatalog.entries[i];
			horizon(o.ra, o.dec);
			o.azimuth = az;
			o.altitude = alt;
			o.visible = alt >= 0;
		}
		for (int i = 0; i < ConstellationCatalog.figures.length; i++) {
			FigureLine b = ConstellationCatalog.figures[i];
			horizon(b.ra1, b.dec1);
			b.azimuth1 = az;
			b.altitude1 = alt;
			horizon(b.ra2, b.dec2);
			b.azimuth2 = az;
			b.altitude2 = alt;
			// A figure line stays visible while either of its ends is at or above the horizon.
			b.visible = b.altitude1 >= 0 || b.altitude2 >= 0;
		}
		busy = false;
	}

	// Azimuth (from north through east) and altitude of RA/Dec, all in 16.16 degrees
	private void horizon(int ra, int dec) {
		// The hour angle H gives the direction (x, y, sinDec). Rotating that by the latitude gives
		// the horizon frame, with xHor pointing south.
		int hourAngle = lst - ra;
		int cosDec = FixedMath.cosDegrees(dec);
		int sinDec = FixedMath.sinDegrees(dec);
		int x = FixedMath.multiply(FixedMath.cosDegrees(hourAngle), cosDec);
		int y = FixedMath.multiply(FixedMath.sinDegrees(hourAngle), cosDec);
		int xHor = FixedMath.multiply(x, sinLat) - FixedMath.multiply(sinDec, cosLat);
		int zHor = FixedMath.multiply(x, cosLat) + FixedMath.multiply(sinDec, sinLat);
		// atan2 measures from south, so adding 0xB40000 (180 in 16.16) counts from north and gives
		// 0 to 360. An object due south of the zenith has y equal to 0 and xHor above 0, so its
		// azimuth is 180.
		az = FixedMath.atan2Degrees(y, xHor) + 0xB40000;
		alt = FixedMath.asinDegrees(zHor);
	}

	public final void setUpdating(boolean updating) {
		this.updating = updating;
	}

	public final void redraw(boolean recompute) {
		if (recompute) {
			compute();
		}
		repaint();
	}

	public final void setStatus(String status) {
		this.status = status;
		repaint();
	}

	/** Centres the view on whole degrees: azimuth/altitude, or RA/Dec on the equatorial chart. */
	public final void gotoPosition(int x, int y) {
		// Values are stored as given. Only the direction keys clamp altitude and wrap azimuth.
		centerX = x;
		centerY = y;
		repaint();
	}

	/** Applies preferences saved on the Preference screen to the chart, if it exists. */
	public static void applyPreferences(Preferences prefs) {
		if (instance != null) {
			instance.prefs = prefs;
			instance.altAzMode = prefs.mode == 0;
			// Switching charts recentres the view, because the two modes use different
			// coordinates.
			instance.centerView();
			instance.setAutoUpdate(prefs.flags[0]);
			instance.repaint();
		}
	}

	// Auto update: a timer recomputes the chart for the present time
	private void setAutoUpdate(boolean on) {
		// The flag is written back so that the time mode line shows "(Auto)".
		prefs.flags[0] = on;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		updating = false;
		if (on) {
			timer = new Timer();
			// The first run happens at once, then one every 60000 ms.
			timer.schedule(new AutoUpdateTask(this, true), 0, 60000);
		}
	}

	private void stepTime(int steps) {
		if (unit < UNIT_MILLIS.length) {
			// Fixed units add steps × interval × length: −1, 2 and a minute give −120000.
			time += steps * interval * UNIT_MILLIS[unit];
		} else {
			Calendar c = Calendar.getInstance(GMT);
			// Month and year steps work on the place's local date, read from a GMT calendar
			// shifted by the zone.
			c.setTime(new Date(time + timezoneMillis()));
			// Counting in months lets the year carry: December 2026 plus one month gives
			// 2026×12+11+1, which is year 2027, month 0.
			int months = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + steps * interval * (unit == 4 ? 1 : 12);
			c.set(Calendar.YEAR, months / 12);
			c.set(Calendar.MONTH, months % 12);
			time = c.getTime().getTime() - timezoneMillis();
			// a day past the end of the month runs into the next: back to the month's last day
			while (c.get(Calendar.MONTH) != months % 12) {
				c.setTime(new Date((time -= UNIT_MILLIS[2]) + timezoneMillis()));
			}
		}
		// Stepping stops following the clock, so compute keeps the stepped time.
		updating = false;
		compute();
	}

	protected void keyPressed(int keyCode) {
		// The view moves an eighth of the field per key, but at least one degree: zoom 3 gives
		// 120/8 = 15, and zoom 9 gives 1.
		int step = Math.max(1, FIELDS[zoom] / 8);
		switch (keyCode) {
		case KEY_NUM1:
			zoom = Math.max(0, zoom - 1);
			break;
		case KEY_NUM3:
			zoom = Math.min(FIELDS.length - 1, zoom + 1);
			break;
		case KEY_STAR:
			starLevel = Math.max(1, starLevel - 1);
			break;
		case KEY_POUND:
			starLevel = Math.min(STAR_TABLES.length, starLevel + 1);
			break;
		case KEY_NUM0:
		case KEY_NUM2:
		case KEY_NUM4:
		case KEY_NUM5:
		case KEY_NUM6:
		case KEY_NUM7:
		case KEY_NUM8:
		case KEY_NUM9:
			if (timeMode) {
				timeKey(keyCode);
			} else {
				// 2, 4, 5, 6, 7, 8, 9, 0 toggle layers 0 to 7
				int layer = "24567890".indexOf((char) keyCode);
				prefs.layers[layer] = !prefs.layers[layer];
			}
			break;
		default:
			switch (getGameAction(keyCode)) {
			case UP:
				centerY = Math.min(90, centerY + step);
				break;
			case DOWN:
				centerY = Math.max(-90, centerY - step);
				break;
			case LEFT:
				// Adding 360 − step turns the horizon chart west without going negative: 5 with a
				// step of 15 gives 350. On the equatorial chart LEFT adds instead, because east is
				// on the left.
				centerX = (centerX + (altAzMode ? 360 - step : step)) % 360;
				break;
			case RIGHT:
				centerX = (centerX + (altAzMode ? step : 360 - step)) % 360;
				break;
			case FIRE:
				// Switching mode changes what the digit keys do.
				timeMode = !timeMode;
				break;
			}
		}
		// Every key repaints, even one that isn't handled.
		repaint();
	}

	private void timeKey(int keyCode) {
		// In time mode, 2 and 5 change the interval, 6 and 4 the unit, 9 and 7 step forward and
		// back, 8 toggles auto update and 0 goes to the present.
		switch (keyCode) {
		case KEY_NUM2:
			interval = Math.min(99, interval + 1);
			break;
		case KEY_NUM5:
			interval = Math.max(1, interval - 1);
			break;
		case KEY_NUM6:
			unit = Math.min(UNITS.length - 1, unit + 1);
			break;
		case KEY_NUM4:
			unit = Math.max(0, unit - 1);
			break;
		case KEY_NUM9:
			stepTime(1);
			break;
		case KEY_NUM7:
			stepTime(-1);
			break;
		case KEY_NUM8:
			setAutoUpdate(!prefs.flags[0]);
			break;
		case KEY_NUM0:
			time = System.currentTimeMillis();
			compute();
			break;
		}
	}

	public final void commandAction(Command c, Displayable d) {
		// The command's label is the key that ScreenNavigator.navigate routes on.
		ScreenNavigator.navigate(c.getLabel());
	}

	// Screen position of 16.16 degrees into px/py; false when off the screen
	private boolean project(int x, int y) {
		int dx = x - (centerX << 16);
		// dx is wrapped to [−180, 180) degrees so that objects across the 0/360 seam appear beside
		// the centre: a centre of 350 and an object at 10 give −340, then 20.
		while (dx < -0xB40000) {
			dx += 0x1680000;
		}
		while (dx >= 0xB40000) {
			dx -= 0x1680000;
		}
		if (!altAzMode) {
			dx = -dx; // east is to the left on the sky
		}
		// A 16.16 offset times 16.16 pixels per degree, shifted right 32 bits, gives whole pixels.
		// y is subtracted because screen y grows downward.
		px = getWidth() / 2 + (int) (((long) dx * pixelsPerDegree) >> 32);
		py = getHeight() / 2 - (int) (((long) (y - (centerY << 16)) * pixelsPerDegree) >> 32);
		// px and py are set even when this returns false, and some callers still use them then.
		return px >= 0 && px < getWidth() && py >= 0 && py < getHeight();
	}

	/**
	 * Later layers draw over earlier ones. The ground comes after the objects, so it covers those
	 * below the horizon.
	 */
	protected void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		boolean chinese = prefs.layers[7];
		// A 240-pixel width at zoom 3 gives (240<<16)/120, which is 2 pixels per degree.
		pixelsPerDegree = (w << 16) / FIELDS[zoom];
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x000020);
		g.fillRect(0, 0, w, h);
		if (prefs.layers[5]) { // grid lines
			g.setColor(0x303070);
			for (int d = 0; d < 360; d += 30) {
				project(d << 16, centerY << 16);
				g.drawLine(px, 0, px, h);
			}
			for (int d = -60; d <= 60; d += 30) {
				project(centerX << 16, d << 16);
				g.drawLine(0, py, w, py);
			}
		}
		if (prefs.layers[2]) { // constellation figures
			g.setColor(0x3060a0);
			for (int i = 0; i < ConstellationCatalog.figures.length; i++) {
				FigureLine b = ConstellationCatalog.figures[i];
				boolean in = project(altAzMode ? b.azimuth1 : b.ra1, altAzMode ? b.altitude1 : b.dec1);
				int x1 = px, y1 = py;
				in |= project(altAzMode ? b.azimuth2 : b.ra2, altAzMode ? b.altitude2 : b.dec2);
				// A segment is drawn when either end is on screen and its ends are less than a
				// screen width apart. That skips segments split by the wrap in project.
				if (in && Math.abs(px - x1) < w) {
					g.drawLine(x1, y1, px, py);
				}
			}
		}
		if (prefs.showStars) {
			for (int t = 0; t < starLevel; t++) {
				for (int i = 0; i < STAR_TABLES[t].length; i++) {
					StarCatalog st = STAR_TABLES[t][i];
					if (project(altAzMode ? st.azimuth : st.ra, altAzMode ? st.altitude : st.dec)) {
						// Magnitude is in 16.16: below 1 gets radius 2, below 3 gets radius 1, and
						// fainter stars are a single pixel.
						int r = st.magnitude < 0x10000 ? 2 : (st.magnitude < 0x30000 ? 1 : 0);
						g.setColor(0xffffff);
						g.fillArc(px - r, py - r, 2 * r + 1, 2 * r + 1, 0, 360);
						// Names are shown only for the first table and for indexes that starNames
						// covers. Column 1 holds the Chinese names.
						if (prefs.layers[6] && t == 0 && i < StarCatalog.starNames.length) {
							g.setColor(0xa0a0a0);
							g.drawString(StarCatalog.starNames[i][chinese ? 1 : 0], px + 3, py, Graphics.LEFT | Graphics.TOP);
						}
					}
				}
			}
		}
		if (prefs.layers[3]) { // Messier objects
			g.setColor(0x60c060);
			for (int i = 0; i < MessierCatalog.messierEntries.length; i++) {
				MessierObject m = MessierCatalog.messierEntries[i];
				if (project(altAzMode ? m.azimuth : m.ra, altAzMode ? m.altitude : m.dec)) {
					g.drawArc(px - 2, py - 2, 4, 4, 0, 360);
					g.drawString("M" + m.number, px + 3, py, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
		if (prefs.layers[0]) { // constellation names
			g.setColor(0x8080d0);
			for (int i = 0; i < ConstellationCatalog.entries.length; i++) {
				Constellation o = ConstellationCatalog.entries[i];
				if (project(altAzMode ? o.azimuth : o.ra, altAzMode ? o.altitude : o.dec)) {
					g.drawString(chinese ? o.chineseName : o.name, px, py, Graphics.HCENTER | Graphics.TOP);
				}
			}
		}
		SolarSystem s = planetData;
		// Order matters here: index 0 is the Sun, 1 the Moon and the rest planets. kind = min(i,
		// 2) picks the flag, the colour and a radius of 4, 3 or 2.
		PlanetEphemeris[] bodies = { s.sun, s.moon, s.mercury, s.venus, s.mars, s.jupiter, s.saturn, s.uranus,
				s.neptune, s.pluto };
		boolean[] shown = { prefs.showSun, prefs.showMoon, prefs.showPlanets && prefs.layers[1] };
		int[] colors = { 0xffff00, 0xe0e0e0, 0xff9040 };
		for (int i = 0; i < bodies.length; i++) {
			PlanetEphemeris p = bodies[i];
			int kind = Math.min(i, 2);
			if (shown[kind] && project(altAzMode ? p.azimuth : FixedMath.parseFixed(p.rightAscension.toString()),
					altAzMode ? p.altitude : FixedMath.parseFixed(p.declination.toString()))) {
				int r = 4 - kind;
				g.setColor(colors[kind]);
				g.fillArc(px - r, py - r, 2 * r + 1, 2 * r + 1, 0, 360);
				if (prefs.showNames) {
					g.drawString(p.planetName, px + r + 2, py, Graphics.LEFT | Graphics.TOP);
				}
			}
		}
		if (altAzMode) { // the ground below the horizon
			// py is the horizon row under the centre; when it lies below the screen, no ground is
			// drawn.
			project(centerX << 16, 0);
			if (py < h) {
				g.setColor(0x103010);
				g.fillRect(0, Math.max(0, py), w, h);
				g.setColor(0x80c080);
				String[] points = { "N", "E", "S", "W" };
				for (int i = 0; i < 4; i++) {
					// Cardinal points sit at azimuth 0, 90, 180 and 270; * binds more tightly than
					// <<.
					if (project(i * 90 << 16, 0)) {
						g.drawString(points[i], px, py, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}
		}
		g.setColor(0xc0c0c0);
		if (prefs.layers[4]) { // on-screen info
			int lineHeight = g.getFont().getHeight();
			String[] lines = { place, formatTime(),
					timeMode ? "Time Mode: " + interval + " " + UNITS[unit] + (prefs.flags[0] ? " (Auto)" : "") : "Normal Mode",
					(altAzMode ? "Az " : "RA ") + centerX + (altAzMode ? " Alt " : " Dec ") + centerY };
			for (int i = 0; i < lines.length; i++) {
				g.drawString(lines[i], 1, 1 + i * lineHeight, Graphics.LEFT | Graphics.TOP);
			}
		}
		if (status.length() > 0) {
			g.drawString(status, 1, h - 1, Graphics.LEFT | Graphics.BOTTOM);
		}
	}

	/** The chart's time as local time at the place, in 24 or 12 hours. */
	public final String formatTime() {
		Calendar c = Calendar.getInstance(GMT);
		// Adding the zone to UT and reading a GMT calendar gives the place's clock time.
		c.setTime(new Date(time + timezoneMillis()));
		int hour = c.get(Calendar.HOUR_OF_DAY);
		String suffix = "";
		if (!prefs.use24Hour) {
			suffix = hour < 12 ? " AM" : " PM";
			// Maps hour 0 to 12, 13 to 1 and 12 to 12.
			hour = (hour + 11) % 12 + 1;
		}
		return c.get(Calendar.YEAR) + "-" + twoDigits(c.get(Calendar.MONTH) + 1) + "-" + twoDigits(c.get(Calendar.DAY_OF_MONTH))
				+ " " + twoDigits(hour) + ":" + twoDigits(c.get(Calendar.MINUTE)) + suffix;
	}

	private static String twoDigits(int i) {
		return i < 10 ? "0" + i : "" + i;
	}
}
