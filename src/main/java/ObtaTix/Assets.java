package ObtaTix;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Stand-in for the ad service: two fixed placeholder banners, 50 px high across the screen, and
 * the links they open. Nothing is fetched.
 */
final class Assets {

    static Image topAdImage = banner("/res/item/ads/top.png");
    static Image bottomAdImage = banner("/res/item/ads/bottom.png");
    /**
     * 0 keeps both banners in view.
     */
    static int adOffset = 0;
    static String topAdUrl = "http://localhost/ads/top";
    static String bottomAdUrl = "http://localhost/ads/bottom";

    /**
     * A missing or unreadable file leaves that banner null instead of failing class loading; each
     * banner is stretched to 240 by 50 px.
     */
    private static Image banner(String path) {
        try {
            return ImageScaler.scale(Image.createImage(path), ScreenConfig.width, 50);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
