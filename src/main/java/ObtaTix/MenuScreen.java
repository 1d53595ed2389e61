/*
 * Shows a two-row start menu of Play and Exit in the middle of the screen, highlights the selected
 * row, and moves or uses the selection by keys or a tap. Choosing Play asks the Midlet to open the
 * game screen, and Exit ends the MIDlet. Every size and position comes from the sides given to
 * setSides, so that call must come before drawing or hit-testing, or every row is zero high.
 */
package ObtaTix;

import javax.microedition.lcdui.Graphics;

/**
 * The start menu, drawn by RunnerCanvas while its state is STATE_MENU.
 */
final class MenuScreen {

    /**
     * Read by RunnerCanvas while a stage clears; nothing sets it.
     */
    static MenuScreen instance;
    private static final String[] items = new String[] {"Play", "Exit"};
    private Midlet midlet;
    /**
     * Starts on Play, so fire with no key before it starts the game.
     */
    private int selected = 0;
    private int shortSide;
    private int longSide;

    MenuScreen(Midlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Takes the shorter and the longer screen side.
     */
    final void setSides(int shortSide, int longSide) {
        this.shortSide = shortSide;
        this.longSide = longSide;
    }

    final void drawMenu(Graphics g) {
        for (int i = 0; i < items.length; ++i) {
            if (i == selected) {
                g.setColor(246, 234, 46);
                // At 240x320 the highlight spans x 60 to 180 and row 0 spans y 128 to 159.
                g.fillRect(shortSide / 4, itemTop(i), shortSide / 2, itemHeight());
                g.setColor(0, 0, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(items[i], shortSide / 2, itemTop(i) + itemHeight() / 4, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * -1 and -2 move the selection up and down, -5 chooses it.
     */
    final void handleKey(int keyCode) {
        // Up at the top and down at the bottom leave the selection as it is, with no wrap.
        if (keyCode == -1 && selected > 0) {
            --selected;
        } else if (keyCode == -2 && selected < items.length - 1) {
            ++selected;
        } else if (keyCode == -5) {
            choose(selected);
        }
    }

    final void handlePointer(int x, int y) {
        for (int i = 0; i < items.length; ++i) {
            // The x bounds are exclusive and the rows touch without overlapping, so a tap chooses
            // at most one row; at 240x320 the point 120,144 lands on Play.
            if (x > shortSide / 4 && x < shortSide * 3 / 4 && y >= itemTop(i) && y < itemTop(i) + itemHeight()) {
                selected = i;
                choose(i);
            }
        }
    }

    private void choose(int item) {
        if (item == 0) {
            midlet.StartGameScreen();
        } else {
            midlet.notifyDestroyed();
        }
    }

    private int itemHeight() {
        return longSide / 10;
    }

    private int itemTop(int item) {
        // The two rows sit just above and just below the middle: with longSide 320, row 0 starts
        // at 160 - 32 = 128 and row 1 at 160.
        return longSide / 2 - itemHeight() + item * itemHeight();
    }
}
