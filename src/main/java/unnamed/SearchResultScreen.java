/*
 * Lists search hits as one flat list and opens a detail screen for the chosen row. showResult
 * appends constellations, planets, stars, Messier objects and NGC objects in that order and keeps
 * the result, and commandAction walks the same order with a running total to turn the list index
 * back into an element of one of the result's vectors. Before showing a detail screen it sets the
 * navigator state the screen needs, then switches to state 14 so that Back returns here.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class SearchResultScreen extends List implements CommandListener {

	private static SearchResultScreen instance = null;
	/**
	 * Must match the rows currently in the list, since commandAction indexes into it; set by
	 * showResult.
	 */
	public SearchResult result = null;

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new SearchResultScreen();
		}
		return instance;
	}

	private SearchResultScreen() {
		super("Search Result", Choice.IMPLICIT);
		addCommand(new Command("Select", Command.ITEM, 1));
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable screen) {
		// SELECT_COMMAND arrives when a row of this implicit list is activated directly, so it is
		// treated like the Select command.
		if (c == List.SELECT_COMMAND || c.getLabel().equals("Select")) {
			int index = 0; // the index into combination of all kinds search results
			int selected = this.getSelectedIndex();
			// getSelectedIndex returns -1 when the list is empty.
			if (selected < 0) {
				return; // nothing found, nothing to open
			}
			// index grows by each category's size, so each test checks whether the row falls
			// inside that category's block.
			if (selected < (index += result.constellations.size())) {
				// Set before show so that show takes its branch which displays the payload screen
				// passed to it.
				ScreenNavigator.state = 16; // Constellation
				// Offset within the block: with 2 constellations and 3 planets, row 3 fails the
				// first test, gives index 5 at the next, and maps to 3 - 5 + 3 = 1, the second
				// planet.
				index = selected - index + result.constellations.size();
				Constellation constellation = (Constellation)result.constellations.elementAt(index);

				// Jump to Constellation
				ScreenNavigator.show(new ConstellationScreen(constellation));
				// Changed after showing so the detail screen's Back and Goto are handled by the
				// navigator's state 14 branch.
				ScreenNavigator.state = 14; // Result -> Constellation
			}
			else if (selected < (index += result.planets.size())) {
				ScreenNavigator.state = 8; // Planet
				index = selected - index + result.planets.size();
				PlanetEphemeris planet = (PlanetEphemeris)result.planets.elementAt(index);

				// Jump to this planet
				ScreenNavigator.show(new PlanetScreen(planet));
				ScreenNavigator.state = 14; // Result -> Planet
			}
			else if (selected < (index += result.stars.size())) {
				ScreenNavigator.state = 17; // Star
				index = selected - index + result.stars.size();
				int serialNumber = ((Integer)result.stars.elementAt(index)).intValue();

				// Jump to the Star
				ScreenNavigator.show(new StarScreen(serialNumber));
				ScreenNavigator.state = 14; // Result -> Star
			}
			else if (selected < (index += result.messierObjects.size())) {
				ScreenNavigator.state = 11; // Messier Object
				index = selected - index + result.messierObjects.size();
				// The title is built from the catalog number, and MessierScreen gets that number
				// minus one, e.g. M31 opens serial 30.
				String objectName = "M" + ((MessierObject)result.messierObjects.elementAt(index)).number;
				int serialNumber = ((MessierObject)result.messierObjects.elementAt(index)).number - 1;

				// Jump to the Messier Object
				ScreenNavigator.show(new MessierScreen(objectName, serialNumber));
				ScreenNavigator.state = 14; // Result -> Messier Object
			}
		}
		else {
			// Remaining commands, such as Back, go to the navigator, which in state 13 returns to
			// the search box.
			ScreenNavigator.navigate(c.getLabel());
		}
	}

	public final void showResult(SearchResult result) {
		// A null result leaves the previous title, list and stored result untouched.
		if (result == null) {
			return;
		}

		setTitle("Search (" + result.query + ")");
		deleteAll();
		this.result = result;

		if (!result.constellations.isEmpty()) {
			for (int i=0; i<result.constellations.size(); i++) {
				append("[Constel]" + ((Constellation)result.constellations.elementAt(i)).name + "(" + ((Constellation)result.constellations.elementAt(i)).abbreviation +")", null);
			}
		}
		if (!result.planets.isEmpty()) {
			for (int i=0; i<result.planets.size(); i++) {
				append("[Planet]" + ((PlanetEphemeris)result.planets.elementAt(i)).planetName, null);
			}
		}
		if (!result.stars.isEmpty()) {
			for (int i=0; i<result.stars.size(); i++) {
				// A star hit is stored as an Integer serial number and shown with the first column
				// of its StarCatalog name row.
				append("[Star]" + StarCatalog.starNames[((Integer)result.stars.elementAt(i)).intValue()][0], null);
			}
		}
		if (!result.messierObjects.isEmpty()) {
			for (int i=0; i<result.messierObjects.size(); i++) {
				String info = null;
				if (((MessierObject)result.messierObjects.elementAt(i)).name == null) {
					info = "[Messier] M" + ((MessierObject)result.messierObjects.elementAt(i)).number;
				}
				else {
					info = "[Messier] M" + ((MessierObject)result.messierObjects.elementAt(i)).number + " (" + ((MessierObject)result.messierObjects.elementAt(i)).name + ")";
				}
				append(info, null);
			}
		}
		if (!result.ngcObjects.isEmpty()) {
			for (int i=0; i<result.ngcObjects.size(); i++) {
				append("[NGC]" + ((NgcObject)result.ngcObjects.elementAt(i)).designation, null);
			}
		}
	}
}
