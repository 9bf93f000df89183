/*
 * Edits the location, hemisphere, timezone and date used for the chart, as a single shared form
 * filled from the store's last location. Signed coordinates are split into an unsigned text field
 * plus an East/West or North/South choice when the form is built, and joined again on Save or Done
 * before being written to the store. Every command, after its own handling, is passed by label to
 * ScreenNavigator.navigate, which picks the next screen.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class LocationTimeForm extends Form implements CommandListener {

	// A singleton Location Record Store to store and fetch location info
	public static LocationRecordStore store = new LocationRecordStore();

	/**
	 * Built during class initialization, after store above, because the constructor reads store;
	 * the null check in getInstance therefore never fires on first use.
	 */
	private static Displayable instance = new LocationTimeForm();

	/**
	 * Static and reassigned by each construction, so commandAction reads whichever items the last
	 * built form holds.
	 */
	public static TextField locationField;
	public static TextField longitudeField;
	public static TextField latitudeField;
	public static ChoiceGroup eastWestGroup;
	public static ChoiceGroup northSouthGroup;
	public static DateField dateField;
	public static TextField timezoneField;

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new LocationTimeForm();
		}
		return instance;
	}

	private LocationTimeForm() {
		super("Location/Time");
		// The constructor calls toString on this location's longitude, latitude and timezone, so
		// those must be non-null.
		Location lastLocation = store.getLastLocation();

                locationField = new TextField("Location", lastLocation.name, 30, TextField.ANY);
			String longitudeStr = lastLocation.longitude.toString();
			eastWestGroup = new ChoiceGroup("Hemisphere(E/W):", Choice.EXCLUSIVE);
			eastWestGroup.append("East", null);
			eastWestGroup.append("West", null);
			// Example: a stored longitude "-122.4" becomes "122.4" in the field with West
			// selected; "8.5" stays as is with East selected.
			if (longitudeStr.charAt(0) == '-') {
				longitudeStr = longitudeStr.substring(1);
				eastWestGroup.setSelectedIndex(0, false); // East
				eastWestGroup.setSelectedIndex(1, true);  // West
			}
			else {
				eastWestGroup.setSelectedIndex(0, true);  // East
				eastWestGroup.setSelectedIndex(1, false); // West
			}
			// Holds at most 12 characters, which bounds the unsigned coordinate text that can be
			// edited.
			longitudeField = new TextField("Longitude", longitudeStr, 12, TextField.ANY);

			String latitudeStr = lastLocation.latitude.toString();
			northSouthGroup = new ChoiceGroup("Hemisphere(N/S):", Choice.EXCLUSIVE);
			northSouthGroup.append("North", null);
			northSouthGroup.append("South", null);
			if (latitudeStr.charAt(0) == '-') {
				latitudeStr = latitudeStr.substring(1);
				northSouthGroup.setSelectedIndex(0, false); // North
				northSouthGroup.setSelectedIndex(1, true);  // South
			}
			else {
				northSouthGroup.setSelectedIndex(0, true);  // North
				northSouthGroup.setSelectedIndex(1, false); // South
			}
			latitudeField = new TextField("Latitude", latitudeStr, 12, TextField.ANY);

                // Limited to 4 characters of timezone text.
                timezoneField = new TextField("Timezone", lastLocation.timezone.toString(), 4, TextField.ANY);

		append(locationField);
		append(longitudeField);
		append(eastWestGroup);
		append(latitudeField);
		append(northSouthGroup);
                append(timezoneField);

		// Starts at the device's current time in the default timezone, which is what "Set
		// Date/Time to NOW" restores.
		dateField = new DateField("Date and Time", DateField.DATE_TIME, TimeZone.getDefault());
		dateField.setDate(new Date());
		append(dateField);

		addCommand(new Command("Help", Command.ITEM, 1));
		addCommand(new Command("Location List", Command.ITEM, 1));
		addCommand(new Command("Set Date/Time to NOW", Command.ITEM, 1));
                addCommand(new Command("Save", Command.ITEM, 1));
		addCommand(new Command("Done", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable screen) {
		// Done also saves, so leaving the form always writes the current entries to the store.
		if (c.getLabel().equals("Save") || c.getLabel().equals("Done")) {
			// Normalize longitudeStr to be a signed value
			String longitudeStr = longitudeField.getString();
			// Index 1 is West, so a minus is prefixed: "122.4" with West saves as "-122.4".
			if (eastWestGroup.getSelectedIndex() == 1) {
				longitudeStr = "-" + longitudeStr;
			}
			// Normalize latitudeStr to be a signed value
			String latitudeStr =  latitudeField.getString();
			if (northSouthGroup.getSelectedIndex() == 1) {
				latitudeStr = "-" + latitudeStr;
			}
                        String timezoneStr =  timezoneField.getString();
			System.out.println("Save Timezone = " + timezoneStr);
			store.addLocation(locationField.getString(), longitudeStr, latitudeStr, timezoneStr);
		}
		else if (c.getLabel().equals("Location List")) {
			((LocationListScreen)LocationListScreen.getInstance()).reload();
		}
		else if (c.getLabel().equals("Set Date/Time to NOW")) {
			dateField.setDate(new Date());
		}
		// Reached for every command, including Save and the date reset; in state 3 the navigator
		// only acts on Help, Done and Location List.
		ScreenNavigator.navigate(c.getLabel());
	}
}
