/*
 * Plays each of the three worlds from the choice screen until the run ends. The tests check
 * scoring with its sparkle, jumping by key 5 and by the OK button, ducking on the road, the ready
 * sign and intro, and that a sparkle is not cut short. Each test reads the screen only after the
 * frames it plays itself, since Phone's ticks replace the canvas's timer.
 */
package ObtaTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RunTest {

    /**
     * Stars score with a sparkle, key 5 and the OK button jump, back onto the floor, and the
     * runner, standing, falls into the first gap: the first three stars of jungle and rock stand
     * in row 3, and no hazard comes before the gap.
     */
    private static void run(RunnerCanvas canvas) throws Exception {
        // Twenty frames after the first sparkle are enough for the three stars in the runner's row
        // to be collected.
        assertTrue(Phone.await(Phone.SPARKLE, true));
        Phone.frames(20);
        assertTrue("each star scores once", Phone.showsScore(3));
        canvas.keyPressed(53);
        // The jump is 17 frames long: the runner is above the floor, y 165, after 5 frames and
        // back on it after 12 more.
        Phone.frames(5);
        assertTrue(canvas.runnerSprite.getY() < 165);
        Phone.frames(12);
        assertEquals("back on the floor", 165, canvas.runnerSprite.getY());
        // 30,255 is on the OK button, which jumps like key 5.
        Phone.tap(30, 255);
        Phone.frames(5);
        assertTrue(canvas.runnerSprite.getY() < 165);
        Phone.frames(12);
        assertEquals(165, canvas.runnerSprite.getY());
        assertTrue(Phone.await(Phone.YOU_DIE, true));
        // 119 px is the red fill of a full bar: the gap, not a hazard, ended the run.
        assertEquals("fallen with all its health", 119, Phone.health());
        assertTrue(Phone.await(Phone.GAME_OVER, true));
    }

    @Test
    public void jungleRunsUntilTheRunnerFallsIntoAGap() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        // Fire on the choice starts the preselected world, the jungle.
        canvas.keyPressed(-5);
        Phone.frames(1);
        assertTrue(Phone.count(Phone.READY) > 0);
        // The ready sign is shown on the first frame and is gone within 25 frames.
        Phone.frames(25);
        assertEquals("the ready sign goes", 0, Phone.count(Phone.READY));
        int x = canvas.starSprite.getX();
        // The stars stay in place through the intro and start moving left once it ends.
        Phone.frames(5);
        assertEquals("nothing moves in the intro", x, canvas.starSprite.getX());
        Phone.intro();
        Phone.frames(1);
        assertTrue("then the world scrolls", canvas.starSprite.getX() < x);
        assertEquals(Phone.JUNGLE, Phone.pixel(120, 100));
        run(canvas);
    }

    @Test
    public void rockRunsUntilTheRunnerFallsIntoAGap() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        Phone.run(2);
        assertEquals(Phone.ROCK, Phone.pixel(120, 100));
        run(canvas);
    }

    @Test
    public void roadJumpsDucksScoresAndEndsAtASnake() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        Phone.run(3);
        assertEquals(Phone.ROAD, Phone.pixel(120, 100));
        canvas.keyPressed(53);
        // While the runner is in the air, the standing frame is replaced by the jump-or-duck frame
        // until the jump ends.
        Phone.frames(3);
        assertEquals(0, Phone.count(Phone.ROAD_STANDING));
        assertTrue("in the air", Phone.count(Phone.ROAD_JUMP_OR_DUCK) > 0);
        Phone.frames(12);
        assertTrue(Phone.count(Phone.ROAD_STANDING) > 0);
        // Key 4 ducks for as long as it is held and the runner stands again on release. A press
        // held on the button at 220,255 does the same.
        canvas.keyPressed(52);
        Phone.frames(1);
        assertEquals("ducking", 0, Phone.count(Phone.ROAD_STANDING));
        assertTrue(Phone.count(Phone.ROAD_JUMP_OR_DUCK) > 0);
        canvas.keyReleased(52);
        Phone.frames(1);
        assertTrue(Phone.count(Phone.ROAD_STANDING) > 0);
        canvas.pointerPressed(220, 255);
        Phone.frames(1);
        assertEquals("ducking by the button", 0, Phone.count(Phone.ROAD_STANDING));
        assertTrue(Phone.count(Phone.ROAD_JUMP_OR_DUCK) > 0);
        canvas.pointerReleased(220, 255);
        Phone.frames(1);
        assertTrue(Phone.count(Phone.ROAD_STANDING) > 0);
        assertTrue(Phone.await(Phone.SPARKLE, true));
        // The road scores 3 on its first group of pickups and 6 on its second, and then a snake
        // ends the run.
        Phone.frames(10);
        assertTrue("three bananas", Phone.showsScore(3));
        assertTrue(Phone.await(Phone.SPARKLE, false));
        assertTrue(Phone.await(Phone.SPARKLE, true));
        Phone.frames(10);
        assertTrue("and three fruit", Phone.showsScore(6));
        assertTrue(Phone.await(Phone.GAME_OVER, true));
    }

    @Test
    public void everyPickupSparklesItsFullTime() throws Exception {
        Phone.choice();
        Phone.run(1);
        assertTrue("first stars", Phone.await(Phone.SPARKLE, true));
        assertTrue(Phone.await(Phone.SPARKLE, false));
        // The second sparkle is still showing 5 frames after it appears, so a new pickup's sparkle
        // runs its full time.
        assertTrue("next stars", Phone.await(Phone.SPARKLE, true));
        Phone.frames(5);
        assertTrue(Phone.count(Phone.SPARKLE) > 0);
    }
}
