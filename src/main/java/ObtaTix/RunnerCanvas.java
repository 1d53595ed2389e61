/*
 * Runs a side-scrolling runner game with three worlds on a full-screen MIDP Canvas. The
 * constructor scales every image from screen fractions, cuts sprite strips into frames, prepares
 * three sound players, reads the stored best score, resets the game and starts a 100 ms TickTask
 * timer. When the screen size matches ScreenConfig, each paint call both draws and advances play:
 * it picks the world from worldChoice, walks that world's 6 by 212 cell grid to paint cells and
 * test collisions, moves the runner, scrolls, and steps stage changes, game over and win. Key and
 * pointer handlers mostly set flags such as jumping, duckHeld, pausedScreen, gameRunning and
 * soundOn, which later paint calls act on, while updateIntro, updateReadySign and updateCoinEffect
 * count calls for timed effects. Many of these flags are static, and screenState, gameRunning,
 * introPlaying and pausedScreen are also public, so they are shared beyond one instance.
 */
package ObtaTix;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.LevelData;

public final class RunnerCanvas extends Canvas {

    private Midlet midlet;
    private Timer tickTimer;
    /**
     * Sizes are copied once from ScreenConfig when the class loads; every layout fraction below
     * multiplies these, while sizeChanged compares the live size against ScreenConfig itself
     * rather than these copies.
     */
    private static int screenWidth = ScreenConfig.width;
    private static int screenHeight = ScreenConfig.height;
    /**
     * Per-world level grids indexed [row][column], 6 rows by 212 columns, each a copy of a
     * LevelData table. Pickups set their cell to 0, so the copies change during play and are
     * rebuilt by resetGame and at stage changes. Cell codes mean different things per world: 1 is
     * a spider in rockMap, a star in jungleMap and a vlc hazard in roadMap.
     */
    private int[][] rockMap;
    private int[][] jungleMap;
    private int[][] roadMap;
    private MenuScreen menuScreen;
    private static Font hudFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Created in the constructor; any of the three stays null when creation fails, which every
     * play and stop helper checks before use.
     */
    private Player jungleMusic;
    private Player coinSound;
 private Player collisionSound;

    private Image duckImage;
    private Image cat2Image;
    private Image snakeImage;
    private Image cat1Image;
    private Image jungleBackground;
    private Image grass1Image;
    private Image sprite1Image;
    private Image spriteImage;
    private Image grassImage;
    private Image rockBackground;
    private Image roadBackground;
    private Image sparkleImage;
    private Image spiderImage;
    private Image throneImage;
    private Image gameOverImage;
    private Image pauseImage;
    private Image okImage;
    private Image dangerImage;
    private Image roadDecorImage;
    private Image rockDecorImage;
    private Image jungleDecorImage;
    private Image road1DecorImage;
    private Image rock1DecorImage;
    private Image jungle1DecorImage;
    private Image bgImage;
    private Image winImage;
    private Image readyImage;
    private Image catImage;
    private Image starImage;
    private Image levelFinishImage;
    private Image youDieImage;
    private Image nextLevelImage;
     private static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Selected slot of the key-driven bar: 0 is the top banner, menuStart the game and menuStart +
     * 1 the bottom banner. drawBanners highlights the two banner slots, and the game-over code
     * forces the value to 0.
     */
    private int menuIndex = 1;
    private int shortSide = 0;
    private int longSide = 0;
    /**
     * Frame counters for the two stage transitions in paint, each phase counting to 25; only
     * resetGame zeroes them, so each transition plays once per game.
     */
    private int stage1FinishTimer = 0;
    private int stage1NextTimer = 0;
    private int stage2FinishTimer = 0;
    private int stage2NextTimer = 0;
    /**
     * Calls counted by updateIntro while introPlaying holds, up to 40.
     */
    private int introTimer = 0;
    private int menuStart = 1;
    /**
     * Pickups collected in the current game; resetGame zeroes it and the game-over code compares
     * it with bestScore.
     */
    private int score = 0;
  /**
   * Frame of soundButton, 0 or 1; key -6, the sound button taps and resetGame always change it
   * together with soundOn.
   */
  private int soundIconFrame = 0;

    /**
     * Each world's background is the same image in both slots, drawn side by side at an offset and
     * at offset + screenWidth, so the pair can wrap around as the offset moves left.
     */
    private Image[] backgroundTiles = new Image[2];
    private Image[] rockTiles = new Image[2];
    private Image[] roadTiles = new Image[2];
    private Image[] jungleTiles = new Image[2];

    /**
     * Set when the runner drops below the screen, either by the HUD check or by fallIfDead; paint
     * then shows the death banner for 20 frames before game over.
     */
    private static boolean playerDied = false;
    public static boolean pausedScreen = false;
    /**
     * Set by a pickup; paint draws sparkleEffect while it holds, and updateCoinEffect clears it.
     */
    private static boolean showCoinEffect;
    /**
     * True while the grass walk-off grace is being timed; the HUD code counts graceTimer to 48 and
     * then clears it together with graceCounter.
     */
    private static boolean graceActive;
    /**
     * The selection code at the top of the play branch sets exactly one of the three world flags
     * from worldChoice on every frame before game over or a win; resetGame starts with the jungle
     * flag alone.
     */
    private static boolean rockActive;
    private static boolean jungleActive;
    private static boolean won = false;
    private static boolean gameOver = false;
    private static boolean stageCleared;
    /**
     * screenState is compared with these values; pointerReleased treats STATE_INFO like play.
     */
    public static int STATE_PLAY = 1;
    private static int STATE_INFO = 2;
    public static int STATE_MENU = 3;
    /**
     * Counts hazard contacts in the rock and jungle worlds, one per hazard cell per frame. Health
     * drops only when the count is a multiple of 5 before it is incremented, so on the 1st, 6th,
     * 11th contact. It is static and resetGame does not zero it, so its phase carries over from
     * one game to the next.
     */
    private static int hitCounter = 0;
    /**
     * graceCounter counts walk-off checks up to 24; graceTimer counts frames up to 48, after which
     * both go back to 0.
     */
    private static int graceCounter = 0;
    private static int graceTimer = 0;
    /**
     * False while the canvas size differs from ScreenConfig; paint then shows only a message, and
     * keyPressed, keyReleased and pointerReleased ignore input.
     */
    private boolean orientationOk = true;

    /**
     * healthBarMax is the outline width and healthBarWidth the filled part, both screenWidth / 2.
     * With 30 px tiles at 240 wide, each deduction of tile height / 2 = 15 px empties the 120 px
     * bar after 8 deductions, and at zero or below fallIfDead starts the fall.
     */
    private int healthBarMax;
    private int healthBarWidth;
    public static int screenState = STATE_PLAY;
    /**
     * Enables the top and bottom banner slots of the key-driven bar; the constructor turns them
     * into menuFirst and menuEnd.
     */
    private static boolean[] bannersEnabled = new boolean[] {true, true};
    /**
     * Lowest and highest menuIndex reachable with keys -1 and -2; with both banners enabled they
     * are 0 and 2, and stepping past either end wraps to the other.
     */
    private int menuFirst;
    private int menuEnd;
    /**
     * World picked on the selection screen: 1 jungle, 2 rock, 3 road. The -3 and -4 keys and the
     * tap handlers keep it within 1 to 3.
     */
    private int worldChoice = 1;
    private int worldMin = 1;
    private int worldMax = 3;
    private static int bestScore = 0;
    /**
     * Y of the grid row being painted. The loops add one tile height per row and reset it to the
     * top row after each column, so between frames it equals groundY.
     */
    private int rowY = 0;
    /**
     * X of grid column 0; scrolling makes it more negative, and the grid's right edge is scrollX
     * plus 212 tile widths.
     */
    private int scrollX = 0;
    private int groundY = 0;
    /**
     * Loop counters shared by the rock and road grid loops; the jungle loop uses locals instead.
     */
    private int rowIndex = 0;
    private int columnIndex = 0;
    /**
     * Runner position. In the rock and jungle worlds actorY is the top of runnerSprite; in the
     * road world it places the jump and fall poses, while the standing actor is drawn at cat2Y.
     */
    private int actorX = 0;
    private int actorY = 0;

    /**
     * Left x of each background pair; each one moves left and wraps by about one screen width.
     */
    private int backgroundScroll = 0;
    private int rockScroll = 0;
    private int roadScroll = 0;
    /**
     * Current stage, 1 to 3; the end-of-grid code reads it to choose between the stage-1 clear,
     * the stage-3 transition and the win.
     */
    private int stage = 1;

    private Sprite soundButton;
    private Sprite snakeSprite;
    public Sprite sparkleEffect;
    private Sprite grass1Sprite;
    private Sprite obstacleSprite;
    private Sprite grassSprite;
    public Sprite runnerSprite;
    private Sprite cat2Sprite;
    private Sprite cat1Sprite;
    private Sprite tileSprite;
    private Sprite spiderSprite;
    private Sprite dangerSprite;
    public Sprite starSprite;

    /**
     * True until updateReadySign has counted 20 calls; paint draws the ready banner while it
     * holds.
     */
    private boolean showReady = true;
    public static boolean gameRunning = true;
    public static boolean introPlaying = true;
    /**
     * Set when the end-of-grid code finishes a world; the stage decision in the same block reads
     * it, and the block then clears it.
     */
    private static boolean scrollDone = false;
    private static boolean showLevelFinish = false;
    private int deathTimer = 0;
    /**
     * Set when stage 2 ends; paint then runs the stage-3 transition until it clears the flag.
     */
    private boolean stage3Pending = false;
    private int readyTimer = 0;
    /**
     * falling and jumping drive vertical motion in paint: a jump sets jumping, reaching the top
     * turns it into falling, and landing on grass, or reaching standing height in the road world,
     * clears falling.
     */
    public boolean falling = false;
    private boolean jumping = false;
    private boolean scrolling;
    /**
     * Set while the duck key or duck button is held; jump input is ignored while it is set.
     */
    private boolean duckHeld = false;
    private Image fruitImage;
    private Image bananaImage;
    private Image vlcImage;
    private Image breakerImage;
    private Sprite fruitSprite;
    private Sprite bananaSprite;
    private Sprite vlcSprite;
    private Sprite breakerSprite;

 /**
  * Y of the last jungle grass row painted; grass1RowY is the same for the rock world. The walk-off
  * grace applies only to empty cells on that row.
  */
 private int grassRowY;
 /**
  * duckActive makes the road block draw the duck pose; roadActive is the third world flag.
  */
 private boolean duckActive = false;
    private boolean roadActive = false;
    private int grass1RowY;
    /**
     * Set by a road hazard; paint then plays a 10-frame hit pose counted in hitFrames and ends the
     * game.
     */
    private boolean actorHit = false;
   private boolean soundOn = true;
    private int hitFrames;
    /**
     * Calls counted by updateCoinEffect while the sparkle shows.
     */
    private int coinFlashFrame;
    private int jungleScroll = 0;
    /**
     * Y of the standing road actor; resetGame and resetPosition set it a third of a tile above the
     * runner's standing height.
     */
    private int cat2Y;
    private Image soundImage;

 RunnerCanvas(Midlet midlet) {
     this.setFullScreenMode(true);
        this.midlet = midlet;
        // shortSide gets the shorter screen side and longSide the longer, whatever the orientation;
        // at 240x320 that is 240 and 320.
        if (screenWidth < screenHeight) {
            shortSide = screenWidth;
            longSide = screenHeight;
        } else {
            shortSide = screenHeight;
            longSide = screenWidth;
        }

        // Created first because setSides is called on it once the sprites are loaded.
        menuScreen = new MenuScreen(this.midlet);

        // Every image is loaded in one try block, so an IOException skips all images after the
        // failing one. Backgrounds fill the whole screen, and both tile slots of a world share one
        // image.
        try {
            bgImage = ImageScaler.scale(Image.createImage("/res/item/background/bg1.png"), screenWidth, screenHeight);
            jungleBackground = ImageScaler.scale(Image.createImage("/res/item/background/jungle.png"), screenWidth, screenHeight);
            backgroundTiles[0] = bgImage;
            backgroundTiles[1] = bgImage;
            jungleTiles[0] = jungleBackground;
            jungleTiles[1] = jungleBackground;
            rockBackground = ImageScaler.scale(Image.createImage("/res/item/background/rock.png"), screenWidth, screenHeight);
            roadBackground = ImageScaler.scale(Image.createImage("/res/item/background/road.png"), screenWidth, screenHeight);
            rockTiles[0] = rockBackground;
            rockTiles[1] = rockBackground;
            roadTiles[0] = roadBackground;
            roadTiles[1] = roadBackground;
            // Banner images take 0.8333 by 0.25 of the screen, 200 by 80 px at 240x320.
            readyImage = ImageScaler.scale(Image.createImage("/res/item/decorator/ready.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            // Item and decoration images take 0.125 by 0.09375 of the screen, 30 by 30 px at
            // 240x320, the same as one grid cell. The selection-screen tap regions in
            // pointerPressed rely on all decor images having this one size.
            bananaImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/banana.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            vlcImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/vlc.png"), (int)(0.20833333333333337D * screenWidth), (int)(0.09375D * screenHeight));
            fruitImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/fruit.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            breakerImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/breaker.png"), (int)(0.175D * screenWidth), (int)(0.09375D * screenHeight));
            dangerImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/danger.png"), (int)(0.175D * screenWidth), (int)(0.09375D * screenHeight));
            throneImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/throne.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            roadDecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/road.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            jungleDecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/jungle.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            rockDecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/rock.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            road1DecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/road1.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            jungle1DecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/jungle1.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            rock1DecorImage = ImageScaler.scale(Image.createImage("/res/item/decorator/rock1.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            grassImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/grass.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            grass1Image = ImageScaler.scale(Image.createImage("/res/item/gameobject/grass1.png"), (int)(0.125D * screenWidth), (int)(0.09375D * screenHeight));
            levelFinishImage = ImageScaler.scale(Image.createImage("/res/item/decorator/levelfinish.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            youDieImage = ImageScaler.scale(Image.createImage("/res/item/decorator/youdie.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            nextLevelImage = ImageScaler.scale(Image.createImage("/res/item/decorator/nextlevel.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            pauseImage = ImageScaler.scale(Image.createImage("/res/item/decorator/pause.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            // The OK and duck buttons are a quarter of the screen wide; paint places them and the
            // pointer handlers hit-test them by these sizes.
            okImage = ImageScaler.scale(Image.createImage("/res/item/decorator/ok.png"), (int)(0.25D * screenWidth), (int)(0.09375D * screenHeight));
            duckImage = ImageScaler.scale(Image.createImage("/res/item/decorator/duck.png"), (int)(0.25D * screenWidth), (int)(0.09375D * screenHeight));
            winImage = ImageScaler.scale(Image.createImage("/res/item/decorator/win.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
            gameOverImage = ImageScaler.scale(Image.createImage("/res/item/decorator/gameover.png"), (int)(0.8333333333333334D * screenWidth), (int)(0.25D * screenHeight));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sprites built from a single image have one frame.
        dangerSprite = new Sprite(dangerImage);
        new Sprite(throneImage);
        grassSprite = new Sprite(grassImage);
        grass1Sprite = new Sprite(grass1Image);
        bananaSprite = new Sprite(bananaImage);
        vlcSprite = new Sprite(vlcImage);
        breakerSprite = new Sprite(breakerImage);
        fruitSprite = new Sprite(fruitImage);
        // loadSoundIcon must come first because the next line reads soundImage's size.
        loadSoundIcon();
        // The sound icon holds two frames; frame 0 shows sound on and frame 1 shows sound off,
        // selected from soundIconFrame in paint.
        soundButton = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
        loadSprites();
        menuScreen.setSides(shortSide, longSide);

        try {
            // Each player is created from a WAV resource, then realized and prefetched once here,
            // so later start calls reuse it. A failure at any step is only printed; a failed
            // creation leaves the field null.
            jungleMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/jungle.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        if (jungleMusic != null) {
            // A loop count of -1 makes the music repeat until it is stopped.
            jungleMusic.setLoopCount(-1);

            try {
                jungleMusic.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }

            try {
                jungleMusic.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        try {
            coinSound = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/coin.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        if (coinSound != null) {
            // A loop count of 1 plays the effect once per start.
            coinSound.setLoopCount(1);

            try {
                coinSound.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }

            try {
                coinSound.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        try {
            collisionSound = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/collision.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }

        if (collisionSound != null) {
            collisionSound.setLoopCount(1);

            try {
                collisionSound.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }

            try {
                collisionSound.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        // The best score of earlier games, which the game-over screen keeps in the record store.
        String best = ScoreStore.load("MAXscore");
        // With no stored value, bestScore keeps its static value, 0 on first load.
        if (best != null) {
            bestScore = Integer.parseInt(best);
        }

        // resetGame reads cat2Sprite, runnerSprite and tileSprite, so it must run after
        // loadSprites; it also zeroes shortSide and longSide, which is why setSides is called
        // before it.
        resetGame();

 // The timer is created once per canvas and runs TickTask every 100 ms after a 100 ms delay;
 // TickTask receives this canvas.
 if (tickTimer == null) {
     tickTimer = new Timer();
     tickTimer.schedule(new TickTask(this), 100L, 100L);
 }

 // menuFirst is 0 when the top banner slot is enabled, else 1; menuEnd is menuStart + 1 when the
 // bottom slot is enabled, else menuStart. Both are set only here, after resetGame has set
 // menuStart to 1.
 if (bannersEnabled[0]) {
     menuFirst = 0;
 } else {
     menuFirst = 1;
 }

 if (bannersEnabled[1]) {
     menuEnd = menuStart + 1;
 } else {
     menuEnd = menuStart;
 }

    }

    /**
     * Puts every per-game field back to the start of stage 1 in the jungle world on the selection
     * screen: score, health, timers, scroll offsets, flags and fresh copies of the three level-1
     * grids. It does not touch hitCounter, jungleScroll, bestScore, menuFirst or menuEnd. The tap
     * handlers call it before a run and set worldChoice afterwards, since it resets worldChoice to
     * 1.
     */
    public final void resetGame() {
   
    coinFlashFrame = 0;
    soundOn = true;
        hitFrames = 0;
        scrollX = 0;
     showCoinEffect = false;
        actorHit = false;
        worldChoice = 1;
        worldMax = 3;
        worldMin = 1;

     
        deathTimer = 0;
        rowIndex = 0;
        columnIndex = 0;
        backgroundScroll = 0;
        graceCounter = 0;
        graceTimer = 0;

     roadActive = false;
        readyTimer = 0;
        rockScroll = 0;
      
        roadScroll = 0;
        duckHeld = false;
        soundOn = true;
        // Health starts full at half the screen width, 120 px at 240 wide.
        healthBarMax = screenWidth / 2;
        healthBarWidth = screenWidth / 2;
        stage = 1;
        menuIndex = 1;
        shortSide = 0;
        longSide = 0;
        stage1FinishTimer = 0;
        stage1NextTimer = 0;
        stage2FinishTimer = 0;
        stage2NextTimer = 0;
        introTimer = 0;
     roadActive = false;
        rockActive = false;
        jungleActive = true;
        menuStart = 1;
        scrolling = false;
        cat2Sprite.setVisible(true);
        score = 0;
        hitFrames = 0;
      soundIconFrame = 0;
introPlaying  = true;
        scrollDone = false;
        showLevelFinish = false;
        showReady = true;
        // gameRunning false with screenState STATE_PLAY shows the world selection screen until a
        // tap or key -5 starts the run.
        gameRunning = false;
        playerDied = false;
        // groundY is the y of the top grid row: 320 / 3 + 65 / 2 - 30 = 106 + 32 - 30 = 108 at
        // 240x320 with a 65 px runner and 30 px tiles.
        groundY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight();
        falling = false;
        jumping = false;
        rowY = groundY;
       // Standing height: the runner's top at 108 + 120 - 65 + 2 = 165, so its bottom at 230 sits
       // 2 px into grid row 4, which starts at 228.
       actorY = groundY + tileSprite.getHeight() * 4 - runnerSprite.getHeight() + 2;
     

      // The runner starts a fifth of the way across, 48 px at 240 wide; only the end-of-grid walk
      // moves it right.
      actorX = screenWidth / 5; 


      
         // The road world's actor stands a third of a tile higher than the runner: 108 + 120 - 65 -
         // 10 = 153.
         cat2Y = groundY + tileSprite.getHeight() * 4 - runnerSprite.getHeight() - tileSprite.getHeight() / 3;
          deathTimer = 0;
        stage = 1;

  duckActive = false;
        screenState = STATE_PLAY;
        won = false;
        gameOver = false;
        scrollX = 0;
        gameOver = false;
        won = false;
     stageCleared = false;
        stage3Pending = false;
        pausedScreen = false;

        // Grids are copied cell by cell, so pickups zeroed during play leave LevelData's tables
        // unchanged for the next game.
        rockMap = new int[6][212];

        for(int r = 0; r < 6; ++r) {
            for(int c = 0; c < 212; ++c) {
                rockMap[r][c] = LevelData.rockLevel1[r][c];
            }
        }

     jungleMap = new int[6][212];
        for(int r = 0; r < 6; ++r) {
            for(int c = 0; c < 212; ++c) {
                jungleMap[r][c] = LevelData.jungleLevel1[r][c];
            }
        }

     roadMap = new int[6][212];

        for(int r = 0; r < 6; ++r) {
            for(int c = 0; c < 212; ++c) {
                roadMap[r][c] = LevelData.roadLevel1[r][c];
            }
        }

    }

    /**
     * Compares the new size with ScreenConfig, not with the static copies; any difference, such as
     * a rotation, keeps orientationOk false until the size matches again.
     */
    protected final void sizeChanged(int w, int h) {
  if (w != ScreenConfig.width || h != ScreenConfig.height) {
     this.orientationOk = false;
  } else {
     this.orientationOk = true;
  }

 }

    /**
     * Scales the sound icon to two frames side by side, each 0.1333 of the screen width, and 0.05
     * of the screen height tall. Any exception is swallowed and leaves soundImage as it was.
     */
    private void loadSoundIcon() {
        try {
            int frameWidth = (int)(0.13333333333333333D * screenWidth);
            int w = frameWidth * 2;
            int h = (int)(0.05D * screenHeight);
            soundImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/sound.png"), w, h);
        } catch (Exception e) {
        }

    }

    /**
     * Each animation strip gets a frame width from a screen fraction and is scaled to that width
     * times its frame count, so the strip splits into whole frames.
     */
    private void loadSprites() {
        try {
            int[] frameWidths = new int[]{(int)(0.125D * screenWidth), (int)(0.24583333333333332D * screenWidth), (int)(0.24583333333333332D * screenWidth), (int)(0.22916666666666663D * screenWidth), (int)(0.1875D * screenWidth), (int)(0.06666666666666667D * screenWidth), (int)(0.125D * screenWidth)};
            // frame counts of the strips; each strip width is a multiple of its frame count
            int[] frameCounts = new int[]{13, 5, 2, 11, 5, 8, 18};

            for(int i = 0; i < frameWidths.length; ++i) {
                int candidate = frameWidths[i] * frameCounts[i];
                if (candidate % frameCounts[i] != 0) {
                    int adjusted = candidate - candidate % frameCounts[i];
                    frameWidths[i] = adjusted / frameCounts[i];
                }
            }

            // snake and spider are single images; the snake is 0.28125 of the screen tall, 90 px
            // or three tiles at 320 high.
            snakeImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/snake.png"), (int)(0.25D * screenWidth), (int)(0.28125D * screenHeight));
            spiderImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/spider.png"), (int)(0.19583333333333333D * screenWidth), (int)(0.09375D * screenHeight));
            cat1Image = ImageScaler.scale(Image.createImage("/res/item/gameobject/cat1.png"), frameWidths[1] * frameCounts[1], (int)(0.171875D * screenHeight));
            cat2Image = ImageScaler.scale(Image.createImage("/res/item/gameobject/cat2.png"), frameWidths[2] * frameCounts[2], (int)(0.234375D * screenHeight));
            spriteImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/sprite.png"), frameWidths[0] * frameCounts[0], (int)(0.09375D * screenHeight));
            catImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/cat.png"), frameWidths[3] * frameCounts[3], (int)(0.203125D * screenHeight));
            sprite1Image = ImageScaler.scale(Image.createImage("/res/item/gameobject/sprite1.png"), frameWidths[6] * frameCounts[6], (int)(0.09375D * screenHeight));
            starImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/star.png"), frameWidths[5] * frameCounts[5], (int)(0.05D * screenHeight));
            sparkleImage = ImageScaler.scale(Image.createImage("/res/item/gameobject/sparkle.png"), frameWidths[4] * frameCounts[4], (int)(0.14375D * screenHeight));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each Sprite divides its strip width by the same count used to scale it: tile strip 13,
        // cat1 5, cat2 2, runner 11, sparkle 5, star 8, obstacle 18. Changing a count in
        // frameCounts needs the matching divisor here.
        sparkleEffect = new Sprite(sparkleImage, sparkleImage.getWidth() / 5, sparkleImage.getHeight());
        snakeSprite = new Sprite(snakeImage);
        tileSprite = new Sprite(spriteImage, spriteImage.getWidth() / 13, spriteImage.getHeight());
        obstacleSprite = new Sprite(sprite1Image, sprite1Image.getWidth() / 18, sprite1Image.getHeight());
        cat2Sprite = new Sprite(cat2Image, cat2Image.getWidth() / 2, cat2Image.getHeight());
        cat1Sprite = new Sprite(cat1Image, cat1Image.getWidth() / 5, cat1Image.getHeight());
        runnerSprite = new Sprite(catImage, catImage.getWidth() / 11, catImage.getHeight());
        spiderSprite = new Sprite(spiderImage);
        starSprite = new Sprite(starImage, starImage.getWidth() / 8, starImage.getHeight());
    }

    /**
     * Starts the looping music if its player exists; a MediaException is only printed.
     */
    private void startJungleMusic() {
        try {
            if (jungleMusic != null) {
                jungleMusic.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }

    }

    private void stopJungleMusic() {
        try {
            if (jungleMusic != null) {
                jungleMusic.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }

    }

    private void playCoinSound() {
        try {
            if (coinSound != null) {
                coinSound.start();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    private void stopCoinSound() {
        try {
            if (coinSound != null) {
                coinSound.stop();
            }
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

  /**
   * Plays the collision effect once if its player exists; every hazard contact calls it while
   * sound is on.
   */
  private void playCollisionSound() {
  try {
     if (collisionSound != null) {
         collisionSound.start();
     }
  } catch (MediaException e) {
     e.printStackTrace();
  }

 }

  private void stopCollisionSound() {
  try {
     if (collisionSound != null) {
         collisionSound.stop();
     }
  } catch (MediaException e) {
     e.printStackTrace();
  }

 }

    /**
     * Called when the canvas leaves the screen: stops the music and coin sound, stops play and
     * shows the pause overlay, which pointerReleased or the menu keys later clear.
     */
    protected final void hideNotify() {
     super.hideNotify();
        this.stopJungleMusic();
        this.stopCoinSound();
        gameRunning = false;
        pausedScreen = true;
    
   }
   /**
    * Paints one frame and also advances the game, so the order of the blocks is the order of each
    * frame's updates: world selection, the active world's grid and actors, the HUD and runner
    * physics, stage transitions, pause overlay, game over, and finally banners and the back image
    * on top.
    */
   protected final void paint(Graphics g) {
       // With the wrong size, play stops and only the message is drawn, at fixed y positions.
       if (!this.orientationOk) {
           gameRunning = false;
           int w = this.getWidth();
           int h = this.getHeight();
           g.setColor(25, 25, 25);
           g.fillRect(0, 0, w, h);
           g.setColor(255, 255, 255);
           g.drawString("screen orientation change", w / 2, 55, Graphics.TOP | Graphics.HCENTER);
           g.drawString("is not supported", w / 2, 75, Graphics.TOP | Graphics.HCENTER);
           g.drawString("Please switch back to", w / 2, 95, Graphics.TOP | Graphics.HCENTER);
           g.drawString("previous screen orientation", w / 2, 115, Graphics.TOP | Graphics.HCENTER);
       } else {
           g.setColor(25, 25, 25);
           g.fillRect(0, 0, screenWidth, screenHeight);
           // Clips drawing to the configured size.
           g.setClip(0, 0, screenWidth, screenHeight);
           g.setColor(255, 255, 255);
           if (screenState == STATE_PLAY) {
               // bgImage is drawn first on every frame; in a running game the world backgrounds
               // cover it.
               g.drawImage(bgImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
               if (!gameOver && !won) {
                   // Before a run starts, this draws the three world choices; the highlighted image
                   // marks worldChoice, and the world flags set here decide which world is drawn
                   // once gameRunning is true.
                   if (worldChoice == 1) {
                       jungleActive = true;
                       rockActive = false;
                       roadActive = false;
                       g.drawImage(jungle1DecorImage, 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   } else {
                       g.drawImage(jungleDecorImage, 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   }

                   if (worldChoice == 2) {
                       rockActive = true;
                       jungleActive = false;
                       roadActive = false;
                       g.drawImage(rock1DecorImage, screenWidth / 2 - rockDecorImage.getWidth() / 2, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   } else {
                       g.drawImage(rockDecorImage, screenWidth / 2 - rockDecorImage.getWidth() / 2, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   }

                   if (worldChoice == 3) {
                       rockActive = false;
                       jungleActive = false;
                       roadActive = true;
                       g.drawImage(road1DecorImage, screenWidth - roadDecorImage.getWidth(), screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   } else {
                       g.drawImage(roadDecorImage, screenWidth - roadDecorImage.getWidth(), screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                   }

                   g.setColor(255, 0, 0);
                   g.setFont(hudFont);
                   g.drawString("Press OK / Touch To Continue", screenWidth / 2, screenHeight - Assets.topAdImage.getHeight() - 2 * smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
               }

               // Only a running game draws and advances a world; while gameRunning is false the
               // selection screen above stays in view.
               if (gameRunning) {
                  drawBackground(g);
                   if (rockActive) {
                       // The rock pair moves 3 px a frame once the intro ends; from 0 it reaches
                       // -240 after 80 frames at 240 wide and then jumps back to 0.
                       // backgroundScroll moves 1 px and wraps from -240 to -1, folding that
                       // frame's step into the wrap.
                       g.drawImage(rockTiles[0], rockScroll, 0, Graphics.TOP | Graphics.LEFT);
                       g.drawImage(rockTiles[1], rockScroll + screenWidth, 0, Graphics.TOP | Graphics.LEFT);
                       if (!introPlaying) {
                           if (rockScroll <= -screenWidth) {
                               rockScroll += screenWidth;
                           } else {
                               rockScroll -= 3;
                           }

                           if (backgroundScroll <= -screenWidth) {
                               backgroundScroll += screenWidth - 1;
                           } else {
                               --backgroundScroll;
                           }
                       }

                       // Columns are laid out left to right from scrollX, one tile width apart,
                       // and rows top to bottom from rowY; every cell of all 212 columns is
                       // visited each frame, on screen or not.
                       int xPos = scrollX;

                       for(this.columnIndex = 0; this.columnIndex < 212; ++this.columnIndex) {
                           for(this.rowIndex = 0; this.rowIndex < 6; ++this.rowIndex) {
                               // Rock codes 1 and 3 are hazards: contact shows hit frame 10, lets
                               // fallIfDead move a runner with no health, plays the collision
                               // sound and costs health according to hitCounter.
                               if (rockMap[this.rowIndex][this.columnIndex] == 1) {
                                   spiderSprite.setPosition(xPos, this.rowY);
                                   spiderSprite.paint(g);
                                   if (runnerSprite.collidesWith(spiderSprite, true)) {
                                       runnerSprite.setFrame(10);
                                       fallIfDead();
                                       if (soundOn) {
                                          playCollisionSound();
                                       }

                                       // Starting from a multiple of 5, five frames of contact
                                       // with one hazard cost 15 px once and six frames cost it
                                       // twice.
                                       if (hitCounter % 5 == 0) {
                                           healthBarWidth -= tileSprite.getHeight() / 2;
                                       }

                                       ++hitCounter;
                                   }
                               }

                               if (rockMap[this.rowIndex][this.columnIndex] == 3) {
                                   dangerSprite.setPosition(xPos, this.rowY);
                                   dangerSprite.paint(g);
                                   if (runnerSprite.collidesWith(dangerSprite, true)) {
                                       runnerSprite.setFrame(10);
                                       fallIfDead();
                                       if (soundOn) {
                                           playCollisionSound();
                                       }

                                       if (hitCounter % 5 == 0) {
                                           healthBarWidth -= tileSprite.getHeight() / 2;
                                       }

                                       ++hitCounter;
                                   }
                               }

                               // Code 8 is a star: collecting it zeroes the cell so it is neither
                               // drawn nor counted again this stage, adds 1 to score and moves the
                               // sparkle to the cell.
                               if (rockMap[this.rowIndex][this.columnIndex] == 8) {
                                   starSprite.setPosition(xPos, this.rowY);
                                   starSprite.paint(g);
                                   if (runnerSprite.collidesWith(starSprite, true)) {
                                       if (soundOn) {
                                           playCoinSound();
                                       }

                                       rockMap[this.rowIndex][this.columnIndex] = 0;
                                       ++score;
                                       showCoinEffect = true;
                                       sparkleEffect.setPosition(xPos, this.rowY);
                                   }
                               }

                               // Code 9 is grass, the only cell the runner lands on in this world.
                               // At 240x320 the height limit is 108 + 120 - 65 + 2 + 32 = 197: a
                               // runner whose top is above 197 snaps to standing height 165 and
                               // stops falling, while a lower one keeps falling. With no health
                               // there is no landing.
                               if (rockMap[this.rowIndex][this.columnIndex] == 9) {
                                   grass1Sprite.setFrame(0);
                                   grass1Sprite.setPosition(xPos, this.rowY);
                                   grass1Sprite.paint(g);
                                   grass1RowY = this.rowY;
                                   if (grass1Sprite.collidesWith(runnerSprite, true) && healthBarWidth > 0 && runnerSprite.getY() < screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight() + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2 + runnerSprite.getHeight() / 2) {
                                       actorY = groundY + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
                                       falling = false;
                                   }
                               } else if (grass1Sprite.collidesWith(runnerSprite, false) && this.rowY == grass1RowY && rockMap[this.rowIndex][this.columnIndex] == 0 && rockMap[this.rowIndex][this.columnIndex] != 9) {
                                   // walking off the grass: a short grace period before falling
                                   if (graceCounter < 24) {
                                       // For up to 24 such checks the runner is held at standing
                                       // height; from the 25th it falls. The counter is cleared
                                       // only when graceTimer finishes in the HUD code below.
                                       ++graceCounter;
                                       falling = false;
                                       actorY = groundY + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
                                       // graceActive starts the 48-frame timer in the HUD code.
                                       // The test above uses bounding boxes only (pixel-level
                                       // false), pairing the last grass cell painted with an empty
                                       // cell later on the same row.
                                       graceActive = true;
                                   } else {
                                       falling = true;
                                       graceActive = true;
                                   }
                               }

                               // Codes 10 and 11 draw tile frames 9 and 10 and never collide.
                               if (rockMap[this.rowIndex][this.columnIndex] == 10) {
                                   tileSprite.setFrame(9);
                                   tileSprite.setPosition(xPos, this.rowY);
                                   tileSprite.paint(g);
                               }

                               if (rockMap[this.rowIndex][this.columnIndex] == 11) {
                                   tileSprite.setFrame(10);
                                   tileSprite.setPosition(xPos, this.rowY);
                                   tileSprite.paint(g);
                               }

                               // The next row is one tile lower; after 6 rows rowY goes back to
                               // the top row for the next column.
                               this.rowY += tileSprite.getHeight();
                           }

                           this.rowY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight();
                           xPos += tileSprite.getWidth();
                       }

                       // Rock end of grid: with 30 px tiles the grid is 6360 px wide and the
                       // scroll step is 240 / 31 = 7 px, so after 875 scrolling frames the right
                       // edge is at 235 and scrolling stops. The runner then walks 30 / 4 = 7 px a
                       // frame until it is within one cat2Sprite width of the right edge, and the
                       // next frame sets scrollDone.
                       if (xPos > screenWidth) {
                           if (scrolling) {
                               scrollX -= screenWidth / 31;
                           }
                       } else if (actorX < screenWidth - cat2Sprite.getWidth()) {
                           actorX += tileSprite.getWidth() / 4;
                       } else {
                           scrollDone = true;
                       }

                       // The end of stage 1 starts the stage-2 transition, the end of stage 2 sets
                       // stage to 3 and starts the stage-3 transition, and the end of stage 3 is
                       // the win; each world block repeats this decision.
                       if (scrollDone) {
                           if (stage == 1) {
                               stageCleared = true;
                           } else if (stage == 2) {
                               stageCleared = false;
                               stage3Pending = true;
                               stage = 3;
                           } else {
                               stage3Pending = false;
                               gameOver = true;
                               won = true;
                           }
                       }

                       scrollDone = false;
                   }

                   // The jungle pair moves 3 px a frame after the intro; at -240 it adds 237 and
                   // lands on -3, so the wrap and that frame's step happen together.
                   if (jungleActive) {
                       g.drawImage(jungleTiles[0], jungleScroll, 0, Graphics.TOP | Graphics.LEFT);
                       g.drawImage(jungleTiles[1], jungleScroll + screenWidth, 0, Graphics.TOP | Graphics.LEFT);
                       if (!introPlaying) {
                           if (jungleScroll <= -screenWidth) {
                               jungleScroll += screenWidth - 3;
                           } else {
                               jungleScroll -= 3;
                           }
                       }

                       // The jungle loop keeps the column's x in colX and uses local counters
                       // instead of the shared index fields.
                       int colX = scrollX;

                       for(int col = 0; col < 212; ++col) {
                           for(int row = 0; row < 6; ++row) {
                               // In the jungle code 1 is the star; collecting it works as in the
                               // rock world.
                               if (jungleMap[row][col] == 1) {
                                   starSprite.setPosition(colX, this.rowY);
                                   starSprite.paint(g);
                                   if (runnerSprite.collidesWith(starSprite, true)) {
                                       if (soundOn) {
                                           playCoinSound();
                                       }

                                       jungleMap[row][col] = 0;
                                       ++score;
                                       showCoinEffect = true;
                                       sparkleEffect.setPosition(colX, this.rowY);
                                   }
                               }

                               if (jungleMap[row][col] == 15) {
                                   spiderSprite.setPosition(colX, this.rowY);
                                   spiderSprite.paint(g);
                                   // Jungle spiders cost health but, unlike rock hazards, do
                                   // not call fallIfDead here; the HUD block calls it later in the
                                   // same frame.
                                   if (spiderSprite.collidesWith(runnerSprite, true)) {
                                       runnerSprite.setFrame(10);
                                       if (soundOn) {
                                           playCollisionSound();
                                       }

                                       if (hitCounter % 5 == 0) {
                                           healthBarWidth -= tileSprite.getHeight() / 2;
                                       }

                                       ++hitCounter;
                                   }
                               }

                               // Jungle grass, code 8, lands the runner like rock grass but tests
                               // with <=, so at 240x320 a runner whose top is exactly 197 also
                               // lands.
                               if (jungleMap[row][col] == 8) {
                                   grassSprite.setFrame(0);
                                   grassSprite.setPosition(colX, this.rowY);
                                   grassSprite.paint(g);
                                   grassRowY = this.rowY;
                                   if (grassSprite.collidesWith(runnerSprite, true)) {
                                       if (healthBarWidth > 0 && runnerSprite.getY() <= screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight() + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2 + runnerSprite.getHeight() / 2) {
                                           actorY = groundY + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
                                           falling = false;
                                       }

                                       System.out.println("collide is...............");
                                   }
                               } else if (grassSprite.collidesWith(runnerSprite, false) && this.rowY == grassRowY && jungleMap[row][col] == 0 && jungleMap[row][col] != 8) {
                                   // The same 24-check walk-off grace as in the rock world, tied
                                   // to grassRowY.
                                   if (graceCounter < 24) {
                                       falling = false;
                                       ++graceCounter;
                                       actorY = groundY + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
                                       graceActive = true;
                                   } else {
                                       falling = true;
                                       graceActive = true;
                                   }
                               }

                               // Codes 3, 9, 10, 12, 13 and 14 only draw obstacle frames 2, 8, 9,
                               // 11, 12 and 13; code 5 draws frame 4 and costs health.
                               if (jungleMap[row][col] == 3) {
                                   obstacleSprite.setFrame(2);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 5) {
                                   obstacleSprite.setFrame(4);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                                   // Frame 4 of the obstacle strip is the only decoration in this
                                   // world that costs health.
                                   if (obstacleSprite.collidesWith(runnerSprite, true)) {
                                       if (soundOn) {
                                           playCollisionSound();
                                       }

                                       runnerSprite.setFrame(10);
                                       if (hitCounter % 5 == 0) {
                                           healthBarWidth -= tileSprite.getHeight() / 2;
                                       }

                                       ++hitCounter;
                                   }
                               }

                               if (jungleMap[row][col] == 9) {
                                   obstacleSprite.setFrame(8);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 10) {
                                   obstacleSprite.setFrame(9);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 12) {
                                   obstacleSprite.setFrame(11);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 13) {
                                   obstacleSprite.setFrame(12);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 14) {
                                   obstacleSprite.setFrame(13);
                                   obstacleSprite.setPosition(colX, this.rowY);
                                   obstacleSprite.paint(g);
                               }

                               // Codes 17 and 18 draw tile frames 9 and 10 without collision, like
                               // rock codes 10 and 11.
                               if (jungleMap[row][col] == 17) {
                                   tileSprite.setFrame(9);
                                   tileSprite.setPosition(colX, this.rowY);
                                   tileSprite.paint(g);
                               }

                               if (jungleMap[row][col] == 18) {
                                   tileSprite.setFrame(10);
                                   tileSprite.setPosition(colX, this.rowY);
                                   tileSprite.paint(g);
                               }

                               this.rowY += tileSprite.getHeight();
                           }

                           this.rowY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight();
                           colX += tileSprite.getWidth();
                       }

                       // Reaching the right edge here also sets scrollDone on the same frame the
                       // runner moves, so this world ends its stage when the grid first fits on
                       // screen.
                       if (colX > screenWidth) {
                           if (scrolling) {
                               scrollX -= screenWidth / 31;
                           }
                       } else if (actorX < screenWidth - cat2Sprite.getWidth()) {
                           actorX += tileSprite.getHeight() / 4;
                           scrollDone = true;
                       }

                       if (scrollDone) {
                           if (stage == 1) {
                               stageCleared = true;
                           } else if (stage == 2) {
                               stageCleared = false;
                               stage3Pending = true;
                               stage = 3;
                           } else {
                               stage3Pending = false;
                               gameOver = true;
                               won = true;
                           }
                       }

                       scrollDone = false;
                   }

                  // The sparkle for rock and jungle pickups is drawn here, over the grid; the road
                  // block draws it again at its end, after its actors.
                  drawCoinEffect(g);
                   // Road world: its background pair moves 6 px a frame, and only while scrolling
                   // holds. The health bar and fallIfDead play no part here.
                   if (roadActive) {
                       g.drawImage(roadTiles[0], roadScroll, 0, Graphics.TOP | Graphics.LEFT);
                       g.drawImage(roadTiles[1], roadScroll + screenWidth, 0, Graphics.TOP | Graphics.LEFT);
                       int xPos = scrollX;

                       for(this.columnIndex = 0; this.columnIndex < 212; ++this.columnIndex) {
                           for(this.rowIndex = 0; this.rowIndex < 6; ++this.rowIndex) {
                               if (roadMap[this.rowIndex][this.columnIndex] == 1) {
                                   vlcSprite.setPosition(xPos, this.rowY);
                                   vlcSprite.paint(g);
                                   // In the road world collisions are tested against the road
                                   // actors cat2Sprite and cat1Sprite, not runnerSprite, and any
                                   // hazard hit ends the run after the hit animation.
                                   if (vlcSprite.collidesWith(cat2Sprite, true) || vlcSprite.collidesWith(cat1Sprite, true)) {
                                       actorHit = true;
                                       // Hiding cat2Sprite also stops its collision tests, since
                                       // MIDP reports no collision for an invisible sprite;
                                       // actorHit starts the hit animation further down.
                                       cat2Sprite.setVisible(false);
                                       if (soundOn) {
                                           playCollisionSound();
                                       }
                                   }
                               }

                               // Code 12 is the snake, drawn one tile above its cell. It is tested
                               // only against cat2Sprite, so an actor that is jumping or ducking,
                               // which hides cat2Sprite, passes it.
                               if (roadMap[this.rowIndex][this.columnIndex] == 12) {
                                   snakeSprite.setPosition(xPos, this.rowY - tileSprite.getHeight());
                                   snakeSprite.paint(g);
                                   if (snakeSprite.collidesWith(cat2Sprite, true)) {
                                       actorHit = true;
                                       cat2Sprite.setVisible(false);
                                       if (soundOn) {
                                           playCollisionSound();
                                       }
                                   }
                               }

                               // Code 2 is the breaker, a hazard handled like code 1.
                               if (roadMap[this.rowIndex][this.columnIndex] == 2) {
                                   breakerSprite.setPosition(xPos, this.rowY);
                                   breakerSprite.paint(g);
                                   System.out.println("value of tempy" + this.rowY);
                                   if (breakerSprite.collidesWith(cat2Sprite, true) || breakerSprite.collidesWith(cat1Sprite, true)) {
                                       actorHit = true;
                                       cat2Sprite.setVisible(false);
                                       if (soundOn) {
                                           playCollisionSound();
                                       }
                                   }
                               }

                               // Codes 3 and 4 are the banana and fruit pickups: each zeroes its
                               // cell, adds 1 to score and shows the sparkle at the cell.
                               if (roadMap[this.rowIndex][this.columnIndex] == 3) {
                                   bananaSprite.setPosition(xPos, this.rowY);
                                   bananaSprite.paint(g);
                                   if (bananaSprite.collidesWith(cat2Sprite, true) || bananaSprite.collidesWith(cat1Sprite, true)) {
                                       if (soundOn) {
                                           playCoinSound();
                                       }

                                       sparkleEffect.setPosition(xPos, this.rowY);
                                       showCoinEffect = true;
                                       roadMap[this.rowIndex][this.columnIndex] = 0;
                                       ++score;
                                   }
                               }

                               if (roadMap[this.rowIndex][this.columnIndex] == 4) {
                                   fruitSprite.setPosition(xPos, this.rowY);
                                   fruitSprite.paint(g);
                                   if (fruitSprite.collidesWith(cat2Sprite, true) || fruitSprite.collidesWith(cat1Sprite, true)) {
                                       if (soundOn) {
                                           playCoinSound();
                                       }

                                       showCoinEffect = true;
                                       sparkleEffect.setPosition(xPos, this.rowY);
                                       roadMap[this.rowIndex][this.columnIndex] = 0;
                                       ++score;
                                   }
                               }

                               if (roadMap[this.rowIndex][this.columnIndex] == 10) {
                                   tileSprite.setFrame(9);
                                   tileSprite.setPosition(xPos, this.rowY);
                                   tileSprite.paint(g);
                               }

                               if (roadMap[this.rowIndex][this.columnIndex] == 11) {
                                   tileSprite.setFrame(10);
                                   tileSprite.setPosition(xPos, this.rowY);
                                   tileSprite.paint(g);
                               }

                               this.rowY += tileSprite.getHeight();
                           }

                           this.rowY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight();
                           xPos += tileSprite.getWidth();
                       }

                       // Road end: the grid scrolls a third of a tile, 10 px, per frame, so the
                       // 6360 px grid's right edge reaches 240 after 612 frames. The actor then
                       // walks 30 / 6 = 5 px a frame until it is within one cat2Sprite width of
                       // the edge, and the next frame sets scrollDone.
                       if (xPos > screenWidth) {
                           if (scrolling) {
                               scrollX -= tileSprite.getWidth() / 3;
                           }
                       } else {
                           System.out.println("ininininin............");
                           if (actorX < screenWidth - cat2Sprite.getWidth()) {
                               actorX += tileSprite.getHeight() / 6;
                           } else {
                               scrollDone = true;
                           }
                       }

                       if (scrollDone) {
                           if (stage == 1) {
                               stageCleared = true;
                           } else if (stage == 2) {
                               stageCleared = false;
                               stage3Pending = true;
                               stage = 3;
                           } else {
                               stage3Pending = false;
                               gameOver = true;
                               won = true;
                           }
                       }

                       scrollDone = false;
                       // Road fall: while actorY is above 165 the fall pose, cat1 frame 3, moves
                       // down (30 / 2) << 1 = 30 px a frame; the shift applies after the division
                       // by Java precedence. Once actorY is 165 or more the standing actor shows
                       // again.
                       if (!actorHit && falling) {
                           if (actorY < groundY + 4 * tileSprite.getHeight() - runnerSprite.getHeight() + 2) {
                               jumping = false;
                               actorY += tileSprite.getHeight() / 2 << 1;
                               cat1Sprite.setFrame(3);
                               cat1Sprite.setPosition(actorX, actorY);
                               cat1Sprite.paint(g);
                           } else {
                               falling = false;
                               cat2Sprite.setVisible(true);
                               cat2Sprite.setFrame(0);
                           }
                       }

                       // Unlike the rock and jungle pairs, this pair waits for scrolling, which
                       // also stops during the hit animation. From 0 it reaches -240 after 40
                       // frames, then adds 234 and lands on -6.
                       if (!introPlaying && scrolling) {
                           if (roadScroll <= -screenWidth) {
                               roadScroll += screenWidth - 6;
                               System.out.println("x3............." + roadScroll);
                           } else {
                               roadScroll -= 6;
                           }
                       }

                       // The duck button sits at the bottom right at the OK button's height; both
                       // pointer handlers test this same rectangle.
                       g.drawImage(duckImage, screenWidth - duckImage.getWidth(), screenHeight - 50 + Assets.adOffset - okImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                       // The duck pose is drawn a third of a tile left of and below the standing
                       // position.
                       if (duckActive) {
                           cat1Sprite.setPosition(actorX - tileSprite.getHeight() / 3, this.cat2Y + tileSprite.getHeight() / 3);
                           cat1Sprite.paint(g);
                       }

                       // Road jump: while actorY is above three tiles, 90 px with 30 px tiles, the
                       // jump pose rises 10 px a frame and cat2Sprite stays hidden; after that
                       // jumping turns into falling. From 165 the rise takes 8 frames and ends at
                       // 85.
                       if (!actorHit && jumping) {
                           if (actorY > tileSprite.getHeight() * 3) {
                               actorY -= tileSprite.getHeight() / 3;
                               falling = false;
                               cat2Sprite.setVisible(false);
                               cat1Sprite.setFrame(2);
                               cat1Sprite.setPosition(actorX, actorY);
                               cat1Sprite.paint(g);
                           } else {
                               jumping = false;
                               falling = true;
                               cat1Sprite.setFrame(3);
                               cat1Sprite.setPosition(actorX, actorY);
                               cat1Sprite.paint(g);
                           }
                       }

                       // The standing actor is drawn on every frame outside a hit, but
                       // Sprite.paint draws nothing while it is invisible, so the jump and duck
                       // poses replace it.
                       if (!actorHit) {
                           cat2Sprite.setFrame(0);
                           cat2Sprite.setPosition(actorX, this.cat2Y);
                           cat2Sprite.paint(g);
                       }

                       // The hit pose shows for 10 frames, drawn two tiles (60 px) ahead with
                       // scrolling stopped; then the game ends and the hit state clears.
                       if (actorHit) {
                           if (hitFrames < 10) {
                               cat2Sprite.setVisible(false);
                               cat1Sprite.setFrame(4);
                               cat1Sprite.setPosition(actorX + (tileSprite.getHeight() / 2 << 2), this.cat2Y);
                               cat1Sprite.paint(g);
                               ++hitFrames;
                               scrolling = false;
                           } else {
                               gameOver = true;
                               hitFrames = 0;
                               actorHit = false;
                           }
                       }

                       drawCoinEffect(g);
                   }

                   System.out.println("value of actor y" + actorY);
                   // soundIconFrame doubles as the sound state: 0 shows sound on, 1 shows sound off.
                   soundButton.setFrame(soundIconFrame);
                   // The sound button sits at the right edge, one icon height below y = 50.
                   soundButton.setPosition(screenWidth - soundButton.getWidth(), 50 + soundButton.getHeight());
                   soundButton.paint(g);
                   int xPos = smallFont.getHeight();
                   g.setFont(smallFont);
                   g.setColor(0, 0, 0);
                   // xPos here is only the font height, used as a left margin for the score.
                   g.drawString("SCORE :" + score, xPos, 50 - Assets.adOffset, Graphics.TOP | Graphics.LEFT);
                   // Once a grass grace period starts, the grace clears 48 frames later,
                   // resetting graceCounter so a later walk-off gets a fresh 24-frame grace.
                   if (graceActive) {
                       if (graceTimer < 48) {
                           ++graceTimer;
                       } else {
                           graceTimer = 0;
                           graceActive = false;
                           graceCounter = 0;
                           System.out.println("value of count7......." + graceCounter);
                       }
                   }

                   // Runner physics for the rock and jungle worlds. A jump rises 10 px a frame
                   // while actorY lies strictly between 70 and 170 with 30 px tiles; from 165 it
                   // rises ten times to 65, then turns into falling, which moves down 20 px a
                   // frame until grass lands the runner or it drops below the screen.
                   if (jungleActive || rockActive) {
                       if (jumping) {
                           runnerSprite.setFrame(6);
                           if (actorY > 2 * tileSprite.getHeight() + tileSprite.getHeight() / 3 && actorY < tileSprite.getHeight() * 6 - tileSprite.getHeight() / 3) {
                               actorY -= tileSprite.getHeight() / 3;
                               runnerSprite.setFrame(6);
                               falling = false;
                           } else {
                               jumping = false;
                               falling = true;
                           }
                       }

                       // The death banner shows for 20 frames; then play stops with game over and
                       // actorY goes back to standing height.
                       if (playerDied) {
                           if (deathTimer < 20) {
                               ++deathTimer;
                               g.drawImage(youDieImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                           } else {
                               actorY = groundY + 4 * tileSprite.getHeight() - runnerSprite.getHeight() + 2;
                               gameRunning = false;
                               gameOver = true;
                           }
                       }

                       // Checked after the death block, so the banner first shows on the next
                       // frame.
                       if (actorY > screenHeight) {
                           playerDied = true;
                       }

                       // (30 / 3) << 1 = 20 px per frame with 30 px tiles; a fall also clears
                       // jumping, so the rise stops.
                       if (falling) {
                           runnerSprite.setFrame(9);
                           jumping = false;
                           actorY += tileSprite.getHeight() / 3 << 1;
                       }

                       runnerSprite.setPosition(actorX, actorY);
                       runnerSprite.paint(g);
                       g.setColor(255, 0, 0);
                       // The red fill shows the remaining health and the green outline the full
                       // bar, both starting at the middle of the screen; a width at or below zero
                       // draws no fill.
                       g.fillRect(screenWidth / 2, 50 - Assets.adOffset, healthBarWidth, smallFont.getHeight() / 2);
                       g.setColor(0, 255, 0);
                       g.drawRect(screenWidth / 2, 50 - Assets.adOffset, healthBarMax, smallFont.getHeight() / 2);
                       // Called on every frame, so a runner with no health keeps sinking a tile
                       // per frame even without contact.
                       fallIfDead();
                   }

                   // The OK button is drawn at the bottom left, level with the duck button.
                   g.drawImage(okImage, 0, screenHeight - 50 + Assets.adOffset - okImage.getHeight(), Graphics.TOP | Graphics.LEFT);
                   if (showReady) {
                       g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                   }
               }

               if (stageCleared) {
                   // Stage clear runs in three phases: 25 frames with the level-finish banner, 25
                   // frames with the next-level banner while the world's stage-2 grid is loaded and
                   // positions are reset, then play resumes at stage 2.
                   if (stage1FinishTimer < 25) {
                       gameRunning = false;
                       this.stopJungleMusic();
                       drawBackground(g);
                       showLevelFinish = true;
                       ++stage1FinishTimer;
                   } else {
                       showLevelFinish = false;
                       if (stage1NextTimer < 25) {
                          drawBackground(g);
                           ++stage1NextTimer;
                           // With a MenuScreen instance present this switches screenState to
                           // STATE_MENU; paint then draws only the menu, and this countdown
                           // continues only after screenState returns to STATE_PLAY.
                           if (MenuScreen.instance != null) {
                               gameRunning = false;
                               screenState = STATE_MENU;
                           }

                           // resetPosition and the grid copy run on each of the 25 frames of this
                           // phase; the last copy is the one played.
                           resetPosition();

                           g.drawImage(nextLevelImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

                           if (jungleActive) {
                               // Copied like stage 1, so LevelData keeps every pickup.
                               jungleMap = copyLevel(LevelData.jungleLevel2);
                           } else if (rockActive) {
                               rockMap = copyLevel(LevelData.rockLevel2);
                           } else if (roadActive) {
                               roadMap = copyLevel(LevelData.roadLevel2);
                           }

                      } else {
                          System.out.print("in2in2in2/////////////////////////////////");
                           // Third phase, reached once both counters hit 25: stage 2 begins and
                           // the music restarts if sound is on. introPlaying, set again by
                           // resetPosition, holds the runner until updateIntro has counted 40.
                           stageCleared = false;
                           stage = 2;
                           gameRunning = true;
                          if (soundOn) {
                               startJungleMusic();
                           }
                      }
                   }
               }

               if (stage3Pending) {
                  System.out.print("in3in3in3/////////////////////////////////");
                   // Same three phases as the stage-1 clear, loading the stage-3 grid for the
                   // active world.
                   if (stage2FinishTimer < 25) {
                       gameRunning = false;
                       showLevelFinish = true;
                       drawBackground(g);
                      
                       this.stopJungleMusic();
                       ++stage2FinishTimer;
                   } else {
                       showLevelFinish = false;
                       if (stage2NextTimer < 25) {
                          ++stage2NextTimer;
                           if (MenuScreen.instance != null) {
                               gameRunning = false;
                               screenState = STATE_MENU;
                           }

                           resetPosition();
                          
                          if (jungleActive) {
                               jungleMap = copyLevel(LevelData.jungleLevel3);
                           } else if (rockActive) {
                               rockMap = copyLevel(LevelData.rockLevel3);
                          } else if (roadActive) {
                               roadMap = copyLevel(LevelData.roadLevel3);
                          }
                      } else {
                           System.out.print("in2in2in2/////////////////////////////////");

                           stage3Pending = false;
                           stage = 3;
                           gameRunning = true;
                          if (soundOn) {
                             this.startJungleMusic();
                          }
                      }
                   }
              }

               // Set during the first phase of either stage transition.
               if (showLevelFinish) {
                   g.drawImage(levelFinishImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
              }

               // The pause overlay covers the whole frame with bgImage; once the game is over the
               // pause banner is left out, so the game-over text below shows on a plain
               // background.
               if (pausedScreen) {
                   g.drawImage(bgImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                  if (!gameOver) {
                       g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2 - pauseImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                   }
              }

               // Runs on every frame while gameOver holds: stops play and all sound, saves a new
               // best score only when the current score exceeds it, and draws the result. Because
               // bestScore updates at once, later frames find no rise and do not save again.
               if (gameOver) {
                   gameRunning = false;
                   if (score > bestScore) {
                       bestScore = score;
                      ScoreStore.save("MAXscore", bestScore + "");
                   }

                   this.stopJungleMusic();
                  this.stopCoinSound();
                  this.stopCollisionSound();
                  g.setFont(smallFont);
                   g.setColor(255, 0, 0);
                  // Forces the top banner slot, so drawBanners highlights it on the game-over
                  // screen.
                  menuIndex = 0;
                   g.drawString("Your Best Score is :", screenWidth / 2, screenHeight / 2 - smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                  g.drawString(bestScore + "", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                  g.drawString("Your Current Score is :", screenWidth / 2, screenHeight / 2 + smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                 g.drawString(score + "", screenWidth / 2, screenHeight / 2 + 2 * smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
                   if (won) {
                      g.drawImage(winImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                  } else {
                       g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
                   }

                   g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight - Assets.topAdImage.getHeight() - smallFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
               }

               // Banners and the back image are drawn last, on top of everything in play state.
               drawBanners(g);
               g.drawImage(ImageScaler.backImage, screenWidth - ImageScaler.backImage.getWidth(), screenHeight - ImageScaler.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
           } else if (screenState == STATE_MENU) {
               // In menu state the whole frame goes to menuScreen.
               menuScreen.drawMenu(g);
           }
       }

 }

    /**
     * Copies a 6 by 212 level grid, so that pickups zeroed in play leave LevelData unchanged.
     */
    private static int[][] copyLevel(int[][] layout) {
        int[][] grid = new int[6][212];
        for(int r = 0; r < 6; ++r) {
            // Each row of layout needs at least 212 entries and layout at least 6 rows, or the
            // copy throws an index exception.
            System.arraycopy(layout[r], 0, grid[r], 0, 212);
        }
        return grid;
    }

    /**
     * Draws the shared background pair at backgroundScroll; only the rock world advances that
     * offset.
     */
    private void drawBackground(Graphics g) {
      g.drawImage(backgroundTiles[0], backgroundScroll, 0, Graphics.TOP | Graphics.LEFT);
       g.drawImage(backgroundTiles[1], backgroundScroll + screenWidth, 0, Graphics.TOP | Graphics.LEFT);
  }

    /**
     * With no health left, each call moves the runner one tile down; at 240x320 it passes 320
     * after six calls from 165, and the seventh sets playerDied. The rock hazard code calls it on
     * contact and the rock and jungle HUD code on every frame; the road world never calls it.
     */
    private void fallIfDead() {
        if (healthBarWidth <= 0) {
         if (actorY < screenHeight) {
                actorY += tileSprite.getHeight();
            } else {
                playerDied = true;
          }
      }

 }

    /**
     * Keeps the sparkle on screen for 15 calls after a pickup; the count restarts when it ends.
     */
    public final void updateCoinEffect() {
        if (showCoinEffect) {
            if (coinFlashFrame < 15) {
                ++coinFlashFrame;
          } else {
                showCoinEffect = false;
                coinFlashFrame = 0;
            }
       }
 
 }

    /**
     * Paints sparkleEffect where the last pickup placed it, only while showCoinEffect holds.
     */
    private void drawCoinEffect(Graphics g) {
        if (showCoinEffect) {
            sparkleEffect.paint(g);
      }

   }

    /**
     * Per-stage reset: puts the runner, road actor and grid back at the start, restores full
     * health, clears the grass grace and restarts the intro. Score, stage, world flags and
     * background offsets are kept.
     */
    private void resetPosition() {
        scrollX = 0;
       actorY = groundY + 4 * tileSprite.getHeight() - runnerSprite.getHeight() + 2;
     actorX = screenWidth / 5; 
     rowY = groundY;
        introPlaying = true;
        introTimer = 0;
        healthBarWidth = screenWidth / 2;
        graceCounter = 0;
        graceTimer = 0;
     cat2Y = groundY + 4 * tileSprite.getHeight() - runnerSprite.getHeight() - tileSprite.getHeight() / 3;
 }

    /**
     * Counts calls while the ready banner shows and hides it on the 20th, restarting the count at
     * 0. resetGame sets showReady again but resetPosition does not, so later stages start without
     * the banner.
     */
    public final void updateReadySign() {
        if (showReady) {
            ++readyTimer;
        }

        if (readyTimer == 20) {
            showReady = false;
          readyTimer = 0;
        }

 }

    /**
     * Holds the runner on frame 0 with scrolling off for 40 calls, then turns scrolling on.
     * introTimer counts only while introPlaying holds, so the check for 40 fires once per intro.
     */
    public final void updateIntro() {
        if (introPlaying) {
            ++introTimer;
            runnerSprite.setFrame(0);
            scrolling = false;
        }

        if (introTimer == 40) {
            introPlaying = false;
            introTimer = 0;
            scrolling = true;
            // By Java precedence this reads left || mid || (right && gameRunning), so gameRunning
            // is checked only for the road world.
            if ((jungleActive || rockActive || roadActive && gameRunning) && soundOn) {
                this.startJungleMusic();
            }

        }

 }

    /**
     * Highlights the selected banner slot, then draws both banner images from Assets shifted by
     * adOffset. The top fill is 2 px taller than its image and the bottom fill starts 2 px higher,
     * so each highlight shows as a 2 px strip beside its image. Any exception is swallowed and
     * drawing just stops.
     */
    private void drawBanners(Graphics g) {
        try { 
            if(menuIndex == 0)
            {
                g.setColor(246,234,46);
               g.fillRect(0,-Assets.adOffset,Assets.topAdImage.getWidth(),Assets.topAdImage.getHeight()+2);
         }
         if(menuIndex == menuStart+1)
         {
                g.setColor(246,234,46);
                g.fillRect(0,screenHeight - Assets.bottomAdImage.getHeight() - 2+Assets.adOffset,Assets.bottomAdImage.getWidth(),Assets.bottomAdImage.getHeight() );
         }

         g.drawImage(Assets.bottomAdImage, 0,screenHeight - Assets.bottomAdImage.getHeight() + Assets.adOffset, 0);
         g.drawImage(Assets.topAdImage, 0, -Assets.adOffset, 0);
      } catch (Exception e) {
        }

 }

    /**
     * Keys -1 and -2 cycle menuIndex through the banner and game slots; any slot other than
     * menuStart pauses the game. Keys -3 and -4 change the world choice only before a run. KEY_NUM4
     * ducks and KEY_NUM5 jumps.
     */
    protected final void keyPressed(int keyCode) {

        if (this.orientationOk) {
            if (screenState == STATE_PLAY) {
                
               switch(keyCode)
                {
               // With both banners enabled (menuFirst 0, menuEnd 2): from 1 the key moves to 0 and
               // pauses; from 0 it moves to -1, pauses, then wraps to 2. Reaching menuStart clears
               // the pause, sets gameRunning unless the game is over or won, and restarts music
               // when sound is on.
               case -1:
                 menuIndex--;
                 if(menuIndex != menuStart)
                  {

                    gameRunning = false;
                        pausedScreen = true;
                      stopJungleMusic();
                 }
                 if(menuIndex == menuStart)
                  {
                   if (!gameOver && !won) {
                       gameRunning = true;
                   } else {
                     gameRunning = false;
              }
                
                     pausedScreen = false;
              if(soundOn)
              {
             startJungleMusic();
              }
           }
                 if(menuIndex < menuFirst)
                  {
                   menuIndex = menuEnd;
                  }

           break;
               // Mirror of -1: from 2 the key moves to 3, pauses, then wraps to 0.
               case -2:
                  menuIndex++;
                 if(menuIndex != menuStart)
                  {

                    gameRunning = false;
                        pausedScreen = true;
                      stopJungleMusic();
                 }
                 if(menuIndex == menuStart)
                  {
                   if (!gameOver && !won) {
                       gameRunning = true;
                   } else {
                     gameRunning = false;
              }
                
                     pausedScreen = false;
              if(soundOn){
             startJungleMusic();
              }
           }
                 if(menuIndex > menuEnd)
                  {
                   menuIndex = menuFirst;
                  }

           break; 
                case -3:
                 if (!gameRunning && !gameOver && !won) {
                   if (worldChoice > 1) {
                       worldChoice--;
                   } else {
                       // Left from world 1 wraps to worldMax (3), and right from world 3 wraps to
                       // worldMin (1).
                       worldChoice = worldMax;
                   }

                   System.out.println("value of ..." + worldChoice);
                }
                   break;
               case -4:
                  if(!gameRunning && !gameOver && !won)
                  {
                      // The limit 3 equals worldMax, so both keys keep the choice within 1 to 3.
                      if (worldChoice < 3) {
                          worldChoice++;
                      } else {
                          worldChoice = worldMin;
                      }

                     System.out.println("value of ..."+worldChoice);
                  }
                   break;
               // Key -5 acts on the selected slot: slot 0 pauses and opens the top link, slot
               // menuStart + 1 pauses without opening anything, and any other slot clears the
               // pause and resumes, or on the selection screen starts the run, unless the game is
               // over or won.
               case -5:
                 if(menuIndex == 0)
                  {
                      gameRunning = false;
                        pausedScreen = true;
                   this.stopJungleMusic();
                this.openTopLink();
           }

                 else if (menuIndex == menuStart+1) {
                   gameRunning = false;
                       pausedScreen = true;
                       stopJungleMusic();

            } else {
                   if (!gameOver && !won) {
                       gameRunning = true;
                 } else {
                    gameRunning = false;
                       stopJungleMusic();
                 }

                    pausedScreen = false;
              if (soundOn) {
                       startJungleMusic();
               }

           }
           break;

           // Key -7 hands control to midlet.StartMenuScreen.
           case -7:
               midlet.StartMenuScreen();
               break;
               default:
                    switch(keyCode)
                     {
                   case KEY_NUM4:
                     if(!introPlaying)
                     {
                         // Ducking is refused mid-jump, mid-fall or during a hit; duckHeld then
                         // blocks jumping until KEY_NUM4 is released.
                         if(!jumping && !falling && !actorHit)
                         {
                             cat2Sprite.setVisible(false);
                             cat1Sprite.setFrame(1);
                             duckActive = true;
                            duckHeld = true;
                         }
                     }
                     break;
                     // A jump is refused during the intro, during a road hit and while ducking;
                     // paint then decides whether it actually rises.
                     case KEY_NUM5:
                     if(!introPlaying)
                     {
                         if(!actorHit && !duckHeld)
                        {
                          jumping = true;
                         }
                  }
                    break;
                    default:  
                        break;
               }
          }

           } else {
          // Outside play state every key goes to the menu screen.
          menuScreen.handleKey(keyCode);
       }

    // Requests a repaint after each key handled in either state.
    repaint();
  }
  }

    /**
     * Release actions apply only while the game runs: -6 toggles sound and its icon, -7 leaves for
     * the menu, and releasing KEY_NUM4 ends the duck and shows the standing road actor again.
     */
    protected final void keyReleased(int keyCode) {
        if (this.orientationOk && gameRunning) {
           switch(keyCode){
               case -6:
                 // The early return keeps the second test from flipping the icon straight back to
                 // frame 0.
                 if(soundIconFrame == 0)
               {
                   soundIconFrame = 1;
                   soundOn = false;
                 stopJungleMusic();
                 return;
             }
                 if(soundIconFrame == 1)
           {
                   soundIconFrame = 0;
                   soundOn = true;
                 if(soundOn)
               {
             startJungleMusic();
              }
          }
            break;

               case -7:{
                    gameRunning = false;
                    this.midlet.StartMenuScreen();
            } return;
               case KEY_NUM4:{
                 cat2Sprite.setVisible(true);
                   duckActive = false;
                  duckHeld = false;
            } return;
               default:
                   break;

        }

      }

 }

    /**
     * The back corner returns to the menu when idle, or restarts through StartGameScreen during a
     * run. Elsewhere a tap selects a banner or a world, and during play it hits the sound, OK
     * (jump) or duck buttons.
     */
    protected final void pointerPressed(int x, int y) {
   // The back corner is the back image's rectangle at the bottom right, tested before every other
   // region.
   if (x > screenWidth - ImageScaler.backImage.getWidth() && y > screenHeight - ImageScaler.backImage.getHeight()) {
       if (!gameRunning) {
      midlet.StartMenuScreen();
        this.stopJungleMusic();
              this.stopCollisionSound();
              this.stopCoinSound();
            } else {
                // During a run it puts actorY back at standing height and clears the game-over and
                // running flags around the call to midlet.StartGameScreen.
                actorY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight() + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
               midlet.StartGameScreen();
          this.stopJungleMusic();
             this.stopCollisionSound();
            this.stopCoinSound();
              gameOver = false;
                won = false;
                gameRunning = false;
         }

      } else {
        // A tap above the top banner's height opens the top link; a tap in the bottom band of the
        // same height pauses and opens Assets.bottomAdUrl, swallowing any exception from
        // platformRequest.
        if (y < Assets.topAdImage.getHeight()) {
               System.out.println("Top ADS");
               this.openTopLink();
          } else if (y >= screenHeight - Assets.topAdImage.getHeight()) {
                System.out.println("Bottum ADS");
                pausedScreen = true;
              gameRunning = false;
                this.stopJungleMusic();
                try {
                 midlet.platformRequest(Assets.bottomAdUrl);
            } catch (Exception e) {
           }
        }
  else if (x > screenWidth - jungle1DecorImage.getWidth() && x < screenWidth && y > screenHeight / 2 && y < screenHeight / 2 + jungle1DecorImage.getHeight() && !gameRunning && !gameOver && !won && screenState == STATE_PLAY) {
                // World tiles on the selection screen: with 30 px decor at 240x320 the road tile
                // spans x 210 to 240, the rock tile 105 to 135 and the jungle tile 0 to 30, all
                // for y 160 to 190, bounds exclusive. resetGame runs first and resets worldChoice
                // to 1, so the choice is set after it.
                this.resetGame();
                worldChoice = 3;
               gameRunning = true;
              this.stopJungleMusic();
             this.stopCollisionSound();
               this.stopCoinSound();
            }
  else if (x > 0 && x < jungleDecorImage.getWidth() && y > screenHeight / 2 && y < screenHeight / 2 + jungle1DecorImage.getHeight() && !gameRunning && !gameOver && !won && screenState == STATE_PLAY) {
               this.resetGame();
                worldChoice = 1;
                gameRunning = true;
               actorY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight() + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
                this.stopJungleMusic();
                this.stopCollisionSound();
              this.stopCoinSound();

            } else if (x > screenWidth / 2 - jungle1DecorImage.getWidth() / 2 && x < screenWidth / 2 - jungle1DecorImage.getWidth() / 2 + jungleDecorImage.getWidth() && y > screenHeight / 2 && y < screenHeight / 2 + jungle1DecorImage.getHeight() && !gameRunning && !gameOver && !won && screenState == STATE_PLAY) {
                this.resetGame();
                worldChoice = 2;
                gameRunning = true;
              actorY = screenHeight / 3 + runnerSprite.getHeight() / 2 - tileSprite.getHeight() + 4 * obstacleSprite.getHeight() - runnerSprite.getHeight() + 2;
            } else if (gameRunning && !introPlaying) {
      // Both sound branches test the same rectangle and differ only in soundIconFrame, so each tap
      // flips the state once.
      if (x > soundButton.getX() && x < soundButton.getX() + soundButton.getWidth() && soundIconFrame == 0 && y > Assets.topAdImage.getHeight() - Assets.adOffset + soundButton.getHeight() && y < soundButton.getY() + soundButton.getHeight()) {
                    soundIconFrame = 1;
                    soundOn = false;
            this.stopJungleMusic();
                    soundOn = false;
        } else if (x > soundButton.getX() && x < soundButton.getX() + soundButton.getWidth() && soundIconFrame == 1 && y > Assets.topAdImage.getHeight() - Assets.adOffset + soundButton.getHeight() && y < soundButton.getY() + soundButton.getHeight()) {
                    soundIconFrame = 0;
                    soundOn = true;
                this.startJungleMusic();
                    soundOn = true;
          } else if (x > 0 && x < okImage.getWidth() && y > screenHeight - 50 + Assets.adOffset - okImage.getHeight() && y < screenHeight - 50 + Assets.adOffset) {
             // The OK button jumps with the same refusals as KEY_NUM5; the enclosing branch has
             // already checked the intro.
             if (!actorHit) {
                        if (!duckHeld) {
                            jumping = true;
                     }
                 }
        } else if (x > screenWidth - duckImage.getWidth() && x < screenWidth && y > screenHeight - 50 + Assets.adOffset - okImage.getHeight() && y < screenHeight - 50 + Assets.adOffset && !jumping && !falling &&    !actorHit) {
                    // The duck button is refused mid-jump, mid-fall or during a hit, like
                    // KEY_NUM4.
                    cat2Sprite.setVisible(false);
                    cat1Sprite.setFrame(1);
             duckActive = true;
                    duckHeld = true;
              }

            }

       }

 }

    /**
     * Outside play and info states releases go to the menu. In play, a release between y 50 and
     * screenHeight - 50 ends a pause and resumes a game that is not over; releasing over the duck
     * button while running ends the duck.
     */
    protected final void pointerReleased(int x, int y) {
        if (this.orientationOk) {
            if (screenState != STATE_PLAY && screenState != STATE_INFO) {
                menuScreen.handlePointer(x, y);
         } else {
                if (x > 0 && x < screenWidth && y > 50 && y < screenHeight - 50 && pausedScreen) {
                    pausedScreen = false;
              if (!gameOver && !won) {
                       gameRunning = true;
                        if (soundOn) {
                      this.startJungleMusic();
                       }
                 } else {
                        gameRunning = false;
                 }

             }

                if (gameRunning) {
           if (x > screenWidth - duckImage.getWidth() && x < screenWidth && y > screenHeight - 50 + Assets.adOffset - okImage.getHeight() && y < screenHeight - 50 + Assets.adOffset) {
               cat2Sprite.setVisible(true);
                   duckActive = false;
                 duckHeld = false;
             }

            }

         }

      }

 }

    /**
     * Pauses and stops the music before asking the platform to open Assets.topAdUrl; any exception
     * from platformRequest is swallowed, and the game stays paused.
     */
    private void openTopLink() {
       pausedScreen = true;
     gameRunning = false;
        this.stopJungleMusic();
         try {
           midlet.platformRequest(Assets.topAdUrl);
         } catch (Exception e) {
        }

  }
}
