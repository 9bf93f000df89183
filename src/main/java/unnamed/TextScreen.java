/*
 * Shows a given text on a form titled Help, built anew for each text; its Back command's label
 * goes to ScreenNavigator.navigate.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/** A help text with a Back command. */
public final class TextScreen extends Form implements CommandListener {

	public TextScreen(String text) {
		super("Help");
		append(text);
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		ScreenNavigator.navigate(c.getLabel());
	}
}
