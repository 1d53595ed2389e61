/*
 * Plays a jungle run through Phone and checks its controls. These are the up and down keys moving
 * between the banner slots and the game, hiding the canvas, the sound soft key and icon, the links
 * the banners open, the back key and button, and a change of screen size. Each test starts from a
 * fresh world choice, so earlier state only carries over through the canvas's static fields.
 */
package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class ControlsTest {

    /**
     * Returns a jungle run whose intro has finished, so the world is scrolling when the test's
     * input arrives.
     */
    private static RunnerCanvas jungle() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        Phone.run(1);
        return canvas;
    }

    @Test
    public void bannerSlotsAndLeavingTheScreenPause() throws Exception {
        RunnerCanvas canvas = jungle();
        // Down leaves the game slot for a banner slot, which pauses the run and paints the pause
        // sign.
        canvas.keyPressed(-2);
        Phone.frames(1);
        assertFalse(RunnerCanvas.gameRunning);
        assertTrue(Phone.count(Phone.PAUSE) > 0);
        canvas.keyPressed(-1);
        assertTrue("back on the game slot", RunnerCanvas.gameRunning);
        // Hiding the canvas pauses the run, and fire, or a tap between the two banners, resumes
        // it.
        canvas.hideNotify();
        assertFalse(RunnerCanvas.gameRunning);
        canvas.keyPressed(-5);
        assertTrue("fire on the game slot", RunnerCanvas.gameRunning);
        canvas.hideNotify();
        Phone.tap(120, 160);
        assertTrue("a tap between the banners", RunnerCanvas.gameRunning);
    }

    @Test
    public void softKeyAndIconTurnTheSoundOffAndOn() throws Exception {
        RunnerCanvas canvas = jungle();
        // The sounds are silent placeholders, so the test reads the game's own switch.
        Field soundOn = RunnerCanvas.class.getDeclaredField("soundOn");
        soundOn.setAccessible(true);
        canvas.keyReleased(-6);
        assertFalse(soundOn.getBoolean(canvas));
        canvas.keyReleased(-6);
        assertTrue(soundOn.getBoolean(canvas));
        // 224,74 is where the sound icon is hit near the right edge; each tap flips the switch.
        Phone.tap(224, 74);
        assertFalse(soundOn.getBoolean(canvas));
        Phone.tap(224, 74);
        assertTrue(soundOn.getBoolean(canvas));
    }

    @Test
    public void bannersPauseAndHandTheirLinksOn() throws Exception {
        final Vector<String> requests = new Vector<String>();
        // Each link the game opens reaches the test as the text of an emulator message, which ends
        // with the banner's URL.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                requests.addElement(text);
            }
        });
        RunnerCanvas canvas = jungle();
        // Up moves from the game to the top banner slot, and fire there opens its link.
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        assertLinkOpened(requests, Assets.topAdUrl);
        canvas.keyPressed(-2);
        Phone.tap(120, 20);
        assertLinkOpened(requests, Assets.topAdUrl);
        // This tap resumes the run before the bottom banner is tapped.
        Phone.tap(120, 160);
        Phone.tap(60, 300);
        assertLinkOpened(requests, Assets.bottomAdUrl);
    }

    private static void assertLinkOpened(Vector<String> requests, String url) throws InterruptedException {
        assertFalse("paused", RunnerCanvas.gameRunning);
        // The request arrives on another thread, so this polls for up to 100 x 20 ms before
        // reading it, then clears the list for the next check.
        for (int i = 0; i < 100 && requests.isEmpty(); ++i) {
            Thread.sleep(20);
        }
        assertTrue(requests.firstElement().endsWith(url));
        requests.removeAllElements();
    }

    @Test
    public void backGoesToTheMenuOrRestartsARun() throws Exception {
        RunnerCanvas canvas = jungle();
        // The back key during a run returns to the menu.
        canvas.keyPressed(-7);
        assertEquals(RunnerCanvas.STATE_MENU, RunnerCanvas.screenState);
        Phone.choice();
        // 230,310 hits the back button in the bottom-right corner. From the idle world choice it
        // goes to the menu; during a run it stays in play and shows the world choice again.
        Phone.tap(230, 310);
        assertEquals("idle: the menu", RunnerCanvas.STATE_MENU, RunnerCanvas.screenState);
        jungle();
        Phone.tap(230, 310);
        Phone.frames(1);
        assertEquals(RunnerCanvas.STATE_PLAY, RunnerCanvas.screenState);
        assertTrue("running: the world choice again", Phone.count(Phone.JUNGLE_CHOSEN) > 0);
    }

    @Test
    public void anotherScreenSizeStopsTheGameUntilItsOwnReturns() throws Exception {
        RunnerCanvas canvas = jungle();
        // A landscape size stops the game and paints the notice colour at the bottom-left. Going
        // back to 240x320 alone does not restart the run: fire does.
        canvas.sizeChanged(320, 240);
        Phone.frames(1);
        assertFalse(RunnerCanvas.gameRunning);
        assertEquals("the notice", 0x191919, Phone.pixel(5, 300));
        canvas.sizeChanged(240, 320);
        canvas.keyPressed(-5);
        Phone.frames(1);
        assertTrue(RunnerCanvas.gameRunning);
        assertEquals(Phone.JUNGLE, Phone.pixel(120, 100));
    }
}
