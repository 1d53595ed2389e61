/*
 * Boots the game through Phone at 240x320 and checks that it opens on the menu, where fire on the
 * preselected Play opens the game.
 */
package ObtaTix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsOnTheMenuAndPlayOpensTheGame() throws Exception {
        RunnerCanvas canvas = Phone.start();
        assertEquals(240, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        assertEquals(RunnerCanvas.STATE_MENU, RunnerCanvas.screenState);
        canvas.keyPressed(-5);
        assertEquals(RunnerCanvas.STATE_PLAY, RunnerCanvas.screenState);
    }
}
