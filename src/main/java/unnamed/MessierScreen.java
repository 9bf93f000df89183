/*
 * Builds a read-only form for one Messier catalogue entry: number and name, a type label,
 * magnitude, distance, size, constellation and equatorial position, plus azimuth, altitude and
 * visibility when the shared chart is in alt-az mode. Goto, when offered, sends the whole-number
 * coordinates kept in ra and dec to the chart, and every command label then goes to
 * ScreenNavigator.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class MessierScreen extends Form implements CommandListener {
	/**
	 * Integer parts of right ascension and declination outside alt-az mode, of azimuth and
	 * altitude inside it.
	 */
	public int ra, dec;

	public StringBuffer info = new StringBuffer("");

	/**
	 * body only forms the title; messier indexes messierEntries directly, and search() pairs index
	 * i with Messier number i + 1.
	 */
	public MessierScreen(String body, int messier) {
		super(body + " Information");

		MessierObject messierObject = MessierCatalog.messierEntries[messier];

		info.append("ID: ").append(messierObject.number).append(" ").append(messierObject.name).append("\n");
		info.append("Type:");

		// Codes 0 to 7 have labels; any other code leaves "Type:" empty before the newline.
		switch (messierObject.type) {
		case 0:
			info.append("NON");
			break;
		case 1:
			info.append("OCl (open cluster)");
			break;
		case 2:
			info.append("GCl (globular cluster)");
			break;
		case 3:
			info.append("C/N (cluster with nebula)");
			break;
		case 4:
			info.append("PlN (planetary nebula)");
			break;
		case 5:
			info.append("DfN (diffuse nebula)");
			break;
		case 6:
			info.append("Gal (galaxy)");
			break;
		case 7:
			info.append("SNR (supernova remanant)");
			break;
		}

		info.append("\n");
		info.append("Magnitude: ").append(FixedMath.formatFixed(messierObject.magnitude, 1)).append("\n");
		info.append("Distance: ").append(messierObject.distance).append(" kly\n");
		info.append("Size=").append(messierObject.size).append("(min)\n");
		info.append("================\n");
		info.append("Constellation:").append(messierObject.constellation).append("\n");
		info.append("RA: ").append(Trig.formatHoursMinutes(new Angle(FixedMath.toDecimalString(messierObject.ra)))).append("\n");
		info.append("Dec: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(messierObject.dec)))).append("\n");

		// The horizon lines are also skipped when azimuth equals ra.
		if (messierObject.azimuth != messierObject.ra && ((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			info.append("Azimuth: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(messierObject.azimuth)))).append(
					"\n");
			info.append("Altitude: ").append(Trig.formatDegreesMinutes(new Angle(FixedMath.toDecimalString(messierObject.altitude)))).append("\n");
			if (messierObject.visible) {
				info.append("Visible Now\n");
			} else {
				info.append("Not Visible Now\n");
			}
		}

		append(info.toString());
		// In alt-az mode Goto is offered only for a visible object; otherwise it is always
		// offered.
		if (messierObject.visible || !((ChartScreen) ChartScreen.getInstance()).altAzMode) {
			if (!((ChartScreen) ChartScreen.getInstance()).altAzMode) {
				ra = FixedMath.integerPart(messierObject.ra);
				dec = FixedMath.integerPart(messierObject.dec);
			} else {
				ra = FixedMath.integerPart(messierObject.azimuth);
				dec = FixedMath.integerPart(messierObject.altitude);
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
