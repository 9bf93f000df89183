package unnamed;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts UI.Main once under MicroEmulator's headless device, then acts on its screens as a user does:
 * the command a user picks, handed to the current screen's commandAction.
 */
public abstract class UserSession {

	@BeforeClass
	public static void startMidlet() throws Exception {
		// The display is set once the midlet runs, so the emulator is launched only once across
		// test classes.
		if (ScreenNavigator.display == null) {
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "UI.Main" });
		}
		// Waits at most 100 × 50 ms = 5 s; a late menu makes later casts fail rather than this
		// method.
		for (int i = 0; i < 100 && !(current() instanceof MainMenu); i++) {
			Thread.sleep(50);
		}
	}

	/** Every test starts on the main menu, with the default store, San Francisco and default preferences. */
	@Before
	public void knownState() {
		LocationTimeForm.store.populateDefaults();
		LocationTimeForm.store.savePreferences(new Preferences());
		ChartScreen.applyPreferences(new Preferences());
		// West and north: 22:00 at UTC-8 is 2026-12-10 06:00 UT, the time in the reference tables.
		setLocationTime("San Francisco,USA", "122.4666669", 1, "37.79999968", 0, "-8", 2026, 12, 9, 22, 0);
		LocationTimeForm.store.addLocation("San Francisco,USA", "-122.4666669", "37.79999968", "-8");
		// With state 1, show(null) brings up the main menu every test starts from.
		ScreenNavigator.state = 1;
		ScreenNavigator.show(null);
	}

	/** The screen shown, once the display has handled what was asked of it before. */
	static Displayable current() {
		if (ScreenNavigator.display == null) {
			return null;
		}
		// The lock is held before posting, so notify can't come before wait; the wait gives up
		// after 2 s.
		final Object done = new Object();
		synchronized (done) {
			// callSerially runs after the display's pending work, so getCurrent then reflects
			// earlier screen changes.
			ScreenNavigator.display.callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			try {
				done.wait(2000);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return ScreenNavigator.display.getCurrent();
	}

	/** Picks the command with this label on the current screen. */
	static void command(String label) {
		Displayable d = current();
		((CommandListener) d).commandAction(new Command(label, Command.ITEM, 1), d);
	}

	/** Selects the entry that starts with this text in the current implicit list. */
	static void select(String entry) {
		List list = (List) current();
		for (int i = 0; i < list.size(); i++) {
			// The first entry with the prefix wins.
			if (list.getString(i).startsWith(entry)) {
				list.setSelectedIndex(i, true);
				((CommandListener) list).commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no entry " + entry + " in " + list.getTitle());
	}

	/** The main menu's first entry: "Start", then "Re-start". */
	static ChartScreen startChart() {
		// The first entry's text changes after the chart starts, so it is read rather than named.
		select(((List) current()).getString(0));
		return (ChartScreen) current();
	}

	/** Fills the Location/Time form as a user types it; eastWest and northSouth are choice indexes. */
	static void setLocationTime(String name, String longitude, int eastWest, String latitude, int northSouth,
			String timezone, int year, int month, int day, int hour, int minute) {
		LocationTimeForm.locationField.setString(name);
		LocationTimeForm.longitudeField.setString(longitude);
		LocationTimeForm.eastWestGroup.setSelectedIndex(eastWest, true);
		LocationTimeForm.latitudeField.setString(latitude);
		LocationTimeForm.northSouthGroup.setSelectedIndex(northSouth, true);
		LocationTimeForm.timezoneField.setString(timezone);
		Calendar c = Calendar.getInstance();
		// clear zeroes the seconds and milliseconds; Calendar months start at 0, hence month - 1.
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		LocationTimeForm.dateField.setDate(c.getTime());
	}
}
