/*
 * Shows the stored preferences as four choice groups on a single lazily built form and, on Save,
 * turns the selections back into a new Preferences object. The constructor reads
 * LocationTimeForm.store once and falls back to defaults when nothing is stored. commandAction
 * saves the new object to the same store and passes it to ChartScreen.applyPreferences. Whatever
 * command fires, its label is then handed to ScreenNavigator.navigate.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** Every Preferences field as a choice; "Save" stores and applies them. */
public final class PreferenceScreen extends Form implements CommandListener {
	private static Displayable instance;

	public ChoiceGroup showGroup = new ChoiceGroup("Show", Choice.MULTIPLE,
			new String[] { "Planets", "Stars", "Moon", "Sun", "Names" }, null);
	public ChoiceGroup modeGroup = new ChoiceGroup("Chart", Choice.EXCLUSIVE,
			new String[] { "Horizon (Az/Alt)", "Equatorial (RA/Dec)" }, null);
	public ChoiceGroup optionGroup = new ChoiceGroup("Options", Choice.MULTIPLE,
			new String[] { "24 Hour Clock", "Auto Update" }, null);
	public ChoiceGroup layerGroup = new ChoiceGroup("Layers", Choice.MULTIPLE,
			new String[] { "Constel. Name", "Planets", "Constel. Figure", "Messier Obj",
					"On-Screen Info", "Grid Line", "Star Name", "Chinese Names" }, null);

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new PreferenceScreen();
		}
		return instance;
	}

	private PreferenceScreen() {
		super("Preference");
		// The store is read only here, so later visits show the form's last selections rather than
		// reloading the store.
		Preferences pref = LocationTimeForm.store.loadPreferences();
		if (pref == null) {
			pref = new Preferences();
		}
		// The flag order must match the order of showGroup's labels, because commandAction reads
		// them back by the same indices.
		showGroup.setSelectedFlags(new boolean[] { pref.showPlanets, pref.showStars, pref.showMoon,
				pref.showSun, pref.showNames });
		modeGroup.setSelectedIndex(pref.mode, true);
		// flags[0] (auto update) is the second option, after the 24-hour clock.
		optionGroup.setSelectedFlags(new boolean[] { pref.use24Hour, pref.flags[0] });
		layerGroup.setSelectedFlags(pref.layers);
		append(showGroup);
		append(modeGroup);
		append(optionGroup);
		append(layerGroup);
		addCommand(new Command("Save", Command.OK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c.getLabel().equals("Save")) {
			Preferences pref = new Preferences();
			pref.showPlanets = showGroup.isSelected(0);
			pref.showStars = showGroup.isSelected(1);
			pref.showMoon = showGroup.isSelected(2);
			pref.showSun = showGroup.isSelected(3);
			pref.showNames = showGroup.isSelected(4);
			pref.mode = modeGroup.getSelectedIndex();
			pref.use24Hour = optionGroup.isSelected(0);
			pref.flags[0] = optionGroup.isSelected(1);
			// This fills pref.layers in place; its eight entries match the eight layer labels.
			layerGroup.getSelectedFlags(pref.layers);
			LocationTimeForm.store.savePreferences(pref);
			ChartScreen.applyPreferences(pref);
		}
		ScreenNavigator.navigate(c.getLabel());
	}
}
