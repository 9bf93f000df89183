/*
 * A list built once from every MessierCatalog entry. Choosing an entry, or using any command,
 * hands a string to ScreenNavigator.navigate.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/** The 110 Messier objects; an entry is "M", a space and the number, then the common name. */
public final class MessierListScreen extends List implements CommandListener {
	private static Displayable instance;

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new MessierListScreen();
		}
		return instance;
	}

	private MessierListScreen() {
		super("Messier Objects", List.IMPLICIT);
		for (int i = 0; i < MessierCatalog.messierEntries.length; i++) {
			MessierObject e = MessierCatalog.messierEntries[i];
			// An entry with an empty name shows only "M" and its number.
			append("M " + e.number + ("".equals(e.name) ? "" : " " + e.name), null);
		}
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == List.SELECT_COMMAND) {
			// navigate parses the number after "M "
			String s = getString(getSelectedIndex());
			// Searching from index 2 skips the space after "M": "M 31 Andromeda Galaxy" gives "M
			// 31", and an entry without a name is passed whole.
			int end = s.indexOf(' ', 2);
			ScreenNavigator.navigate(end == -1 ? s : s.substring(0, end));
		}
		else {
			ScreenNavigator.navigate(c.getLabel());
		}
	}
}
