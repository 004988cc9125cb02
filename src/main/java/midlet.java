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
     * Each call makes a new canvas and drawing thread; no earlier thread is stopped here.
     */
    public void startApp() throws MIDletStateChangeException {
        cnv lcnv = new cnv();
        display.setCurrent(lcnv);
        Thread tth = new Thread(lcnv);
        tth.start();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }

    public midlet() {
        m = this;
    }
}
