package ObtaTix;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless device at 240x320, once per test JVM (each
 * test class has a JVM of its own), and plays it: keys and taps go to the canvas's own handlers,
 * and while the canvas is behind another screen a test ticks and paints it frame by frame.
 */
final class Phone {

    /** Placeholder colours, see src/main/resources/res. */
    static final int JUNGLE = 0x8CCD8C, ROCK = 0xB9A087, ROAD = 0x96A0B9, PAUSE = 0xFF8CC8,
            LEVEL_FINISH = 0x00C8C8, NEXT_LEVEL = 0x0078FF, WIN = 0xFFD778, GAME_OVER = 0x5A5A5A,
            YOU_DIE = 0x780000, SPARKLE = 0xB4FFFF, READY = 0xFFC800, JUNGLE_CHOSEN = 0x5AE65A;

    static Display display;
    static Midlet midlet;
    static RunnerCanvas canvas;
    /** The canvas state the MIDlet started in. */
    static int startState;
    static Image screen;
    private static Form away;
    private static TickTask tick;

    static synchronized RunnerCanvas start() throws InterruptedException {
        if (canvas == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "ObtaTix.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            display = Display.getDisplay(midlet);
            for (int i = 0; i < 100 && canvas == null; ++i) {
                Thread.sleep(50);
                canvas = (RunnerCanvas) display.getCurrent();
            }
            startState = RunnerCanvas.screenState;
            screen = Image.createImage(240, 320);
            away = new Form("away");
            tick = new TickTask(canvas);
        }
        return canvas;
    }

    /**
     * From a run, an end screen or the menu: back to the menu, Play, and the canvas behind another
     * screen, which pauses it. The world choice is left for the test to paint.
     */
    static void choice() throws InterruptedException {
        start();
        canvas.keyPressed(-7);
        canvas.keyReleased(-7);
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        Thread.sleep(200);
        display.setCurrent(away);
        while (display.getCurrent() != away) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    /**
     * Starts world 1 (jungle), 2 (rock) or 3 (road) from the choice by keys and plays its intro.
     */
    static void run(int world) {
        for (int i = 1; i < world; ++i) {
            canvas.keyPressed(-4);
        }
        canvas.keyPressed(-5);
        intro();
    }

    static void intro() {
        for (int i = 0; i < 100 && RunnerCanvas.introPlaying; ++i) {
            frames(1);
        }
    }

    /** Each frame is one tick of the game clock and one paint, as the timer gives them. */
    static void frames(int n) {
        Graphics g = screen.getGraphics();
        for (int i = 0; i < n; ++i) {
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
        int[] argb = new int[240 * 320];
        screen.getRGB(argb, 0, 240, 0, 0, 240, 320);
        int n = 0;
        for (int i = 0; i < argb.length; ++i) {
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

    /**
     * True when the last frame holds the text as the game draws it, in its bold large font and
     * the colour rgb, anchored TOP|HCENTER at x, y.
     */
    static boolean shows(String text, int x, int y, int rgb) {
        Font font = Font.getFont(32, 1, 8);
        int w = font.stringWidth(text);
        int h = font.getHeight();
        Image expected = Image.createImage(240, 320);
        Graphics g = expected.getGraphics();
        g.setFont(font);
        g.setColor(rgb);
        g.drawString(text, x, y, 17);
        int[] want = new int[w * h];
        int[] got = new int[w * h];
        expected.getRGB(want, 0, w, x - w / 2, y, w, h);
        screen.getRGB(got, 0, w, x - w / 2, y, w, h);
        for (int i = 0; i < want.length; ++i) {
            if (((want[i] & 0xFFFFFF) == rgb) != ((got[i] & 0xFFFFFF) == rgb)) {
                return false;
            }
        }
        return true;
    }
}
