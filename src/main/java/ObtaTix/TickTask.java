package ObtaTix;

import java.util.TimerTask;

/**
 * The game clock: every tick advances the intro, the ready sign and the sparkle of a running
 * game, and repaints, running or not, since banners and end screens advance by paints.
 */
final class TickTask extends TimerTask {

    private final RunnerCanvas canvas;

    TickTask(RunnerCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        // While paused only repaints happen, so the intro, ready sign and sparkle stay where they
        // are.
        if (RunnerCanvas.gameRunning) {
            canvas.updateIntro();
            canvas.updateReadySign();
            canvas.updateCoinEffect();
        }
        canvas.repaint();
    }
}
