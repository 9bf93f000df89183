/*
 * Shows one star's equatorial position, and in alt-az mode its horizon position and visibility,
 * taking the title name from StarCatalog.starNames and the coordinates from StarsToMag49.stars at
 * the same index. Goto, when offered, sends the whole-number coordinates kept in ra and dec to the
 * chart, and every command label then goes to ScreenNavigator.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class StarScreen extends Form implements CommandListener {
	public int ra, dec;

	public StringBuffer info = new StringBuffer("");

	/**
	 * star is the index SearchResult stores, so starNames and StarsToMag49.stars must line up
	 * entry by entry.
	 */
	public StarScreen(int star) {
		super("Star(" + StarCatalog.starNames[star][0] + ")");
		StarCatalog st = StarsToMag49.stars[star];
		info.append("RA = ").append(Trig.formatHoursMinutes(new Angle(FixedMath.toDecimalString(st.ra)))).append("\n");
		info.append("Dec = ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(st.dec)))).append("\n");
		if (st.azimuth != st.ra && ((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			info.append("Azimuth: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(st.azimuth)))).append("\n");
			info.append("Altitude: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(st.altitude)))).append("\n");
			if (st.visible) {
				info.append("[Visible Now]\n");
			} else {
				info.append("[Not Visible Now]\n");
			}
		}
		append(info.toString());
		// In alt-az mode Goto is offered only for a visible star; otherwise it is always offered,
		// with right ascension and declination.
		if (st.visible || !((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			if (!((ChartScreen) ChartScreen.getInstance()).altAzMode) {
				ra = FixedMath.integerPart(st.ra);
				dec = FixedMath.integerPart(st.dec);
			} else {
				ra = FixedMath.integerPart(st.azimuth);
				dec = FixedMath.integerPart(st.altitude);
			}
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
