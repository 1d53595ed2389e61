package ObtaTix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {

    private RunnerCanvas canvas;

    protected void startApp() {
        // The canvas is made once: it owns the tick timer.
        if (canvas == null) {
            canvas = new RunnerCanvas(this);
        }
        // The MIDlet system calls startApp again on resume from a pause, and each call returns to
        // the menu.
        StartMenuScreen();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void StartMenuScreen() {
        // The state is set before the canvas shows, so its first paint is the menu.
        RunnerCanvas.screenState = RunnerCanvas.STATE_MENU;
        show();
    }

    /**
     * resetGame puts the canvas in the play state, before a world is chosen.
     */
    public void StartGameScreen() {
        canvas.resetGame();
        show();
    }

    /**
     * MicroEmulator hides and shows a canvas that is set current again, and hiding pauses the
     * game, so the canvas is set only when it is not showing yet.
     */
    private void show() {
        Display display = Display.getDisplay(this);
        if (display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
    }
}
