/*
 * Drives the screens through UserSession as a user would, and checks where each command leads and
 * what it stores. The tests cover the main menu, the Location/Time form and its location list, the
 * record store, preferences, help, the Messier list and search. LocationTimeForm's fields and
 * store are static, so tests fill and read them directly between commands. Each test starts from
 * UserSession's known state: default store and preferences, San Francisco in the form, and the
 * main menu shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** The menus, forms and lists, from the main menu, and the rules under them. */
public class ScreensTest extends UserSession {

	private static String text(Form form) {
		return ((StringItem) form.get(0)).getText();
	}

	/**
	 * Each entry ends with a newline, so a lookup such as "Cabin\n" matches a whole entry and not
	 * a prefix.
	 */
	private static String entries(List list) {
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			all.append(list.getString(i)).append('\n');
		}
		return all.toString();
	}

	@Test
	public void startShowsTheMainMenu() {
		List menu = (List) current();
		assertEquals("MobileStarChart", menu.getTitle());
		assertEquals(5, menu.size());
		// The first entry is skipped because it reads "Start" or "Re-start" depending on whether a
		// chart was already started.
		assertEquals("Location/Time\nPreference\nAbout\nExit\n", entries(menu).substring(entries(menu).indexOf('\n') + 1));
	}

	@Test
	public void locationTimeFormSavesStaysAndIsDone() {
		select("Location/Time");
		// Index 1 of northSouth makes the stored latitude negative, so "10.5" is saved as -10.5.
		setLocationTime("Home", "", 0, "10.5", 1, "2", 2026, 1, 2, 3, 4);
		command("Save");
		// Save keeps the form on screen, while Done later returns to the main menu.
		assertTrue(current() instanceof LocationTimeForm);
		Location home = LocationTimeForm.store.getLastLocation();
		assertEquals("Home", home.name);
		assertEquals("0", home.longitude.toString()); // an empty longitude is stored as 0
		assertEquals("-10.5", home.latitude.toString());
		command("Help");
		assertTrue(text((Form) current()).startsWith("Please set your local longitude"));
		command("Back");
		command("Set Date/Time to NOW");
		// The date field must land within a minute of the real clock.
		assertEquals(System.currentTimeMillis(), LocationTimeForm.dateField.getDate().getTime(), 60000);
		LocationTimeForm.longitudeField.setString("20");
		command("Done");
		assertTrue(current() instanceof MainMenu);
		assertEquals("20", LocationTimeForm.store.getLocation("Home").longitude.toString()); // same name: replaced
	}

	@Test
	public void locationListSelectsAndClears() {
		select("Location/Time");
		setLocationTime("Cabin", "1.5", 1, "2.5", 1, "-1", 2026, 1, 2, 3, 4);
		command("Save");
		command("Location List");
		List list = (List) current();
		assertTrue(entries(list).indexOf("Cabin\n") != -1);
		for (int i = 0; i < list.size(); i++) {
			// Only London,UK ends up selected, so Select loads that entry.
			list.setSelectedIndex(i, list.getString(i).equals("London,UK"));
		}
		command("Select");
		assertTrue(current() instanceof LocationTimeForm);
		assertEquals("London,UK", LocationTimeForm.locationField.getString());
		// Values come back unsigned with four decimals. The sign moves into the choice groups,
		// where index 1 stands for negative.
		assertEquals("0.0650", LocationTimeForm.longitudeField.getString());
		assertEquals(1, LocationTimeForm.eastWestGroup.getSelectedIndex());
		assertEquals("51.5122", LocationTimeForm.latitudeField.getString());
		assertEquals(0, LocationTimeForm.northSouthGroup.getSelectedIndex());
		assertEquals("0", LocationTimeForm.timezoneField.getString());
		command("Location List");
		command("Clear Custom Locations");
		// Clearing drops the custom Cabin entry.
		assertTrue(entries((List) current()).indexOf("Cabin\n") == -1);
		command("Back");
		assertTrue(current() instanceof LocationTimeForm);
	}

	@Test
	public void recordStoreAddsReplacesFindsAndClears() {
		LocationRecordStore store = LocationTimeForm.store;
		store.addLocation("Pole", "0", "-90", "0");
		// A second add under the same name replaces the first rather than adding another entry.
		store.addLocation("Pole", "1", "-89", "0");
		assertEquals("1", store.getLocation("Pole").longitude.toString());
		store.addLocation("Tokyo,Japan", "139.7693575", "35.67538418", "9");
		assertEquals("Tokyo,Japan", store.getLastLocation().name); // "LastModified" points at the last one added
		int names = store.getLocationNames().length;
		assertNull(store.getLocation("Nowhere"));
		setLocationTime("Here", "5", 1, "6", 1, "0", 2026, 1, 2, 3, 4);
		// Resetting discards the custom Pole and Tokyo entries. It stores the form's place with
		// signs taken from the choice groups, and the name count ends equal to the one taken
		// before.
		store.populateDefaults();
		assertNull(store.getLocation("Pole"));
		assertEquals("-5", store.getLocation("Here").longitude.toString()); // the form's place, signed, and the default cities
		assertEquals("-6", store.getLocation("Here").latitude.toString());
		assertEquals(names, store.getLocationNames().length);
	}

	@Test
	public void preferencesAreSavedAndTheChartShowsThem() {
		ChartScreen chart = startChart();
		command("Back");
		select("Preference");
		PreferenceScreen screen = (PreferenceScreen) current();
		screen.modeGroup.setSelectedIndex(1, true); // equatorial
		screen.layerGroup.setSelectedIndex(5, true); // grid lines
		screen.optionGroup.setSelectedIndex(0, false); // 12 hours
		// Saving applies the preferences to the running chart as well as storing them, then
		// returns to the main menu.
		command("Save");
		assertTrue(current() instanceof MainMenu);
		assertFalse(chart.altAzMode);
		assertTrue(chart.prefs.layers[5]);
		// Local 22:00 appears as 10:00 PM once the 24-hour option is cleared.
		assertEquals("2026-12-09 10:00 PM", chart.formatTime());
	}

	@Test
	public void preferencesAreReadBackFieldByField() {
		// A mix of changed and untouched fields makes a field read back into the wrong place show
		// up. Untouched showStars, showMoon and showNames must return true.
		Preferences saved = new Preferences();
		saved.showPlanets = false;
		saved.showSun = false;
		saved.use24Hour = false;
		saved.mode = 1;
		saved.flags[0] = true;
		saved.layers[0] = false;
		saved.layers[7] = true;
		LocationTimeForm.store.savePreferences(saved);
		Preferences read = LocationTimeForm.store.loadPreferences();
		assertEquals(false, read.showPlanets);
		assertEquals(true, read.showStars);
		assertEquals(true, read.showMoon);
		assertEquals(false, read.showSun);
		assertEquals(true, read.showNames);
		assertEquals(false, read.use24Hour);
		assertEquals(1, read.mode);
		assertEquals(true, read.flags[0]);
		for (int i = 0; i < 8; i++) {
			assertEquals("layer " + i, saved.layers[i], read.layers[i]);
		}
	}

	@Test
	public void aboutAndChartHelp() {
		select("About");
		assertTrue(((Alert) current()).getString().startsWith("MobileStarChart"));
		// show(null) brings back the main menu before the chart is started.
		ScreenNavigator.show(null);
		startChart();
		command("Help");
		assertTrue(text((Form) current()).indexOf("[8]:Switch Update Settings") != -1);
		command("Back");
		assertTrue(current() instanceof ChartScreen);
	}

	@Test
	public void messierObjectsListShowAndGoto() {
		ChartScreen chart = startChart();
		command("Messier Objects");
		assertEquals(110, ((List) current()).size());
		// The trailing space keeps the prefix match from also hitting a longer number such as M
		// 310.
		select("M 31 ");
		assertEquals("M 31 Information", ((Form) current()).getTitle());
		command("Back");
		select("M 42 ");
		Form screen = (Form) current();
		assertTrue(text(screen).startsWith("ID: 42 Orion Nebula\nType:DfN"));
		assertTrue(text(screen).indexOf("Distance: 1.6 kly\n") != -1);
		command("Goto");
		assertEquals(chart, current());
		// Index 41 is M 42 in this zero-based array.
		MessierObject m42 = MessierCatalog.messierEntries[41];
		// The chart centre is the integer part of the fixed-point azimuth and altitude, shifted
		// right by 16 bits.
		assertEquals(m42.azimuth >> 16, chart.centerX);
		assertEquals(m42.altitude >> 16, chart.centerY);
		command("Messier Objects");
		command("Back");
		assertEquals(chart, current());
	}

	@Test
	public void searchListsMatchesAndOpensThem() {
		ChartScreen chart = startChart();
		command("Search");
		((SearchScreen) current()).queryField.setString("orion");
		command("Search");
		List results = (List) current();
		// A lower-case query matches "Orion". Results are tagged by kind and listed with
		// constellations first, then Messier objects.
		assertEquals("[Constel]Orion(Ori)\n[Messier] M42 (Orion Nebula)\n[Messier] M43 (de Mairan's nebula; part of Orion Nebula)\n",
				entries(results));
		results.setSelectedIndex(0, true);
		command("Select");
		assertTrue(((Form) current()).getTitle().equals("Orion"));
		command("Back");
		// Back from a detail form returns the same results list.
		assertEquals(results, current());
		command("Back");
		((SearchScreen) current()).queryField.setString("acrux");
		command("Search");
		// select fires the list's SELECT command, whereas the first search used the "Select"
		// command.
		select("[Star]Acrux"); // FIRE on the entry
		assertTrue(text((Form) current()).startsWith("RA = 12h 26m\nDec = -63"));
		command("Back");
		command("Back");
		((SearchScreen) current()).queryField.setString("saturn");
		command("Search");
		command("Select");
		command("Goto");
		assertEquals(chart, current());
		command("Search");
		command("Back");
		assertEquals(chart, current());
	}

	@Test
	public void searchMatchesNamesAbbreviationsAndMessierNumbers() {
		startChart();
		// SearchResult can be used without its screen. "m42" matches a Messier number, "UMa" an
		// abbreviation and "sirius" a star name.
		SearchResult r = new SearchResult("m42");
		r.search();
		assertEquals(1, r.messierObjects.size());
		r = new SearchResult("UMa");
		r.search();
		assertEquals("Ursa Major", ((Constellation) r.constellations.elementAt(0)).name);
		r = new SearchResult("sirius");
		r.search();
		// Stars are returned as Integer indexes into the star data, and Sirius is index 0.
		assertEquals(new Integer(0), r.stars.elementAt(0));
		r = new SearchResult("xyzzy");
		r.search();
		assertEquals(0, r.constellations.size() + r.planets.size() + r.stars.size() + r.messierObjects.size());
		command("Search");
		((SearchScreen) current()).queryField.setString("xyzzy");
		command("Search");
		assertEquals(0, ((List) current()).size());
		// Select on an empty list opens nothing, so Back leads straight to the SearchScreen.
		command("Select"); // nothing to open
		command("Back");
		assertTrue(current() instanceof SearchScreen);
	}
}
