/*
 * Shows a planet's report text from its ephemeris and, only when the planet is visible now, offers
 * Goto, which sends the integer parts of its azimuth and altitude to the chart; every command
 * label then goes to ScreenNavigator.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class PlanetScreen extends Form implements CommandListener {
	public int ra, dec;

	public PlanetScreen(PlanetEphemeris planetEphemeris) {
		super(planetEphemeris.planetName);
		append(planetEphemeris.getReport());
		if (planetEphemeris.visibleNow) {
			ra = FixedMath.integerPart(planetEphemeris.azimuth);
			dec = FixedMath.integerPart(planetEphemeris.altitude);
			addCommand(new Command("Goto", Command.ITEM, 1));
		}
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable s) {
		if (c.getLabel().equals("Goto")) {
			((ChartScreen) ChartScreen.getInstance()).gotoPosition(ra, dec);
		}
		ScreenNavigator.navigate(c.getLabel());
	}
}
