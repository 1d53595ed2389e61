package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreTest {

    /** A road run lost at a snake; ducking under the first one scores more before the next. */
    private static String roadGame(boolean duckFirstSnake) throws Exception {
        RunnerCanvas canvas = Phone.start();
        Phone.choice();
        Phone.run(3);
        if (duckFirstSnake) {
            canvas.keyPressed(52);
            Phone.frames(300);
            canvas.keyReleased(52);
        }
        assertTrue(Phone.await(Phone.GAME_OVER, true));
        RecordStore store = RecordStore.openRecordStore("MAXscore", false);
        String best = new String(store.getRecord(1));
        store.closeRecordStore();
        return best;
    }

    @Test
    public void bestScoreIsKeptAcrossGames() throws Exception {
        String best = roadGame(true);
        assertEquals(best, roadGame(false));
        assertTrue(Phone.shows(best, 120, 160, 0xFF0000));
    }
}
