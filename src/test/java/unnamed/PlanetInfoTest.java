/*
 * Walks each of the ten bodies in the Planet Info list for the session's San Francisco time. For
 * each, it reads RA, Dec and altitude back out of the report text and compares them with reference
 * values within a per-body tolerance. After each report, Back must return to PlanetMenu, and a
 * final Back returns to the chart. The second test checks where Goto centres the chart for Saturn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Planet Info: each body's report, for San Francisco at 2026-12-10 06:00 UT. */
public class PlanetInfoTest extends UserSession {

	// name, RA, Dec, altitude (degrees), tolerance
	private static final Object[][] REFERENCE = {
		{ "Sun", 257.15, -22.91, -59.9, 0.5 }, { "Moon", 271.02, -27.62, -51.6, 0.1 },
		{ "Mercury", 244.12, -20.86, -67.2, 0.5 }, { "Venus", 212.70, -10.57, -60.1, 0.5 },
		{ "Mars", 157.89, 12.03, -8.9, 0.5 }, { "Jupiter", 149.52, 13.30, -1.8, 0.5 },
		{ "Saturn", 8.29, 0.80, 39.0, 0.5 }, { "Uranus", 61.07, 20.63, 68.7, 0.5 },
		{ "Neptune", 2.04, -0.63, 33.8, 0.5 }, { "Pluto", 307.16, -23.44, -21.2, 0.5 },
	};

	// "-RA: 0h 33m", "-Dec: -22°-54'", "-Altitude: 39°10'" in degrees
	private static double read(String report, String field) {
		// The field text runs from the end of the label to the next newline, so every field must
		// be followed by one.
		int start = report.indexOf(field) + field.length();
		String s = report.substring(start, report.indexOf('\n', start)).trim();
		boolean hours = s.indexOf('h') != -1;
		int cut = hours ? s.indexOf('h') : s.indexOf('\u00B0');
		double whole = Integer.parseInt(s.substring(0, cut).trim());
		// Dropping the last character strips the trailing 'm' or apostrophe. The minutes keep
		// their own sign, so "-22°-54'" gives -22 + (-0.9) = -22.9, and "0h 33m" gives (0 + 0.55)
		// × 15 = 8.25°.
		double minutes = Integer.parseInt(s.substring(cut + 1, s.length() - 1).trim()) / 60.0;
		return hours ? (whole + minutes) * 15 : whole + minutes;
	}

	@Test
	public void eachReportShowsTheBodyWhereItIs() {
		startChart();
		command("Planet Info");
		for (int i = 0; i < REFERENCE.length; i++) {
			String name = (String) REFERENCE[i][0];
			double tolerance = ((Double) REFERENCE[i][4]).doubleValue();
			select(name);
			Form screen = (Form) current();
			assertEquals(name, screen.getTitle());
			String report = ((StringItem) screen.get(0)).getText();
			assertEquals(name + " RA", ((Double) REFERENCE[i][1]).doubleValue(), read(report, "-RA:"), tolerance);
			assertEquals(name + " Dec", ((Double) REFERENCE[i][2]).doubleValue(), read(report, "-Dec:"), tolerance);
			double altitude = ((Double) REFERENCE[i][3]).doubleValue();
			assertEquals(name + " Alt", altitude, read(report, "-Altitude:"), tolerance);
			// The visibility tag must agree with the sign of the reference altitude.
			assertTrue(name, report.indexOf(altitude > 0 ? "[Visible Now]" : "[Not Visible Now]") != -1);
			command("Back");
			assertTrue(current() instanceof PlanetMenu);
		}
		command("Back");
		assertTrue(current() instanceof ChartScreen);
	}

	@Test
	public void gotoCentresTheChartOnAVisiblePlanet() {
		startChart();
		command("Planet Info");
		select("Saturn");
		command("Goto");
		ChartScreen chart = (ChartScreen) current();
		assertEquals(232, chart.centerX);
		// centerY equals Saturn's reference altitude of 39°.
		assertEquals(39, chart.centerY);
	}
}
