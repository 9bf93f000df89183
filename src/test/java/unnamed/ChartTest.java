/*
 * Drives the chart singleton the way a user would, through UserSession's helpers, key presses and
 * menu commands, and checks its public fields. Star positions, planet data and the formatted time
 * are read after startChart. Changing the Location/Time form and starting again checks that the
 * new place and time are taken. Several expectations trace a value through keys pressed earlier in
 * the same test, such as the 15-degree step at the default zoom.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The star chart: Start at the reference place and time, its keys in both modes, Goto and Re-start. */
public class ChartTest extends UserSession {

	/**
	 * Converts 16.16 fixed point to degrees.
	 */
	private static double degrees(int fixed) {
		return fixed / 65536.0;
	}

	private static void assertStar(int index, double azimuth, double altitude) {
		// Uses the first star table, whose indexes also select the names in starNames; positions
		// must match within half a degree.
		StarCatalog star = StarsToMag49.stars[index];
		assertEquals(StarCatalog.starNames[index][0], azimuth, degrees(star.azimuth), 0.5);
		assertEquals(StarCatalog.starNames[index][0], altitude, degrees(star.altitude), 0.5);
		assertTrue(star.visible);
	}

	@Test
	public void startShowsTheSkyOfThePlaceAndTime() {
		ChartScreen chart = startChart();
		assertEquals("Re-start", ((MainMenu) MainMenu.getInstance()).getString(0));
		assertStar(0, 125.9, 15.1); // Sirius
		assertStar(5, 60.8, 64.6); // Capella
		assertStar(9, 117.5, 41.2); // Betelgeuse
		assertFalse(ChartScreen.getPlanetData().sun.visibleNow);
		assertTrue(chart.finished);
		// The first pass paints the horizon chart, then # raises starLevel, so the second pass
		// paints the equatorial chart with more star tables.
		for (int key = 0; key < 2; key++) { // both charts paint
			chart.paint(Image.createImage(chart.getWidth(), chart.getHeight()).getGraphics());
			chart.keyPressed(Canvas.KEY_POUND);
			chart.keyPressed(Canvas.KEY_POUND);
			chart.keyPressed(Canvas.KEY_POUND);
			Preferences equatorial = new Preferences();
			equatorial.mode = 1;
			ChartScreen.applyPreferences(equatorial);
		}
		// Changing preferences leaves the chart's time as it was.
		assertEquals("2026-12-09 22:00", chart.formatTime());
	}

	@Test
	public void normalModeKeysZoomCountStarsAndToggleLayers() {
		ChartScreen chart = startChart();
		// Twelve presses of 1 stop at zoom 0, and twelve of 3 stop at 9, the last index of FIELDS.
		for (int i = 0; i < 12; i++) {
			chart.keyPressed(Canvas.KEY_NUM1);
		}
		assertEquals(0, chart.zoom);
		chart.keyPressed(Canvas.KEY_NUM3);
		assertEquals(1, chart.zoom);
		for (int i = 0; i < 12; i++) {
			chart.keyPressed(Canvas.KEY_NUM3);
		}
		assertEquals(9, chart.zoom);
		chart.keyPressed(Canvas.KEY_STAR);
		assertEquals(1, chart.starLevel);
		for (int i = 0; i < 5; i++) {
			chart.keyPressed(Canvas.KEY_POUND);
		}
		assertEquals(4, chart.starLevel);
		chart.keyPressed(Canvas.KEY_STAR);
		assertEquals(3, chart.starLevel);
		// Keys 2, 4, 5, 6, 7, 8, 9 and 0 flip layers 0 to 7 in turn.
		int[] keys = { Canvas.KEY_NUM2, Canvas.KEY_NUM4, Canvas.KEY_NUM5, Canvas.KEY_NUM6, Canvas.KEY_NUM7,
				Canvas.KEY_NUM8, Canvas.KEY_NUM9, Canvas.KEY_NUM0 };
		for (int layer = 0; layer < keys.length; layer++) {
			boolean before = chart.prefs.layers[layer];
			chart.keyPressed(keys[layer]);
			assertEquals("layer " + layer, !before, chart.prefs.layers[layer]);
		}
	}

	@Test
	public void directionKeysMoveTheViewBothWays() {
		ChartScreen chart = startChart();
		// At zoom 3 the step is 15: UP clamps 100 to 90, and LEFT gives (5+345)%360 = 350. In
		// equatorial mode LEFT gives (350+15)%360 = 5, and DOWN then gives 75.
		chart.gotoPosition(5, 85);
		chart.keyPressed(chart.getKeyCode(Canvas.UP));
		assertEquals(90, chart.centerY);
		chart.keyPressed(chart.getKeyCode(Canvas.LEFT));
		assertEquals(350, chart.centerX); // the horizon chart turns west
		chart.altAzMode = false;
		chart.keyPressed(chart.getKeyCode(Canvas.LEFT));
		assertEquals(5, chart.centerX); // on the sky, east is to the left
		chart.keyPressed(chart.getKeyCode(Canvas.DOWN));
		assertEquals(75, chart.centerY);
	}

	@Test
	public void timeModeStepsTheTimeAndThePlanetsMove() {
		ChartScreen chart = startChart();
		chart.keyPressed(chart.getKeyCode(Canvas.FIRE));
		assertTrue(chart.timeMode);
		// The interval goes 1, 2, 3, then back to 2.
		chart.keyPressed(Canvas.KEY_NUM2);
		chart.keyPressed(Canvas.KEY_NUM2);
		chart.keyPressed(Canvas.KEY_NUM5);
		assertEquals(2, chart.interval);
		long start = chart.time;
		int moonAzimuth = ChartScreen.getPlanetData().moon.azimuth;
		chart.keyPressed(Canvas.KEY_NUM9);
		assertEquals(start + 2 * 3600000L, chart.time);
		assertTrue(moonAzimuth != ChartScreen.getPlanetData().moon.azimuth);
		// Two presses of 4 take the unit from Hour to Minute, so 7 steps back 2 minutes.
		chart.keyPressed(Canvas.KEY_NUM4);
		chart.keyPressed(Canvas.KEY_NUM4);
		assertEquals(0, chart.unit);
		chart.keyPressed(Canvas.KEY_NUM7);
		assertEquals(start + 2 * 3600000L - 2 * 60000L, chart.time);
		for (int i = 0; i < 6; i++) {
			chart.keyPressed(Canvas.KEY_NUM6);
		}
		assertEquals("Year", ChartScreen.UNITS[chart.unit]);
		chart.keyPressed(Canvas.KEY_NUM7);
		// From 2026-12-09 22:00, plus 2 hours, minus 2 minutes, minus 2 years.
		assertEquals("2024-12-09 23:58", chart.formatTime());
		command("Back");
		select("Location/Time");
		setLocationTime("Tokyo,Japan", "139.7693575", 0, "35.67538418", 0, "9", 2026, 3, 31, 8, 0);
		command("Done");
		startChart();
		chart.keyPressed(chart.getKeyCode(Canvas.FIRE));
		// The unit is still Year, so one press of 4 gives Month, and 5 brings the interval back to
		// 1.
		chart.keyPressed(Canvas.KEY_NUM4); // Month
		chart.keyPressed(Canvas.KEY_NUM5);
		chart.keyPressed(Canvas.KEY_NUM9);
		// March 31 plus one month rolls over to May 1, and stepTime takes it back to April 30.
		assertEquals("2026-04-30 08:00", chart.formatTime()); // the last day of the next month, local time
		chart.keyPressed(Canvas.KEY_NUM0);
		assertEquals(System.currentTimeMillis(), chart.time, 5000);
		chart.keyPressed(chart.getKeyCode(Canvas.FIRE));
		assertFalse(chart.timeMode);
	}

	@Test
	public void autoUpdateFollowsThePresentTime() throws Exception {
		ChartScreen chart = startChart();
		chart.keyPressed(chart.getKeyCode(Canvas.FIRE));
		chart.keyPressed(Canvas.KEY_NUM8);
		assertTrue(chart.prefs.flags[0]);
		// The timer's first run is immediate; this waits up to 100 × 20 ms for it.
		for (int i = 0; i < 100 && chart.time < System.currentTimeMillis() - 60000; i++) {
			Thread.sleep(20);
		}
		assertEquals(System.currentTimeMillis(), chart.time, 5000);
		chart.keyPressed(Canvas.KEY_NUM8);
		assertFalse(chart.prefs.flags[0]);
	}

	@Test
	public void restartTakesTheFormsNewPlaceAndTime() {
		ChartScreen chart = startChart();
		command("Back");
		select("Location/Time");
		setLocationTime("Tokyo,Japan", "139.7693575", 0, "35.67538418", 0, "9", 2026, 12, 10, 15, 0);
		command("Done");
		// reset recentres the view on the horizon chart's due south, so the earlier position is
		// dropped.
		chart.gotoPosition(10, 10);
		assertSame(chart, startChart());
		assertEquals("Tokyo,Japan", chart.place);
		assertEquals("2026-12-10 15:00", chart.formatTime());
		assertEquals(180, chart.centerX);
		assertTrue(ChartScreen.getPlanetData().saturn.altitude > 0); // Saturn high over Tokyo
	}
}
