/*
 * Shows which key was last pressed, repeated or released. Key callbacks store the key's code, game
 * action, name and state in fields, and run, on its own thread, repaints the screen from those
 * fields in a loop until end is set. Colors come from skin on every frame. While flag is false a
 * two-row panel asks for a key; after the first key event a six-row panel lists the stored values
 * plus the live getKeyStates bits. Holding a key whose name contains both "soft" and "right" sets
 * end and destroys the MIDlet.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

//<editor-fold desc="variables">
public class cnv extends GameCanvas implements Runnable {
    //<editor-fold defaultstate="collapsed" desc="variables: fields">
    skin palette = new skin();
    /**
     * Loop exit flag for run; set here on a right-soft-key repeat and by the MIDlet on pause or
     * destroy.
     */
    boolean end;
    /**
     * Chooses the panel: false until the first key callback, then stays true.
     */
    boolean flag;
    int keyCode;
    int keyAction;
    String keyName;
    String keyState;
    //</editor-fold>
//</editor-fold>

    public void run() {
        //<editor-fold defaultstate="collapsed" desc="run">
        Graphics lgrp = getGraphics();
        int lwdt = getWidth();
        int lhgt = getHeight();
        Font lfnt = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        lgrp.setFont(lfnt);

        // Every row is one font height plus a pixel tall.
        int lfnthgt = lfnt.getHeight();
        while (!end) {

            // Palette entries: 0 background, 1 solid rules, 2 dotted rules, 3 title, 4 values, 5
            // Exit label.
            int[] lcol = palette.getColors();
            lgrp.setColor(lcol[0]);
            lgrp.fillRect(0, 0, lwdt, lhgt);

            lgrp.setColor(lcol[1]);
            lgrp.setStrokeStyle(Graphics.SOLID);
            // Insets: solid rules leave a twentieth of the width at each side, dotted ones a
            // tenth; width 240 gives 12 and 24.
            int j = lwdt / 20;
            int k = lwdt / 10;
            if (flag) {
                //<editor-fold desc="flag: true branch">
                int l = (lhgt - (lfnthgt * 6 + 7)) / 2;
                lgrp.drawLine(j, l, lwdt - j, l);
                lgrp.setStrokeStyle(Graphics.DOTTED);
                l += lfnthgt + (1);
                lgrp.setColor(lcol[2]);
                lgrp.drawLine(k, l, lwdt - k, l);
                l += lfnthgt + (1);
                lgrp.drawLine(k, l, lwdt - k, l);
                l += lfnthgt + (1);
                lgrp.drawLine(k, l, lwdt - k, l);
                l += lfnthgt + (1);
                lgrp.drawLine(k, l, lwdt - k, l);
                l += lfnthgt + (1);
                lgrp.drawLine(k, l, lwdt - k, l);
                lgrp.setStrokeStyle(Graphics.SOLID);
                l += lfnthgt + (1);
                lgrp.setColor(lcol[1]);
                lgrp.drawLine(j, l, lwdt - j, l);
                // Texts are laid back upward from 193 to 108, each top-anchored on a rule, so Key
                // state is the bottom row and the title the top one.
                l -= lfnthgt + (1);
                lgrp.setColor(lcol[4]);
                lgrp.drawString("Key state: " + keyState, lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.drawString("Key states: " + getKeyStates(), lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.drawString("Game action: " + keyAction, lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.drawString("Key name: " + keyName, lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.drawString("Key code: " + keyCode, lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.setColor(lcol[3]);
                lgrp.drawString("MobileKey", lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                //</editor-fold>
            } else {
                //<editor-fold desc="flag: false branch">
                int l = (lhgt - (lfnthgt * 2 + 3)) / 2;
                lgrp.drawLine(j, l, lwdt - j, l);
                lgrp.setStrokeStyle(Graphics.DOTTED);
                l += lfnthgt + (1);
                lgrp.setColor(lcol[2]);
                lgrp.drawLine(k, l, lwdt - k, l);
                lgrp.setStrokeStyle(Graphics.SOLID);
                l += lfnthgt + (1);
                lgrp.setColor(lcol[1]);
                lgrp.drawLine(j, l, lwdt - j, l);
                l -= lfnthgt + (1);
                lgrp.setColor(lcol[4]);
                lgrp.drawString("Press any key", lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                l -= lfnthgt + (1);
                lgrp.setColor(lcol[3]);
                lgrp.drawString("MobileKey", lwdt / 2, l, Graphics.TOP | Graphics.HCENTER);
                //</editor-fold>
            }
            lgrp.setColor(lcol[5]);
            lgrp.drawString("Exit", lwdt, lhgt, Graphics.RIGHT | Graphics.BOTTOM);
            flushGraphics();
            // wait needs this object's monitor; it gives about a millisecond between frames, and
            // an interrupt just starts the next frame.
            synchronized (this) {
                try {
                    wait(1);
                } catch (InterruptedException e) {
                }
            }
        }
        //</editor-fold>
    }

    protected void keyPressed(int keyCode) {
        //<editor-fold defaultstate="collapsed" desc="keyPressed">
        this.keyCode = keyCode;
        keyAction = getGameAction(keyCode);
        keyName = getKeyName(keyCode);
        keyState = "Pressed";
        flag = true;
        //</editor-fold>
    }

    protected void keyRepeated(int keyCode) {
        //<editor-fold defaultstate="collapsed" desc="keyRepeated">
        this.keyCode = keyCode;
        keyAction = getGameAction(keyCode);
        keyName = getKeyName(keyCode);
        keyState = "Repeated";
        flag = true;
        // holding the right soft key quits the application
        if ((keyName.toLowerCase().indexOf("soft") >= 0) && (keyName.toLowerCase().indexOf("right") >= 0)) {
            // end is set first so the drawing loop stops as the MIDlet goes.
            end = true;
            midlet.m.notifyDestroyed();
        }
        //</editor-fold>
    }

    protected void keyReleased(int keyCode) {
        //<editor-fold defaultstate="collapsed" desc="keyReleased">
        this.keyCode = keyCode;
        keyAction = getGameAction(keyCode);
        keyName = getKeyName(keyCode);
        keyState = "Released";
        flag = true;
        //</editor-fold>
    }

    public cnv() {
        // false keeps key events flowing to keyPressed, keyRepeated and keyReleased.
        super(false);
        setFullScreenMode(true);
    }
}
