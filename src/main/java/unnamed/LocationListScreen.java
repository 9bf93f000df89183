/*
 * Singleton exclusive-choice list of location names taken from LocationTimeForm.store. Select
 * copies the chosen location into LocationTimeForm's fields, turning each coordinate's sign into a
 * choice in a two-item group; Clear Custom Locations restores the store's defaults and refills the
 * list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class LocationListScreen extends List implements CommandListener {
	/**
	 * Parallel to the list entries: entry i shows locationNames[i], and each reload replaces the
	 * array.
	 */
	static private String[] locationNames = null;
	static private Displayable instance = new LocationListScreen();

	public synchronized static Displayable getInstance() {
		if (instance == null) {
			instance = new LocationListScreen();
		}
		return instance;
	}

	private LocationListScreen() {
		super("Other Location", List.EXCLUSIVE);

		reload();
		addCommand(new Command("Select", Command.ITEM, 1));
		addCommand(new Command("Back", Command.BACK, 1));
		addCommand(new Command("Clear Custom Locations", Command.ITEM, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c.getLabel().equals("Select")) {
			// Assumes an entry is selected; with an empty list the index is -1 and the array
			// access throws.
			int index = getSelectedIndex();
			String name = locationNames[index];
			Location selectLocation = LocationTimeForm.store.getLocation(name);

			LocationTimeForm.locationField.setString(selectLocation.name);

			String coordinate = selectLocation.longitude.toString();

			// A leading minus is stripped from the text and selects the second eastWestGroup item,
			// otherwise the first; latitude below does the same with northSouthGroup.
			if (coordinate.charAt(0) == '-') {
				coordinate = coordinate.substring(1);
				LocationTimeForm.eastWestGroup.setSelectedIndex(0, false);
				LocationTimeForm.eastWestGroup.setSelectedIndex(1, true);
			} else {
				LocationTimeForm.eastWestGroup.setSelectedIndex(0, true);
				LocationTimeForm.eastWestGroup.setSelectedIndex(1, false);
			}

			LocationTimeForm.longitudeField.setString(coordinate);

			coordinate = selectLocation.latitude.toString();

			if (coordinate.charAt(0) == '-') {
				coordinate = coordinate.substring(1);
				LocationTimeForm.northSouthGroup.setSelectedIndex(0, false);
				LocationTimeForm.northSouthGroup.setSelectedIndex(1, true);
			} else {
				LocationTimeForm.northSouthGroup.setSelectedIndex(0, true);
				LocationTimeForm.northSouthGroup.setSelectedIndex(1, false);
			}

			LocationTimeForm.latitudeField.setString(coordinate);
			LocationTimeForm.timezoneField.setString(selectLocation.timezone.toString());
		} else if (c.getLabel().equals("Clear Custom Locations")) {
			LocationTimeForm.store.populateDefaults();
			// Reloading after populateDefaults keeps the names array and the list in step with the
			// store.
			this.reload();
		}

		ScreenNavigator.navigate(c.getLabel());
	}

	public final void reload() {
		// Deletes from the end so the indexes still to visit stay valid.
		for (int i = this.size() - 1; i >= 0; i--) {
			this.delete(i);
		}

		locationNames = LocationTimeForm.store.getLocationNames();

		for (int i = 0; i < locationNames.length; i++) {
			this.append(locationNames[i], null);
		}
	}
}
