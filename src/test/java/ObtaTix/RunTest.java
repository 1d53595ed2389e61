package ObtaTix;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JungleRunTest {

    @Test
    public void everyPickupSparklesItsFullTime() throws Exception {
        Phone.start();
        Phone.choice();
        Phone.run(1);
        assertTrue("first stars", Phone.await(Phone.SPARKLE, true));
        assertTrue(Phone.await(Phone.SPARKLE, false));
        assertTrue("next stars", Phone.await(Phone.SPARKLE, true));
        Phone.frames(5);
        assertTrue(Phone.count(Phone.SPARKLE) > 0);
    }
}
