/*
 * Application entry point: the constructor hands the display and this MIDlet to ScreenNavigator's
 * static fields, and every start sets navigator state 1 and shows that screen.
 */
package UI;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ScreenNavigator;

public class Main extends MIDlet {
    /** True until the application has been started once. */
    public boolean firstStart = true;

    public Main() {
        // Must happen before any show or navigate call, since both read these static fields.
        ScreenNavigator.display = Display.getDisplay(this);
        ScreenNavigator.midlet = this;
    }

    /** Lifecycle */
    public void pauseApp() {
    }

    /** Lifecycle */
    public void destroyApp(boolean unconditional) {
    }

    /** Lifecycle */
    public void startApp() {
        ScreenNavigator.state = 1; // Main Menu
        ScreenNavigator.show(null);

        if (firstStart) {
            firstStart = false;
        }
    }
}
