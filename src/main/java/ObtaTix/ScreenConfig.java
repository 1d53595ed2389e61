package ObtaTix;

/**
 * The one screen size the game plays at; RunnerCanvas lays everything out for it.
 */
final class ScreenConfig {

    /**
     * These are fixed; the canvas's real size is not read here.
     */
    static final int width = 240;
    static final int height = 320;
}
