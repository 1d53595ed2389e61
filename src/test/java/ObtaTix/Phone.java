package ObtaTix;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless device at 240x320, once per test JVM (each
 * test class has a JVM of its own), and plays it: keys and taps go to the canvas's own handlers,
 * and while the canvas is behind another screen a test ticks and paints it frame by frame. The
 * test is the clock: the canvas's own timer is stopped, so that no tick runs beside the test's.
 */
final class Phone {

    /** Placeholder colours, see src/main/resources/res. */
    static final int JUNGLE = 0x8CCD8C, ROCK = 0xB9A087, ROAD = 0x96A0B9, PAUSE = 0xFF8CC8,
            LEVEL_FINISH = 0x00C8C8, NEXT_LEVEL = 0x0078FF, WIN = 0xFFD778, GAME_OVER = 0x5A5A5A,
            YOU_DIE = 0x780000, SPARKLE = 0xB4FFFF, READY = 0xFFC800, JUNGLE_CHOSEN = 0x5AE65A,
            ROAD_JUMP_OR_DUCK = 0xFFAAAA, ROAD_STANDING = 0xFFFF96;
    /**
     * In MIDP's constants this is monospace, bold, small; shows() draws its expected text with it.
     */
    static final Font font = Font.getFont(32, 1, 8);

    static Display display;
    static Midlet midlet;
    static RunnerCanvas canvas;
    static Image screen;
    private static Form away;
    private static TickTask tick;

    static synchronized RunnerCanvas start() throws Exception {
        // Only the first call starts the device; later calls reuse the same MIDlet and canvas.
        if (canvas == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "ObtaTix.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            display = Display.getDisplay(midlet);
            // Waits up to 100 times 50 ms for the canvas to become current after startApp.
            for (int i = 0; i < 100 && canvas == null; ++i) {
                Thread.sleep(50);
                canvas = (RunnerCanvas) display.getCurrent();
            }
            Field timer = RunnerCanvas.class.getDeclaredField("tickTimer");
            timer.setAccessible(true);
            ((Timer) timer.get(canvas)).cancel();
            screen = Image.createImage(240, 320);
            // Setting this form current hides the canvas, which pauses the game.
            away = new Form("away");
            tick = new TickTask(canvas);
        }
        return canvas;
    }

    /**
     * From a run, an end screen or the menu: back to the menu, Play, and the canvas behind another
     * screen, which pauses it. The world choice is left for the test to paint.
     */
    static RunnerCanvas choice() throws Exception {
        start();
        // Back, then up and fire, reach the world choice from any state, because up keeps Play
        // selected at the top.
        canvas.keyPressed(-7);
        canvas.keyReleased(-7);
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        display.setCurrent(away);
        // Twice: the screen changes queue their hide events as they run, before the second call.
        for (int i = 0; i < 2; ++i) {
            CountDownLatch settled = new CountDownLatch(1);
            // callSerially runs after events already queued, so by await those events have been
            // handled.
            display.callSerially(settled::countDown);
            settled.await();
        }
        return canvas;
    }

    /**
     * Starts world 1 (jungle), 2 (rock) or 3 (road) from the choice by keys and plays its intro.
     */
    static void run(int world) {
        for (int i = 1; i < world; ++i) {
            // Each right arrow moves the choice one world to the right, starting from the jungle.
            canvas.keyPressed(-4);
        }
        canvas.keyPressed(-5);
        intro();
    }

    static void intro() {
        // Stops after 100 frames even if the intro never ends.
        for (int i = 0; i < 100 && RunnerCanvas.introPlaying; ++i) {
            frames(1);
        }
    }

    /** A tap: the pointer pressed and released at x, y. */
    static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        // Press and release come with no frame between them, so a held button is not seen by a
        // tick.
        canvas.pointerReleased(x, y);
    }

    /** Each frame is one tick of the game clock and one paint, as the timer gives them. */
    static void frames(int n) {
        Graphics g = screen.getGraphics();
        for (int i = 0; i < n; ++i) {
            // The tick comes before the paint, in the same order as TickTask.
            tick.run();
            canvas.paint(g);
        }
    }

    /** Plays up to 3000 frames until the colour is on screen or, with shown false, gone. */
    static boolean await(int rgb, boolean shown) {
        for (int i = 0; i < 3000; ++i) {
            if ((count(rgb) > 0) == shown) {
                return true;
            }
            frames(1);
        }
        return false;
    }

    /** How many pixels of the last frame have the colour. */
    static int count(int rgb) {
        // The buffer covers the whole fixed 240x320 screen.
        int[] argb = new int[240 * 320];
        screen.getRGB(argb, 0, 240, 0, 0, 240, 320);
        int n = 0;
        for (int i = 0; i < argb.length; ++i) {
            // Alpha is masked off, so colours are compared as RGB only.
            if ((argb[i] & 0xFFFFFF) == rgb) {
                ++n;
            }
        }
        return n;
    }

    static int pixel(int x, int y) {
        int[] argb = new int[1];
        screen.getRGB(argb, 0, 1, x, y, 1, 1);
        return argb[0] & 0xFFFFFF;
    }

    /** The width of the red health fill in the last frame, inside the bar's green frame. */
    static int health() {
        int n = 0;
        // The bar sits in the right half on row 52; at full health 119 px are red.
        for (int x = 120; x < 240; ++x) {
            if (pixel(x, 52) == 0xFF0000) {
                ++n;
            }
        }
        return n;
    }

    /** The best score kept in the record store. */
    static String record() throws Exception {
        RecordStore store = RecordStore.openRecordStore("MAXscore", false);
        String best = new String(store.getRecord(1));
        store.closeRecordStore();
        return best;
    }

    static boolean showsScore(int score) {
        // The score label is drawn black at x = one font height, y 50, TOP|LEFT.
        return shows("SCORE :" + score, font.getHeight(), 50, 20, 0);
    }

    /**
     * True when the last frame holds the text as the game draws it, in its bold large font and
     * the colour rgb, at x, y with the anchor TOP|HCENTER (17) or TOP|LEFT (20), and nothing
     * more on its right.
     */
    static boolean shows(String text, int x, int y, int anchor, int rgb) {
        // One digit wider than the text, so an extra trailing digit makes the match fail.
        int w = font.stringWidth(text) + font.charWidth('0');
        int h = font.getHeight();
        // For HCENTER the left edge is x minus half the width: text 60 px wide centred at 120
        // starts at 90.
        int left = anchor == 17 ? x - font.stringWidth(text) / 2 : x;
        Image expected = Image.createImage(240, 320);
        Graphics g = expected.getGraphics();
        g.setFont(font);
        g.setColor(rgb);
        g.drawString(text, left, y, 20);
        int[] want = new int[w * h];
        int[] got = new int[w * h];
        // The rectangle must lie inside the 240x320 screen, or getRGB throws.
        expected.getRGB(want, 0, w, left, y, w, h);
        screen.getRGB(got, 0, w, left, y, w, h);
        for (int i = 0; i < want.length; ++i) {
            // Only whether each pixel has the colour is compared, so other colours in the box do
            // not matter.
            if (((want[i] & 0xFFFFFF) == rgb) != ((got[i] & 0xFFFFFF) == rgb)) {
                return false;
            }
        }
        return true;
    }
}
