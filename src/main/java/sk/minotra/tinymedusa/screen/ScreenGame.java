/*
 * Runs the in-game screen. It loads graphics on show, lays out rectangles from the canvas, image
 * and sprite sizes, and drives the shared game object RMSObjects.game. It switches between play,
 * an in-game menu, instructions, restart and quit prompts and a result dialog. Every status change
 * goes through startAnimation, which records nextScreen and starts a hide phase; update then
 * applies the new status and animates the components listed for it in _animationSequence. Touches
 * on buttons become synthetic key presses that pointerReleased turns into keyReleased calls.
 * beforeShow must run before update or paint.
 */
package sk.minotra.tinymedusa.screen;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.tinymedusa.AnimationComponent;
import sk.minotra.tinymedusa.MainCanvas;
import sk.minotra.tinymedusa.RMSObjects;
import sk.minotra.tinymedusa.Resources;
import sk.minotra.tinymedusa.Settings;
import sk.minotra.tinymedusa.SoundSettings;
import sk.minotra.tinymedusa.Sounds;
import sk.minotra.tinymedusa.powV2.PowV2ScoreItem;
import sk.minotra.tinymedusa.text.PreparedText;
import sk.minotra.tinymedusa.util.Keys;
import sk.minotra.tinymedusa.util.Rectangle;

public class ScreenGame implements IScreen {

    /**
     * Screen states held in status. Values 0 to 6 also index the rows of _animationSequence, so
     * status must stay below 7; STATUS_MAIN_MENU has no row and is only compared against
     * nextScreen.
     */
    private static final int STATUS_GAME = 0;
    private static final int STATUS_INGAMEMENU = 1;
    private static final int STATUS_RESULTDIALOG = 2;
    private static final int STATUS_INSTRUCTIONS = 3;
    private static final int STATUS_TUTORIAL = 4;
    private static final int STATUS_RESTARTSCREEN = 5;
    private static final int STATUS_REALLY_QUIT = 6;
    private static final int STATUS_MAIN_MENU = 7;
    /**
     * Indices into rectItems, used for hit-testing and as selectedCompId. The hint and menu ids
     * are the left and right soft keys, stored in slots 0 and 1.
     */
    private static final int COMP_ID_HINT = 0;
    private static final int COMP_ID_MENU = 1;
    private static final int COMP_ID_RESUME = 2;
    private static final int COMP_ID_RESTART = 3;
    /**
     * A separate numbering, passed to paintButton as its frame argument; these values do not index
     * rectItems.
     */
    private static final int COMP_ID_RESTART_TXT = 0;
    private static final int COMP_ID_SOUNDS = 4;
    private static final int COMP_ID_SOUNDS_TXT = 1;
    private static final int COMP_ID_MAINMENU = 5;
    private static final int COMP_ID_MAINMENU_TXT = 2;
    private static final int COMP_ID_INSTRUCTION = 6;
    private static final int COMP_ID_INSTRUCTION_TXT = 3;
    private static final int TOTAL_COMP_IDS = 9;
    private static final int TOTAL_COMP_IDS_TXT = 9;
    /**
     * Sprites and fonts this screen loads on show and frees on hide.
     */
    private static final int[] GAME_SPRITES = new int[]{Resources._SPR_ARROWS, Resources._SPR_CHARACTER_MEDUSA_1,
            Resources._SPR_CHARACTER_MEDUSA_2, Resources._SPR_ICONS_FK, Resources._SPR_CORAL_HORIZONTAL_BLANK_1,
            Resources._SPR_CORAL_HORIZONTAL_BLANK_2, Resources._SPR_CORAL_HORIZONTAL_BLANK_3,
            Resources._SPR_CORAL_HORIZONTAL_BLANK_4, Resources._SPR_CORAL_HORIZONTAL_CORNER_1,
            Resources._SPR_CORAL_HORIZONTAL_CORNER_2, Resources._SPR_CORAL_HORIZONTAL_CORNER_3,
            Resources._SPR_CORAL_HORIZONTAL_CORNER_4, Resources._SPR_CORAL_VERTICAL_1, Resources._SPR_CORAL_VERTICAL_2,
            Resources._SPR_CORAL_VERTICAL_3, Resources._SPR_WINDOW};
    /**
     * Loaded and freed together with GAME_SPRITES. calculatePositions and initTxt read these
     * fonts, so they must be loaded before either runs.
     */
    private static final int[] GAME_GFONTS = new int[]{Resources._GFONT_MAIN, Resources._GFONT_GAME_OVER, Resources._GFONT_INSTRUCTION,
            Resources._GFONT_NUMBERS};
    /**
     * Canvas size, captured by the constructor. The fields are static, so the most recently
     * constructed ScreenGame sets them for every instance.
     */
    private static int _WIDTH = 0;
    private static int _HEIGHT = 0;
    /**
     * Used MainCanvas reference
     */
    private MainCanvas mainCanvas;
    /**
     * Actual status
     */
    private int status;
    /**
     * Reference to logo image
     */
    private Image _imgGameLogo;
    /**
     * Reference to game background image
     */
    private Image _imgGameBg;
    
    /**
     * Backdrop drawn at the centre point of rectText behind the restart and result messages.
     */
    private Image _imgGameOver;
    /**
     * Reference to menu button background image
     */
    private Image _imgButton;
    /**
     * Reference to menu button selector background image
     */
    private Image _imgButtonSelector;
    /**
     * Soft key icons sprite
     */
    private Sprite _sprIconsFk;
    /**
     * _sprArrows draws the scroll arrows on the instruction dialog. _sprWindow supplies the nine
     * tile frames that paintWindow uses for the dialog border and fill.
     */
    private Sprite _sprArrows;
    private Sprite _sprWindow;
    /**
     * rectItems index of the highlighted or touched button. In the in-game menu, values 3 to 6
     * draw a selector. COMP_ID_MENU, which is set after each touch release, highlights no button.
     */
    private int selectedCompId;
    /**
     * Preparse text of menu items
     */
    private static PreparedText _ptMenuItem;
    /**
     * These are static, so every ScreenGame shares them. initTxt replaces them on each show with
     * objects bound to the fonts that were just loaded.
     */
    private static PreparedText _ptInstruction;
    private static PreparedText _ptActualScore;
    private static PreparedText bestScore;
    private static PreparedText navigationKeysBB;
    /**
     * Animated component indices for each status
     */
    private int[][] _animationSequence = new int[7][11];
    /**
     * Components
     */
    private AnimationComponent[] _animationComponents = new AnimationComponent[19];
    private Rectangle[] _rectItems_TXT = new Rectangle[9];
    /**
     * Menu buttons position rectangels
     */
    private Rectangle[] rectItems = new Rectangle[9];  // 0 - left fk
    /**
     * Soft-key rectangles along the bottom edge, one icon in size. The same objects are stored as
     * rectItems[COMP_ID_HINT] and rectItems[COMP_ID_MENU], so touch hit-testing finds them.
     */
    private Rectangle rectLeftFk;
    private Rectangle rectRightFk;
    /**
     * Score strip placed half a font height below the top. rectBestScore is given the same bounds.
     */
    private Rectangle rectScore;
    private Rectangle rectBestScore;
    /**
     * Inner text area, inset from the panel by the soft-key icon size on the left, right and top.
     * Instruction text, messages, the game-over image and the arrows are all placed against it.
     */
    private Rectangle rectText;
    private Rectangle rectPlay;
    private Rectangle rectBB_MENU;
    private Rectangle rectBB_BACK;
    /**
     * Passed to the game on every restart. While playing, presses and releases inside it go
     * straight to the game. Its height ends where the soft-key row begins, so taps on the right
     * soft key fall outside it.
     */
    private Rectangle rectGameArea;
    private Rectangle rectPanel;
    /**
     * Top logo big rectangle
     */
    private Rectangle _rectTopBig;
    /**
     * Dialog position rectangle
     */
    private Rectangle _rectDialog;
    /**
     * Decide which arrows paintArrows draws: scrollUP means the top arrow and scrollDOWN the
     * bottom one. The starting values match text scrolled to the top.
     */
    private boolean scrollUP = false;
    private boolean scrollDOWN = true;
    /**
     * Mode given to the constructor. It chooses both the score list and the rmsConnects slot:
     * NORMAL uses 6, HARD uses 4, EASY uses 5. Any other value reads like NORMAL and saves
     * nothing.
     */
    private static final int NORMAL = 0;
    int _iMode = NORMAL;
    private static final int HARD = 1;
    private static final int EASY = 2;
    /**
     * Number of tiles that covers window height constrained by offset
     */
    private int _iTotalRowTiles = 0;
    /**
     * Number of tiles that covers window width constrained by offset
     */
    private int _iTotalColTiles = 0;
    /**
     * Offset comming from implicit number of tile that cant cover dialog width or height
     */
    private int _iOffsetX;
    /**
     * Final height of dialog
     */
    private int _iFinalHeight;
    /**
     * Best score for the current mode, as last read by loadBestScore. saveBestScore writes only
     * scores above it and never changes it, so callers reload it after saving.
     */
    int bestScoreSave = 0;
    private int scoresCount = 0;
    /**
     * Countdown for the periodic interruption check in update. Starting at 10, the first check
     * comes on the 11th update; after that the counter resets to 25, so a check runs on every 26th
     * update.
     */
    int cycle = 10;
    private boolean needRepaint;
    /**
     * Scroll offset of the instruction text. textMove, dragUp and dragDown keep it within
     * 0..textHeight - rectText.height, and it is reset to 0 whenever the screen leaves the
     * instructions.
     */
    private int textOffsetY;
    /**
     * Phases of a status change. _sequence goes from _sequenceHide to _sequenceShow to
     * _sequenceStop; startAnimation enters the hide phase and animationComponentsUpdate moves it
     * forward.
     */
    private int _sequenceStop = 0;
    private int _sequenceShow = 1;
    private int _sequenceHide = 2;
    private int _sequence = 0;
    /**
     * Asks animationController to start the hide or show animations for the current phase. It is
     * cleared once the controller has acted on it.
     */
    boolean changeSequence = false;
    /**
     * Set by beforeInteruption. While pres stays set, update replays a pointer release on every
     * check; it clears both flags once mainCanvas.interuptionIn is false.
     */
    boolean pres = false;
    boolean inter = false;
    int lvl = 0;
    int checkButton = 2;
    int checkButton2 = 2;
    /**
     * Status applied when the hide phase ends. While it equals STATUS_RESULTDIALOG, update stops
     * advancing the game.
     */
    private int nextScreen;
    private int interuption = 0;
    /**
     * Position of the last pointer press. pointerDragged compares against it, and it does not
     * change during a drag, so drag direction is measured from the press point.
     */
    int posX = 0;
    int posY = 0;

    /**
     * Constructor
     *
     * @param mainCanvas reference to mainCanvas
     */
    public ScreenGame(MainCanvas mainCanvas, int mode) {
        this.mainCanvas = mainCanvas;
        _iMode = mode;
        // Only the canvas size is captured here. Resources, layout and text wait for beforeShow.
        initDimensions();
        status = STATUS_GAME;
    }

    public void beforeShow() {
        // The order matters. Images and sprites must be loaded before initImages and initSprites
        // copy them. calculatePositions reads sprite and image sizes. The animation components
        // wrap the rectangles it creates, and prepareTxt wraps text to rectText.width.
        loadResources();
        initImages();
        initSprites();
        calculatePositions();
        initAnimationSequences();
        initAnimationComponents();
        prepareTxt();
        if (rectGameArea == null) {
            System.out.println("rectGameArea is null");
        }
        // Starts a fresh game on every show, sized to rectGameArea and using this screen's mode.
        RMSObjects.game.restartGame(rectGameArea, _iMode);
    }

    public void afterHide() {
        // Clears the screen's own references first, then releases the resources in Resources.
        freeGraphics();
        freeResources();
    }

    /**
     * Loads everything the screen draws before initImages and initSprites copy references out of
     * Resources.resImgs and Resources.resSprs.
     */
    private void loadResources() {
        Image.setImageConfig(Bitmap.Config.ARGB_8888);
        Resources.loadImages(new int[]{Resources._IMG_GAME_BG, Resources._IMG_GAME_OVER_BG, Resources._IMG_MENU_LOGO,
                Resources._IMG_BUTTON, Resources._IMG_BUTTON_SELECTOR});
        Resources.loadSprites(GAME_SPRITES);
        Resources.loadGFonts(GAME_GFONTS);
        // The main text bundle provides every label, message and instruction string this screen
        // draws.
        Resources.loadText(Resources.TEXT_MAIN);

        Resources.loadImages(new int[]{Resources._IMG_MENU_BG, Resources._IMG_GAME_BG});
        Image.setImageConfig(Bitmap.Config.ARGB_8888);
    }

    private void freeResources() {
        // Releases the images, sprites and fonts this screen uses once it is hidden.
        Resources.freeImages(new int[]{Resources._IMG_GAME_OVER_BG, Resources._IMG_MENU_LOGO, Resources._IMG_BUTTON,
                Resources._IMG_BUTTON_SELECTOR});
        Resources.freeSprites(GAME_SPRITES);
        Resources.freeGFonts(GAME_GFONTS);
    }

    /**
     * Initialize all dimensions used in screen
     */
    private void initDimensions() {
        // Size of the canvas at construction time; every layout rectangle is derived from these
        // two values.
        _WIDTH = mainCanvas.getWidth();
        _HEIGHT = mainCanvas.getHeight();
    }

    /**
     * Initialize all images used on game screen
     */
    private void initImages() {
        // Only copies references, so it relies on loadResources having filled these slots.
        _imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO];
        _imgGameBg = Resources.resImgs[Resources._IMG_GAME_BG];
        _imgGameOver = Resources.resImgs[Resources._IMG_GAME_OVER_BG];
        _imgButton = Resources.resImgs[Resources._IMG_BUTTON];
        _imgButtonSelector = Resources.resImgs[Resources._IMG_BUTTON_SELECTOR];
    }

    private void initSprites() {
        // Keeps direct references to the three sprites that are drawn often, so paint code does
        // not index Resources each frame.
        _sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
        _sprIconsFk = Resources.resSprs[Resources._SPR_ICONS_FK];
        _sprWindow = Resources.resSprs[Resources._SPR_WINDOW];
    }

    /**
     * Public. Each call loads the main text bundle again and builds new PreparedText objects on
     * the current fonts, so any text prepared earlier is dropped.
     */
    public void initTxt() {
        Resources.loadText(Resources.TEXT_MAIN);
        _ptMenuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTION]);
        _ptInstruction = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        _ptMenuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        _ptActualScore = new PreparedText(Resources.resGFonts[Resources._GFONT_NUMBERS]);
        bestScore = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
        navigationKeysBB = new PreparedText(Resources.resGFonts[Resources._GFONT_INSTRUCTION]);
    }

    /**
     * Initialize animation sequences for screen elements used when screen need animation
     */
    private void initAnimationSequences() {
        // While playing, components 9, 7 and 12 animate: the game area, the score strip and the
        // right soft key. A -1 entry ends the useful part of a row.
        _animationSequence[STATUS_GAME][0] = 9;
        _animationSequence[STATUS_GAME][1] = 7;
        _animationSequence[STATUS_GAME][2] = 12;
        _animationSequence[STATUS_GAME][3] = -1;
        _animationSequence[STATUS_GAME][4] = -1;
        _animationSequence[STATUS_GAME][5] = -1;
        _animationSequence[STATUS_GAME][6] = -1;
        _animationSequence[STATUS_GAME][7] = -1;
        _animationSequence[STATUS_GAME][8] = -1;
        _animationSequence[STATUS_GAME][9] = -1;
        _animationSequence[STATUS_GAME][10] = -1;

        // The in-game menu animates the four buttons, the panel, the empty component 6, the right
        // soft key and the logo.
        _animationSequence[STATUS_INGAMEMENU][0] = 0;
        _animationSequence[STATUS_INGAMEMENU][1] = 1;
        _animationSequence[STATUS_INGAMEMENU][2] = 2;
        _animationSequence[STATUS_INGAMEMENU][3] = 3;
        _animationSequence[STATUS_INGAMEMENU][4] = 4;
        _animationSequence[STATUS_INGAMEMENU][5] = 6;
        _animationSequence[STATUS_INGAMEMENU][6] = 12;
        _animationSequence[STATUS_INGAMEMENU][7] = 10;
        _animationSequence[STATUS_INGAMEMENU][8] = -1;
        _animationSequence[STATUS_INGAMEMENU][9] = -1;
        _animationSequence[STATUS_INGAMEMENU][10] = -1;

        // The instructions animate the logo, right soft key, game area, text area and dialog.
        // Entry 17 refers to a null slot and is skipped.
        _animationSequence[STATUS_INSTRUCTIONS][0] = 10;
        _animationSequence[STATUS_INSTRUCTIONS][1] = 12;
        _animationSequence[STATUS_INSTRUCTIONS][2] = 17;
        _animationSequence[STATUS_INSTRUCTIONS][3] = 9;
        _animationSequence[STATUS_INSTRUCTIONS][4] = 5;
        _animationSequence[STATUS_INSTRUCTIONS][5] = 13;
        _animationSequence[STATUS_INSTRUCTIONS][6] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][7] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][8] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][9] = -1;
        _animationSequence[STATUS_INSTRUCTIONS][10] = -1;

        // The quit prompt animates the best-score strip, game area, text area, dialog and both
        // soft keys. Entries 16 and 17 are null slots and are skipped.
        _animationSequence[STATUS_REALLY_QUIT][0] = 8;
        _animationSequence[STATUS_REALLY_QUIT][1] = 9;
        _animationSequence[STATUS_REALLY_QUIT][2] = 16;
        _animationSequence[STATUS_REALLY_QUIT][3] = 17;
        _animationSequence[STATUS_REALLY_QUIT][4] = 5;
        _animationSequence[STATUS_REALLY_QUIT][5] = 13;
        _animationSequence[STATUS_REALLY_QUIT][6] = 11;
        _animationSequence[STATUS_REALLY_QUIT][7] = 12;
        _animationSequence[STATUS_REALLY_QUIT][8] = -1;
        _animationSequence[STATUS_REALLY_QUIT][9] = -1;
        _animationSequence[STATUS_REALLY_QUIT][10] = -1;

        _animationSequence[STATUS_RESTARTSCREEN][0] = 8;
        _animationSequence[STATUS_RESTARTSCREEN][1] = 9;
        _animationSequence[STATUS_RESTARTSCREEN][2] = 16;
        _animationSequence[STATUS_RESTARTSCREEN][3] = 17;
        _animationSequence[STATUS_RESTARTSCREEN][4] = 5;
        _animationSequence[STATUS_RESTARTSCREEN][5] = 13;
        _animationSequence[STATUS_RESTARTSCREEN][6] = 12;
        _animationSequence[STATUS_RESTARTSCREEN][7] = 11;
        _animationSequence[STATUS_RESTARTSCREEN][8] = -1;
        _animationSequence[STATUS_RESTARTSCREEN][9] = -1;
        _animationSequence[STATUS_RESTARTSCREEN][10] = -1;

        // The result dialog animates the best-score strip, game area, text area and both soft
        // keys.
        _animationSequence[STATUS_RESULTDIALOG][0] = 8;
        _animationSequence[STATUS_RESULTDIALOG][1] = 9;
        _animationSequence[STATUS_RESULTDIALOG][2] = 16;
        _animationSequence[STATUS_RESULTDIALOG][3] = 17;
        _animationSequence[STATUS_RESULTDIALOG][4] = 5;
        _animationSequence[STATUS_RESULTDIALOG][5] = 11;
        _animationSequence[STATUS_RESULTDIALOG][6] = 12;
        _animationSequence[STATUS_RESULTDIALOG][7] = -1;
        _animationSequence[STATUS_RESULTDIALOG][8] = -1;
        _animationSequence[STATUS_RESULTDIALOG][9] = -1;
        _animationSequence[STATUS_RESULTDIALOG][10] = -1;

        // The tutorial animates the logo, the left soft key and the best-score strip.
        _animationSequence[STATUS_TUTORIAL][0] = 10;
        _animationSequence[STATUS_TUTORIAL][1] = 11;
        _animationSequence[STATUS_TUTORIAL][2] = 8;
        _animationSequence[STATUS_TUTORIAL][3] = -1;
        _animationSequence[STATUS_TUTORIAL][4] = -1;
        _animationSequence[STATUS_TUTORIAL][5] = -1;
        _animationSequence[STATUS_TUTORIAL][6] = -1;
        _animationSequence[STATUS_TUTORIAL][7] = -1;
        _animationSequence[STATUS_TUTORIAL][8] = -1;
        _animationSequence[STATUS_TUTORIAL][9] = -1;
        _animationSequence[STATUS_TUTORIAL][10] = -1;
    }

    /**
     * Initialize all components used on screen
     */
    private void initAnimationComponents() {
        // Slots 0 to 13 wrap rectangles created by calculatePositions, so this must run after it;
        // slots 14 to 18 stay null. Each component starts its show animation here.
        // showAnimationComponent and hideAnimationComponent pass every slot the same argument it
        // gets here.
        _animationComponents[0] = new AnimationComponent(mainCanvas,
                rectItems[COMP_ID_RESTART],
                _WIDTH,
                _HEIGHT);
        _animationComponents[0].startShowAnimation(0);
        _animationComponents[1] = new AnimationComponent(mainCanvas,
                rectItems[COMP_ID_SOUNDS],
                _WIDTH,
                _HEIGHT);
        _animationComponents[1].startShowAnimation(1);
        _animationComponents[2] = new AnimationComponent(mainCanvas,
                rectItems[COMP_ID_INSTRUCTION],
                _WIDTH,
                _HEIGHT);
        _animationComponents[2].startShowAnimation(0);
        _animationComponents[3] = new AnimationComponent(mainCanvas,
                rectItems[COMP_ID_MAINMENU],
                _WIDTH,
                _HEIGHT);
        _animationComponents[3].startShowAnimation(1);
        _animationComponents[4] = new AnimationComponent(mainCanvas,
                rectPanel,
                _WIDTH,
                _HEIGHT);
        _animationComponents[4].startShowAnimation(3);
        _animationComponents[5] = new AnimationComponent(mainCanvas,
                rectText,
                _WIDTH,
                _HEIGHT);
        _animationComponents[5].startShowAnimation(3);
        // Slot 6 wraps a zero-size rectangle, so it has no area on screen.
        _animationComponents[6] = new AnimationComponent(mainCanvas,
                new Rectangle(0, 0, 0, 0),
                _WIDTH,
                _HEIGHT);
        _animationComponents[6].startShowAnimation(2);
        _animationComponents[7] = new AnimationComponent(mainCanvas,
                rectScore,
                _WIDTH,
                _HEIGHT);
        _animationComponents[7].startShowAnimation(1);
        _animationComponents[8] = new AnimationComponent(mainCanvas,
                rectBestScore,
                _WIDTH,
                _HEIGHT);
        _animationComponents[8].startShowAnimation(0);
        _animationComponents[9] = new AnimationComponent(mainCanvas,
                rectGameArea,
                _WIDTH,
                _HEIGHT);
        _animationComponents[9].startShowAnimation(3);
        _animationComponents[10] = new AnimationComponent(mainCanvas,
                _rectTopBig,
                _WIDTH,
                _HEIGHT);
        _animationComponents[10].startShowAnimation(2);
        _animationComponents[11] = new AnimationComponent(mainCanvas,
                rectLeftFk,
                _WIDTH,
                _HEIGHT);
        _animationComponents[11].startShowAnimation(0);
        _animationComponents[12] = new AnimationComponent(mainCanvas,
                rectRightFk,
                _WIDTH,
                _HEIGHT);
        _animationComponents[12].startShowAnimation(1);
        _animationComponents[13] = new AnimationComponent(mainCanvas,
                _rectDialog,
                _WIDTH,
                _HEIGHT);
        _animationComponents[13].startShowAnimation(3);
    }

    /**
     * Restarts the show animation of all 14 components, whatever the status. Only components
     * listed for the current status are then updated.
     */
    private void showAnimationComponent() {
        _animationComponents[0].startShowAnimation(0);
        _animationComponents[1].startShowAnimation(1);
        _animationComponents[2].startShowAnimation(0);
        _animationComponents[3].startShowAnimation(1);
        _animationComponents[4].startShowAnimation(3);
        _animationComponents[5].startShowAnimation(3);
        _animationComponents[6].startShowAnimation(2);
        _animationComponents[7].startShowAnimation(1);
        _animationComponents[8].startShowAnimation(0);
        _animationComponents[9].startShowAnimation(3);
        _animationComponents[10].startShowAnimation(2);
        _animationComponents[11].startShowAnimation(0);
        _animationComponents[12].startShowAnimation(1);
        _animationComponents[13].startShowAnimation(3);
    }

    /**
     * Starts the hide animation of all 14 components with the same per-slot argument used when
     * showing them.
     */
    private void hideAnimationComponent() {
        _animationComponents[0].startHideAnimation(0);
        _animationComponents[1].startHideAnimation(1);
        _animationComponents[2].startHideAnimation(0);
        _animationComponents[3].startHideAnimation(1);
        _animationComponents[4].startHideAnimation(3);
        _animationComponents[5].startHideAnimation(3);
        _animationComponents[6].startHideAnimation(2);
        _animationComponents[7].startHideAnimation(1);
        _animationComponents[8].startHideAnimation(0);
        _animationComponents[9].startHideAnimation(3);
        _animationComponents[10].startHideAnimation(2);
        _animationComponents[11].startHideAnimation(0);
        _animationComponents[12].startHideAnimation(1);
        _animationComponents[13].startHideAnimation(3);
    }

    private void freeGraphics() {
        // Drops the screen's references to images and sprites. The button images keep their
        // references.
        _imgGameLogo = null;
        _imgGameBg = null;
        _imgGameOver = null;
        _sprArrows = null;
        _sprIconsFk = null;
        _sprWindow = null;
    }

    private void prepareTxt() {
        // Builds the PreparedText objects first, because the instruction text is prepared into
        // _ptInstruction right after.
        initTxt();
        String instruText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS);
        // The eight trailing newlines add height to the prepared text. That raises the scroll
        // limit getTextHeight() - rectText.height, so more scrolling past the last visible line is
        // possible.
        String navigationKeys = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_TOUCH_1) + "\n\n\n\n" + "\n\n\n\n";
        String text = instruText + "\n\n" + navigationKeys;
        _ptInstruction.prepareText(text, rectText.width);
        _ptInstruction.setLineHeightCorrection(-2);

        // Reads the best score for the current mode so the result dialog can show it.
        loadBestScore();
    }

    private void loadBestScore() {
        // Prepares the score list of the chosen mode, then takes its first entry as the best
        // score.
        RMSObjects.normal.getScoresForGame(0);
        Vector xsc;
        // The mode picks the slot: EASY uses 5, NORMAL uses 6, HARD uses 4, and any other value
        // falls back to NORMAL's slot 6. A slot that fails to load is created empty, so a first
        // run starts with no scores.
        if (_iMode == EASY) {
            RMSObjects.createRMSConnect(5);
            if (!RMSObjects.rmsConnects[5].load()) {
                RMSObjects.rmsConnects[5].create();
            }
            xsc = RMSObjects.easy.getScoresForGame(0);
        } else if (_iMode == NORMAL) {
            RMSObjects.createRMSConnect(6);
            if (!RMSObjects.rmsConnects[6].load()) {
                RMSObjects.rmsConnects[6].create();
            }
            xsc = RMSObjects.normal.getScoresForGame(0);
        } else if (_iMode == HARD) {
            RMSObjects.createRMSConnect(4);
            if (!RMSObjects.rmsConnects[4].load()) {
                RMSObjects.rmsConnects[4].create();
            }
            xsc = RMSObjects.hard.getScoresForGame(0);
        } else {
            RMSObjects.createRMSConnect(6);
            if (!RMSObjects.rmsConnects[6].load()) {
                RMSObjects.rmsConnects[6].create();
            }
            xsc = RMSObjects.normal.getScoresForGame(0);
        }
        // If the list is null, scoresCount keeps its previous value.
        if (xsc != null) {
            scoresCount = xsc.size();
        }
        // Only the first entry is read, e.g. a list of scores 300, 120, 80 gives 300. With an
        // empty list, bestScoreSave keeps its earlier value.
        if (scoresCount > 0) {
            PowV2ScoreItem s = (PowV2ScoreItem) xsc.elementAt(0);
            bestScoreSave = s.scoreValue;
        }
    }

    private void saveBestScore() {
        // Builds one score entry for game id 0 at position 0.
        PowV2ScoreItem s = new PowV2ScoreItem();
        s.powGameId = 0;
        s.scorePos = 0;
        s.userName = "0";
        // Writes only a new record: with bestScoreSave 120 and a score of 150, 150 is saved; a
        // score of 120 or lower writes nothing. Any mode other than the three named ones saves
        // nothing either.
        if (RMSObjects.game.getScore() > bestScoreSave) {


            s.scoreValue = RMSObjects.game.getScore();

            // Inserts the entry at position 0 of the mode's list, creates the slot if it does not
            // exist yet, then saves it.
            if (_iMode == EASY) {
                RMSObjects.easy.userName = Integer.toString(0);
                RMSObjects.easy.insertScoreItem(s, 0);
                if (!RMSObjects.rmsConnects[5].isExist()) {
                    RMSObjects.rmsConnects[5].create();
                }
                RMSObjects.rmsConnects[5].save();
            } else if (_iMode == NORMAL) {
                RMSObjects.normal.userName = Integer.toString(0);
                RMSObjects.normal.insertScoreItem(s, 0);
                if (!RMSObjects.rmsConnects[6].isExist()) {
                    RMSObjects.rmsConnects[6].create();
                }
                RMSObjects.rmsConnects[6].save();
            } else if (_iMode == HARD) {
                RMSObjects.hard.userName = Integer.toString(0);
                RMSObjects.hard.insertScoreItem(s, 0);
                if (!RMSObjects.rmsConnects[4].isExist()) {
                    RMSObjects.rmsConnects[4].create();
                }
                RMSObjects.rmsConnects[4].save();
            }
        }
    }

    /*
     * is used when application is coming to backgroung
     */
    public void beforeInteruption() {
        // Both flags are set first, so update starts its release-and-resume check at the next
        // period.
        pres = true;
        inter = true;
        // A running game is paused into the in-game menu. Pressed keys and game controls are
        // cleared, so no movement stays latched while the app is in the background.
        if (status == STATUS_GAME) {
            Keys.resetAllPressedKeysAndActions();
            RMSObjects.game.releaseControls();
            setGameMenuStatus();
        }
        // Stops audio in every status, not only during play.
        MainCanvas.soundManager.Stop();
    }

    public void afterInteruption() {
        // Always restarts the game music, even when the screen is not in play.
        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
    }

    private void calculatePositions() {
        // One main-font line height is the unit for the score strip, the panel inset and the
        // button layout.
        int _itemHeight = Resources.resGFonts[Resources._GFONT_MAIN].getHeight();
        int _itemWidth = _WIDTH;
        int _horizontalCenter = _WIDTH >> 1;
        int _verticalCenter = (_HEIGHT >> 1) - (_itemHeight << 1);
        int rectPanelY = _itemHeight;
        int rectTextOffsetX = _sprIconsFk.getWidth();
        int rectTextOffsetY = _sprIconsFk.getHeight();
        rectPanel = new Rectangle(0, rectPanelY,
                _WIDTH, _HEIGHT - rectPanelY);
        // The game area is the widest whole number of wall tiles that fits, centred. For example,
        // width 360 with 48 px tiles gives 7 tiles = 336 px and an offset of (360 % 48) / 2 = 12.
        int _iWallWidth = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_BLANK_1].getWidth();
        int _gaOffset = (_WIDTH % _iWallWidth)>>1;
        int _gaWidth = ((_WIDTH / _iWallWidth)*_iWallWidth);
        rectGameArea = new Rectangle(_gaOffset, 0, _gaWidth, _HEIGHT - _sprIconsFk.getHeight());
        rectScore = new Rectangle(0, (_itemHeight>>1),
                (mainCanvas.getWidth()),
                _itemHeight);
        rectBestScore = new Rectangle(0, (_itemHeight>>1),
                (mainCanvas.getWidth()),
                _itemHeight);
        // This second assignment is the panel the rest of the layout reads. It is inset one line
        // from both top and bottom: with height 640 and a 20 px line it spans y 20 to 620.
        rectPanel = new Rectangle(0, _itemHeight,
                _WIDTH,
                _HEIGHT - (_itemHeight << 1));
        // With a 20 px line, 48 px icons and height 640, rectText starts at y = 20 + 48 = 68 and
        // is 600 - 68 = 532 tall. Its width is the screen width minus one icon width on each side.
        rectText = new Rectangle(rectTextOffsetX,
                rectPanel.y + rectTextOffsetY,
                _WIDTH - (rectTextOffsetX << 1),
                (rectPanel.height - (rectPanel.y + rectTextOffsetY)));

        int _drawX = (_WIDTH - _itemWidth) >> 1;
        int _drawY = rectPanel.getTop() + _itemHeight;
        // vertical gap between menu buttons
        int _iOffsetY = (_HEIGHT - _imgGameLogo.getWidth() - _sprIconsFk.getWidth()) >> 3 >> 4;

        // _iOffsetY works out to (HEIGHT - logo width - icon width) / 128. For example, 640 - 240
        // - 48 = 352 gives a gap of 2. The first button sits that gap below the logo's height.
        int _drawYY = _imgGameLogo.getHeight() + _iOffsetY;
        // Buttons are horizontally centred, using the button image width.
        int buttonPosX = (_WIDTH >> 1) - (_imgButton.getWidth() >> 1);
        // Buttons are stacked top to bottom in the order RESTART, SOUNDS, INSTRUCTION, MAINMENU,
        // each one button height plus the gap below the previous one.
        rectItems[COMP_ID_RESTART] = new Rectangle(buttonPosX, _drawYY,
                _imgButton.getWidth(),
                _imgButton.getHeight());
        _drawYY += _imgButton.getHeight() + _iOffsetY;
        rectItems[COMP_ID_SOUNDS] = new Rectangle(buttonPosX, _drawYY,
                _imgButton.getWidth(),
                _imgButton.getHeight());
        _drawYY += _imgButton.getHeight() + _iOffsetY;
        rectItems[COMP_ID_INSTRUCTION] = new Rectangle(buttonPosX, _drawYY,
                _imgButton.getWidth(),
                _imgButton.getHeight());
        _drawYY += _imgButton.getHeight() + _iOffsetY;
        rectItems[COMP_ID_MAINMENU] = new Rectangle(buttonPosX, _drawYY,
                _imgButton.getWidth(),
                _imgButton.getHeight());

        // COMP_ID_HINT is the left soft key and COMP_ID_MENU the right one, so touch hit-testing on
        // rectItems covers them too.
        rectItems[COMP_ID_HINT] = rectLeftFk = new Rectangle(0, MainCanvas.HEIGHT - _sprIconsFk.getHeight(),
                _sprIconsFk.getWidth(),
                _sprIconsFk.getHeight());

        // The right soft key sits in the bottom-right corner, one icon in size.
        rectItems[COMP_ID_MENU] = rectRightFk = new Rectangle(MainCanvas.WIDTH - _sprIconsFk.getWidth(),
                MainCanvas.HEIGHT - _sprIconsFk.getHeight(),
                _sprIconsFk.getWidth(),
                _sprIconsFk.getHeight());

        rectPlay = new Rectangle(0, _HEIGHT >> 1,
                _WIDTH,
                _itemHeight);

        // The logo's rectangle starts at the horizontal centre. paintGameLogo draws from its x and
        // y.
        _rectTopBig = new Rectangle(_WIDTH >> 1, 0,
                _imgGameLogo.getWidth(),
                _imgGameLogo.getHeight());
        // The dialog's side inset is half the width modulo the window tile width, or one full tile
        // when that remainder is 0. For example, width 360 with 32 px tiles gives 180 % 32 = 20, a
        // dialog 320 px wide, which is exactly 10 tiles.
        int _whatReminds = _WIDTH >> 1;

        int _offset2X, _offset2Y = 0;

        if (_whatReminds % (_sprWindow.getWidth()) > 0) {
            _offset2X = _whatReminds % (_sprWindow.getWidth());
        } else {
            _offset2X = _sprWindow.getWidth();
        }

        // The three steps leave _offset2Y equal to one soft-key icon height, so the dialog starts
        // one icon below the top.
        _offset2Y = (_sprIconsFk.getHeight() - _sprIconsFk.getHeight()) << 1;
        _offset2Y += _sprIconsFk.getHeight();
        _offset2Y += _sprIconsFk.getHeight() - _sprIconsFk.getHeight();
        // The dialog height is the screen height minus one icon height at top and bottom, rounded
        // down to whole tiles. For example, 480 - 40 - 40 = 400, and with 32 px tiles 400 - 16 =
        // 384.
        int _BLD = _HEIGHT - _offset2Y - _offset2Y;


        _iOffsetX = _offset2X;
        if (_BLD % (_sprWindow.getWidth()) != 0) {
            _BLD -= _BLD % (_sprWindow.getWidth());
        }

        _iFinalHeight = _BLD;

        // paintWindow tiles exactly this rectangle, and calculateWindowTiles counts its tiles from
        // the same offset and height.
        _rectDialog = new Rectangle(_offset2X, _offset2Y,
                _WIDTH - (_offset2X << 1),
                _iFinalHeight);
        calculateWindowTiles();

    }

    private void calculateWindowTiles() {

        // Tile counts used by getWindowTileSprite to find edges and corners. Rows also divide by
        // the tile width, so tiles are treated as square; the 320 by 384 example gives 10 columns
        // and 12 rows.
        _iTotalColTiles = ((_WIDTH - (_iOffsetX << 1)) / _sprWindow.getWidth());

        _iTotalRowTiles = _iFinalHeight / _sprWindow.getWidth();

    }

    /**
     * Main screen update loop
     *
     * @param lastRunLength The length of time since the last loop (GameEngine)
     */
    public void update(long lastRunLength) {

        // The counter runs down to 0, then the else branch runs once and resets it to 25.
        if (cycle > 0) {
            cycle--;

        } else {
            cycle = 25;

            // pres is set by beforeInteruption. It stays set, and the release path keeps running
            // every period, until no interruption is in progress; menu music then restarts if
            // sound is on.
            if (pres) {

                // Delivers a synthetic release at (1,1). It goes through the same routing as a
                // touch release, so a soft-key or key-5 press left by the pointer path is
                // released.
                pointerReleased(1, 1);
                if (!mainCanvas.interuptionIn) {
                    if (MainCanvas.soundManager.IsSoundOn()) {
                        System.out.println("23");
                        MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                    }
                    pres = false;
                    inter = false;
                }
            }
        }
        // The controller runs first so that hide or show animations start before
        // animationComponentsUpdate moves the phase on.
        animationController();
        animationComponentsUpdate();
        {
            if (status == STATUS_GAME) {
                // Once a switch to the result dialog is pending, the game stops advancing, so the
                // final score stays fixed.
                if (nextScreen == STATUS_RESULTDIALOG) {
                    return;
                }
                RMSObjects.game.update(lastRunLength);
                mainCanvas.repaint();

                // Game over triggers the switch to the result dialog. nextScreen then blocks
                // further game updates until the switch completes.
                if (RMSObjects.game.isGameOver()) {
                    startAnimation(true, STATUS_RESULTDIALOG);
                }
            }
            if (status == STATUS_RESULTDIALOG) {

                mainCanvas.repaint();
            }
            if (status == STATUS_INSTRUCTIONS) {
                needRepaint = false;
                // textMove repaints on its own when it scrolls; needRepaint is read again here
                // afterwards.
                textMove();

                if (needRepaint) {
                    mainCanvas.repaint();
                }
            }
        }
    }

    public void textMove() {
        needRepaint = false;
        // Action 1 scrolls toward the top by half a line of the active font. For example, a 20 px
        // font moves 10 px per update while the action is held, down to 0.
        if (Keys.isActionPressed(1)) {
            if (Resources.sysFont) {
                // With the system font, the step follows the default font's height instead of the
                // main bitmap font.
                textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            } else {
                textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            }

            // Reaching the top hides the top arrow and keeps the bottom one.
            if (textOffsetY < 0) {
                textOffsetY = 0;
                scrollUP = false;
                scrollDOWN = true;
            }
            needRepaint = true;
        } else if (Keys.isActionPressed(2) && rectText.height < _ptInstruction.getTextHeight()) {
            // Scrolling moves half a line per step and is clamped to 0..textHeight -
            // rectText.height. Text no taller than rectText does not scroll forward, so that
            // upper bound is never negative.
            int maxOffsetY = _ptInstruction.getTextHeight() - rectText.height;
            if (Resources.sysFont) {
                textOffsetY += Font.getDefaultFont().getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            } else {
                textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
                scrollUP = true;
                scrollDOWN = true;
            }

            if (textOffsetY > maxOffsetY) {
                textOffsetY = maxOffsetY;
                scrollUP = true;
                scrollDOWN = false;
            }
            needRepaint = true;
        }
        if (needRepaint) {
            mainCanvas.repaint();
        }
    }

    /**
     * Starts at most one batch of animations per status change, then clears changeSequence. The
     * stop phase only clears the flag. The return value is always false.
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
     * Update all animated components on screen
     */
    private void animationComponentsUpdate() {
        // A hide phase is applied here at once: status becomes nextScreen in the same update, and
        // changeSequence asks the next controller pass to show components. A show phase moves to
        // stop.
        if (_sequence == _sequenceHide) {
            _sequence = _sequenceShow;
            status = nextScreen;
            changeSequence = true;
            mainCanvas.repaint();
        } else if (_sequence == _sequenceShow) {
            _sequence = _sequenceStop;
            mainCanvas.repaint();
        }
        boolean _return = false;
        // Goes through the current status row. update() is called only on listed, non-null
        // components whose isComponentAnimated() returns false, and each such call requests a
        // repaint.
        for (int i = 0; i < _animationSequence[status].length; i++) {
            if (_animationSequence[status][i] != -1) {
                if (_animationComponents[_animationSequence[status][i]] != null) {
                    if (!_animationComponents[_animationSequence[status][i]].isComponentAnimated()) {
                        _animationComponents[_animationSequence[status][i]].update();
                        mainCanvas.repaint();
                        _return = true;
                    }
                }
            }
        }
        // When no component was updated, the phase is advanced here as well: show becomes stop.
        if (!_return) {
            if (_sequence == _sequenceHide) {
                if (nextScreen == STATUS_MAIN_MENU) {
                    startMenuScreen();
                }
                _sequence = _sequenceShow;
                status = nextScreen;
                changeSequence = true;
            } else if (_sequence == _sequenceShow) {
                _sequence = _sequenceStop;

            }
        }
    }

    /**
     * Every status change goes through here. The switch takes effect in the next update, not
     * immediately.
     */
    private void startAnimation(boolean changeSequence, int nextScreen) {
        this.changeSequence = changeSequence;
        this.nextScreen = nextScreen;
        _sequence = _sequenceHide;
    }

    private void startMenuScreen() {
        // Replaces the active screen with the main menu at its first entry, carrying this screen's
        // mode. Menu music restarts only if sound is on.
        mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
    }

    /**
     * Drawing part of screen game
     *
     * @param g Graphics object for draw
     */
    public void paint(Graphics g) {
        // The background is drawn in every status, and the soft-key icons are drawn last, over
        // everything else. The tutorial status draws nothing between them.
        paintBackground(g);
        switch (status) {
            case STATUS_GAME:
                RMSObjects.game.paint(g, status);
                paintPanelTop(g);
                break;
            case STATUS_INGAMEMENU:

                paintGameLogo(g);
                paintMenuDialogItems(g);
                break;
            case STATUS_INSTRUCTIONS:
                paintWindow(g, _rectDialog);
                paintInstructionTxt(g);
                paintArrows(g);
                break;
            case STATUS_RESULTDIALOG:
                paintMessage(g);
                break;
            case STATUS_RESTARTSCREEN:
paintMessage(g);
                break;
            case STATUS_REALLY_QUIT:
paintMessage(g);
                break;
        }
        paintFK(g);
    }

    public void paintBackground(Graphics g) {
        // Draws the background at the screen centre.
        g.drawImage(_imgGameBg,
                (_WIDTH >> 1),
                (_HEIGHT >> 1),
                96);
    }

    public void paintGameLogo(Graphics g) {
        // Draws the logo at the top-left corner of _rectTopBig.
        g.drawImage(_imgGameLogo,
                _rectTopBig.x, _rectTopBig.y,
                80);
    }

    private void paintInstructionTxt(Graphics g) {
        // Draws the instruction text in rectText, scrolled by textOffsetY.
        _ptInstruction.drawText(g, rectText,
                textOffsetY, 20);
    }

    /**
     * Text is prepared again on every paint, because _ptMenuItem is shared by the menu buttons and
     * all three messages.
     */
    private void paintMessage(Graphics g) {
        if (status == STATUS_REALLY_QUIT) {
            paintWindow(g, _rectDialog);
            // The quit prompt uses the tiled dialog frame. The restart and result prompts use the
            // game-over image instead.
            _ptMenuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INGAME_REALLY_QUIT), rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, 96);
        } else if (status == STATUS_RESTARTSCREEN) {
            g.drawImage(_imgGameOver, rectText.getCenterX(), rectText.getCenterY(), 96);
            _ptMenuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART_QUESTIONS), rectText.width);
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, 96);
        }else if (status == STATUS_RESULTDIALOG) {
            g.drawImage(_imgGameOver, rectText.getCenterX(), rectText.getCenterY(), 96);

            String gameOverTxt = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_GAMEOVER);
            // Score lines include the current score and bestScoreSave. bestScoreSave still holds
            // the value from before this game until a reload.
            String scoreTxt = "\n" + Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SCORE) + " : " + RMSObjects.game.getScore()
                    + "\n" + Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BEST) + ": " + bestScoreSave;
            _ptMenuItem.prepareText(gameOverTxt, rectText.width);
            // The game-over text uses 1.5 times its own height as the offset, and the score lines
            // use that height itself: a 30 px block gives 45 and 30.
            _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() + (_ptMenuItem.getTextHeight() >> 1), 96);
            bestScore.prepareText(scoreTxt, rectText.width);
            bestScore.drawText(g, rectText, _ptMenuItem.getTextHeight(), 96);
        } else if (status == STATUS_GAME) {
            if (RMSObjects.game.isInitGame() ) {
                _ptMenuItem.prepareText("PRESS 5 TO START THE GAME", rectText.width);
                _ptMenuItem.drawText(g, rectText, _ptMenuItem.getTextHeight() >> 1, 96);
            }
        }
    }

    /**
     * Draws both arrows while mid-text, only the top arrow at the end of the text, and only the
     * bottom arrow at the top.
     */
    private void paintArrows(Graphics g) {
        if (scrollDOWN && scrollUP) {
            // + binds tighter than >>, so x is (rectText.x + rectText.width) / 2 plus half the
            // arrow width. For example, 40 + 280 gives 160, plus 8 for a 16 px arrow, 168. The top
            // arrow sits 1.5 arrow heights above rectText and the bottom one half a height below
            // it.
            _sprArrows.setPosition((rectText.x + rectText.width >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);
            _sprArrows.setPosition((rectText.x + rectText.width >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y + rectText.height + (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        } else if (!scrollDOWN && scrollUP) {
            _sprArrows.setPosition((rectText.x + rectText.width >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(0);
            _sprArrows.paint(g);
        }
        if (scrollDOWN && !scrollUP) {
            _sprArrows.setPosition((rectText.x + rectText.width >> 1) + (_sprArrows.getWidth() >> 1),
                    rectText.y + rectText.height + (_sprArrows.getHeight() >> 1));
            _sprArrows.setFrame(1);
            _sprArrows.paint(g);
        }
    }

    private void paintPanelTop(Graphics g) {
        // Prepares the score text again on every frame, because the score changes during play.
        _ptActualScore.prepareText("" + RMSObjects.game.getScore(),
                rectScore.width);
        _ptActualScore.drawText(g, rectScore, 0, 96);
    }

    public void paintTop(Graphics g) {
    }

    /**
     * Picks icon frames by status. Play, tutorial, menu and instructions show only the right icon;
     * the restart, quit and result prompts show both.
     */
    private void paintFK(Graphics g) {
        if (status == STATUS_GAME) {
            _sprIconsFk.setFrame(2);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);
        } else if (status == STATUS_TUTORIAL) {
            _sprIconsFk.setFrame(6);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);
        } else if (status == STATUS_INGAMEMENU) {
            _sprIconsFk.setFrame(5);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);

        } else if (status == STATUS_INSTRUCTIONS) {
            _sprIconsFk.setFrame(5);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);

        } else if (status == STATUS_RESTARTSCREEN) {
            _sprIconsFk.setFrame(4);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);
            _sprIconsFk.setFrame(3);
            _sprIconsFk.setPosition(rectLeftFk.x,
                    rectLeftFk.y);
            _sprIconsFk.paint(g);
        } else if (status == STATUS_REALLY_QUIT) {
            _sprIconsFk.setFrame(4);
            _sprIconsFk.setPosition(rectRightFk.x,
                    rectRightFk.y);
            _sprIconsFk.paint(g);
            _sprIconsFk.setFrame(3);
            _sprIconsFk.setPosition(rectLeftFk.x,
                    rectLeftFk.y);
            _sprIconsFk.paint(g);
        } else if (status == STATUS_RESULTDIALOG) {
            // The result dialog's icons depend on whether the game is over, matching the branches
            // of keyReleasedResult.
            if (RMSObjects.game.isGameOver()) {
                _sprIconsFk.setFrame(7);
                _sprIconsFk.setPosition(rectRightFk.x,
                        rectRightFk.y);
                _sprIconsFk.paint(g);

                _sprIconsFk.setFrame(1);
                _sprIconsFk.setPosition(rectLeftFk.x,
                        rectLeftFk.y);
                _sprIconsFk.paint(g);
            } else {
                _sprIconsFk.setFrame(5);
                _sprIconsFk.setPosition(rectRightFk.x,
                        rectRightFk.y);
                _sprIconsFk.paint(g);
                _sprIconsFk.setFrame(4);
                _sprIconsFk.setPosition(rectLeftFk.x,
                        rectLeftFk.y);
                _sprIconsFk.paint(g);
            }
        }
    }

    private void paintMenuDialogItems(Graphics g) {

        // Buttons are drawn in the order restart, instruction, sounds, main menu. Only the one
        // matching selectedCompId gets the selector.
        if (selectedCompId == COMP_ID_RESTART) {
            paintButton(g, COMP_ID_RESTART, COMP_ID_RESTART_TXT, true);
        } else {
            paintButton(g, COMP_ID_RESTART, COMP_ID_RESTART_TXT, false);
        }

        if (selectedCompId == COMP_ID_INSTRUCTION) {
            paintButton(g, COMP_ID_INSTRUCTION, COMP_ID_SOUNDS_TXT, true);
        } else {
            paintButton(g, COMP_ID_INSTRUCTION, COMP_ID_SOUNDS_TXT, false);
        }
        if (selectedCompId == COMP_ID_SOUNDS) {
            paintButton(g, COMP_ID_SOUNDS, COMP_ID_SOUNDS_TXT, true);
        } else {
            paintButton(g, COMP_ID_SOUNDS, COMP_ID_SOUNDS_TXT, false);
        }
        if (selectedCompId == COMP_ID_MAINMENU) {
            paintButton(g, COMP_ID_MAINMENU, COMP_ID_MAINMENU_TXT, true);
        } else {
            paintButton(g, COMP_ID_MAINMENU, COMP_ID_MAINMENU_TXT, false);
        }
    }

    /**
     * Label of the in-game menu button
     *
     * @param _idx button component id
     * @return button text, "NAN" for unknown ids
     */
    private String getButtonName(int _idx) {
        // Returns the label for a button id. The sounds button shows the current on/off state
        // instead of a fixed label, and any other id gives "NAN".
        String _name = "NAN";
        if (_idx == COMP_ID_RESTART) {
            _name = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART);
        } else if (_idx == COMP_ID_INSTRUCTION) {
            _name = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT);
        } else if (_idx == COMP_ID_MAINMENU) {
            _name = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MENU);
        }else if (_idx == COMP_ID_SOUNDS) {
            // Reads the live sound state, so the label changes on the next repaint after a toggle.
            if (MainCanvas.soundManager.IsSoundOn()) {
                _name = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ON);
            } else {
                _name = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_OFF);
            }
        }
        return _name;
    }

    private void paintButton(Graphics g, int _type, int frame, boolean active) {
        // The selector image is drawn over the plain button image at the same centre.
        if (active) {
            g.drawImage(_imgButton,
                    rectItems[_type].getCenterX(), rectItems[_type].getCenterY(),
                    96);
            g.drawImage(_imgButtonSelector,
                    rectItems[_type].getCenterX(), rectItems[_type].getCenterY(),
                    96);
        } else {
            g.drawImage(_imgButton,
                    rectItems[_type].getCenterX(), rectItems[_type].getCenterY(),
                    96);
        }

        // The label is wrapped to the button width and drawn in the button's rectangle.
        _ptMenuItem.prepareText(getButtonName(_type), rectItems[_type].width);
        _ptMenuItem.drawText(g, rectItems[_type], 0, 96);
    }

    private void paintWindow(Graphics g, Rectangle _rectWindow) {
        // The outer loop walks columns and the inner loop rows, one tile width per step on both
        // axes. The per-axis tile counters let getWindowTileSprite pick edge and corner frames.
        int _actualTileX = 0;
        int _actualTileY = 0;
        for (int x = _rectWindow.x; x < _rectWindow.x + _rectWindow.width; x += _sprWindow.getWidth()) {
            // Counters restart for each column, so _actualTileY is always the row index within
            // that column.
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
     * Maps a tile position to a 3x3 frame grid, row by row. Corners are 0, 2, 6 and 8; the top,
     * left, right and bottom edges are 1, 3, 5 and 7; the interior is 4. With 10 columns and 12
     * rows, tile (9,0) gives 2 and (0,11) gives 6.
     */
    private int getWindowTileSprite(int _x, int _y) {
        if (_y == 0 && _x == 0) {
            return 0;
        } else if (_y == 0 && _x < _iTotalColTiles - 1 && _x > 0) {
            return 1;
        } else if (_y == 0 && _x == _iTotalColTiles - 1) {
            return 2;
        } else if (_y == _iTotalRowTiles - 1 && _x == 0) {
            return 6;
        } else if (_x == 0 && _y < _iTotalRowTiles - 1 && _y > 0) {
            return 3;
        } else if (_x == _iTotalColTiles - 1 && _y < _iTotalRowTiles - 1 && _y > 0) {
            return 5;
        } else if (_y == _iTotalRowTiles - 1 && _x < _iTotalColTiles - 1 && _x > 0) {
            return 7;
        } else if (_y == _iTotalRowTiles - 1 && _x == _iTotalColTiles - 1) {
            return 8;
        } else {
            return 4;
        }
    }

    public void keyPressed(int keyCode) {
        // Only play reacts to presses: actions 3 and 4 start moving left or right. Their releases
        // in keyReleased end the movement.
        if (status == STATUS_GAME) {
            if (Keys.isActionGeneratedByKey(3, keyCode)) {
                RMSObjects.game.startMoveLeft();
            } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
                RMSObjects.game.startMoveRight();
            }
        }
    }

    public void keyReleased(int keyCode) {
        // Every action except starting movement happens on release, chosen by status. A repaint
        // follows in every case.
        switch (status) {
            case STATUS_GAME:
                // The right soft key pauses into the in-game menu with restart selected.
                if (Keys.isFKRightCode(keyCode)) {
                    setGameMenuStatus();
                }
                if (Keys.isFKLeftCode(keyCode) || keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_9) {
                }

                // Action 5 rotates on release, while actions 3 and 4 end the movement started in
                // keyPressed.
                if (Keys.isActionGeneratedByKey(3, keyCode)) {
                    RMSObjects.game.endMoveLeft();
                } else if (Keys.isActionGeneratedByKey(4, keyCode)) {
                    RMSObjects.game.endMoveRight();
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    RMSObjects.game.rotate();
                }

                break;
            case STATUS_INGAMEMENU:
                // Keys 1, 3, 7 and 9 are ignored in the menu. All other keys go to the menu
                // handler.
                if (keyCode != KeyEvent.KEYCODE_1 && keyCode != KeyEvent.KEYCODE_3 && keyCode != KeyEvent.KEYCODE_9 && keyCode != KeyEvent.KEYCODE_7) {

                    keyReleasedMenuGame(keyCode);
                }
                break;
            case STATUS_RESULTDIALOG:
                keyReleasedResult(keyCode);
                break;
            case STATUS_INSTRUCTIONS:
                // Keys 1, 3, 7 and 9 do nothing here. The right soft key returns to the menu with
                // the scroll reset and the instruction button selected.
                if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_9 || keyCode == KeyEvent.KEYCODE_7) {
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                    textOffsetY = 0;
                    scrollUP = false;
                    scrollDOWN = true;
                    selectedCompId = COMP_ID_INSTRUCTION;
                }

                break;
            case STATUS_TUTORIAL:
                if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_GAME);
                }
                break;
            // The left soft key restarts the game before animating into play. The right soft key
            // goes back to the menu.
            case STATUS_RESTARTSCREEN:
                if (Keys.isFKLeftCode(keyCode)) {
                    RMSObjects.game.restartGame(rectGameArea, _iMode);
                    startAnimation(true, STATUS_GAME);
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                }
                break;
            case STATUS_REALLY_QUIT:
                // Confirming quit replaces the screen at once, without a hide animation.
                if (Keys.isFKLeftCode(keyCode)) {
                    startMenuScreen();
                } else if (Keys.isFKRightCode(keyCode)) {
                    startAnimation(true, STATUS_INGAMEMENU);
                }
                break;
        }
        mainCanvas.repaint();
    }

    private void setGameMenuStatus() {

        startAnimation(true, STATUS_INGAMEMENU);
        selectedCompId = COMP_ID_RESTART;

    }

    private void keyReleasedMenuGame(int keyCode) {
        // Down (action 2) cycles restart, instruction, main menu and back to restart, and up
        // (action 1) reverses that. From the sounds button, up goes to restart and down to
        // instruction. Action 5 activates the selected button.
        switch (selectedCompId) {
            case COMP_ID_RESTART:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_SOUNDS;
                    selectedCompId = COMP_ID_INSTRUCTION;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    startAnimation(true, STATUS_RESTARTSCREEN);
                    mainCanvas.repaint();
                }
                break;
            case COMP_ID_SOUNDS:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_INSTRUCTION;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    // Flips the sound manager state and Settings.musicOn together, and saves 0 for
                    // off or 1 for on. Turning sound on starts the game music. pointerPressed
                    // repeats this toggle for touches, so both copies must be kept in step.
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
                    MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                    }
                    SoundSettings.save(sound);
                }
                break;
            case COMP_ID_MAINMENU:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_INSTRUCTION;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_RESTART;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    startAnimation(true, STATUS_REALLY_QUIT);
                }
                break;
            case COMP_ID_INSTRUCTION:
                if (Keys.isActionGeneratedByKey(1, keyCode)) {
                    selectedCompId = COMP_ID_SOUNDS;
                    selectedCompId = COMP_ID_RESTART;
                } else if (Keys.isActionGeneratedByKey(2, keyCode)) {
                    selectedCompId = COMP_ID_MAINMENU;
                } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
                    startAnimation(true, STATUS_INSTRUCTIONS);
                }
                break;
        }
        // The right soft key resumes play from any selection. Keys and game controls are cleared,
        // so no movement stays latched from before the pause.
        if (Keys.isFKRightCode(keyCode)) {
            startAnimation(true, STATUS_GAME);
            Keys.resetAllPressedKeysAndActions();
            RMSObjects.game.releaseControls();
        }
    }

    private void keyReleasedResult(int keyCode) {

        // A finished game offers the menu on the right soft key and a replay on the left. A
        // completed level offers only the menu, on the left soft key.
        if (RMSObjects.game.isGameOver()) {
            if (Keys.isFKRightCode(keyCode)) {
                saveBestScore();
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Stop();
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else if (Keys.isFKLeftCode(keyCode)) {
                // Saves, then reloads, so bestScoreSave includes this game before the restarted
                // one is compared against it.
                saveBestScore();
                loadBestScore();
                RMSObjects.game.restartGame(rectGameArea, _iMode);
                startAnimation(true, STATUS_GAME);
              	// Music is stopped in all cases and restarted as game music only when sound is on.
              	MainCanvas.soundManager.Stop();
                if (MainCanvas.soundManager.IsSoundOn()) {
                MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                }
            }
        } else if (RMSObjects.game.isLevelDone()) {
            if (Keys.isFKLeftCode(keyCode)) {

                // Saves the score and replaces the screen, restarting menu music if sound is on.
                saveBestScore();
                mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 0, _iMode));
                MainCanvas.soundManager.Stop();
                if (MainCanvas.soundManager.IsSoundOn()) {
                    MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
                }
            } else if (Keys.isActionGeneratedByKey(5, keyCode)) {
            }
        }
    }

    public void pointerPressed(int x, int y) {
        // Stored for pointerDragged, which compares later positions against this press.
        posX = x;
        posY = y;
        // While playing, presses inside the game area go to the game, and everything else is
        // tested against the buttons.
        if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerPressed(x, y);
        } else {
            // Only rectangles allowed in the current status count, and empty slots are skipped.
            // The loop does not stop at the first hit.
            for (int i = 0; i < rectItems.length; i++) {
                if (existComponentInState(i, status)) {
                    if (rectItems[i] != null && rectItems[i].contains(x, y)) {
                        selectedCompId = i;
                        switch (selectedCompId) {
                            case COMP_ID_HINT:
                                // Both branches press the same code, which pointerReleased later
                                // delivers for the hint button.
                                if (status != STATUS_INGAMEMENU) {
                                    Keys.keyPressed(-6);
                                } else {
                                    Keys.keyPressed(-6);
                                }
                                break;
                            case COMP_ID_MENU:
                                // In the instructions, the menu button goes back at once, with the
                                // scroll reset. Elsewhere it presses a code that pointerReleased
                                // delivers through keyReleased.
                                if (status == STATUS_INSTRUCTIONS) {
                                    startAnimation(true, STATUS_INGAMEMENU);
                                    textOffsetY = 0;
                                    scrollUP = false;
                                    scrollDOWN = true;
                                    mainCanvas.repaint();
                                } else {
                                    Keys.keyPressed(-7);
                                }
                                break;
                            // The sounds button toggles on press, unlike the other buttons, which
                            // act on release.
                            case COMP_ID_SOUNDS:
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
                        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
                                }
                                SoundSettings.save(sound);
                                mainCanvas.repaint();
                                break;
                            default:

                                // Any other button presses key 5, and pointerReleased releases it
                                // through keyReleased so it goes through the menu handling.
                                Keys.keyPressed(KeyEvent.KEYCODE_5);
                                mainCanvas.repaint();
                                break;
                        }
                    }
                }
            }
        }
    }

    private boolean existComponentInState(int i, int status) {
        // Lists, per status, which rectItems slots accept touches. In the menu it also allows
        // COMP_ID_RESUME, which has no rectangle, so the null check in pointerPressed skips it.
        if (status == STATUS_GAME) {
            return i == COMP_ID_MENU;
        } else if (status == STATUS_REALLY_QUIT) {
            return i == COMP_ID_MENU || i == COMP_ID_HINT;
        } else if (status == STATUS_INGAMEMENU) {
            return i == COMP_ID_HINT || i == COMP_ID_MENU || i == COMP_ID_RESUME || i == COMP_ID_RESTART || i == COMP_ID_SOUNDS || i == COMP_ID_INSTRUCTION || i == COMP_ID_MAINMENU;
        } else if (status == STATUS_INSTRUCTIONS) {
            return i == COMP_ID_MENU;
        } else if (status == STATUS_RESULTDIALOG) {
            return i == COMP_ID_MENU || i == COMP_ID_HINT;
        } else if (status == STATUS_RESTARTSCREEN) {
            return i == COMP_ID_MENU || i == COMP_ID_HINT;
        } else if (status == STATUS_INSTRUCTIONS) {
            return i == COMP_ID_MENU;
        } else if (status == STATUS_TUTORIAL) {
            return i == COMP_ID_HINT || i == COMP_ID_MENU;
        }
        return false;
    }

    public void pointerDragged(int x, int y) {
        // Each drag event scrolls half a line, in the direction measured from the press point.
        // Scrolling down also needs text taller than rectText.
        if (status == STATUS_INSTRUCTIONS) {
            if (posY > y) {
                dragUp();
            } else if (posY < y && rectText.height < _ptInstruction.getTextHeight()) {
                dragDown();
            }

        }


    }

    /**
     * Any release on the tutorial starts the game. In a running game, releases inside the game
     * area go to the game. Otherwise the pending soft-key or key-5 release is delivered.
     */
    public void pointerReleased(int x, int y) {
        // The pointer routing mirrors pointerPressed: the game area while playing, otherwise the
        // pending soft-key or key-5 release.
        if (status == STATUS_TUTORIAL) {
            startAnimation(true, STATUS_GAME);
        } else if (status == STATUS_GAME && rectGameArea.contains(x, y)) {
            RMSObjects.game.pointerReleased(x, y);
        } else {
            switch (selectedCompId) {
                case COMP_ID_HINT:
                    if (Keys.isKeyPressed(-6)) {
                        keyReleased(-6);
                        Keys.keyReleased(-6);
                    }
                    // The left soft-key path returns here, so the key-5 release and the menu
                    // reset below are skipped.
                    return;
                case COMP_ID_MENU:
                    if (Keys.isKeyPressed(-7)) {
                        keyReleased(-7);
                        Keys.keyReleased(-7);
                    }
                    mainCanvas.repaint();
                    break;


                default:
                    break;
            }
            // A pending key-5 press from a button touch becomes a keyReleased call, so the touch
            // acts like the key on the selected button.
            if (Keys.isKeyPressed(KeyEvent.KEYCODE_5)) {
                keyReleased(KeyEvent.KEYCODE_5);
                Keys.keyReleased(KeyEvent.KEYCODE_5);
            }
            // Moving the selection to COMP_ID_MENU after a touch leaves no menu button
            // highlighted.
            if (status == STATUS_INGAMEMENU) {
                selectedCompId = COMP_ID_MENU;
                mainCanvas.repaint();
            }
        }


    }

    public void dragUp() {
        // Same step and clamp as action 1 in textMove, but it repaints every time, even when
        // already at the top.
        if (Resources.sysFont) {
            textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        }

        if (textOffsetY < 0) {
            textOffsetY = 0;
            scrollUP = false;
            scrollDOWN = true;
        }
        needRepaint = true;
        mainCanvas.repaint();
    }

    public void dragDown() {
        // The limit is computed before the step, so the offset never passes textHeight -
        // rectText.height. pointerDragged calls this only when the text is taller than rectText,
        // so that limit is positive.
        int maxOffsetY = _ptInstruction.getTextHeight() - rectText.height;
        if (Resources.sysFont) {
            textOffsetY += Font.getDefaultFont().getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        } else {
            textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
            scrollUP = true;
            scrollDOWN = true;
        }

        if (textOffsetY > maxOffsetY) {
            textOffsetY = maxOffsetY;
            scrollUP = true;
            scrollDOWN = false;
        }
        needRepaint = true;
        mainCanvas.repaint();
    }
}
