/*
 * Keeps one shared list of solar-system bodies with a Back command; each action is turned into a
 * label string that ScreenNavigator.navigate routes on.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class PlanetMenu extends List implements CommandListener
{
    private static Displayable instance;

    public static synchronized Displayable getInstance()
    {
	if(instance == null)
	{
	    instance = new PlanetMenu();
	}
	return instance;
    }

    private PlanetMenu()
    {
	super("Planet Info", List.IMPLICIT);
	this.append("Sun", null);
	this.append("Moon", null);
	this.append("Mercury", null);
	this.append("Venus", null);
	this.append("Mars", null);
	this.append("Jupiter", null);
	this.append("Saturn", null);
	this.append("Uranus", null);
	this.append("Neptune", null);
	this.append("Pluto", null);
	this.addCommand(new Command("Back", Command.BACK, 1));
	this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
	// The list's own select command has an empty label, so an empty label means a body was picked,
	// and its name becomes the route.
	if(c.getLabel().equals(""))
	{
	    ScreenNavigator.navigate(this.getString(this.getSelectedIndex()));
	}
	else
	{
	    // Otherwise the command's label, such as Back, is the route.
	    ScreenNavigator.navigate(c.getLabel());
	}
    }
}
