package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScoreTest {

    /**
     * A road run lost at a snake: 6 pickups before the first, 9 before the second when ducking
     * under the first. Returns the record kept.
     */
    private static String roadGame(boolean duckFirstSnake) throws Exception {
        RunnerCanvas canvas = Phone.choice();
        Phone.run(3);
        if (duckFirstSnake) {
            canvas.keyPressed(52);
            // Holding duck for 300 frames carries the runner under the first snake.
            Phone.frames(300);
            canvas.keyReleased(52);
        }
        assertTrue(Phone.await(Phone.GAME_OVER, true));
        return Phone.record();
    }

    @Test
    public void aNewBestIsSavedAndKeptAcrossGames() throws Exception {
        // The order matters: the kept best is the highest score so far, so a later 6 leaves 9.
        assertEquals("6", roadGame(false));
        assertEquals("9", roadGame(true));
        assertEquals("9", roadGame(false));
        int line = Phone.font.getHeight();
        // The end screen centres four red lines at x 120, one font line apart around y 160.
        assertTrue(Phone.shows("Your Best Score is :", 120, 160 - line, 17, 0xFF0000));
        assertTrue(Phone.shows("9", 120, 160, 17, 0xFF0000));
        assertTrue(Phone.shows("Your Current Score is :", 120, 160 + line, 17, 0xFF0000));
        assertTrue(Phone.shows("6", 120, 160 + 2 * line, 17, 0xFF0000));
    }
}
