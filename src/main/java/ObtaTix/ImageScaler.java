package ObtaTix;

import java.io.IOException;

import javax.microedition.lcdui.Image;

final class ImageScaler {

    /**
     * The back button of the bottom-right corner, the OK button's size.
     */
    static Image backImage;

    static {
        try {
            // At 240x320 this is 60 by 30 px; a failed load leaves backImage null.
            backImage = scale(Image.createImage("/res/item/decorator/back.png"), (int)(0.25D * ScreenConfig.width), (int)(0.09375D * ScreenConfig.height));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resamples the image to w x h by the nearest source pixel, keeping its transparency.
     */
    static Image scale(Image source, int w, int h) {
        int sw = source.getWidth();
        int sh = source.getHeight();
        int[] from = new int[sw * sh];
        source.getRGB(from, 0, sw, 0, 0, sw, sh);
        int[] to = new int[w * h];
        for (int y = 0; y < h; ++y) {
            for (int x = 0; x < w; ++x) {
                // Source coordinates round down: scaling a 100 px wide image to 240, x 120 reads
                // source column 120 * 100 / 240 = 50.
                to[y * w + x] = from[y * sh / h * sw + x * sw / w];
            }
        }
        return Image.createRGBImage(to, w, h, true);
    }
}
