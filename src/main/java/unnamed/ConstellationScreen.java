/*
 * Builds a read-only form for one constellation with its name, abbreviation and equatorial
 * position, adding horizon position and visibility when the shared chart is in alt-az mode. Goto,
 * when offered, sends the whole-number coordinates kept in ra and dec to the chart's gotoPosition,
 * and every command label is then passed to ScreenNavigator.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ConstellationScreen extends Form implements CommandListener {
	/**
	 * Integer parts of right ascension and declination outside alt-az mode, of azimuth and
	 * altitude inside it.
	 */
	public int ra, dec;

	public StringBuffer info = new StringBuffer("");

	public ConstellationScreen(Constellation constellation) {
		super(constellation.name);
		info.append(constellation.name).append(" (").append(constellation.abbreviation).append(")").append("\n");
		info.append("RA = ").append(Trig.formatHoursMinutes(new Angle(FixedMath.toDecimalString(constellation.ra)))).append("\n");
		info.append("Dec = ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(constellation.dec)))).append("\n");

		// The horizon lines are also skipped when azimuth equals ra.
		if (constellation.azimuth != constellation.ra && ((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			info.append("Azimuth: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(constellation.azimuth)))).append(
					"\n");
			info.append("Altitude: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(constellation.altitude)))).append(
					"\n");
			if (constellation.visible) {
				info.append("[Visible Now]\n");
			} else {
				info.append("[Not Visible Now]\n");
			}
		}

		append(info.toString());
		// In alt-az mode Goto is offered only for a visible constellation; otherwise it is always
		// offered.
		if (constellation.visible || !((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			if (!((ChartScreen) ChartScreen.getInstance()).altAzMode) {
				ra = FixedMath.integerPart(constellation.ra);
				dec = FixedMath.integerPart(constellation.dec);
			} else {
				ra = FixedMath.integerPart(constellation.azimuth);
				dec = FixedMath.integerPart(constellation.altitude);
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
