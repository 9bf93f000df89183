package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

/** An Alert: once dismissed, the display returns to the main menu by itself. */
public final class AboutScreen {
	private static Alert instance;

	public static synchronized Displayable getInstance() {
		if (instance == null) {
			instance = new Alert("About", "MobileStarChart\n\n"
					+ "A star chart for your phone: the stars, constellations, Messier objects, "
					+ "the Sun, the Moon and the planets as seen from your place at any time.",
					null, AlertType.INFO);
			instance.setTimeout(Alert.FOREVER);
		}
		return instance;
	}
}
