package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/** A singleton state machine based navigator. */

public final class ScreenNavigator {

	/**
	 * Set by the Main constructor; must be non-null before show or navigate runs.
	 */
	public static MIDlet midlet;
	public static Display display;
	/**
	 * Current screen id. show displays the screen for it, and navigate maps a command label to the
	 * next id.
	 */
	public static int state;

	/**
	 * Entries must equal the planet menu labels exactly; they are also the names passed to
	 * getPlanet.
	 */
	private static String[] planetNames = {
		"Sun",
		"Moon",
		"Mercury",
		"Venus",
		"Mars",
		"Jupiter",
		"Saturn",
		"Uranus",
		"Neptune",
		"Pluto",
	};

	/**
	 * payload is used only by the help states 4 and 5 (a String) and by 8, 11, 16 and 17 (a
	 * prebuilt Displayable). Any other id, including 14, leaves the current screen unchanged.
	 */
	public static void show(Object payload) {
		switch (state) {
		case 1: { // Main Menu
			display.setCurrent(MainMenu.getInstance());
			break;
		}
		case 2: { // Main Chart
			display.setCurrent(ChartScreen.getInstance());
			break;
		}
		case 3: { // Location Time Input
			display.setCurrent(LocationTimeForm.getInstance());
			break;
		}
		// Falls through to case 5, so both help states show the payload text.
		case 4: { // Help for Main Menu
		}
		case 5: { // Help for Location Time Input
			display.setCurrent(new TextScreen((String)payload));
			break;
		}
		case 6: { // Planet Info Menu
			display.setCurrent(PlanetMenu.getInstance());
			break;
		}
		case 7: { // Config Screen
			display.setCurrent(PreferenceScreen.getInstance());
			break;
		}
		// States 8, 11 and 16 fall through to 17; the caller builds the screen and passes it as
		// payload.
		case 8: { // Planet Data Screen
		}
		case 11: { // Messier Screen
		}
		case 16: { // Constellation Screen
		}
		case 17: { // Star Screen
			display.setCurrent((Displayable)payload);
			break;
		}
		case 9: { // Location List Screen
			display.setCurrent(LocationListScreen.getInstance());
			break;
		}
		case 10: { // Messier List
			display.setCurrent(MessierListScreen.getInstance());
			break;
		}
		case 12: { // Search Box
			display.setCurrent(SearchScreen.getInstance());
			break;
		}
		case 13: { // Search Result
			display.setCurrent(SearchResultScreen.getInstance());
			break;
		}
		}
	}

	/**
	 * option is a command or list item label and is matched by exact string.
	 */
	public static void navigate(String option) {
		switch (state) {
		case 1: { // Main Menu
			if (option.equals("Start")) {
				state = 2; // Main Chart
				MainMenu mainMenu = (MainMenu)MainMenu.getInstance();
				// After the first start, the first menu item becomes "Re-start", so later choices
				// reset the chart.
				mainMenu.set(0, "Re-start", null); // Re-start
				show(null);
			}
			else if (option.equals("Re-start")) {
				state = 2; // Main Chart
				((ChartScreen)ChartScreen.getInstance()).reset();
				show(null);
			}
			else if (option.equals("Location/Time")) {
				state = 3; // Location Input
				show(null);
			}
			else if (option.equals("Preference")) {
				state = 7; //  Config Screen
				show(null);
			}
			else if (option.equals("About")) {
				// Shown without changing state, so commands from the About screen are routed as
				// main-menu options.
				display.setCurrent(AboutScreen.getInstance());
			}
			else if (option.equals("Exit")) {
				midlet.notifyDestroyed();
			}
			break;
		}
		case 2: { // Main Chart
			if (option.equals("Help")) {
				state = 4; // Help for Main Menu
				show("[DirectionKeys]:Navigate\n" +
					 "[1]:Zoom Out\n" +
					 "[3]:Zoom In\n" +
					 "[*]:Decrease Stars\n" +
					 "[#]:Increase Stars\n" +
					 "[FIRE]:Switch to Normal/Time Mode\n" +
					 "---------------\n" +
					 "[Normal Mode]\n" +
					 "[2]:Toggle Constel. Name\n" +
					 "[4]:Toggle Planets\n" +
					 "[5]:Toggle Constel. Figure\n" +
					 "[6]:Toggle Messier Obj\n" +
					 "[7]:Toggle On-Screen Info\n" +
					 "[8]:Toggle Grid Line\n" +
					 "[9]:Toggle Star Name\n" +
					 "[0]:Switch Lang.(En/Ch)\n" +
					 "---------------\n" +
					 "[Time Mode]\n" +
					 "[2]:Inc. Time Interval\n" +
					 "[5]:Dec. Time Interval\n" +
					 "[6]:Inc. Time Unit\n" +
					 "[4]:Dec. Time Unit\n" +
					 "[9]:Step Time Forward\n" +
					 "[7]:Step Time Backward\n" +
					 "[8]:Switch Update Settings\n" +
					 "[0]:Switch to NOW\n");
			}
			else if (option.equals("Back")) {
				state = 1; // Main Menu
				show(null);
			}
			else if (option.equals("Search")) {
				state = 12; // Search Box
				show(null);
			}
			else if (option.equals("Planet Info")) {
				state = 6; // Planet Info
				show(null);
			}
			else if (option.equals("Messier Objects")) {
				state = 10; // Messier List 
				show(null);
			}
			break;
		}
		case 3:
			if (option.equals("Help")) {
				state = 5; // Help for Location/Time Input
				show("Please set your local longitude and latitude, as well as the time on which the star chart will be computed. Default time is the current cell phone time.\n");
			}
			else if (option.equals("Done")) {
				state = 1; // Main Menu
				show(null);
			}
			else if (option.equals("Location List")) {
				state = 9; // Location List Screen
				show(null);
			}
			break;
		case 4:
			if (option.equals("Back")) {
				state = 2; // Main Chart
				show(null);
			}
			break;
		case 5:
			if (option.equals("Back")) {
				state = 3; // Location Input
				show(null);
			}
			break;
		case 6: { // Planet Info Menu
			if (option.equals("Back")) {
				state = 2; // Main Chart
				show(null);
			}
			// Also runs after Back; "Back" matches no planet name. The inner break leaves only the
			// loop.
			for (int i=0; i<planetNames.length; i++) {
				if (option.equals(planetNames[i])) {
					state = 8; // Planet Data
					PlanetScreen planetScreen = new PlanetScreen(ChartScreen.getPlanetData().getPlanet(planetNames[i]));
					show(planetScreen);
					break;
				}
			}
			break;
		}
		case 7:
			if (option.equals("Save")) {
				state = 1; // Main Menu
				show(null);
			}
			break;
		case 8: { // Planet Data Screen
			if (option.equals("Back")) {
				state = 6; // Planet Info
				show(null);
			}
			else if (option.equals("Goto")) {
				state = 2; // Main Chart
				show(null);
			}
			break;
		}
		case 9: { // Location List Screen
			if (option.equals("Select") || option.equals("Back")) {
				state = 3; //  Location Input Screen
				show(null);
			}
			break;
		}
		case 10: { // Messier List Screen
			if (option.equals("Back")) {
				state = 2; // Main Chart
				show(null);
			}
			else {
				// Drops the first two characters and parses the rest, so a label such as "M 31"
				// gives 31. Any other trailing text throws NumberFormatException.
				int messierNumber = Integer.parseInt(option.substring(2));
				// Messier numbers start at 1, but the screen takes a zero-based index.
				MessierScreen messierScreen = new MessierScreen(option, messierNumber-1);
				state = 11; // Messier Screen
				show(messierScreen);
			}
			break;
		}
		case 11: { // Messier Screen
			if (option.equals("Back")) {
				state = 10; // Messier List 
				show(null);
			}
			else if (option.equals("Goto")) {
				state = 2; // Main Chart
				show(null);
			}
			break;
		}
		case 12: { // Search Screen
			if (option.equals("Back")) {
				state = 2; // Main Chart
				show(null);
			}
			else if (option.equals("Search")) {
				state = 13; // Search Result Screen
				show(null);
			}
			break;
		}
		case 13: { // Search Result Screen 
			if (option.equals("Back")) {
				state = 12; // Search Screen
				show(null);
			}
			// if it "Select an Object"
			else if (option.equals("Select")) {
				// show has no case for 14, so the display stays as it is.
				state = 14; // Individual Objects Screen
				show(null);
			}
			break;
		}
		case 14: { // Individual Objects Screen
			if (option.equals("Back")) {
				state = 13; // Search Result Screen 
				show(null);
			}
			else if (option.equals("Goto")) {
				state = 2; // Main Chart
				show(null);
			}
			break;
		}
		// Constellation Screen
		case 16: 
		// Star Screen
		case 17: {
			// Constellation and star screens return to the search results.
			if (option.equals("Back")) {
				state = 13; // Search Result Screen 
				show(null);
			}
			else if (option.equals("Goto")) {
				state = 2; // Main Chart
				show(null);
			}
			break;
		}
		}
	}
}
