/*
 * Stand-in for MicroEmulator 2.0.4's Sprite, whose pixel-level collidesWith looks a frame's pixels
 * up by rows instead of columns and throws for any frame of a strip but the first. It holds only
 * the members the game calls and must stay ahead of the MicroEmulator jar on every class path.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    private final int columns;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    /**
     * Frames are laid out left to right, then top to bottom; the frame size must divide the image.
     */
    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        if (image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException("frame size does not divide the image");
        }
        this.image = image;
        this.columns = image.getWidth() / frameWidth;
    }

    /**
     * MIDP's Sprite throws IndexOutOfBoundsException for a frame outside its sequence; this stub
     * stores any value unchecked.
     */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * True when both sprites are visible and their frames overlap; at pixel level only where an
     * opaque pixel of each meets.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!isVisible() || !s.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int w = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
        int h = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
        if (w <= 0 || h <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, w, h);
        int[] theirs = s.pixels(left, top, w, h);
        for (int i = 0; i < mine.length; ++i) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    private int frameX() {
        return frame % columns * getWidth();
    }

    private int frameY() {
        return frame / columns * getHeight();
    }

    /** The ARGB pixels of the current frame under the given screen rectangle. */
    private int[] pixels(int left, int top, int w, int h) {
        int[] argb = new int[w * h];
        image.getRGB(argb, 0, w, frameX() + left - getX(), frameY() + top - getY(), w, h);
        return argb;
    }
}
