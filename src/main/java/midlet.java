import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class midlet extends MIDlet {
    Display display = Display.getDisplay(this);
    /**
     * Set in the constructor so the canvas can call notifyDestroyed without holding a reference.
     */
    public static midlet m;
    /**
     * The canvas of the last start; its drawing loop ends when the MIDlet is paused or destroyed.
     */
    cnv canvas;

    /**
     * Each call makes a new canvas and drawing thread; the earlier one was stopped by pauseApp.
     */
    public void startApp() throws MIDletStateChangeException {
        canvas = new cnv();
        display.setCurrent(canvas);
        new Thread(canvas).start();
    }

    public void pauseApp() {
        canvas.end = true;
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        if (canvas != null) {
            canvas.end = true;
        }
        notifyDestroyed();
    }

    public midlet() {
        m = this;
    }
}
