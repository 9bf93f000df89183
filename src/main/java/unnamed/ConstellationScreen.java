package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class ConstellationScreen extends Form implements CommandListener {
	public int ra, dec;

	public StringBuffer info = new StringBuffer("");

	public ConstellationScreen(ObjectInfo i) {
		super(i.name);
		info.append(i.name).append(" (").append(i.label).append(")").append("\n");
		info.append("RA = ").append(Trig.formatHoursMinutes(new Angle(FixedMath.toDecimalString(i.ra)))).append("\n");
		info.append("Dec = ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(i.dec)))).append("\n");

		if (i.raCurrent != i.ra && ((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			info.append("Azimuth: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(i.raCurrent)))).append(
					"\n");
			info.append("Altitude: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(i.decCurrent)))).append(
					"\n");
			if (i.visible) {
				info.append("[Visible Now]\n");
			} else {
				info.append("[Not Visible Now]\n");
			}
		}

		append(info.toString());
		if (i.visible || !((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			if (!((ChartScreen) ChartScreen.getInstance()).altAzMode) {
				ra = FixedMath.integerPart(i.ra);
				dec = FixedMath.integerPart(i.dec);
			} else {
				ra = FixedMath.integerPart(i.raCurrent);
				dec = FixedMath.integerPart(i.decCurrent);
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
