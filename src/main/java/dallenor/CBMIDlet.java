/*
 * MIDlet entry point: the constructor publishes this instance statically and builds the shared
 * game data and the first screen, which startApp shows on each start or resume; exit stops the
 * music before ending the app.
 */
package dallenor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MessageBox;
import unnamed.LogoCanvas;

public class CBMIDlet extends MIDlet {

    public Display display;
    public LogoCanvas mainScreen;
    public MessageBox gameData;
    public static CBMIDlet instance;

    public CBMIDlet() {
        // Assigned first, so CBMIDlet.instance is already set while MessageBox and LogoCanvas are
        // being constructed.
        CBMIDlet.instance = this;
        gameData = new MessageBox(); // Instantiate game data
        this.display = Display.getDisplay(this);
        this.mainScreen = new LogoCanvas(this);
    }

    public final void destroyApp(final boolean b) throws MIDletStateChangeException {
    }

    public final void pauseApp() {
    }

    public final void startApp() throws MIDletStateChangeException {
        this.display.setCurrent(mainScreen);
    }

    public final void exit() {
    	LogoCanvas.gameCanvas.music.stop();
        this.notifyDestroyed();
    }
}
