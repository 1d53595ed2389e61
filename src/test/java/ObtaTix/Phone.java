package ObtaTix;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless device, at 240x320.
 */
final class Phone {

    static Display display;
    static Midlet midlet;
    static RunnerCanvas canvas;
    /**
     * The canvas state the MIDlet started in.
     */
    static int startState;

    static synchronized RunnerCanvas start() throws InterruptedException {
        if (canvas == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "ObtaTix.Midlet"});
            midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
            display = Display.getDisplay(midlet);
            for (int i = 0; i < 100 && canvas == null; ++i) {
                Thread.sleep(50);
                canvas = (RunnerCanvas) display.getCurrent();
            }
            startState = RunnerCanvas.screenState;
        }
        return canvas;
    }
}
