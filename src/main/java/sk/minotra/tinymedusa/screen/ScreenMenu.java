/*
 * Runs the game's menu: a main menu of four buttons under a logo, plus instructions, about and
 * quit-confirmation windows, all drawn on one canvas and chosen by the actualScreen field.
 * beforeShow loads shared Resources, caches images, sprites and fonts in fields, lays out
 * rectangles for the canvas size and builds the text and animation components. afterHide frees
 * those resources and nulls the cached references, so beforeShow must run again before the next
 * paint. Touch input is turned into key codes and passed to keyReleased, which moves the
 * selection, toggles sound, switches actualScreen or hands control to a new ScreenGame. update
 * advances animations, scrolls the instructions and restarts music after an interruption, and
 * paint draws the background, then the current screen, then the soft-key icons.
 */
package sk.minotra.tinymedusa.screen;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.tinymedusa.AnimationComponent;
import sk.minotra.tinymedusa.MainCanvas;
import sk.minotra.tinymedusa.Resources;
import sk.minotra.tinymedusa.Settings;
import sk.minotra.tinymedusa.SoundSettings;
import sk.minotra.tinymedusa.Sounds;
import sk.minotra.tinymedusa.X;
import sk.minotra.tinymedusa.text.PreparedText;
import sk.minotra.tinymedusa.util.Keys;
import sk.minotra.tinymedusa.util.Rectangle;

public class ScreenMenu implements IScreen {

    //Animation Panel Components
    public static final int COMP_ID_PLAY = 0;
    public static final int COMP_ID_INSTRUCTIONS = 1;
    public static final int COMP_ID_SOUND = 2;
    public static final int COMP_ID_ABOUT = 3;
    public static final int COMP_ID_SETTINGS = 4;
    public static final int COMP_ID_QUIT = 5;
    public static final int COMP_ID_OPTIONS = 6;
    public static final int COMP_ID_LEFT_FK = 7;
    public static final int COMP_ID_RIGHT_FK = 8;
    public static final int COMP_ID_MODE = 9;
    /**
     * COMP_ID values index rectItems. COMP_ID_NONE also means "nothing selected" and is where
     * pointerPressed's hit-test loop stops.
     */
    public static final int COMP_ID_NONE = 10;
    //Static Menu Text
    public static final int COMP_ID_PLAY_TXT = 0;
    public static final int COMP_ID_INSTRUCTIONS_TXT = 1;
    public static final int COMP_ID_SOUND_TXT = 2;
    public static final int COMP_ID_ABOUT_TXT = 3;
    public static final int COMP_ID_NONE_TXT = 6;
    /**
     * Screen ids are the values held in actualScreen and nextScreen and the row indexes of
     * _animationSequence; they run 0 to 6, one per row of that array.
     */
    private static final int SCREEN_MAIN_MENU = 0;
    private static final int SCREEN_INSTRUCTIONS = 1;
    private static final int SCREEN_ABOUT = 2;
    private static final int SCREEN_START_GAME = 3;
    private static final int SCREEN_QUIT_GAME = 4;
    private static final int SCREEN_OPTIONS = 5;
    private static final int SCREEN_TOPSCORES = 6;
    
    /**
     * Sizes rectItems and every _animationSequence row, so it must stay one above the largest
     * COMP_ID.
     */
    private static final int TOTAL_COMP_IDS = 11;
    private static final int TOTAL_COMP_IDS_TXT = 7;
    /**
     * Static, so every new ScreenMenu overwrites these with its own canvas size in initDimensions;
     * the tile counts and layout read them from there.
     */
    private static int _WIDTH = 0;
    private static int _HEIGHT = 0;
    private static int _totalRowTiles = 0;
    private static int _totalColTiles = 0;
    private int actualScreen = 0;
    private int nextScreen;
    private Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
    private Rectangle[] rectItems_TXT = new Rectangle[TOTAL_COMP_IDS_TXT];
    /**
     * Row [screen] lists the _animationComponents indexes that animationComponentsUpdate walks on
     * that screen; -1 marks an empty slot and is skipped. Rows 3 and 6 are never filled, so every
     * slot there keeps Java's default of 0.
     */
    private int[][] _animationSequence = new int[7][TOTAL_COMP_IDS];
    /**
     * initAnimationComponents fills slots 0 to 10; the rest stay null, and
     * animationComponentsUpdate skips null slots, which covers the 11 in the options row.
     */
    private AnimationComponent[] _animationComponents = new AnimationComponent[15];
    private int interuption = 0;
    private int _iTotalRowTiles = 0;
    private int _iTotalColTiles = 0;
    /**
     * Read only by paintArrows: scrollUP shows the arrow above the text, scrollDOWN the one below.
     * The starting state shows only the lower arrow.
     */
    private boolean scrollUP = false;
    private boolean scrollDOWN = true;
    /**
     * Set when the instruction text scrolls; while true, update repaints on each
     * instructions-screen tick.
     */
    private boolean needRepaint = false;
    /**
     * keyReleased ignores every key while this is false; pointerReleased sets it back to true.
     */
    private boolean activeButton = true;
    boolean soundWasOn = false;
    int _iColorBg = 0xEF6E58;
    private int _iMode = 0;
    boolean interrupted = false;
    /**
     * Countdown for update's periodic interruption check. It runs from 25 down to 0 and then
     * resets, so the check runs once every 26 ticks.
     */
    int cycleCounter = 25;
    /**
     * Set by beforeInteruption and cleared by update once the interruption is over and music has
     * been restarted.
     */
    boolean pressed = false;
    private Rectangle _rectDialog;
    private Rectangle _rectAboutDialog;
    private Rectangle _rectLeftArrow;
    private Rectangle _rectRightArrow;
    private Rectangle _rectLeftFk;
    private Rectangle _rectRightFk;
    private int musicControler = 0;
    private int _iOffsetX;
    private int _iFinalHeight;
    // Main Menu Components
    private Image _imgMenuBg;
    private Image _imgWindow;
    private Image _imgButton;
    private Image _imgButtonSelector;
    private Image _imgCorpLogo;
    private Image _imgGameLogo;
    private Sprite _sprArrows;
    private Sprite _sprIconsFk;
    private Sprite _sprWindow;
    private int _sequenceStop = 0;
    private int _sequenceShow = 1;
    private int _sequenceHide = 2;
    /**
     * Holds _sequenceStop, _sequenceShow or _sequenceHide; with changeSequence set,
     * animationController starts the matching animations on its next call.
     */
    private int _sequence = 0;
    boolean changeSequence = false;
 // Textes
    //Main Menu
    PreparedText _ptVersionOfGame;
    PreparedText _ptMnuItem;
    PreparedText _ptInstruction;
    // Backbar
    PreparedText _ptNavigationKeysBB;
    PreparedText _ptDifficulty;
    // Rectangles
    private Rectangle _rectTopBig;
    private Rectangle _rectTopLittle;
    PreparedText title;
    private Rectangle rectTitle;
    // Rectangles TXT
    private Rectangle rectPanel;
    private Rectangle rectDialog;
    private Rectangle rectBB_MENU;
    private Rectangle rectBB_BACK;
    private Rectangle rectText;
    private Rectangle rectTopLittleTXT;
    private boolean releasedTouch = false;
    private int selection;
    private int selectedCompId;
    /**
     * Field initialisers run before the constructor body, so these two copy selectedCompId's
     * default 0 (COMP_ID_PLAY), not the pSelectedItem argument.
     */
    private int pressedItem = selectedCompId;
    private int forcedCompId = selectedCompId;
    private int textOffsetY;
    private MainCanvas mainCanvas;
    /**
     * The item drawn as highlighted or last acted on; COMP_ID_NONE when nothing is.
     */
    private int selectorCompId;
    int lastAction;
    /**
     * Press position kept by pointerPressed; pointerDragged compares the current y against posY to
     * choose a scroll direction.
     */
    int posX = 0;
    int posY = 0;

    public ScreenMenu(MainCanvas mainCanvas, int pSelectedItem, int _pMode) {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
        this.actualScreen = SCREEN_MAIN_MENU;
        // mainCanvas must be assigned before initDimensions, which reads its width and height.
        this.mainCanvas = mainCanvas;
        initDimensions();
        this.selectedCompId = pSelectedItem;
        // The selector starts cleared even though selectedCompId keeps the item passed in, so the
        // first paint highlights pSelectedItem only through selectedCompId.
        this.selectorCompId = COMP_ID_NONE;
        this._iMode = _pMode;
    }

    @Override
    public void beforeShow() {   
        // Order matters. loadResources fills the Resources tables that initImages, initSprites and
        // initTxt read. calculatePositions needs the logo, button and icon sizes and the main
        // font. prepareTxt needs the PreparedText objects and the widths of rectPanel and
        // rectText. initAnimationComponents needs the rectangles.
        loadResources();
        initImages();
        initSprites();
        initTxt();
        calculatePositions();
        prepareTxt();
        initAnimationSequences();
        initAnimationComponents();
        initMode();

    }

    @Override
    public void afterHide() {
        // Frees the shared resources first and then drops this screen's references to them; paint
        // must not run again until beforeShow has rebuilt them.
        freeResources();
        freeGraphics();
    }

    /**
     * Fills the shared Resources slots with the menu's images, sprites, both fonts and the main
     * text table. Every init step of beforeShow reads from these slots, so this runs first.
     * Bitmaps are requested in ARGB_8888 config.
     */
    private void loadResources() {
        // Images.
        Image.setImageConfig(Bitmap.Config.ARGB_8888);
        Resources.loadImages(new int[]{Resources._IMG_MENU_BG, Resources._IMG_GAME_BG, Resources._IMG_INLOGIC_LOGO_WHITE,
                Resources._IMG_MENU_LOGO, Resources._IMG_BUTTON, Resources._IMG_BUTTON_SELECTOR, Resources._IMG_GAME_OVER_BG});
        Resources.loadSprites(new int[]{Resources._SPR_ARROWS, Resources._SPR_ICONS_FK, Resources._SPR_WINDOW});
        Resources.loadGFont(Resources._GFONT_MAIN);
        Resources.loadGFont(Resources._GFONT_INSTRUCTION);
        Resources.loadText(Resources.TEXT_MAIN);
        
        Image.setImageConfig(Bitmap.Config.ARGB_8888);
    }

    private void freeResources() {
        // The logo, both backgrounds and the texts are loaded but not freed here, so they stay in
        // Resources after this screen hides.
        Resources.freeImages(new int[]{Resources._IMG_INLOGIC_LOGO_WHITE, Resources._IMG_BUTTON,
                Resources._IMG_BUTTON_SELECTOR, Resources._IMG_GAME_OVER_BG});
        Resources.freeSprites(new int[]{Resources._SPR_ARROWS, Resources._SPR_ICONS_FK, Resources._SPR_WINDOW});
        Resources.freeGFont(Resources._GFONT_MAIN);
        Resources.freeGFont(Resources._GFONT_INSTRUCTION);
    }

    private void initDimensions() {
        _WIDTH = mainCanvas.getWidth();
        _HEIGHT = mainCanvas.getHeight();
    }

    /**
     * Caches references to the loaded images. _imgWindow gets the game-over background, which
     * paintQuit draws behind the quit question.
     */
    private void initImages() {
        _imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];
        _imgCorpLogo = Resources.resImgs[Resources._IMG_INLOGIC_LOGO_WHITE];
        _imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG];
        _imgButton = Resources.resImgs[Resources._IMG_BUTTON];
        _imgButtonSelector = Resources.resImgs[Resources._IMG_BUTTON_SELECTOR];
        _imgWindow = Resources.resImgs[Resources._IMG_GAME_OVER_BG];
    }

    private void initSprites() {
        _sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
        _sprIconsFk = Resources.resSprs[Resources._SPR_ICONS_FK];
        _sprWindow = Resources.resSprs[Resources._SPR_WINDOW];
    }

    /**
     * Binds each PreparedText to a font. _ptMnuItem and _ptVersionOfGame are filled again on each
     * paint that uses them; _ptInstruction is filled once in prepareTxt. _ptNavigationKeysBB uses
     * the instruction font and the others use the main font.
     */
    public void initTxt() {
        // Main Menu items text
        _ptMnuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        _ptVersionOfGame = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        _ptInstruction = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        _ptNavigationKeysBB = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTION]);
        _ptDifficulty = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
    }

    /**
     * Each value is an index into _animationComponents. Constants such as COMP_ID_RIGHT_FK (8)
     * count only for their number, so the main menu row walks components 0 to 4 and 8.
     */
    private void initAnimationSequences() {
        // Main Menu Screen
        _animationSequence[SCREEN_MAIN_MENU][0] = COMP_ID_PLAY;
        _animationSequence[SCREEN_MAIN_MENU][1] = COMP_ID_INSTRUCTIONS;
        _animationSequence[SCREEN_MAIN_MENU][2] = COMP_ID_SOUND;
        _animationSequence[SCREEN_MAIN_MENU][3] = COMP_ID_ABOUT;
        _animationSequence[SCREEN_MAIN_MENU][4] = COMP_ID_SETTINGS;
        _animationSequence[SCREEN_MAIN_MENU][5] = COMP_ID_RIGHT_FK;
        _animationSequence[SCREEN_MAIN_MENU][6] = -1;
        _animationSequence[SCREEN_MAIN_MENU][7] = -1;
        _animationSequence[SCREEN_MAIN_MENU][8] = -1;
        _animationSequence[SCREEN_MAIN_MENU][9] = -1;
        _animationSequence[SCREEN_MAIN_MENU][10] = -1;
        // Options Screen
        _animationSequence[SCREEN_OPTIONS][0] = 6;
        _animationSequence[SCREEN_OPTIONS][1] = 7;
        _animationSequence[SCREEN_OPTIONS][2] = 11;
        _animationSequence[SCREEN_OPTIONS][3] = 0;
        _animationSequence[SCREEN_OPTIONS][4] = -1;
        _animationSequence[SCREEN_OPTIONS][5] = -1;
        _animationSequence[SCREEN_OPTIONS][6] = -1;
        _animationSequence[SCREEN_OPTIONS][7] = -1;
        _animationSequence[SCREEN_OPTIONS][8] = -1;
        _animationSequence[SCREEN_OPTIONS][9] = -1;
        _animationSequence[SCREEN_OPTIONS][10] = -1;
        // Instruction Screen
        _animationSequence[SCREEN_INSTRUCTIONS][0] = 6;
        _animationSequence[SCREEN_INSTRUCTIONS][1] = COMP_ID_RIGHT_FK;
        _animationSequence[SCREEN_INSTRUCTIONS][2] = 9;
        _animationSequence[SCREEN_INSTRUCTIONS][3] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][4] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][5] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][6] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][7] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][8] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][9] = -1;
        _animationSequence[SCREEN_INSTRUCTIONS][10] = -1;
        // About Screen
        _animationSequence[SCREEN_ABOUT][0] = 5;
        _animationSequence[SCREEN_ABOUT][1] = COMP_ID_RIGHT_FK;
        _animationSequence[SCREEN_ABOUT][2] = 10;
        _animationSequence[SCREEN_ABOUT][3] = -1;
        _animationSequence[SCREEN_ABOUT][4] = -1;
        _animationSequence[SCREEN_ABOUT][5] = -1;
        _animationSequence[SCREEN_ABOUT][6] = -1;
        _animationSequence[SCREEN_ABOUT][7] = -1;
        _animationSequence[SCREEN_ABOUT][8] = -1;
        _animationSequence[SCREEN_ABOUT][9] = -1;
        _animationSequence[SCREEN_ABOUT][10] = -1;
        // Quit Screen
        _animationSequence[SCREEN_QUIT_GAME][0] = 6;
        _animationSequence[SCREEN_QUIT_GAME][1] = 7;
        _animationSequence[SCREEN_QUIT_GAME][2] = 8;

        _animationSequence[SCREEN_QUIT_GAME][3] = -1;
        _animationSequence[SCREEN_QUIT_GAME][4] = -1;
        _animationSequence[SCREEN_QUIT_GAME][5] = -1;

        _animationSequence[SCREEN_QUIT_GAME][6] = -1;
        _animationSequence[SCREEN_QUIT_GAME][7] = -1;
        _animationSequence[SCREEN_QUIT_GAME][8] = -1;
        _animationSequence[SCREEN_QUIT_GAME][9] = -1;
        _animationSequence[SCREEN_QUIT_GAME][10] = -1;
    }

    /**
     * Component 0 follows the logo and 1 to 4 the buttons PLAY, INSTRUCTIONS, ABOUT and SOUND. 5
     * is the panel, 6 the text box, 7 and 8 the soft-key slots, and 9 and 10 the two dialogs.
     * _animationSequence rows refer to these indexes.
     */
    private void initAnimationComponents() {
        // Animation Panel Components
        _animationComponents[0] = new AnimationComponent(mainCanvas, _rectTopBig, _WIDTH, _HEIGHT);
        _animationComponents[0].startShowAnimation(2);

        _animationComponents[1] = new AnimationComponent(mainCanvas, rectItems[0], _WIDTH, _HEIGHT);
        _animationComponents[1].startShowAnimation(1);

        _animationComponents[2] = new AnimationComponent(mainCanvas, rectItems[1], _WIDTH, _HEIGHT);
        _animationComponents[2].startShowAnimation(0);

        _animationComponents[3] = new AnimationComponent(mainCanvas, rectItems[3], _WIDTH, _HEIGHT);
        _animationComponents[3].startShowAnimation(1);

        _animationComponents[4] = new AnimationComponent(mainCanvas, rectItems[2], _WIDTH, _HEIGHT);
        _animationComponents[4].startShowAnimation(0);

        _animationComponents[5] = new AnimationComponent(mainCanvas, rectPanel, _WIDTH, _HEIGHT);
        _animationComponents[5].startShowAnimation(2);

        _animationComponents[6] = new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT);
        _animationComponents[6].startShowAnimation(3);

        _animationComponents[7] = new AnimationComponent(mainCanvas, rectItems[7], _WIDTH, _HEIGHT);
        _animationComponents[7].startShowAnimation(1);

        _animationComponents[8] = new AnimationComponent(mainCanvas, rectItems[8], _WIDTH, _HEIGHT);
        _animationComponents[8].startShowAnimation(0);

        _animationComponents[9] = new AnimationComponent(mainCanvas, _rectDialog, _WIDTH, _HEIGHT);
        _animationComponents[9].startShowAnimation(3);

        _animationComponents[10] = new AnimationComponent(mainCanvas, _rectAboutDialog, _WIDTH, _HEIGHT);
        _animationComponents[10].startShowAnimation(2);
    }

    /**
     * Restarts the show animation on all eleven components with the same arguments as
     * initAnimationComponents, except components 7 and 8, which get 0 and 1 instead of 1 and 0.
     */
    private void showAnimationComponent() {
        // Animation Panel Components
        _animationComponents[0].startShowAnimation(2);

        _animationComponents[1].startShowAnimation(1);

        _animationComponents[2].startShowAnimation(0);

        _animationComponents[3].startShowAnimation(1);

        _animationComponents[4].startShowAnimation(0);

        _animationComponents[5].startShowAnimation(2);

        _animationComponents[6].startShowAnimation(3);

        _animationComponents[7].startShowAnimation(0);

        _animationComponents[8].startShowAnimation(1);

        _animationComponents[9].startShowAnimation(3);

        _animationComponents[10].startShowAnimation(2);
    }

    /**
     * Starts the hide animation on the same eleven components with the same argument each one gets
     * in showAnimationComponent; animationController calls it when _sequence is _sequenceHide.
     */
    private void hideAnimationComponent() {
        // Animation Panel Components
        _animationComponents[0]
                .startHideAnimation(2);

        _animationComponents[1]
                .startHideAnimation(1);

        _animationComponents[2]
                .startHideAnimation(0);

        _animationComponents[3]
                .startHideAnimation(1);

        _animationComponents[4]
                .startHideAnimation(0);

        _animationComponents[5]
                .startHideAnimation(2);

        _animationComponents[6]
                .startHideAnimation(3);

        _animationComponents[7]
                .startHideAnimation(0);

        _animationComponents[8]
                .startHideAnimation(1);

        _animationComponents[9]
                .startHideAnimation(3);

        _animationComponents[10]
                .startHideAnimation(2);
    }

    /**
     * Keeps _iMode in 0 to 2 by sending any value of 3 or more to 0. Every mode currently selects
     * the same logo, background and colour.
     */
    private void initMode() {
        if (_iMode >= 3) {
            _iMode = 0;
        }

        _imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];
        
        _imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG];
        _iColorBg = 0xEF6E58;
    }

    /**
     * Steps the mode cyclically: 0 goes to 1, 1 goes to 2, and 2 goes to 3, which wraps to 0. The
     * graphics chosen after the step are the same for every mode.
     */
    private void changeGraphicsForMode() {
        _iMode++;
        if (_iMode >= 3) {
            _iMode = 0;
        }

        _imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];

        _imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG];
        _iColorBg = 0xEF6E58;
    }

    /**
     * After this the paint methods would dereference null fields, so only a new beforeShow makes
     * the screen drawable again.
     */
    private void freeGraphics() {
        _imgGameLogo = null;
        _imgCorpLogo = null;
        _imgMenuBg = null;
        _imgButton = null;
        _imgButtonSelector = null;
        _imgWindow = null;


        _sprArrows = null;
        _sprIconsFk = null;
        _sprWindow = null;

        _ptMnuItem = null;
        _ptVersionOfGame = null;
        _ptInstruction = null;
        _ptNavigationKeysBB = null;
        _ptDifficulty = null;
    }

    /**
     * Resets the instruction scroll to the top and fills the version and instruction texts. It
     * wraps them to rectPanel.width and rectText.width, so calculatePositions must have run.
     */
    public void prepareTxt() {
        textOffsetY = 0;
        String sControls = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_TOUCH_1);
        // Builds the line from the app properties: the name in upper case, a comma and a space,
        // then the version.
        _ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase() + ", " + X.singleton.getAppProperty("MIDlet-Version"), rectPanel.width);
        // The instructions are followed by a blank line, the touch-controls text and another blank
        // line, so that text ends with empty space when scrolled to the bottom.
        _ptInstruction.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS)+"\n\n"
				+ sControls
				+ "\n\n",
                rectText.width);
        _ptInstruction.setLineHeightCorrection(-2);
    }

    @Override
    public void beforeInteruption() {
        pressed = true;
        interrupted = true;
        soundWasOn = MainCanvas.soundManager.IsSoundOn();
        MainCanvas.soundManager.Stop();
    }

    @Override
    public void afterInteruption() {
    }

    /**
     * Lays out every rectangle from the canvas size, the main font height and the image and sprite
     * sizes, then derives the window tile counts. It must run after initImages and initSprites,
     * because it reads _imgGameLogo, _imgButton and _sprIconsFk directly.
     */
    private void calculatePositions() {
        // Main Menu Items position.
        int _heightOfFont = Resources.resGFonts[Resources._GFONT_MAIN].getHeight();
        int _posX = _WIDTH;
		int _halfScreenWidth = _WIDTH >> 1;
        int _posY = (_HEIGHT >> 1) - (_heightOfFont << 1);

        // Falls back to the Resources slot if _sprWindow was not set yet; the window sizing below
        // divides by its width.
        if (_sprWindow == null) {
            _sprWindow = Resources.resSprs[Resources._SPR_WINDOW];
        }
        int _spriteIconsOffX = _sprIconsFk.getWidth();
        int _spriteIconsOffY = _sprIconsFk.getHeight();
        
        // Example: with a 20 px font and an 800 px high canvas, the panel starts at y 20 and is
        // 760 px high, leaving a font-height band at the top and the bottom.
        rectPanel = new Rectangle(0, //x
                _heightOfFont, // y
                _WIDTH, // width
                _HEIGHT - (_heightOfFont << 1)); // height
        // The text box is inset by one icon-sprite width on each side and one icon height below
        // the panel top. With a 480 px wide canvas, 64 px icons and the panel above, it is x 64, y
        // 84, 352 px wide and 760 - 84 = 676 px high.
        rectText = new Rectangle(_spriteIconsOffX, // x
                rectPanel.y + _spriteIconsOffY, // y
                _WIDTH - (_spriteIconsOffX << 1), // width
                rectPanel.height - (rectPanel.y + _spriteIconsOffY)); // height
        // Top Big
        _rectTopBig = new Rectangle((_WIDTH >> 1), // x
                0, // y
                _imgGameLogo.getWidth(), // width
                _imgGameLogo.getHeight()); // height
  
        // Each soft-key slot shares its object with _rectLeftFk or _rectRightFk. pointerPressed
        // and paintFK go by these slots.
        rectItems[COMP_ID_LEFT_FK] = _rectLeftFk
                        = new Rectangle(0, // x
                                _HEIGHT - _sprIconsFk.getHeight(), // y
                                _sprIconsFk.getWidth(), // width
                                _sprIconsFk.getHeight()); // height
        rectItems[COMP_ID_RIGHT_FK] = _rectRightFk
                        = new Rectangle(mainCanvas.getWidth() - _sprIconsFk.getWidth(), // x
                                _HEIGHT - _sprIconsFk.getHeight(), // y
                                _sprIconsFk.getWidth(), // width
                                _sprIconsFk.getHeight()); // height

		// Positions of main menu items
		// Calculate Offset
        int _iOffsetY = _HEIGHT - (_imgGameLogo.getHeight() + _sprIconsFk.getWidth());
		System.out.println("_iOffsetY: " + _iOffsetY);
		_iOffsetY = _iOffsetY >> 3;
		_iOffsetY = _iOffsetY >> 3;
  
		// Set items
        int posY = _imgGameLogo.getHeight() + _iOffsetY;
        // Centres every button horizontally by subtracting half the button width from half the
        // screen width.
        int posX = (_WIDTH >> 1) - (_imgButton.getWidth() >> 1); // Align center
        
		// Buttons stack top to bottom as PLAY, INSTRUCTIONS, ABOUT, SOUND, which is not the id
		// order.
		this.rectItems[COMP_ID_PLAY] = new Rectangle(posX, posY,
                _imgButton.getWidth(), _imgButton.getHeight());

        // Each button sits one button height plus one gap below the previous one. With an 80 px
        // button, a 200 px logo and an 8 px gap, the four rows start at y 208, 296, 384 and 472.
        posY += _imgButton.getHeight() + _iOffsetY;
		this.rectItems[COMP_ID_INSTRUCTIONS] = new Rectangle(posX, posY,
                _imgButton.getWidth(), _imgButton.getHeight());

        posY += _imgButton.getHeight() + _iOffsetY;
		this.rectItems[COMP_ID_ABOUT] = new Rectangle(posX, posY,
                _imgButton.getWidth(), _imgButton.getHeight());

        posY += _imgButton.getHeight() + _iOffsetY;
		this.rectItems[COMP_ID_SOUND] = new Rectangle(posX, posY,
                _imgButton.getWidth(), _imgButton.getHeight());

		// The side margin makes the dialog width a whole number of tiles. Example: width 480 and
		// 32 px tiles give 240 % 32 = 16, so the margin is 16 and the inner width is 448, exactly
		// 14 tiles. A zero remainder uses a full tile as the margin instead.
		int _windowWidth = _WIDTH >> 1;
		int _offsetX;
		if ((_windowWidth % _sprWindow.getWidth()) > 0) {
			_offsetX = _windowWidth % _sprWindow.getWidth();
		} else {
			_offsetX = _sprWindow.getWidth();
		}
        // In Java the subtraction binds tighter than the shift, so the first term is (h - h) << 1
        // = 0 and both offsets come to the icon sprite height.
        int _offsetTopY = (_sprIconsFk.getHeight() - _sprIconsFk.getHeight() << 1) + _sprIconsFk.getHeight();
        int _offsetBottomY = _sprIconsFk.getHeight() + (_sprIconsFk.getHeight() - _sprIconsFk.getHeight());  // calculate top, bottom offset
		int _panelHeight = _HEIGHT - _offsetTopY - _offsetBottomY;
        _iOffsetX = _offsetX;
		
		// Trims the panel height down to a whole number of tiles, using the tile width as the row
		// height. Example: 854 - 64 - 64 = 726, and 726 % 32 = 22, so the height becomes 704,
		// which is 22 rows.
		if(_panelHeight % _sprWindow.getWidth() != 0) _panelHeight = _panelHeight - (_panelHeight % _sprWindow.getWidth());
		_iFinalHeight = _panelHeight;
        
        // The instructions and about dialogs share one geometry but are separate objects, each
        // with its own animation component.
        _rectDialog = new Rectangle(_offsetX, _offsetTopY,
                _WIDTH - (_offsetX << 1), _iFinalHeight);
        _rectAboutDialog = new Rectangle(_offsetX, _offsetTopY,
                _WIDTH - (_offsetX << 1), _iFinalHeight);
        
		calculateWindowTiles();
    }

	/**
	 * Column and row counts for getWindowTileSprite. Both divide by the tile width, so tiles are
	 * treated as square, which matches the step paintWindow uses.
	 */
	private void calculateWindowTiles() {
		_iTotalColTiles = (_WIDTH - (_iOffsetX << 1)) / _sprWindow.getWidth();
		_iTotalRowTiles = _iFinalHeight / _sprWindow.getWidth();
	}

    private void updateArrowAnimation() {
    }

    @Override
    public void update(long lastRunLength) {

        //Update Sprites(Animation Sequences, Anims...)
        if (animationController()) {
        } else {
            //Update Game Components Animations (Extra Visual Effects)
            animationComponentsUpdate();
        }
        //Restart Cycle Counter For RepeatedSound
        if (cycleCounter > 0) {
            cycleCounter--;
        } else {
            cycleCounter = 25;
            // pressed is set by beforeInteruption. A release at (1,1) ends any held menu item.
            // Once the canvas reports the interruption over, music restarts if sound is on and
            // the flags clear.
            if (pressed) {
                pointerReleased(1, 1);
                if (mainCanvas.interuptionIn == false) {
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                    pressed = false;
                    interrupted = false;
                }
            }

        }

        // Keyboard scrolling is polled every tick while the instructions are shown; any repaint it
        // needs is requested here.
        if (actualScreen == SCREEN_INSTRUCTIONS) {
            textMove();
            if (needRepaint) {
                mainCanvas.repaint();
            }
        }
    }
    
    /**
     * Handles one pending changeSequence request: it starts the show or hide animations on all
     * components according to _sequence, or just clears the flag for _sequenceStop. It never
     * reports that it consumed the tick.
     */
    private boolean animationController() {
        if (changeSequence) {

            if (_sequence == _sequenceShow) {

                showAnimationComponent();

                changeSequence = false;

            } else if (_sequence == _sequenceHide) {

                hideAnimationComponent();

                changeSequence = false;

            } else if (_sequence == _sequenceStop) {

                changeSequence = false;

            }



        }
        return false;
    }

    /**
     * The mode chosen in the menu goes to the new ScreenGame, which the canvas then takes as its
     * screen. Game music replaces menu music only when sound is on.
     */
    private void startGameScreen() {
        // Initialize Game Screen
        ScreenGame sg = new ScreenGame(mainCanvas, _iMode);
        mainCanvas.changeLastActiveScreen(sg);
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
        }
    }

    /**
     * Walks the current screen's row of _animationSequence and calls update on each listed,
     * non-null component whose isComponentAnimated is false, repainting for each one. If none
     * needed an update, a hide sequence moves actualScreen to nextScreen and queues the next
     * change; a show sequence settles to _sequenceStop.
     */
    private void animationComponentsUpdate() {
        boolean _return = false;
        for (int i = 0; i < _animationSequence[actualScreen].length; i++) {
            if (_animationSequence[actualScreen][i] != -1) {
                if (_animationComponents[_animationSequence[actualScreen][i]] != null) {
                    if (!_animationComponents[_animationSequence[actualScreen][i]].isComponentAnimated()) {
                        _animationComponents[_animationSequence[actualScreen][i]].update();
                        mainCanvas.repaint();
                        _return = true;
                    }
                }
            }
        }
        if (!_return) {
            if (_sequence == _sequenceHide) {
                // Only a hide that leads to the game screen sets up a show sequence; for other
                // targets, changeSequence is set while _sequence is still _sequenceHide.
                if (nextScreen == SCREEN_START_GAME) {
                    _sequence = _sequenceShow;
                }
                actualScreen = nextScreen;
                changeSequence = true;
            } else {
                if (_sequence == _sequenceShow) {
                    _sequence = _sequenceStop;
                }
            }
        }
    }

    /**
     * SCREEN_START_GAME hands control to a new ScreenGame; any other target becomes actualScreen
     * at once, so the next paint already shows it.
     */
    private void startAnimation(boolean _changeSequence, int _nextScreen) {
        if (_nextScreen == SCREEN_START_GAME) {
            startGameScreen();
        } else {
            this.actualScreen = _nextScreen;
        }
    }

    @Override
    public void paint(Graphics g) {
        paintBackground(g);
        switch (actualScreen) {
            case SCREEN_MAIN_MENU:
				paintGameLogo(g);
                paintMainMenuDialogItems(g);

                break;

            case SCREEN_INSTRUCTIONS:

                paintWindow(g, _rectDialog);
                paintInstructionTxt(g);
                paintArrows(g);
                break;
            case SCREEN_ABOUT:
                paintWindow(g, _rectAboutDialog);
                paintAboutLogo(g);
                break;

            case SCREEN_START_GAME:

                break;
            case SCREEN_QUIT_GAME:
                paintQuit(g);
                break;
        }
        paintFK(g);
    }

    public void paintBackground(Graphics g) {
        // Only prints a console note when the background is missing.
        if (_imgMenuBg == null) {
            System.out.println("Image is null");
        }
            g.drawImage(_imgMenuBg, _WIDTH >> 1, _HEIGHT >> 1, 96);
    }

    public void paintGameLogo( Graphics g ) {
		g.drawImage(_imgGameLogo, _rectTopBig.x, _rectTopBig.getCenterY(), 96);
    }

    /**
     * textOffsetY is kept between 0 and the text height minus the box height by textMove and
     * pointerDragged.
     */
    private void paintInstructionTxt(Graphics g) {
        _ptInstruction.drawText(g, rectText, textOffsetY, 20);
    }

    /**
     * Both flags set: the up-arrow frame 0 goes half an arrow above the text box and frame 1 half
     * an arrow below it. Only scrollUP: just frame 0. Only scrollDOWN: just frame 1. Neither set:
     * nothing is drawn.
     */
    private void paintArrows(Graphics g) {
        if (scrollDOWN && scrollUP) {
            _sprArrows.setPosition(
                    ((rectText.x + rectText.width) >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);

            _sprArrows.setPosition(
                    ((rectText.x + rectText.width) >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y + rectText.height + (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        } else if ((!scrollDOWN && scrollUP)) {
            _sprArrows.setPosition(
                    ((rectText.x + rectText.width) >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);
        }
        if (scrollDOWN && !scrollUP) {
            _sprArrows.setPosition(
                    ((rectText.x + rectText.width) >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y + rectText.height + (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        }
    }

    /**
     * The version text is prepared again on every paint because paintQuit reuses _ptVersionOfGame
     * for the quit question. It is drawn one icon height down from the panel top.
     */
    private void paintAboutLogo(Graphics g) {
        g.drawImage(_imgCorpLogo, rectPanel.getCenterX(), rectPanel.getCenterY(), 96);
        _ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase() + ", " + X.singleton.getAppProperty("MIDlet-Version"), rectPanel.width);
        _ptVersionOfGame.drawText(g, rectPanel, _sprIconsFk.getHeight(), 66);
    }

    /**
     * Reuses _ptVersionOfGame for the question wrapped to the text-box width and draws it over
     * _imgWindow, both centred on rectText.
     */
    private void paintQuit(Graphics g) {
        _ptVersionOfGame.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALLY_QUIT), rectText.width);
        g.drawImage(_imgWindow, rectText.getCenterX(), rectText.getCenterY(), 96);
        _ptVersionOfGame.drawText(g, rectText, 0, 96);
    }

    /**
     * The quit screen shows both soft-key icons. Every other screen draws one icon in the RIGHT_FK
     * slot, frame 6 on the main menu and frame 5 elsewhere.
     */
    private void paintFK(Graphics g) {
        if (actualScreen == SCREEN_QUIT_GAME) {
            _sprIconsFk.setFrame(3);
            _sprIconsFk.setPosition(rectItems[COMP_ID_LEFT_FK].x, rectItems[COMP_ID_LEFT_FK].y);
            _sprIconsFk.paint(g);

            _sprIconsFk.setFrame(4);
            _sprIconsFk.setPosition(rectItems[COMP_ID_RIGHT_FK].x, rectItems[COMP_ID_RIGHT_FK].y);
            _sprIconsFk.paint(g);
        } else if (actualScreen == SCREEN_MAIN_MENU) {
            _sprIconsFk.setFrame(6);
            _sprIconsFk.setPosition(rectItems[COMP_ID_RIGHT_FK].x, rectItems[COMP_ID_RIGHT_FK].y);
            _sprIconsFk.paint(g);
        } else {
			if(actualScreen!=SCREEN_MAIN_MENU) {
				_sprIconsFk.setFrame(5);
				_sprIconsFk.setPosition(rectItems[COMP_ID_RIGHT_FK].x, rectItems[COMP_ID_RIGHT_FK].y);
				_sprIconsFk.paint(g);
			}
        }
    }
        
    /**
     * Draws the buttons as PLAY, SOUND, INSTRUCTIONS, ABOUT. Only the one matching selectedCompId
     * gets the selector overlay, so a selection of COMP_ID_NONE or any soft-key id highlights
     * none.
     */
    private void paintMainMenuDialogItems(Graphics g) {
        if (selectedCompId == COMP_ID_PLAY) {
            paintGraphicsButton(g, selectedCompId, 0, true);
        } else {
            paintGraphicsButton(g, COMP_ID_PLAY, 0, false);
        }
        // The SOUND slot carries the sound label, so its text follows the current sound state on every
        // paint.
        if (selectedCompId == COMP_ID_SOUND) {
			paintGraphicsButton(g, selectedCompId, MainCanvas.soundManager.IsSoundOn() ? 0 : 1, true);
		} else {
			paintGraphicsButton(g, COMP_ID_SOUND, MainCanvas.soundManager.IsSoundOn() ? 0 : 1, false);
		}

        if (selectedCompId == COMP_ID_INSTRUCTIONS) {
            paintGraphicsButton(g, selectedCompId, 3, true);
        } else {
            paintGraphicsButton(g, COMP_ID_INSTRUCTIONS, 3, false);
        }
        if (selectedCompId == COMP_ID_ABOUT) {
            paintGraphicsButton(g, selectedCompId, 2, true);
        } else {
            paintGraphicsButton(g, COMP_ID_ABOUT, 2, false);
        }
    }

    /**
     * The selector is drawn after the button so it sits on top. Because all buttons share
     * _ptMnuItem, the label is prepared again before each draw, wrapped to that button's width.
     */
    private void paintGraphicsButton(Graphics g, int _type, int frame,
            boolean active) {
        if (active) {
            g.drawImage(_imgButton, rectItems[_type].getCenterX(), rectItems[_type].getCenterY(), 96);
            g.drawImage(_imgButtonSelector, rectItems[_type].getCenterX(), rectItems[_type].getCenterY(), 96);
        } else {
            g.drawImage(_imgButton, rectItems[_type].getCenterX(), rectItems[_type].getCenterY(), 96);
        }

        _ptMnuItem.prepareText(getButtonName(_type), rectItems[_type].width);
        _ptMnuItem.drawText(g, rectItems[_type], 0, 96);
    }

    /**
     * The SOUND slot is labelled by the sound state. Any index other than 0 to 3 gives the literal
     * "NAN".
     */
    private String getButtonName(int _idx) {
		return _idx == COMP_ID_PLAY ? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_NEW_GAME)// menu_start
                : _idx == COMP_ID_INSTRUCTIONS ? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT) // control_info
                : _idx == COMP_ID_ABOUT ? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ABOUT) // about
                : _idx == COMP_ID_SOUND ?
                    MainCanvas.soundManager.IsSoundOn() ? 
                        Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ON) // sound_on
                            : Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_OFF) // sound_off
                        : "NAN";
    }

    /**
     * Fills the rectangle column by column with window tiles, stepping the tile width in both
     * directions. The tile indexes passed to getWindowTileSprite restart at 0 for each column,
     * giving border frames along the edges and a fill frame inside.
     */
    private void paintWindow(Graphics g, Rectangle _rectWindow) {
        int _actualTileX = 0;
        int _actualTileY = 0;
        for (int x = _rectWindow.x; x < _rectWindow.x + _rectWindow.width; x += _sprWindow.getWidth()) {
            for (int y = _rectWindow.y; y < _rectWindow.y + _rectWindow.height; y += _sprWindow.getWidth()) {
                _sprWindow.setFrame(getWindowTileSprite(_actualTileX, _actualTileY));
                _sprWindow.setPosition(x, y);
                _sprWindow.paint(g);
                _actualTileY++;
            }
            _actualTileY = 0;
            _actualTileX++;
        }
    }

    /**
     * Nine-frame border: 0, 1 and 2 across the top; 3, 4 and 5 for the left edge, interior and
     * right edge; 6, 7 and 8 across the bottom. Example with 14 columns and 21 rows: (0,0) gives
     * 0, (13,0) gives 2, (0,20) gives 6, (5,7) gives 4 and (13,20) gives 8.
     */
    private int getWindowTileSprite(int _x, int _y) {
        return _y == 0 && _x == 0 ? 0
                : _y == 0 && _x < _iTotalColTiles - 1 && _x > 0 ? 1
                : _y == 0 && _x == _iTotalColTiles - 1 ? 2
                : _y == _iTotalRowTiles - 1 && _x == 0 ? 6
                : _x == 0 && _y < _iTotalRowTiles - 1 && _y > 0 ? 3
                : _x == _iTotalColTiles - 1
                && _y < _iTotalRowTiles - 1 && _y > 0 ? 5
                : _y == _iTotalRowTiles - 1 && _x < _iTotalColTiles
                - 1 && _x > 0 ? 7
                : _y == _iTotalRowTiles - 1 && _x == _iTotalColTiles - 1 ? 8
                : 4;
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    @Override
    public void keyReleased(int keyCode) {
        lastAction = keyCode;
        if (activeButton) {
            // The right soft key goes back: from the main menu to the quit confirmation, and from
            // instructions, about or quit to the main menu. Each case restores a suitable
            // selection, and leaving the instructions also resets the scroll.
            if (Keys.isFKRightCode(keyCode)) {
                switch (actualScreen) {
                    case SCREEN_MAIN_MENU:
                        startAnimation(true, SCREEN_QUIT_GAME);
                        selectedCompId = COMP_ID_PLAY;
                        selectorCompId = COMP_ID_PLAY;
                        break;
                    case SCREEN_INSTRUCTIONS:
                        startAnimation(true, SCREEN_MAIN_MENU);
                        selectedCompId = COMP_ID_INSTRUCTIONS;
                        selectorCompId = COMP_ID_INSTRUCTIONS;
                        textOffsetY = 0;
                        break;
					case SCREEN_OPTIONS:
						startAnimation(true, SCREEN_MAIN_MENU);
                        selectedCompId = COMP_ID_PLAY;
                        selectorCompId = COMP_ID_PLAY;
                        break;
                    case SCREEN_ABOUT:
                        startAnimation(true, SCREEN_MAIN_MENU);
                        selectorCompId = COMP_ID_ABOUT;
                        break;

                    case SCREEN_QUIT_GAME:
                        startAnimation(true, SCREEN_MAIN_MENU);
                        selectorCompId = COMP_ID_PLAY;
                        break;

                    case SCREEN_TOPSCORES:

                        break;
                }
            } else if (Keys.isFKLeftCode(keyCode)) {
                if (actualScreen == SCREEN_QUIT_GAME) {
                    X.quitApp();
                }
            } else {
                // Keys 1, 3, 7 and 9 are excluded from menu navigation but still reach the
                // selector sync below.
                if (keyCode != KeyEvent.KEYCODE_1 &&
                        keyCode != KeyEvent.KEYCODE_3 &&
                        keyCode != KeyEvent.KEYCODE_9 &&
                        keyCode != KeyEvent.KEYCODE_7) {
                    switch (actualScreen) {

                        case SCREEN_MAIN_MENU:
                            // Action 1 and action 2 move the selection between buttons, and action
                            // 5 activates the selected one. The per-case targets fix the
                            // navigation order, so a change to the button layout needs matching
                            // changes here.
                            switch (selectedCompId) {
                                case COMP_ID_PLAY:
									if(Keys.isActionGeneratedByKey(1, keyCode)) {
										selectedCompId = COMP_ID_SOUND;
                                        selectedCompId = COMP_ID_ABOUT;
									} else if(Keys.isActionGeneratedByKey(2, keyCode)) {
										selectedCompId = COMP_ID_INSTRUCTIONS;
									} else if(Keys.isActionGeneratedByKey(5, keyCode)) {
										startAnimation(true, SCREEN_START_GAME);
									}
                                    
                                    break;

                                case COMP_ID_INSTRUCTIONS:
									if(Keys.isActionGeneratedByKey(1, keyCode)) {
										selectedCompId = COMP_ID_PLAY;
									} else if(Keys.isActionGeneratedByKey(2, keyCode)) {
										selectedCompId = COMP_ID_ABOUT;
									} else if(Keys.isActionGeneratedByKey(5, keyCode)) {
										startAnimation(true, SCREEN_INSTRUCTIONS);
									}
                                  
                                    break;

                                case COMP_ID_SOUND:
									if(Keys.isActionGeneratedByKey(1, keyCode)) {
										selectedCompId = COMP_ID_ABOUT;
									} else if(Keys.isActionGeneratedByKey(2, keyCode)) {
										selectedCompId = COMP_ID_PLAY;
									} else if(Keys.isActionGeneratedByKey(5, keyCode)) {
										// The SOUND slot carries the sound toggle. It flips the
										// sound manager and Settings.musicOn together and saves 0
										// for off or 1 for on.
										int sound;
										if (MainCanvas.soundManager.IsSoundOn()) {
											sound = 0;
											MainCanvas.soundManager.SetSoundOn(false);
                                            Settings.musicOn = false;
											MainCanvas.soundManager.Stop();
											
										} else {
											sound = 1;
											MainCanvas.soundManager.SetSoundOn(true);
                                            Settings.musicOn = true;
											MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
										}
										SoundSettings.save(sound);
									}
									break;
                                case COMP_ID_ABOUT:
									if(Keys.isActionGeneratedByKey(1, keyCode)) {
										selectedCompId = COMP_ID_INSTRUCTIONS;
									} else if(Keys.isActionGeneratedByKey(2, keyCode)) {
										selectedCompId = COMP_ID_SOUND;
										selectedCompId = COMP_ID_PLAY;
									} else if(Keys.isActionGeneratedByKey(5, keyCode)) {
										startAnimation(true, SCREEN_ABOUT);
									}
									break;
                                                                
                            }
                            break;
                       
                    }
                }
                // Keeps the selector, lastAction and the forced id in step with the selection
                // after any non-soft key, even when the current screen ignored it.
                selectorCompId = selectedCompId;
                lastAction = selectedCompId;
                forcedCompId = selectedCompId;
            }
            mainCanvas.repaint();
        }
    }

    /**
     * Lists which item ids count as buttons on each screen; the dialog screens accept only the two
     * soft-key slots, and any screen not listed gets false.
     */
    private boolean getButtonPerScreen(int _iItem) {

        switch (actualScreen) {
            case SCREEN_MAIN_MENU:
                return ((_iItem == COMP_ID_PLAY)
                        ||(_iItem == COMP_ID_SOUND)
						||(_iItem == COMP_ID_QUIT)
						||(_iItem == COMP_ID_OPTIONS)
						||(_iItem == COMP_ID_MODE)) ? true : false;
			case SCREEN_OPTIONS:
                return ((_iItem == COMP_ID_INSTRUCTIONS)
                        ||(_iItem == COMP_ID_ABOUT)
						||(_iItem == COMP_ID_LEFT_FK)
						||(_iItem == COMP_ID_RIGHT_FK)) ? true : false;
				
            case SCREEN_INSTRUCTIONS:
            case SCREEN_ABOUT:
            case SCREEN_QUIT_GAME:
                return (_iItem == COMP_ID_LEFT_FK)
                        || (_iItem == COMP_ID_RIGHT_FK)
                        ? true : false;

        }
        return false;
    }

    @Override
    public void pointerPressed(int x, int y) {
        posX = x;
        posY = y;
        for (int i = 0; i < rectItems.length; i++) {
            if (i == COMP_ID_NONE) {
                selectedCompId = COMP_ID_NONE;
                selectorCompId = selectedCompId;
                mainCanvas.repaint();
                break;
            }
            // A touched button is marked as holding key 5 in Keys; pointerReleased later forwards
            // the release to keyReleased while selectedCompId still names the button, so the
            // button runs the same branch as a keyboard selection.
            if (i != COMP_ID_NONE && rectItems[i] != null && rectItems[i].contains(x, y)) {
                selectedCompId = i;
                pressedItem = i;

                switch (selectedCompId) {
                    case COMP_ID_QUIT:
                        forcedCompId = COMP_ID_QUIT;
                        selectedCompId = COMP_ID_QUIT;
                        selectorCompId = selectedCompId;
                        lastAction = selectedCompId;
                        keyReleased(-5);
                        Keys.keyReleased(-5);
                        break;
                    case COMP_ID_LEFT_FK:
                        selectorCompId = i;
                        lastAction = selectedCompId;
                        Keys.keyReleased(-6);

                        break;
                    // The soft-key slots use codes -6 and -7, the same codes pointerReleased
                    // forwards to keyReleased for the left and right slots.
                    case COMP_ID_RIGHT_FK:
                        selectorCompId = i;
                        lastAction = selectedCompId;
                        Keys.keyReleased(-7);
                        break;
                    default:
                        selectorCompId = i;
                        lastAction = selectedCompId;
                        Keys.keyPressed(KeyEvent.KEYCODE_5);
                        mainCanvas.repaint();
                        break;
                }
                break;
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if ( actualScreen == SCREEN_INSTRUCTIONS) {
            // posY is the press position and is not updated here, so every drag event past it
            // scrolls one more step. As in textMove, the text scrolls forward only when it is
            // taller than its box.
            if (posY > y) {
                if (Resources.sysFont) {
                    textOffsetY -= (Font.getDefaultFont().getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    textOffsetY -= (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (textOffsetY < 0) {
                    textOffsetY = 0;
                    scrollUP = false;
                    scrollDOWN = true;
                }
                needRepaint = true;
            } else if (posY < y && rectText.height < _ptInstruction.getTextHeight()) {
                int maxOffset = _ptInstruction.getTextHeight() - rectText.height;
                if (Resources.sysFont) {
                    textOffsetY += (Font.getDefaultFont().getHeight() >> 1);
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    textOffsetY += (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (textOffsetY > maxOffset) {
                    textOffsetY = maxOffset;
                    scrollUP = true;
                    scrollDOWN = false;
                }
                needRepaint = true;
            }
        }
        // When the drag leaves the touched item, Keys is told of the release but this screen's
        // keyReleased is not called. pointerReleased forwards key 5 only while Keys reports it
        // pressed, so dragging off a button cancels its action.
        if (selectedCompId != COMP_ID_NONE) {
            if (!rectItems[selectedCompId].contains(x, y)) {
                switch (selectedCompId) {
                    case COMP_ID_SETTINGS:
                        Keys.keyReleased(5);
                        if (actualScreen == SCREEN_QUIT_GAME) {
                            X.quitApp();
                        }
                        break;
                    case COMP_ID_LEFT_FK:
                        Keys.keyReleased(-6);
                        break;
                    case COMP_ID_RIGHT_FK:
                        Keys.keyReleased(-7);
                        break;
                    default:
                        Keys.keyReleased(KeyEvent.KEYCODE_5);
                        break;
                }
            }
        } else {
            selectedCompId = COMP_ID_NONE;
            selectorCompId = selectedCompId;
            mainCanvas.repaint();
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (selectedCompId != COMP_ID_NONE) {
            switch (selectedCompId) {
                case COMP_ID_SETTINGS:
                    if (Keys.isKeyPressed(5)) {
                        selectedCompId = forcedCompId;
                        keyReleased(-5);
                        Keys.keyReleased(-5);
                    }
                    if (actualScreen == SCREEN_QUIT_GAME) {
                        X.quitApp();
                    }
                    break;
                case COMP_ID_QUIT:
                    activeButton = true;
                    selectedCompId = forcedCompId;
                    keyReleased(-5);
                    Keys.keyReleased(-5);
                    break;
                case COMP_ID_LEFT_FK:
                    activeButton = true;
                    keyReleased(-6);
                    Keys.keyReleased(-6);
                    break;
                case COMP_ID_RIGHT_FK:
                    activeButton = true;
                    keyReleased(-7);
                    Keys.keyReleased(-7);
                    break;
                default:
                    activeButton = true;
                    if (Keys.isKeyPressed(KeyEvent.KEYCODE_5)) {
                        keyReleased(KeyEvent.KEYCODE_5);
                        Keys.keyReleased(KeyEvent.KEYCODE_5);
                    }
                    break;
            }
        }
        // Runs after every release, so no item stays highlighted once the finger lifts.
        selectedCompId = COMP_ID_NONE;
        selectorCompId = selectedCompId;
        mainCanvas.repaint();

    }

    /**
     * Scrolls the instruction text by half the active font's height per tick while an action key
     * is held, and only when the text is taller than its box. Example: a 20 px font, 500 px of
     * text and a 300 px box give a 10 px step and a 200 px limit, reached after 20 ticks.
     */
    private void textMove() {
        if (rectText.height < _ptInstruction.getTextHeight()) {
            // Action 1 scrolls back toward the top and clamps at 0. Action 2 scrolls forward and
            // clamps at the bottom. Both set scrollUP and scrollDOWN for paintArrows.
            if (Keys.isActionPressed(1)) {
                if (Resources.sysFont) {
                    textOffsetY -= (Font.getDefaultFont().getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    textOffsetY -= (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (textOffsetY < 0) {
                    textOffsetY = 0;
                    scrollUP = false;
                    scrollDOWN = true;
                }
                needRepaint = true;
            } else if (Keys.isActionPressed(2)) {
                int maxOffset = _ptInstruction.getTextHeight() - rectText.height;
                if (Resources.sysFont) {
                    textOffsetY += (Font.getDefaultFont().getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                } else {
                    textOffsetY += (Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1);                    
                    scrollUP = true;
                    scrollDOWN = true;
                }
                if (textOffsetY > maxOffset) {
                    textOffsetY = maxOffset;
                    scrollUP = true;
                    scrollDOWN = false;
                }
                needRepaint = true;
            }
        }
    }
}
