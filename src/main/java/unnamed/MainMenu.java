/*
 * Keeps one shared implicit list of top-level entries; choosing one hands that entry's label to
 * ScreenNavigator.navigate, which picks the next screen from the text.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MainMenu extends List implements CommandListener
{
    private static Displayable instance;

    /**
     * Synchronized so that concurrent first calls still create only one menu.
     */
    public static synchronized Displayable getInstance()
    {
	if(instance == null)
	{
	    instance = new MainMenu();
	}
	return instance;
    }

    private MainMenu()
    {
	super("MobileStarChart", List.IMPLICIT);
	this.append("Start", null);
	this.append("Location/Time", null);
	this.append("Preference", null);
	this.append("About", null);
	this.append("Exit", null);
	this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d)
    {
	// Ignores which command fired; the selected entry's label is the route, so renaming an entry
	// changes where it leads.
	ScreenNavigator.navigate(this.getString(this.getSelectedIndex()));
    }
}
