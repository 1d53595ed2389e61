package ObtaTix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorldChoiceTest {

    @Test
    public void jungleChosenAfterRockRunsAlone() throws Exception {
        RunnerCanvas canvas = Phone.start();
        Phone.choice();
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
