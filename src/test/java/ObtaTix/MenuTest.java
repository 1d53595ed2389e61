/*
 * Walks the start menu by keys and by a tap, then leaves it through Exit.
 */
package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    @Test
    public void playByKeysOrATapOpensTheWorldChoiceAndExitEnds() throws Exception {
        RunnerCanvas canvas = Phone.start();
        // Down then up ends on Play again, so fire opens the world choice.
        canvas.keyPressed(-2);
        canvas.keyPressed(-1);
        canvas.keyPressed(-5);
        Phone.frames(1);
        assertEquals(RunnerCanvas.STATE_PLAY, RunnerCanvas.screenState);
        assertTrue("the world choice", Phone.count(Phone.JUNGLE_CHOSEN) > 0);
        canvas.keyPressed(-7);
        assertEquals(RunnerCanvas.STATE_MENU, RunnerCanvas.screenState);
        // This point is inside the Play row, 128 to 159 high at 240x320.
        Phone.tap(120, 144);
        assertEquals(RunnerCanvas.STATE_PLAY, RunnerCanvas.screenState);
        canvas.keyPressed(-7);
        // From the menu, down selects Exit. Afterwards the emulator's current MIDlet is no longer
        // the game.
        canvas.keyPressed(-2);
        canvas.keyPressed(-5);
        assertNotSame("Exit ends the MIDlet", Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
