/*
 * Checks the world choice: left and right move through jungle, rock and road with wrap-around,
 * fire or a tap on a picture starts that world, and stepping away and back leaves only the chosen
 * world's scroll speed.
 */
package ObtaTix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorldChoiceTest {

    @Test
    public void arrowsWrapAndFireOrATapStartsAWorld() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        canvas.keyPressed(-3);
        canvas.keyPressed(-5);
        Phone.frames(1);
        // Left from the jungle, which is selected first, wraps round to the road.
        assertEquals("left of the jungle is the road", Phone.ROAD, Phone.pixel(120, 100));
        Phone.choice();
        // Four steps right go jungle, rock, road, jungle and end on rock.
        for (int i = 0; i < 4; ++i) {
            canvas.keyPressed(-4);
        }
        canvas.keyPressed(-5);
        Phone.frames(1);
        assertEquals("right of the road wraps to the jungle, then the rock", Phone.ROCK, Phone.pixel(120, 100));
        // The three pictures sit left, centre and right at y 175, and a tap on one starts that
        // world.
        int[] pictureX = new int[] {15, 120, 225};
        int[] world = new int[] {Phone.JUNGLE, Phone.ROCK, Phone.ROAD};
        for (int i = 0; i < 3; ++i) {
            Phone.choice();
            Phone.tap(pictureX[i], 175);
            Phone.frames(1);
            assertEquals(world[i], Phone.pixel(120, 100));
        }
    }

    @Test
    public void jungleChosenAfterRockRunsAlone() throws Exception {
        RunnerCanvas canvas = Phone.choice();
        // Rock is shown in a painted frame before the selection goes back to the jungle, yet the
        // stars then move by the jungle's 7 px a frame.
        canvas.keyPressed(-4);
        Phone.frames(1);
        canvas.keyPressed(-3);
        Phone.run(1);
        Phone.frames(1);
        int x = canvas.starSprite.getX();
        Phone.frames(1);
        assertEquals("the jungle's stars move 7 px a frame", x - 7, canvas.starSprite.getX());
    }
}
