package ObtaTix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.LevelData;

public class StagesTest {

    /** Plays the road's stage 1 ducking under every snake, until stage 2 has begun. */
    private static RunnerCanvas roadStageTwo() throws Exception {
        RunnerCanvas canvas = Phone.start();
        Phone.choice();
        Phone.run(3);
        canvas.keyPressed(52);
        assertTrue(Phone.await(Phone.NEXT_LEVEL, true));
        assertTrue(Phone.await(Phone.NEXT_LEVEL, false));
        Phone.intro();
        return canvas;
    }

    @Test
    public void pickupsOfStageTwoStayInTheLevelData() throws Exception {
        int[][] before = new int[6][];
        for (int r = 0; r < 6; ++r) {
            before[r] = LevelData.roadLevel2[r].clone();
        }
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
