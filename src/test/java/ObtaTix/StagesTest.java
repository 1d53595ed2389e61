/*
 * Plays the road stages in turn by ducking under every snake, and checks the level-finish,
 * next-level and win banners. It also checks that play does not change the level tables in
 * LevelData, by comparing each table with a copy taken before the run.
 */
package ObtaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.LevelData;

public class StagesTest {

    /**
     * Plays the road's stage 1 ducking under every snake, through the level-finish and next-level
     * banners, until stage 2 has begun.
     */
    private static RunnerCanvas roadStageTwo() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        Phone.run(3);
        // Key 4 is pressed and never released, so the runner ducks through the whole stage.
        canvas.keyPressed(52);
        assertTrue(Phone.await(Phone.LEVEL_FINISH, true));
        assertTrue(Phone.await(Phone.NEXT_LEVEL, true));
        // The next-level banner has to appear and then go before the stage 2 intro plays.
        assertTrue(Phone.await(Phone.NEXT_LEVEL, false));
        Phone.intro();
        return canvas;
    }

    @Test
    public void theRoadClearsThreeStagesToTheWin() throws Exception {
        int[][] third = copy(LevelData.roadLevel3);
        RunnerCanvas canvas = roadStageTwo();
        assertTrue("stage 2 runs", RunnerCanvas.gameRunning);
        assertTrue(Phone.await(Phone.LEVEL_FINISH, true));
        assertTrue(Phone.await(Phone.LEVEL_FINISH, false));
        Phone.intro();
        // During stage 3, up pauses on a banner and down returns to the game, which then runs to
        // the win screen.
        canvas.keyPressed(-1);
        Phone.frames(2);
        assertFalse("stage 3 pauses on a banner", RunnerCanvas.gameRunning);
        canvas.keyPressed(-2);
        assertTrue(Phone.await(Phone.WIN, true));
        String best = Phone.record();
        int line = Phone.font.getHeight();
        // The win screen shows the stored best as both the best and the current score, so this run
        // set the record.
        assertTrue(Phone.shows(best, 120, 160, 17, 0xFF0000));
        assertTrue(Phone.shows(best, 120, 160 + 2 * line, 17, 0xFF0000));
        assertArrayEquals(third, LevelData.roadLevel3);
    }

    private static int[][] copy(int[][] level) {
        // Each of the first six rows is cloned. A copy of only the outer array would share its
        // rows with the level, and changes made during play would then go unseen.
        int[][] copy = new int[6][];
        for (int r = 0; r < 6; ++r) {
            copy[r] = level[r].clone();
        }
        return copy;
    }

    @Test
    public void pickupsOfStageTwoStayInTheLevelData() throws Exception {
        int[][] before = copy(LevelData.roadLevel2);
        roadStageTwo();
        Phone.frames(100);
        assertArrayEquals(before, LevelData.roadLevel2);
    }

    @Test
    public void stageTwoPausesOnABanner() throws Exception {
        RunnerCanvas canvas = roadStageTwo();
        canvas.keyPressed(-1);
        Phone.frames(2);
        assertFalse(RunnerCanvas.gameRunning);
        assertTrue(Phone.count(Phone.PAUSE) > 0);
    }
}
