package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

    /**
     * In jungle and rock the runner jumps the first gap and lands on the floor beyond; standing
     * then, each hazard takes 15 of the health every fifth frame of contact, and once it is gone
     * the runner drops and dies.
     */
    @Test
    public void afterAGapHazardsTakeHealthInStepsUntilTheRunnerDies() throws Exception {
        int[] background = new int[] {Phone.JUNGLE, Phone.ROCK};
        for (int world = 1; world <= 2; ++world) {
            RunnerCanvas canvas = Phone.choice();
            Phone.run(world);
            // Runs up to 1000 frames, until the floor under 85, 240 gives way to the background at
            // the gap's edge.
            for (int i = 0; i < 1000 && Phone.pixel(85, 240) != background[world - 1]; ++i) {
                Phone.frames(1);
            }
            // Key 53 is 5, the jump.
            canvas.keyPressed(53);
            // 30 frames carry the runner over the gap and back onto the floor.
            Phone.frames(30);
            assertEquals("on the floor beyond the gap", 165, canvas.runnerSprite.getY());
            int health = Phone.health();
            // Waits up to 300 frames for the first hazard contact to cost health.
            for (int i = 0; i < 300 && Phone.health() == health; ++i) {
                Phone.frames(1);
            }
            // Each pass checks one 15-point step, then 4 frames with no change, then the fifth
            // frame, which brings the next step.
            for (int step = 0; step < 2; ++step) {
                assertEquals(health - 15, Phone.health());
                health = Phone.health();
                Phone.frames(4);
                assertEquals("no step between", health, Phone.health());
                Phone.frames(1);
            }
            assertTrue(Phone.await(Phone.YOU_DIE, true));
            assertEquals("no health left", 0, Phone.health());
            // The floor is at 165, so a y beyond 229 means the runner has dropped.
            assertTrue(canvas.runnerSprite.getY() > 229);
            assertTrue(Phone.await(Phone.GAME_OVER, true));
        }
    }
}
