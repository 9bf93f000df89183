/*
 * Holds a single lazily built form with one text field of up to 30 characters. On Search it builds
 * a SearchResult from the field's text, runs its search and gives it to the SearchResultScreen
 * singleton. Every command's label then goes to ScreenNavigator.navigate.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/** The search box: a name, an abbreviation or "m" and a Messier number. */
public final class SearchScreen extends Form implements CommandListener {
	private static Displayable instance;
	public TextField queryField = new TextField("Name", "", 30, TextField.ANY);

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new SearchScreen();
		}
		return instance;
	}

	private SearchScreen() {
		super("Search");
		append(queryField);
		addCommand(new Command("Search", Command.ITEM, 1));
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c.getLabel().equals("Search")) {
			SearchResult result = new SearchResult(queryField.getString());
			// This runs before showResult, so that screen receives a result that has already been
			// searched.
			result.search();
			((SearchResultScreen) SearchResultScreen.getInstance()).showResult(result);
		}
		ScreenNavigator.navigate(c.getLabel());
	}
}
