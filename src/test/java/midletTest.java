/*
 * Starts the MIDlet named "midlet" headless in MicroEmulator on the default phone profile and
 * checks its canvas from outside. Before each test, start launches the emulator and records the
 * running MIDlet and its current Displayable. The tests then drive keys and lifecycle calls
 * through DisplayAccess and the MIDlet access object, wait briefly, and read the canvas's private
 * fields by reflection. drawing counts live cnv.run frames across all threads, so a test can see
 * the drawing loop end.
 */
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

import static org.junit.Assert.*;

/**
 * Runs the MIDlet the way the phone does: MicroEmulator starts it on the phone profile from
 * stubs/ and sends the keys. The MIDlet's classes live in the host's own class loader, so the
 * canvas is read by reflection.
 */
public class midletTest {
    Object app;
    Displayable canvas;

    @Before
    public void start() throws Exception {
        // Headless.main returns before the MIDlet is surely up, so the one-second sleep gives it
        // time to start and show its canvas before both are read.
        Headless.main(new String[]{"--device", "org/microemu/device/default/phone.xml", "midlet"});
        Thread.sleep(1000);
        app = MIDletBridge.getCurrentMIDlet();
        canvas = display().getCurrent();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    Object field(String aname) throws Exception {
        // getDeclaredField finds only fields declared on the canvas's own class, not inherited
        // ones.
        java.lang.reflect.Field lfld = canvas.getClass().getDeclaredField(aname);
        lfld.setAccessible(true);
        return lfld.get(canvas);
    }

    /**
     * Key events reach the canvas on the host's own thread.
     */
    void expect(String astate, int acode, String aname, int aaction) throws Exception {
        // Each check waits 300 ms so the key event has been handled before the fields are read.
        Thread.sleep(300);
        assertEquals(astate, field("keyState"));
        assertEquals(acode, field("keyCode"));
        assertEquals(aname, field("keyName"));
        assertEquals(aaction, field("keyAction"));
    }

    static int drawing() {
        int lcnt = 0;
        // Each cnv.run frame on any thread's stack adds one, so the count is the number of drawing
        // loops still running.
        for (StackTraceElement[] lstk : Thread.getAllStackTraces().values()) {
            for (StackTraceElement lfrm : lstk) {
                if (lfrm.getClassName().equals("cnv") && lfrm.getMethodName().equals("run")) {
                    lcnt++;
                }
            }
        }
        return lcnt;
    }

    @Test
    public void startShowsPromptInTheHoursColours() throws Exception {
        assertEquals("midlet", app.getClass().getName());
        assertEquals("cnv", canvas.getClass().getName());
        assertEquals(Boolean.FALSE, field("flag"));
        // The first element of the display image's pixel data is compared with the low 24 bits
        // only, which drops the top byte.
        int lpix = DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getData()[0];
        assertEquals(new skin().getColors()[0], lpix & 0xFFFFFF);
    }

    @Test
    public void keysShowPressedRepeatedReleased() throws Exception {
        display().keyPressed(-1);
        expect("Pressed", -1, "UP", 1);
        assertEquals(Boolean.TRUE, field("flag"));
        display().keyRepeated(-1);
        expect("Repeated", -1, "UP", 1);
        display().keyReleased(-1);
        expect("Released", -1, "UP", 1);
        assertSame(app, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void holdingTheRightSoftKeyQuits() throws Exception {
        display().keyPressed(-6);
        display().keyRepeated(-6);
        expect("Repeated", -6, "SOFT1", 0);
        assertSame(app, MIDletBridge.getCurrentMIDlet());

        // The loop count is taken before the quitting keys, so the later check proves that exactly
        // one loop stopped.
        int ldrw = drawing();
        display().keyPressed(-7);
        display().keyRepeated(-7);
        Thread.sleep(300);
        assertEquals(Boolean.TRUE, field("end"));
        assertEquals(ldrw - 1, drawing());
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void phoneClosesTheMIDlet() throws Exception {
        // Paused and resumed first, as when the window is minimized: still one drawing loop.
        int ldrw = drawing();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(300);
        assertEquals(ldrw, drawing());
        MIDletBridge.getMIDletAccess().destroyApp(true);
        Thread.sleep(300);
        assertEquals(ldrw - 1, drawing());
        // Set by notifyDestroyed alone.
        java.lang.reflect.Field lfld = app.getClass().getSuperclass().getDeclaredField("destroyed");
        lfld.setAccessible(true);
        assertEquals(Boolean.TRUE, lfld.get(app));
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void coloursFollowTheClock() {
        // First colour of the night, morning, day and evening sets.
        int[] lbkg = {0x0, 0x1F3F5F, 0xAFBFCF, 0x4F};
        // Epoch milliseconds divided by 3600000, modulo 24, give the current UTC hour.
        int lutc = (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone lzon = TimeZone.getDefault();
        try {
            for (int lhr = 0; lhr < 24; lhr++) {
                // An offset of (lhr - lutc) hours makes the local hour equal lhr. For example,
                // with lutc 13 and lhr 20 the offset is +7 h, and index 20/6 = 3 expects 0x4F.
                TimeZone.setDefault(new SimpleTimeZone((lhr - lutc) * 3600000, "local"));
                assertEquals("hour " + lhr, lbkg[lhr / 6], new skin().getColors()[0]);
            }
        } finally {
            // Restoring the saved zone keeps the forced offsets from leaking into other tests.
            TimeZone.setDefault(lzon);
        }
    }
}
