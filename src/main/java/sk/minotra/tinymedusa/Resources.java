/*
 * Loads the game's images, sprites, bitmap fonts and text bundles on demand and caches them in
 * static arrays indexed by integer id constants. initGraphicsDirs sets the resolution folder that
 * every image, sprite and font file name is built under, and initLangDirs sets the language folder
 * used by loadText; until they run, names resolve under "/". Each graphics load method maps an id
 * to a file name through a switch and fills the matching array slot only while that slot is null.
 * A slot stays null when the file cannot be read. The free methods only null the slot, so a later
 * load reads the file again. Fonts pair a font image with a character list and a per-glyph width
 * table, and the table is chosen by that image's pixel height.
 */
package sk.minotra.tinymedusa;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.tinymedusa.graphics.GFont;
import sk.minotra.tinymedusa.text.ResourceBundle;

/**
 * All members are static, so the cached arrays are shared by every caller. A slot loaded for one
 * screen stays filled for all the others until some caller frees it.
 */
public class Resources {
	// resolution directories
	private static String graphicsBaseDir="/";
	private static String graphicsDisplayDir="/";
	/**
	 * Points graphics lookups at the folder for one screen size. Slots that are already filled
	 * keep the files they were read from, because the loaders skip non-null slots. A caller
	 * switching sizes must therefore free them first to pick up the new folder.
	 */
	public static void initGraphicsDirs(int width, int height){
		// Example: initGraphicsDirs(240, 320) gives "/240x320/", so a later
		// loadImage(_IMG_GAME_BG) opens "/240x320/pozadie.png".
		graphicsBaseDir = "/"+ width + "x" + height + "/";
		graphicsDisplayDir = "/"+ width + "x" + height + "/";
	}
	
	/**
	 * Creates immutable image from the given resource path.
	 **/
	public static Image createImage(String imgName) {
		// Stays null when loading fails, and that null is what callers receive instead of an
		// exception.
		Image image = null;
		try{
			Common.trace(imgName);
			// Image.createImage throws when the resource is missing or cannot be decoded, and also
			// when imgName is null. The catch below turns each of these cases into a null result
			// after printing the name.
			image = Image.createImage(imgName);
		}catch (Throwable t){
			// Catching Throwable also covers errors such as running out of memory while decoding a
			// large image, so callers must test the result for null rather than rely on a failure
			// propagating.
			System.out.println("ERROR: " + imgName);
		}

		return image;
	}

	/**
	 * Creates sprite from given image.
	 **/
	public static Sprite createSprite(Image sprite, int slicesX,
			int slicesY) {
		// Null is returned whenever the sprite cannot be built, so a failed image read in the
		// caller turns into a null sprite with no further handling.
		Sprite spr = null;
		try {
			// Frame size is the image size divided by the slice counts. For a 120x90 image with
			// slicesX 4 and slicesY 3 this gives 30x30 frames. MIDP Sprite numbers them left to
			// right, then top to bottom, for 12 frames in all.
			int w = sprite.getWidth() / slicesX;
			int h = sprite.getHeight() / slicesY;
			// Sprite throws IllegalArgumentException when the frame size does not divide the image
			// evenly. That case, a null image (NullPointerException on getWidth) and a zero slice
			// count (ArithmeticException) all end in the empty catch and yield null.
			spr = new Sprite(sprite, w, h);
		} catch (Exception ex) {
		}
		return spr;
	}

	/*************************************************
	 * IMAGES *
	 *************************************************/
	public static final int _IMG_INLOGIC_LOGO = 0;

	/**
	 * Image ids are both indexes into resImgs and the case labels of loadImage. They run from 0 to
	 * 8 with no gaps, and TOTAL_IMGS sits one past the last id so that it can size the array.
	 */
	public static final int _IMG_RES_ROTATION = 1;

	public static final int _IMG_MENU_LOGO = 2;

	public static final int _IMG_MENU_BG = 3;

	public static final int _IMG_GAME_BG = 4;

	public static final int _IMG_GAME_OVER_BG = 5;

	public static final int _IMG_BUTTON = 6;

	public static final int _IMG_BUTTON_SELECTOR = 7;

	public static final int _IMG_INLOGIC_LOGO_WHITE = 8;

	public static final int TOTAL_IMGS = 9;

	/**
	 * One cache slot per image id. A null slot means the image was never loaded, failed to load,
	 * or was freed. loadImage never overwrites a slot that is already filled.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];
	/**
	 * Loads one image into its slot if the slot is empty. An id with no case, including a negative
	 * or too-large one, leaves imgName null, and the && guard then stops before resImgs is
	 * indexed, so such ids are ignored instead of throwing.
	 */
	public static void loadImage(int imgId){
		String imgName = null;
		switch (imgId) {
		// Each case appends a fixed file name to graphicsBaseDir. The file therefore has to exist
		// in each resolution folder the game is started with; a missing file only produces an
		// ERROR line and a null slot.
		case Resources._IMG_INLOGIC_LOGO:
			imgName = graphicsBaseDir + "logo-inlogic.png";
			break;
		case Resources._IMG_RES_ROTATION:
			imgName = graphicsBaseDir + "rot.png";
			break;

		case Resources._IMG_MENU_LOGO:
			imgName = graphicsBaseDir + "logo-tiny-medusa.png";
		break;
		case Resources._IMG_MENU_BG:
			imgName = graphicsBaseDir + "pozadie-uvod.png";
		break;
		case Resources._IMG_GAME_BG:
			imgName = graphicsBaseDir + "pozadie.png";
		break;
		case Resources._IMG_GAME_OVER_BG:
			imgName = graphicsBaseDir + "game-over.png";
		break;
		case Resources._IMG_BUTTON:
			imgName = graphicsBaseDir + "button.png";
		break;
		case Resources._IMG_BUTTON_SELECTOR:
			imgName = graphicsBaseDir + "selector-button.png";
		break;
		case Resources._IMG_INLOGIC_LOGO_WHITE:
			imgName = graphicsBaseDir + "logo-inlogic-biele.png";
		break;
		// No name is set here, which is what makes the guard below skip unknown ids.
		default:
			break;
		}
		// Calling again for a cached id does nothing, so repeated screen setups do not re-read
		// files. If createImage returned null, the slot stays empty and the next call tries the
		// file again.
		if ((imgName!=null)&& (resImgs[imgId]==null)){
			resImgs[imgId] = createImage(imgName);
		}
	}
	/**
	 * Dropping the reference is the whole release. Unlike loadImage, an out-of-range id throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	public static void freeImage(int imgId){
		resImgs[imgId] = null;
	}
	/**
	 * Loads in array order. Repeated ids are harmless because the second call finds the slot
	 * filled. A null array throws NullPointerException when its length is read.
	 */
	public static void loadImages(int[] imgIds) {
		for (int i = 0; i < imgIds.length; i++) {
			loadImage(imgIds[i]);
		}
	}
	/**
	 * Nulls the slots directly instead of calling freeImage, with the same effect for each id.
	 */
	public static void freeImages(int[] imgIds) {
		for (int i = 0; i < imgIds.length; i++) {
			resImgs[imgIds[i]] = null;
		}
	}	
	
	/*************************************************
	 * SPRITES *
	 *************************************************/
	public static final int _SPR_LANGUAGE = 0;

	/**
	 * Sprite ids index resSprs and the switch in loadSprite. The values have gaps (5, 6 and 10 are
	 * unnamed) and are not in declaration order, so TOTAL_SPRS must stay above the largest one,
	 * which is 30.
	 */
	public static final int _SPR_WALL_HOR_1 = 1;

	public static final int _SPR_WALL_HOR_2 = 2;

	/**
	 * _SPR_WALL_VER_3, _SPR_WALL_VER_2 and _SPR_WALL_VER_1 all equal 3, so they name one slot and
	 * one image file. Only the _3 name can appear as a case label, because a switch cannot repeat
	 * a value.
	 */
	public static final int _SPR_WALL_VER_3 = 3;
	public static final int _SPR_WALL_VER_2 = 3;
	public static final int _SPR_WALL_VER_1 = 3;

	public static final int _SPR_WINDOW = 4;

	public static final int _SPR_ICON_PLAY = 7;

	public static final int _SPR_ICON_PLAY_SELECTOR = 8;

	public static final int _SPR_MENU_SELECTOR=9;

	public static final int _SPR_ICONS_MENU=11;

	public static final int _SPR_ICONS_FK = 12;

	public static final int _SPR_ARROWS = 13;

	public static final int _SPR_CHARACTER = 14;

	public static final int _SPR_SQUARE = 15;

	public static final int _SPR_ICONS_MENU_SELECTOR = 16;

	public static final int _SPR_ICONS_GAME_OVER_SELECTOR = 17;

	public static final int _SPR_CHARACTER_MEDUSA_1 = 18;

	public static final int _SPR_CHARACTER_MEDUSA_2 = 19;

	public static final int _SPR_CORAL_VERTICAL_1 = 20;

	public static final int _SPR_CORAL_VERTICAL_2 = 21;

	public static final int _SPR_CORAL_VERTICAL_3 = 22;

	public static final int _SPR_CORAL_HORIZONTAL_BLANK_1 = 23;

	public static final int _SPR_CORAL_HORIZONTAL_BLANK_2 = 24;

	public static final int _SPR_CORAL_HORIZONTAL_BLANK_3 = 25;

	/**
	 * BLANK_4 takes 29 and CORNER_4 takes 30, both after CORNER_1 to CORNER_3 at 26 to 28. Neither
	 * the blank set nor the corner set forms a contiguous range, so code that loops over either
	 * set needs the explicit ids.
	 */
	public static final int _SPR_CORAL_HORIZONTAL_BLANK_4 = 29;

	public static final int _SPR_CORAL_HORIZONTAL_CORNER_1 = 26;

	public static final int _SPR_CORAL_HORIZONTAL_CORNER_2 = 27;

	public static final int _SPR_CORAL_HORIZONTAL_CORNER_3 = 28;

	public static final int _SPR_CORAL_HORIZONTAL_CORNER_4 = 30;


	/**
	 * Sized one past the highest id, 30. The unnamed indexes 5, 6 and 10 get slots that stay null.
	 */
	public static final int TOTAL_SPRS = 31;

	/**
	 * Cache slots for sprites, with the same rules as resImgs: a null slot means absent, and
	 * loadSprite never replaces a filled slot.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	/**
	 * Builds the path and the two slice counts for a sprite id, then reads the image and cuts it
	 * into frames in one step. The source Image is not stored in resImgs, so freeing an image id
	 * has no effect on sprites.
	 */
	public static void loadSprite(int sprId){
		String sprName = null;
		// frames: horizontal slices, pocX: vertical slices
		int frames = 1;
		// The 1x1 default yields one frame the size of the whole image. Each case still sets both
		// counts explicitly.
		int pocX = 1;
		switch (sprId) {
		// 4 frames across and 3 down. An image of width 4w and height 3h becomes 12 frames of w by
		// h, numbered along the top row first.
		case Resources._SPR_LANGUAGE:
			sprName = graphicsBaseDir + "language.png";
			frames = 4;
			pocX = 3;
		break;
        case Resources._SPR_WALL_HOR_1:
        	sprName = graphicsBaseDir + "mur-horiz.-1a3.png";
        	frames = 1;
        	pocX = 1;
        	break;
         case Resources._SPR_WALL_HOR_2:
         	sprName = graphicsBaseDir + "mur-horiz.-2.png";
         	frames = 1;
         	pocX = 1;
         	break;
        // The only case label for the three vertical-wall names, since they share the value 3.
        case Resources._SPR_WALL_VER_3:
        	sprName = graphicsBaseDir + "mur-vertikal.png";
        	frames = 1;
        	pocX = 1;
        	break;
         // 3 by 3 slices give nine frames from one image, so both image dimensions must be
         // multiples of 3 or createSprite returns null.
         case Resources._SPR_WINDOW:
         	sprName = graphicsBaseDir + "okno.png";
         	frames = 3;
         	pocX = 3;
         	break;
          case Resources._SPR_ICON_PLAY:
          	sprName = graphicsBaseDir + "play.png";
          	frames = 1;
          	pocX = 1;
          	break;
          case Resources._SPR_ICON_PLAY_SELECTOR:
           	sprName = graphicsBaseDir + "play-selector.png";
           	frames = 1;
           	pocX = 1;
           	break;
		case Resources._SPR_MENU_SELECTOR:
			sprName = graphicsBaseDir + "podciarknutie.png";
			frames = 1;
			pocX = 1;
		break;
		// Four frames side by side in a single row.
		case Resources._SPR_ICONS_MENU:
			sprName = graphicsBaseDir + "tlacidla-uvod.png";
			frames = 4;
			pocX = 1;
		break;
		// Eight frames in one row. The image width has to be a multiple of 8, or the Sprite
		// constructor rejects it and the slot stays null.
		case Resources._SPR_ICONS_FK:
			sprName = graphicsBaseDir + "tlacidla.png";
			frames = 8;
			pocX = 1;
		break;
		case Resources._SPR_ICONS_MENU_SELECTOR:
			sprName = graphicsBaseDir + "tlacidla-uvod-selector.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_ICONS_GAME_OVER_SELECTOR:
			sprName = graphicsBaseDir + "tlacidla-selector.png";
			frames = 1;
			pocX = 1;
		break;
		// One column and two rows, so the frames are stacked vertically with frame 0 on top.
		case Resources._SPR_ARROWS:
			sprName = graphicsBaseDir + "sipky-vyber.png";
			frames = 1;
			pocX = 2;
		break;
		case Resources._SPR_CHARACTER:
			sprName = graphicsBaseDir + "sipka.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_SQUARE:
			sprName = graphicsBaseDir + "stvorcek.png";
			frames = 1;
			pocX = 1;
		break;
		// The two character files are separate single-frame sprites in their own slots, not two
		// frames of one sprite.
		case Resources._SPR_CHARACTER_MEDUSA_1:
			sprName = graphicsBaseDir + "meduza-1.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CHARACTER_MEDUSA_2:
			sprName = graphicsBaseDir + "meduza-2.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_VERTICAL_1:
			sprName = graphicsBaseDir + "koral-1.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_VERTICAL_2:
			sprName = graphicsBaseDir + "koral-2.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_VERTICAL_3:
			sprName = graphicsBaseDir + "koral-3.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_BLANK_1:
			sprName = graphicsBaseDir + "1...png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_BLANK_2:
			sprName = graphicsBaseDir + "2...png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_BLANK_3:
			sprName = graphicsBaseDir + "3...png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_CORNER_1:
			sprName = graphicsBaseDir + "1.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_CORNER_2:
			sprName = graphicsBaseDir + "2.png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_CORNER_3:
			sprName = graphicsBaseDir + "3.png";
			frames = 1;
			pocX = 1;
		break;
		// These two cases come last only because their ids are the highest. The position of a case
		// has no effect on which one matches.
		case Resources._SPR_CORAL_HORIZONTAL_BLANK_4:
			sprName = graphicsBaseDir + "4...png";
			frames = 1;
			pocX = 1;
		break;
		case Resources._SPR_CORAL_HORIZONTAL_CORNER_4:
			sprName = graphicsBaseDir + "4.png";
			frames = 1;
			pocX = 1;
		break;




		// Unknown ids leave sprName null, and the guard below then skips both the array access and
		// the file read.
		default:
			break;
		}
		// createImage runs before createSprite. If it returns null, createSprite catches the
		// resulting NullPointerException and returns null, so the slot stays empty and a later
		// call retries.
		if ((sprName!=null) && (resSprs[sprId]==null)){
			resSprs[sprId] = createSprite(createImage(sprName),frames,pocX);
		}
	}
	/**
	 * Only clears the slot. Unlike loadSprite, an out-of-range id throws here.
	 */
	public static void freeSprite(int sprId){
		resSprs[sprId] = null;
	}
	/**
	 * Loads in array order. Repeated ids do no extra work because the slot is already filled on
	 * the second pass.
	 */
	public static void loadSprites(int[] sprIds){
		for (int i = 0; i < sprIds.length; i++) {
			loadSprite(sprIds[i]);
		}
	}
	/**
	 * Nulls the slots directly, with the same effect as calling freeSprite for each id.
	 */
	public static void freeSprites(int[] sprIds) {
		for (int i = 0; i < sprIds.length; i++) {
			resSprs[sprIds[i]] = null;
		}
	}	


	/*************************************************
	 * GFONTS *
	 *************************************************/
	public static final int _GFONT_MAIN = 0;

	/**
	 * Font ids 0 to 3 index resGFonts. In loadGFont, each id maps to one image file and one of the
	 * four builder methods below.
	 */
	public static final int _GFONT_INSTRUCTION = 1;

	public static final int _GFONT_GAME_OVER = 2;

	public static final int _GFONT_NUMBERS = 3;

	public static final int TOTAL_GFONTS = 4;

	/**
	 * Cached fonts. loadGFont fills a slot only while it is null, and the free methods clear it.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Builds the main bitmap font from fontImg. It pairs a fixed character list with a width table
	 * picked by the image's height, so one method serves each resolution folder's copy of the font
	 * file. Both are handed to GFont with a space width of 1.
	 */
	private static GFont createGFontMain(Image fontImg){
		// Order defines glyph positions: chars[i] is read together with widths[i], as the 'A' note
		// on widths[0] marks. Counting through the list, letters fill 0 to 25, accented capitals
		// 26 to 57, punctuation 58 to 85, digits 86 to 95 and the last four signs 96 to 99.
		// Inserting a character shifts every later index in all the tables below.
		char[] chars = {	'A','B','C','D','E','F','G','H','I','J','K',
							'L','M','N','O','P','Q','R','S','T',
							'U','V','W','X','Y','Z',
							'Ã','Á','À','Â','Ä',
							'Ç',
							'Č',
							'Ď',
							'Ê','Ë','É','È',
							'Ï','Í','Ì',
							'Ľ',
							'Ñ',
							'Ň',
							'Ô','Õ','Ö','Ó','Ò',
							'Ü','Ú','Ù',
							'Ř',
							'Š',
							'Ś',
							'Ť',
							'Ý',
							'Ž',
							'$','#','*','@','\\','[','(','{','}',')',']','|','—','÷','%',
							'<','>','+','-','=',';',',','.',':','"','\'','!','?',
							'0','1','2','3','4','5','6','7','8','9',
							'Đ','⁄','¡','¿'
		};
		// Assigned in every branch of the switch, default included, so it is set by the time of
		// the return.
		short[] widths;

		// Passed to GFont as the space width. This builder uses 1, while the other three builders
		// use 0.
		short spaceWidth = 1;
		
		// The loaded image's height selects the table. A height with no case, for example 18,
		// falls through to default.
		switch (fontImg.getHeight()) {
		// At 16 pixels, 'A' at index 0 is 5 wide, and index 70, the '—' in chars, is the widest
		// glyph at 18.
		case 16:
			// Only indexes 0 to 99 are written. The array's final slot keeps the 0 it gets when
			// the array is created.
			widths = new short[101];
			widths[0] = 5;//'A'
			widths[1] = 6;
			widths[2] = 5;
			widths[3] = 5;
			widths[4] = 5;
			widths[5] = 4;
			widths[6] = 6;
			widths[7] = 5;
			widths[8] = 3;
			widths[9] = 5;
			widths[10] = 6;
			widths[11] = 5;
			widths[12] = 6;
			widths[13] = 5;
			widths[14] = 5;
			widths[15] = 5;
			widths[16] = 6;
			widths[17] = 6;
			widths[18] = 6;
			widths[19] = 6;
			widths[20] = 5;
			widths[21] = 5;
			widths[22] = 7;
			widths[23] = 8;
			widths[24] = 6;
			widths[25] = 5;
			widths[26] = 6;
			widths[27] = 6;
			widths[28] = 6;
			widths[29] = 6;
			widths[30] = 6;
			widths[31] = 6;
			widths[32] = 6;
			widths[33] = 6;
			widths[34] = 5;
			widths[35] = 5;
			widths[36] = 5;
			widths[37] = 5;
			widths[38] = 4;
			widths[39] = 5;
			widths[40] = 5;
			widths[41] = 5;
			widths[42] = 6;
			widths[43] = 6;
			widths[44] = 5;
			widths[45] = 6;
			widths[46] = 5;
			widths[47] = 5;
			widths[48] = 5;
			widths[49] = 5;
			widths[50] = 5;
			widths[51] = 5;
			widths[52] = 6;
			widths[53] = 6;
			widths[54] = 6;
			widths[55] = 6;
			widths[56] = 5;
			widths[57] = 5;
			widths[58] = 7;
			widths[59] = 7;
			widths[60] = 5;
			widths[61] = 7;
			widths[62] = 7;
			widths[63] = 6;
			widths[64] = 5;
			widths[65] = 6;
			widths[66] = 5;
			widths[67] = 4;
			widths[68] = 5;
			widths[69] = 3;
			widths[70] = 18;
			widths[71] = 6;
			widths[72] = 8;
			widths[73] = 7;
			widths[74] = 6;
			widths[75] = 5;
			widths[76] = 5;
			widths[77] = 8;
			widths[78] = 4;
			widths[79] = 4;
			widths[80] = 4;
			widths[81] = 3;
			widths[82] = 5;
			widths[83] = 4;
			widths[84] = 4;
			widths[85] = 6;
			widths[86] = 6;
			widths[87] = 5;
			widths[88] = 6;
			widths[89] = 5;
			widths[90] = 5;
			widths[91] = 6;
			widths[92] = 5;
			widths[93] = 6;
			widths[94] = 6;
			widths[95] = 5;
			widths[96] = 6;
			widths[97] = 8;

			widths[98] = 3;
			widths[99] = 5;

			break;
		// At 21 pixels, 'A' widens to 6 and '—' to 22.
		case 21:
			widths = new short[101];
			widths[0] = 6;
			widths[1] = 6;
			widths[2] = 7;
			widths[3] = 6;
			widths[4] = 5;
			widths[5] = 5;
			widths[6] = 7;
			widths[7] = 6;
			widths[8] = 4;
			widths[9] = 6;
			widths[10] = 6;
			widths[11] = 5;
			widths[12] = 6;
			widths[13] = 6;
			widths[14] = 6;
			widths[15] = 6;
			widths[16] = 7;
			widths[17] = 6;
			widths[18] = 7;
			widths[19] = 6;
			widths[20] = 5;
			widths[21] = 6;
			widths[22] = 8;
			widths[23] = 9;
			widths[24] = 7;
			widths[25] = 6;
			widths[26] = 7;
			widths[27] = 7;
			widths[28] = 7;
			widths[29] = 7;
			widths[30] = 7;
			widths[31] = 7;
			widths[32] = 7;
			widths[33] = 7;
			widths[34] = 5;
			widths[35] = 5;
			widths[36] = 6;
			widths[37] = 5;
			widths[38] = 4;
			widths[39] = 5;
			widths[40] = 5;
			widths[41] = 6;
			widths[42] = 7;
			widths[43] = 6;
			widths[44] = 6;
			widths[45] = 7;
			widths[46] = 6;
			widths[47] = 6;
			widths[48] = 6;
			widths[49] = 6;
			widths[50] = 6;
			widths[51] = 6;
			widths[52] = 6;
			widths[53] = 7;
			widths[54] = 7;
			widths[55] = 6;
			widths[56] = 6;
			widths[57] = 7;
			widths[58] = 8;
			widths[59] = 8;
			widths[60] = 6;
			widths[61] = 8;
			widths[62] = 8;
			widths[63] = 7;
			widths[64] = 5;
			widths[65] = 6;
			widths[66] = 6;
			widths[67] = 5;
			widths[68] = 7;
			widths[69] = 3;
			widths[70] = 22;
			widths[71] = 7;
			widths[72] = 10;
			widths[73] = 7;
			widths[74] = 6;
			widths[75] = 7;
			widths[76] = 6;
			widths[77] = 9;
			widths[78] = 4;
			

			widths[79] = 4;
			widths[80] = 3;
			widths[81] = 3;
			widths[82] = 4;
			widths[83] = 4;
			widths[84] = 4;
			widths[85] = 6;
			widths[86] = 7;
			widths[87] = 6;
			widths[88] = 7;
			widths[89] = 6;
			widths[90] = 6;
			widths[91] = 8;
			widths[92] = 7;
			widths[93] = 7;
			widths[94] = 7;
			widths[95] = 6;
			widths[96] = 7;  
			widths[97] = 11;			
			widths[98] = 4;
			widths[99] = 6;
			
			break;
		// At 26 pixels, '—' at index 70 is 27 wide.
		case 26:
			widths = new short[101];
			widths[0] = 6;
			widths[1] = 7;
			widths[2] = 7;
			widths[3] = 7;
			widths[4] = 5;
			widths[5] = 6;
			widths[6] = 7;
			widths[7] = 6;
			widths[8] = 3;
			widths[9] = 6;
			widths[10] = 8;
			widths[11] = 6;
			widths[12] = 8;
			widths[13] = 7;
			widths[14] = 7;
			widths[15] = 6;
			widths[16] = 8;
			widths[17] = 7;
			widths[18] = 7;
			widths[19] = 7;
			widths[20] = 7;
			widths[21] = 6;
			widths[22] = 10;
			widths[23] = 10;
			widths[24] = 8;
			widths[25] = 7;
			widths[26] = 8;
			widths[27] = 8;
			widths[28] = 8;
			widths[29] = 8;
			widths[30] = 8;
			widths[31] = 8;
			widths[32] = 8;
			widths[33] = 7;
			widths[34] = 6;
			widths[35] = 6;
			widths[36] = 6;
			widths[37] = 6;
			widths[38] = 4;
			widths[39] = 5;
			widths[40] = 5;
			widths[41] = 6;
			widths[42] = 8;
			widths[43] = 7;
			widths[44] = 6;
			widths[45] = 8;
			widths[46] = 7;
			widths[47] = 6;
			widths[48] = 6;
			widths[49] = 7;
			widths[50] = 7;
			widths[51] = 6;
			widths[52] = 7;
			widths[53] = 8;
			widths[54] = 8;
			widths[55] = 8;
			widths[56] = 8;
			widths[57] = 8;
			widths[58] = 9;
			widths[59] = 10;
			widths[60] = 6;
			widths[61] = 9;
			widths[62] = 10;
			widths[63] = 8;
			widths[64] = 6;
			widths[65] = 6;
			widths[66] = 7;
			widths[67] = 5;
			widths[68] = 7;
			widths[69] = 3;
			widths[70] = 27;
			widths[71] = 7;
			widths[72] = 11;
			widths[73] = 8;
			widths[74] = 8;
			widths[75] = 8;
			widths[76] = 6;
			widths[77] = 11;
			widths[78] = 3;
			widths[79] = 4;
			widths[80] = 3;
			widths[81] = 3;
			widths[82] = 6;
			widths[83] = 4;
			widths[84] = 5;
			widths[85] = 8;
			widths[86] = 8;
			widths[87] = 6;
			widths[88] = 8;
			widths[89] = 7;
			widths[90] = 7;
			widths[91] = 8;
			widths[92] = 7;
			widths[93] = 9;
			widths[94] = 7;
			widths[95] = 7;
			widths[96] = 8;
			widths[97] = 12;
			widths[98] = 4;
			widths[99] = 6;
			break;
		// At 35 pixels, index 70 is 36 wide, and the digits at 86 to 95 range from 7 to 10.
		case 35:
			widths = new short[101];
			widths[0] = 9;
			widths[1] = 8;
			widths[2] = 10;
			widths[3] = 8;
			widths[4] = 7;
			widths[5] = 7;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 3;
			widths[9] = 7;
			widths[10] = 9;
			widths[11] = 7;
			widths[12] = 9;
			widths[13] = 8;
			widths[14] = 7;
			widths[15] = 8;
			widths[16] = 10;
			widths[17] = 8;
			widths[18] = 9;
			widths[19] = 10;
			widths[20] = 8;
			widths[21] = 8;
			widths[22] = 12;
			widths[23] = 12;
			widths[24] = 10;
			widths[25] = 9;
			widths[26] = 10;
			widths[27] = 9;
			widths[28] = 9;
			widths[29] = 10;
			widths[30] = 9;
			widths[31] = 10;
			widths[32] = 9;
			widths[33] = 9;
			widths[34] = 7;
			widths[35] = 7;
			widths[36] = 7;
			widths[37] = 7;
			widths[38] = 5;
			widths[39] = 6;
			widths[40] = 6;
			widths[41] = 7;
			widths[42] = 9;
			widths[43] = 9;
			widths[44] = 7;
			widths[45] = 10;
			widths[46] = 7;
			widths[47] = 7;
			widths[48] = 7;
			widths[49] = 8;
			widths[50] = 8;
			widths[51] = 8;
			widths[52] = 8;
			widths[53] = 9;
			widths[54] = 9;
			widths[55] = 9;
			widths[56] = 10;
			widths[57] = 8;
			widths[58] = 11;
			widths[59] = 13;
			widths[60] = 7;
			widths[61] = 12;
			widths[62] = 11;
			widths[63] = 10;
			widths[64] = 7;
			widths[65] = 8;
			widths[66] = 8;
			widths[67] = 6;
			widths[68] = 8;
			widths[69] = 4;
			widths[70] = 36;
			widths[71] = 9;
			widths[72] = 14;
			widths[73] = 10;
			widths[74] = 10;
			widths[75] = 10;
			widths[76] = 8;
			widths[77] = 14;
			widths[78] = 4;
			widths[79] = 4;
			widths[80] = 4;
			widths[81] = 3;
			widths[82] = 6;
			widths[83] = 5;
			widths[84] = 5;
			widths[85] = 9;
			widths[86] = 10;
			widths[87] = 7;
			widths[88] = 10;
			widths[89] = 8;
			widths[90] = 8;
			widths[91] = 10;
			widths[92] = 9;
			widths[93] = 10;
			widths[94] = 9;
			widths[95] = 9;
			widths[96] = 9;
			widths[97] = 16;
			widths[98] = 4;
			widths[99] = 8;
			break;
		// Widths grow with height: at 50 pixels 'A' is 12 and '—' is 49.
		case 50:
			widths = new short[101];
			widths[0] = 12;
			widths[1] = 10;
			widths[2] = 12;
			widths[3] = 10;
			widths[4] = 8;
			widths[5] = 8;
			widths[6] = 11;
			widths[7] = 10;
			widths[8] = 4;
			widths[9] = 9;
			widths[10] = 12;
			widths[11] = 10;
			widths[12] = 11;
			widths[13] = 12;
			widths[14] = 9;
			widths[15] = 10;
			widths[16] = 12;
			widths[17] = 10;
			widths[18] = 12;
			widths[19] = 13;
			widths[20] = 10;
			widths[21] = 10;
			widths[22] = 16;
			widths[23] = 17;
			widths[24] = 12;
			widths[25] = 11;
			widths[26] = 13;
			widths[27] = 13;
			widths[28] = 13;
			widths[29] = 12;
			widths[30] = 13;
			widths[31] = 12;
			widths[32] = 12;
			widths[33] = 12;
			widths[34] = 8;
			widths[35] = 8;
			widths[36] = 9;
			widths[37] = 8;
			widths[38] = 6;
			widths[39] = 8;
			widths[40] = 8;
			widths[41] = 10;
			widths[42] = 12;
			widths[43] = 11;
			widths[44] = 9;
			widths[45] = 13;
			widths[46] = 9;
			widths[47] = 10;
			widths[48] = 9;
			widths[49] = 10;
			widths[50] = 10;
			widths[51] = 10;
			widths[52] = 11;
			widths[53] = 12;
			widths[54] = 12;
			widths[55] = 12;
			widths[56] = 12;
			widths[57] = 11;
			widths[58] = 14;
			widths[59] = 18;
			widths[60] = 9;
			widths[61] = 15;
			widths[62] = 15;
			widths[63] = 13;
			widths[64] = 9;
			widths[65] = 10;
			widths[66] = 10;
			widths[67] = 8;
			widths[68] = 10;
			widths[69] = 4;
			widths[70] = 49;
			widths[71] = 13;
			widths[72] = 18;
			widths[73] = 13;
			widths[74] = 12;
			widths[75] = 13;
			widths[76] = 10;
			widths[77] = 20;
			widths[78] = 5;
			widths[79] = 5;
			widths[80] = 4;
			widths[81] = 4;
			widths[82] = 7;
			widths[83] = 5;
			widths[84] = 5;
			widths[85] = 11;
			widths[86] = 12;
			widths[87] = 9;
			widths[88] = 12;
			widths[89] = 11;
			widths[90] = 10;
			widths[91] = 12;
			widths[92] = 12;
			widths[93] = 14;
			widths[94] = 11;
			widths[95] = 12;
			widths[96] = 13;
			widths[97] = 21;
			widths[98] = 5;
			widths[99] = 10;
			break;
		case 59:
			widths = new short[100];
			widths[0] = 14;
			widths[1] = 11;
			widths[2] = 15;
			widths[3] = 11;
			widths[4] = 9;
			widths[5] = 9;
			widths[6] = 13;
			widths[7] = 11;
			widths[8] = 4;
			widths[9] = 9;
			widths[10] = 14;
			widths[11] = 11;
			widths[12] = 13;
			widths[13] = 13;
			widths[14] = 10;
			widths[15] = 11;
			widths[16] = 15;
			widths[17] = 12;
			widths[18] = 14;
			widths[19] = 14;
			widths[20] = 12;
			widths[21] = 12;
			widths[22] = 18;
			widths[23] = 19;
			widths[24] = 14;
			widths[25] = 13;
			widths[26] = 14;
			widths[27] = 14;
			widths[28] = 14;
			widths[29] = 14;
			widths[30] = 14;
			widths[31] = 14;
			widths[32] = 14;
			widths[33] = 14;
			widths[34] = 10;
			widths[35] = 9;
			widths[36] = 10;
			widths[37] = 9;
			widths[38] = 7;
			widths[39] = 8;
			widths[40] = 9;
			widths[41] = 11;
			widths[42] = 14;
			widths[43] = 12;
			widths[44] = 11;
			widths[45] = 14;
			widths[46] = 10;
			widths[47] = 10;
			widths[48] = 10;
			widths[49] = 12;
			widths[50] = 11;
			widths[51] = 11;
			widths[52] = 12;
			widths[53] = 14;
			widths[54] = 13;
			widths[55] = 14;
			widths[56] = 14;
			widths[57] = 13;
			widths[58] = 16;
			widths[59] = 20;
			widths[60] = 11;
			widths[61] = 17;
			widths[62] = 18;
			widths[63] = 16;
			widths[64] = 10;
			widths[65] = 12;
			widths[66] = 11;
			widths[67] = 8;
			widths[68] = 12;
			widths[69] = 4;
			widths[70] = 59;
			widths[71] = 15;
			widths[72] = 22;
			widths[73] = 15;
			widths[74] = 16;
			widths[75] = 14;
			widths[76] = 11;
			widths[77] = 22;
			widths[78] = 4;
			widths[79] = 6;
			widths[80] = 4;
			widths[81] = 4;
			widths[82] = 8;
			widths[83] = 10;
			widths[84] = 12;
			widths[85] = 14;
			widths[86] = 10;
			widths[87] = 14;
			widths[88] = 13;
			widths[89] = 12;
			widths[90] = 15;
			widths[91] = 13;
			widths[92] = 15;
			widths[93] = 13;
			widths[94] = 13;
			widths[95] = 13;
			widths[96] = 25;
			widths[97] = 6;
			widths[98] = 12;
			break;
		// At 68 pixels, 'A' is 15, as the note marks, and '—' is 67.
		case 68:
			widths = new short[101];
			widths[0] = 15;//A
			widths[1] = 13;
			widths[2] = 15;
			widths[3] = 13;
			widths[4] = 11;
			widths[5] = 10;
			widths[6] = 14;
			widths[7] = 12;
			widths[8] = 4;
			widths[9] = 11;
			widths[10] = 16;
			widths[11] = 12;
			widths[12] = 14;
			widths[13] = 15;
			widths[14] = 11;
			widths[15] = 12;
			widths[16] = 16;
			widths[17] = 13;
			widths[18] = 16;
			widths[19] = 16;
			widths[20] = 13;
			widths[21] = 12;
			widths[22] = 19;
			widths[23] = 22;
			widths[24] = 16;
			widths[25] = 15;
			widths[26] = 16;
			widths[27] = 17;
			widths[28] = 15;
			widths[29] = 16;
			widths[30] = 16;
			widths[31] = 16;
			widths[32] = 16;
			widths[33] = 15;
			widths[34] = 10;
			widths[35] = 10;
			widths[36] = 11;
			widths[37] = 11;
			widths[38] = 8;
			widths[39] = 10;
			widths[40] = 10;
			widths[41] = 12;
			widths[42] = 16;
			widths[43] = 15;
			widths[44] = 11;
			widths[45] = 16;
			widths[46] = 11;
			widths[47] = 12;
			widths[48] = 10;
			widths[49] = 14;
			widths[50] = 12;
			widths[51] = 12;
			widths[52] = 13;
			widths[53] = 15;
			widths[54] = 15;
			widths[55] = 16;
			widths[56] = 16;
			widths[57] = 16;
			widths[58] = 18;
			widths[59] = 23;
			widths[60] = 12;
			widths[61] = 21;
			widths[62] = 20;
			widths[63] = 18;
			widths[64] = 12;
			widths[65] = 13;
			widths[66] = 13;
			widths[67] = 10;
			widths[68] = 13;
			widths[69] = 5;
			widths[70] = 67;
			widths[71] = 16;
			widths[72] = 25;
			widths[73] = 17;
			widths[74] = 16;
			widths[75] = 16;
			widths[76] = 12;
			widths[77] = 25;
			widths[78] = 5;
			widths[79] = 5;
			widths[80] = 4;
			widths[81] = 4;
			widths[82] = 9;
			widths[83] = 6;
			widths[84] = 6;
			widths[85] = 14;
			widths[86] = 16;
			widths[87] = 11;
			widths[88] = 17;
			widths[89] = 14;
			widths[90] = 12;
			widths[91] = 16;
			widths[92] = 15;
			widths[93] = 17;
			widths[94] = 15;
			widths[95] = 15;
			widths[96] = 16;
			widths[97] = 28;
			widths[98] = 6;
			widths[99] = 13;
			break;
		case 80:
			widths = new short[101];
			widths[0] = 18;
			widths[1] = 15;
			widths[2] = 18;
			widths[3] = 14;
			widths[4] = 12;
			widths[5] = 11;
			widths[6] = 17;
			widths[7] = 14;
			widths[8] = 5;
			widths[9] = 12;
			widths[10] = 18;
			widths[11] = 13;
			widths[12] = 17;
			widths[13] = 17;
			widths[14] = 12;
			widths[15] = 14;
			widths[16] = 19;
			widths[17] = 15;
			widths[18] = 17;
			widths[19] = 19;
			widths[20] = 14;
			widths[21] = 14;
			widths[22] = 23;
			widths[23] = 26;
			widths[24] = 18;
			widths[25] = 17;
			widths[26] = 19;
			widths[27] = 18;
			widths[28] = 18;
			widths[29] = 18;
			widths[30] = 18;
			widths[31] = 19;
			widths[32] = 18;
			widths[33] = 17;
			widths[34] = 12;
			widths[35] = 11;
			widths[36] = 13;
			widths[37] = 12;
			widths[38] = 9;
			widths[39] = 11;
			widths[40] = 12;
			widths[41] = 14;
			widths[42] = 19;
			widths[43] = 17;
			widths[44] = 12;
			widths[45] = 19;
			widths[46] = 13;
			widths[47] = 13;
			widths[48] = 12;
			widths[49] = 15;
			widths[50] = 15;
			widths[51] = 14;
			widths[52] = 15;
			widths[53] = 18;
			widths[54] = 18;
			widths[55] = 19;
			widths[56] = 18;
			widths[57] = 17;
			widths[58] = 22;
			widths[59] = 27;
			widths[60] = 13;
			widths[61] = 23;
			widths[62] = 23;
			widths[63] = 20;
			widths[64] = 13;
			widths[65] = 14;
			widths[66] = 15;
			widths[67] = 11;
			widths[68] = 16;
			widths[69] = 5;
			widths[70] = 78;
			widths[71] = 19;
			widths[72] = 29;
			widths[73] = 20;
			widths[74] = 19;
			widths[75] = 19;
			widths[76] = 14;
			widths[77] = 29;
			widths[78] = 5;
			widths[79] = 6;
			widths[80] = 5;
			widths[81] = 4;
			widths[82] = 10;
			widths[83] = 7;
			widths[84] = 7;
			widths[85] = 16;
			widths[86] = 18;
			widths[87] = 13;
			widths[88] = 19;
			widths[89] = 16;
			widths[90] = 14;
			widths[91] = 19;
			widths[92] = 17;
			widths[93] = 19;
			widths[94] = 17;
			widths[95] = 17;
			widths[96] = 18;
			widths[97] = 34;
			widths[98] = 7;
			widths[99] = 15;
			break;
		case 113:
			widths = new short[100];
			widths[0] = 24;
			widths[1] = 20;
			widths[2] = 24;
			widths[3] = 20;
			widths[4] = 15;
			widths[5] = 15;
			widths[6] = 22;
			widths[7] = 19;
			widths[8] = 6;
			widths[9] = 16;
			widths[10] = 24;
			widths[11] = 19;
			widths[12] = 23;
			widths[13] = 22;
			widths[14] = 17;
			widths[15] = 19;
			widths[16] = 25;
			widths[17] = 20;
			widths[18] = 23;
			widths[19] = 25;
			widths[20] = 20;
			widths[21] = 19;
			widths[22] = 32;
			widths[23] = 36;
			widths[24] = 24;
			widths[25] = 23;
			widths[26] = 25;
			widths[27] = 25;
			widths[28] = 26;
			widths[29] = 24;
			widths[30] = 25;
			widths[31] = 24;
			widths[32] = 24;
			widths[33] = 23;
			widths[34] = 16;
			widths[35] = 16;
			widths[36] = 18;
			widths[37] = 16;
			widths[38] = 12;
			widths[39] = 16;
			widths[40] = 15;
			widths[41] = 19;
			widths[42] = 25;
			widths[43] = 22;
			widths[44] = 17;
			widths[45] = 25;
			widths[46] = 17;
			widths[47] = 18;
			widths[48] = 17;
			widths[49] = 20;
			widths[50] = 20;
			widths[51] = 20;
			widths[52] = 20;
			widths[53] = 23;
			widths[54] = 24;
			widths[55] = 25;
			widths[56] = 24;
			widths[57] = 23;
			widths[58] = 29;
			widths[59] = 37;
			widths[60] = 18;
			widths[61] = 32;
			widths[62] = 32;
			widths[63] = 28;
			widths[64] = 18;
			widths[65] = 20;
			widths[66] = 21;
			widths[67] = 14;
			widths[68] = 22;
			widths[69] = 5;
			widths[70] = 109;
			widths[71] = 26;
			widths[72] = 40;
			widths[73] = 26;
			widths[74] = 25;
			widths[75] = 26;
			widths[76] = 18;
			widths[77] = 40;
			widths[78] = 7;
			widths[79] = 13;
			widths[80] = 5;
			widths[81] = 13;
			widths[82] = 8;
			widths[83] = 9;
			widths[84] = 22;
			widths[85] = 25;
			widths[86] = 17;
			widths[87] = 26;
			widths[88] = 22;
			widths[89] = 20;
			widths[90] = 26;
			widths[91] = 23;
			widths[92] = 28;
			widths[93] = 23;
			widths[94] = 24;
			widths[95] = 24;
			widths[96] = 46;
			widths[97] = 9;
			widths[98] = 21;
			break;

		// The largest height this builder lists. createGFontGameScore has a 125-pixel table with
		// the same values.
		case 125:
			widths = new short[101];
			widths[0] = 27;
			widths[1] = 22;
			widths[2] = 27;
			widths[3] = 22;
			widths[4] = 17;
			widths[5] = 17;
			widths[6] = 24;
			widths[7] = 21;
			widths[8] = 6;
			widths[9] = 18;
			widths[10] = 26;
			widths[11] = 20;
			widths[12] = 26;
			widths[13] = 25;
			widths[14] = 19;
			widths[15] = 21;
			widths[16] = 28;
			widths[17] = 22;
			widths[18] = 26;
			widths[19] = 27;
			widths[20] = 21;
			widths[21] = 21;
			widths[22] = 35;
			widths[23] = 38;
			widths[24] = 28;
			widths[25] = 26;
			widths[26] = 28;
			widths[27] = 28;
			widths[28] = 28;
			widths[29] = 28;
			widths[30] = 27;
			widths[31] = 27;
			widths[32] = 27;
			widths[33] = 25;
			widths[34] = 17;
			widths[35] = 17;
			widths[36] = 19;
			widths[37] = 17;
			widths[38] = 12;
			widths[39] = 17;
			widths[40] = 17;
			widths[41] = 21;
			widths[42] = 28;
			widths[43] = 25;
			widths[44] = 19;
			widths[45] = 27;
			widths[46] = 19;
			widths[47] = 20;
			widths[48] = 19;
			widths[49] = 21;
			widths[50] = 22;
			widths[51] = 22;
			widths[52] = 22;
			widths[53] = 26;
			widths[54] = 26;
			widths[55] = 27;
			widths[56] = 27;
			widths[57] = 25;
			widths[58] = 32;
			widths[59] = 41;
			widths[60] = 20;
			widths[61] = 36;
			widths[62] = 37;
			widths[63] = 30;
			widths[64] = 19;
			widths[65] = 22;
			widths[66] = 22;
			widths[67] = 16;
			widths[68] = 23;
			widths[69] = 6;
			widths[70] = 121;
			widths[71] = 29;
			widths[72] = 43;
			widths[73] = 29;
			widths[74] = 28;
			widths[75] = 28;
			widths[76] = 20;
			widths[77] = 45;
			widths[78] = 8;
			widths[79] = 9;
			widths[80] = 5;
			widths[81] = 5;
			widths[82] = 15;
			widths[83] = 8;
			widths[84] = 9;
			widths[85] = 25;
			widths[86] = 28;
			widths[87] = 18;
			widths[88] = 28;
			widths[89] = 24;
			widths[90] = 22;
			widths[91] = 29;
			widths[92] = 26;
			widths[93] = 30;
			widths[94] = 25;
			widths[95] = 26;
			widths[96] = 26;
			widths[97] = 51;
			widths[98] = 9;
			widths[99] = 24;
			break;
		// Used for any height not named above. For example, an 18-pixel image gets an 'A' width of
		// 14 from this table.
		default:
			widths = new short[101];
			widths[0] = 14;
			widths[1] = 12;
			widths[2] = 14;
			widths[3] = 13;
			widths[4] = 11;
			widths[5] = 11;
			widths[6] = 14;
			widths[7] = 13;
			widths[8] = 3;
			widths[9] = 10;
			widths[10] = 13;
			widths[11] = 11;
			widths[12] = 16;
			widths[13] = 13;
			widths[14] = 15;
			widths[15] = 12;
			widths[16] = 15;
			widths[17] = 12;
			widths[18] = 12;
			widths[19] = 14;
			widths[20] = 13;
			widths[21] = 15;
			widths[22] = 23;
			widths[23] = 14;
			widths[24] = 14;
			widths[25] = 12;
			widths[26] = 15;
			widths[27] = 15;
			widths[28] = 15;
			widths[29] = 15;
			widths[30] = 15;
			widths[31] = 14;
			widths[32] = 14;
			widths[33] = 13;
			widths[34] = 11;
			widths[35] = 11;
			widths[36] = 11;
			widths[37] = 11;
			widths[38] = 6;
			widths[39] = 4;
			widths[40] = 4;
			widths[41] = 11;
			widths[42] = 13;
			widths[43] = 13;
			widths[44] = 15;
			widths[45] = 15;
			widths[46] = 15;
			widths[47] = 15;
			widths[48] = 15;
			widths[49] = 13;
			widths[50] = 13;
			widths[51] = 13;
			widths[52] = 12;
			widths[53] = 12;
			widths[54] = 12;
			widths[55] = 14;
			widths[56] = 14;
			widths[57] = 12;
			widths[58] = 12;
			widths[59] = 14;
			widths[60] = 6;
			widths[61] = 17;
			widths[62] = 12;
			widths[63] = 4;
			widths[64] = 5;
			widths[65] = 5;
			widths[66] = 5;
			widths[67] = 5;
			widths[68] = 4;
			widths[69] = 2;
			widths[70] = 18;
			widths[71] = 10;
			widths[72] = 15;
			widths[73] = 10;
			widths[74] = 10;
			widths[75] = 8;
			widths[76] = 8;
			widths[77] = 8;
			widths[78] = 3;
			widths[79] = 3;
			widths[80] = 3;
			widths[81] = 3;
			widths[82] = 5;
			widths[83] = 3;
			widths[84] = 3;
			widths[85] = 9;
			widths[86] = 14;
			widths[87] = 13;
			widths[88] = 3;
			widths[89] = 9;
			widths[90] = 12;
			widths[91] = 9;
			widths[92] = 10;
			widths[93] = 10;
			widths[94] = 12;
			widths[95] = 11;
			widths[96] = 12;
			widths[97] = 11;
			widths[98] = 12;
			widths[99] = 11;
			break;
		}
		
		// widths[0], the width of 'A' in every table here, is passed as the last GFont argument.
		return new GFont(fontImg, chars, widths, spaceWidth, widths[0]);
	}

	/**
	 * Builds the font that loadGFont stores under _GFONT_INSTRUCTION. It uses the same character
	 * list and the same index pairing as createGFontMain, but has its own height-keyed tables and
	 * a space width of 0.
	 */
	private static GFont createGFontGameScore(Image fontImg){
		// The same 100 characters in the same order as createGFontMain, so here too index 70 is
		// '—' and 86 to 95 are the digits.
		char[] chars = {	'A','B','C','D','E','F','G','H','I','J','K',
							'L','M','N','O','P','Q','R','S','T',
							'U','V','W','X','Y','Z',
							'Ã','Á','À','Â','Ä',
							'Ç',
							'Č',
							'Ď',
							'Ê','Ë','É','È',
							'Ï','Í','Ì',
							'Ľ',
							'Ñ',
							'Ň',
							'Ô','Õ','Ö','Ó','Ò',
							'Ü','Ú','Ù',
							'Ř',
							'Š',
							'Ś',
							'Ť',
							'Ý',
							'Ž',
							'$','#','*','@','\\','[','(','{','}',')',']','|','—','÷','%',
							'<','>','+','-','=',';',',','.',':','"','\'','!','?',
							'0','1','2','3','4','5','6','7','8','9',
							'Đ','⁄','¡','¿'
		};
		short[] widths;

		// 0 here, against the 1 used by the main font.
		short spaceWidth = 0;
		
		// Heights 13, 20, 33, 53, 90, 100, 125, 180 and 213 have tables, and any other height uses
		// default. A height can therefore map to different tables in the two 100-character
		// builders; 16, for instance, is listed only in createGFontMain.
		switch (fontImg.getHeight()) {
		// The 13-pixel table holds the same values as default, so an image of any unlisted height
		// is spaced exactly like a 13-pixel one.
		case 13:
			widths = new short[101];
			widths[0] = 10;
			widths[1] = 8;
			widths[2] = 11;
			widths[3] = 9;
			widths[4] = 7;
			widths[5] = 7;
			widths[6] = 9;
			widths[7] = 9;
			widths[8] = 4;
			widths[9] = 8;
			widths[10] = 10;
			widths[11] = 8;
			widths[12] = 10;
			widths[13] = 9;
			widths[14] = 8;
			widths[15] = 8;
			widths[16] = 11;
			widths[17] = 9;
			widths[18] = 10;
			widths[19] = 10;
			widths[20] = 9;
			widths[21] = 9;
			widths[22] = 13;
			widths[23] = 14;
			widths[24] = 11;
			widths[25] = 9;
			widths[26] = 10;
			widths[27] = 10;
			widths[28] = 10;
			widths[29] = 11;
			widths[30] = 10;
			widths[31] = 11;
			widths[32] = 11;
			widths[33] = 10;
			widths[34] = 7;
			widths[35] = 7;
			widths[36] = 7;
			widths[37] = 7;
			widths[38] = 5;
			widths[39] = 7;
			widths[40] = 7;
			widths[41] = 8;
			widths[42] = 11;
			widths[43] = 10;
			widths[44] = 8;
			widths[45] = 10;
			widths[46] = 8;
			widths[47] = 8;
			widths[48] = 8;
			widths[49] = 9;
			widths[50] = 8;
			widths[51] = 9;
			widths[52] = 9;
			widths[53] = 10;
			widths[54] = 10;
			widths[55] = 10;
			widths[56] = 10;
			widths[57] = 9;
			widths[58] = 12;
			widths[59] = 14;
			widths[60] = 8;
			widths[61] = 13;
			widths[62] = 13;
			widths[63] = 12;
			widths[64] = 8;
			widths[65] = 8;
			widths[66] = 9;
			widths[67] = 7;
			widths[68] = 9;

			widths[69] = 4;
			widths[70] = 40;
			widths[71] = 10;
			widths[72] = 16;
			widths[73] = 11;
			widths[74] = 10;
			widths[75] = 10;
			widths[76] = 8;
			widths[77] = 16;
			widths[78] = 4;
			widths[79] = 5;
			widths[80] = 3;
			widths[81] = 3;
			widths[82] = 7;
			widths[83] = 5;
			widths[84] = 5;
			widths[85] = 9;
			widths[86] = 10;
			widths[87] = 7;
			widths[88] = 10;
			widths[89] = 9;
			widths[90] = 8;
			widths[91] = 10;
			widths[92] = 10;
			widths[93] = 11;
			widths[94] = 10;
			widths[95] = 10;
			widths[96] = 10;
			widths[97] = 18;
			widths[98] = 5;
			widths[99] = 9;

			break;
		// At 20 pixels, 'A' is 6 and '—' is 21.
		case 20:
			widths = new short[101];
			widths[0] = 6;
			widths[1] = 6;
			widths[2] = 7;
			widths[3] = 6;
			widths[4] = 5;
			widths[5] = 4;
			widths[6] = 6;
			widths[7] = 5;
			widths[8] = 3;
			widths[9] = 5;
			widths[10] = 7;
			widths[11] = 5;
			widths[12] = 7;
			widths[13] = 6;
			widths[14] = 5;
			widths[15] = 6;
			widths[16] = 7;
			widths[17] = 6;
			widths[18] = 6;
			widths[19] = 6;
			widths[20] = 6;
			widths[21] = 6;
			widths[22] = 8;
			widths[23] = 8;
			widths[24] = 7;
			widths[25] = 6;
			widths[26] = 7;
			widths[27] = 7;
			widths[28] = 7;
			widths[29] = 7;
			widths[30] = 7;
			widths[31] = 7;
			widths[32] = 7;
			widths[33] = 6;
			widths[34] = 5;
			widths[35] = 4;
			widths[36] = 5;
			widths[37] = 5;
			widths[38] = 4;
			widths[39] = 5;
			widths[40] = 5;
			widths[41] = 6;
			widths[42] = 7;
			widths[43] = 6;
			widths[44] = 5;
			widths[45] = 6;
			widths[46] = 5;
			widths[47] = 6;
			widths[48] = 5;
			widths[49] = 6;
			widths[50] = 5;
			widths[51] = 6;
			widths[52] = 6;
			widths[53] = 7;
			widths[54] = 7;
			widths[55] = 7;
			widths[56] = 6;
			widths[57] = 6;
			widths[58] = 8;
			widths[59] = 9;
			widths[60] = 5;
			widths[61] = 8;
			widths[62] = 8;
			widths[63] = 7;
			widths[64] = 6;
			widths[65] = 6;
			widths[66] = 6;
			widths[67] = 5;
			widths[68] = 6;

			widths[69] = 3;
			widths[70] = 21;
			widths[71] = 6;
			widths[72] = 10;
			widths[73] = 7;
			widths[74] = 7;
			widths[75] = 6;
			widths[76] = 6;
			widths[77] = 9;
			widths[78] = 4;
			widths[79] = 3;
			widths[80] = 3;
			widths[81] = 4;
			widths[82] = 4;
			widths[83] = 3;
			widths[84] = 4;
			widths[85] = 6;
			widths[86] = 7;
			widths[87] = 5;
			widths[88] = 7;
			widths[89] = 6;
			widths[90] = 6;
			widths[91] = 7;
			widths[92] = 7;
			widths[93] = 7;
			widths[94] = 6;
			widths[95] = 6;
			widths[96] = 6;
			widths[97] = 11;
			widths[98] = 4;
			widths[99] = 6;
			
			break;
		// At 33 pixels, 'A' is 8 and '—' is 34.
		case 33:
			widths = new short[101];
			widths[0] = 8;
			widths[1] = 8;
			widths[2] = 9;
			widths[3] = 7;
			widths[4] = 6;
			widths[5] = 6;
			widths[6] = 8;
			widths[7] = 7;
			widths[8] = 4;
			widths[9] = 6;
			widths[10] = 9;
			widths[11] = 7;
			widths[12] = 9;
			widths[13] = 9;
			widths[14] = 7;
			widths[15] = 7;
			widths[16] = 9;
			widths[17] = 7;
			widths[18] = 9;
			widths[19] = 9;
			widths[20] = 8;
			widths[21] = 8;
			widths[22] = 11;
			widths[23] = 12;
			widths[24] = 9;
			widths[25] = 9;
			widths[26] = 9;
			widths[27] = 9;
			widths[28] = 9;
			widths[29] = 9;
			widths[30] = 10;
			widths[31] = 9;
			widths[32] = 9;
			widths[33] = 8;
			widths[34] = 7;
			widths[35] = 6;
			widths[36] = 7;
			widths[37] = 6;
			widths[38] = 6;
			widths[39] = 5;
			widths[40] = 6;
			widths[41] = 7;
			widths[42] = 10;
			widths[43] = 9;
			widths[44] = 7;
			widths[45] = 9;
			widths[46] = 7;
			widths[47] = 7;
			widths[48] = 7;
			widths[49] = 8;
			widths[50] = 7;
			widths[51] = 8;
			widths[52] = 7;
			widths[53] = 9;
			widths[54] = 9;
			widths[55] = 9;
			widths[56] = 9;
			widths[57] = 8;
			widths[58] = 11;
			widths[59] = 12;
			widths[60] = 7;
			widths[61] = 12;
			widths[62] = 11;
			widths[63] = 9;
			widths[64] = 7;
			widths[65] = 8;
			widths[66] = 8;
			widths[67] = 6;
			widths[68] = 8;

			widths[69] = 3;
			widths[70] = 34;
			widths[71] = 10;
			widths[72] = 13;
			widths[73] = 10;
			widths[74] = 9;
			widths[75] = 9;
			widths[76] = 7;
			widths[77] = 13;
			widths[78] = 4;
			widths[79] = 4;
			widths[80] = 3;
			widths[81] = 4;
			widths[82] = 5;
			widths[83] = 4;
			widths[84] = 4;
			widths[85] = 8;
			widths[86] = 9;
			widths[87] = 7;
			widths[88] = 10;
			widths[89] = 9;
			widths[90] = 7;
			widths[91] = 9;
			widths[92] = 9;
			widths[93] = 9;
			widths[94] = 9;
			widths[95] = 9;
			widths[96] = 9;
			widths[97] = 15;
			widths[98] = 5;
			widths[99] = 8;

			break;
		case 53:
			widths = new short[100];
			widths[0] = 13;
			widths[1] = 10;
			widths[2] = 13;
			widths[3] = 11;
			widths[4] = 9;
			widths[5] = 9;
			widths[6] = 13;
			widths[7] = 9;
			widths[8] = 4;
			widths[9] = 9;
			widths[10] = 12;
			widths[11] = 10;
			widths[12] = 13;
			widths[13] = 12;
			widths[14] = 10;
			widths[15] = 10;
			widths[16] = 13;
			widths[17] = 10;
			widths[18] = 12;
			widths[19] = 13;
			widths[20] = 11;
			widths[21] = 10;
			widths[22] = 16;
			widths[23] = 18;
			widths[24] = 13;
			widths[25] = 11;
			widths[26] = 13;
			widths[27] = 13;
			widths[28] = 13;
			widths[29] = 13;
			widths[30] = 13;
			widths[31] = 13;
			widths[32] = 13;
			widths[33] = 12;
			widths[34] = 9;
			widths[35] = 9;
			widths[36] = 9;
			widths[37] = 8;
			widths[38] = 6;
			widths[39] = 8;
			widths[40] = 8;
			widths[41] = 10;
			widths[42] = 13;
			widths[43] = 12;
			widths[44] = 9;
			widths[45] = 13;
			widths[46] = 9;
			widths[47] = 9;
			widths[48] = 10;
			widths[49] = 10;
			widths[50] = 11;
			widths[51] = 10;
			widths[52] = 11;
			widths[53] = 12;
			widths[54] = 13;
			widths[55] = 13;
			widths[56] = 13;
			widths[57] = 12;
			widths[58] = 15;
			widths[59] = 18;
			widths[60] = 10;
			widths[61] = 16;
			widths[62] = 16;
			widths[63] = 14;
			widths[64] = 9;
			widths[65] = 10;
			widths[66] = 11;
			widths[67] = 8;
			widths[68] = 11;

			widths[69] = 3;
			widths[70] = 52;
			widths[71] = 13;
			widths[72] = 20;
			widths[73] = 13;
			widths[74] = 13;
			widths[75] = 13;
			widths[76] = 10;
			widths[77] = 20;
			widths[78] = 5;
			widths[79] = 8;
			widths[80] = 4;
			widths[81] = 8;
			widths[82] = 5;
			widths[83] = 5;
			widths[84] = 12;
			widths[85] = 13;
			widths[86] = 9;
			widths[87] = 13;
			widths[88] = 12;
			widths[89] = 11;
			widths[90] = 14;
			widths[91] = 13;
			widths[92] = 14;
			widths[93] = 12;
			widths[94] = 12;
			widths[95] = 13;
			widths[96] = 23;
			widths[97] = 5;
			widths[98] = 11;
			break;
		// At 90 pixels, 'A' is 20 and '—' is 88.
		case 90:
			widths = new short[101];
			widths[0] = 20;
			widths[1] = 16;
			widths[2] = 20;
			widths[3] = 17;
			widths[4] = 13;
			widths[5] = 13;
			widths[6] = 18;
			widths[7] = 16;
			widths[8] = 5;
			widths[9] = 14;
			widths[10] = 20;
			widths[11] = 15;
			widths[12] = 19;
			widths[13] = 18;
			widths[14] = 15;
			widths[15] = 15;
			widths[16] = 21;
			widths[17] = 16;
			widths[18] = 19;
			widths[19] = 20;
			widths[20] = 16;
			widths[21] = 16;
			widths[22] = 26;
			widths[23] = 29;
			widths[24] = 20;
			widths[25] = 19;
			widths[26] = 21;
			widths[27] = 20;
			widths[28] = 20;
			widths[29] = 21;
			widths[30] = 20;
			widths[31] = 20;
			widths[32] = 20;
			widths[33] = 19;
			widths[34] = 13;
			widths[35] = 13;
			widths[36] = 14;
			widths[37] = 13;
			widths[38] = 10;
			widths[39] = 12;
			widths[40] = 13;
			widths[41] = 15;
			widths[42] = 20;
			widths[43] = 18;
			widths[44] = 14;
			widths[45] = 21;
			widths[46] = 14;
			widths[47] = 15;
			widths[48] = 14;
			widths[49] = 16;
			widths[50] = 16;
			widths[51] = 16;
			widths[52] = 17;
			widths[53] = 20;
			widths[54] = 20;
			widths[55] = 20;
			widths[56] = 20;
			widths[57] = 18;
			widths[58] = 25;
			widths[59] = 29;
			widths[60] = 15;
			widths[61] = 26;
			widths[62] = 26;
			widths[63] = 23;
			widths[64] = 14;
			widths[65] = 17;
			widths[66] = 16;
			widths[67] = 12;
			widths[68] = 17;

			widths[69] = 5;
			widths[70] = 88;
			widths[71] = 21;
			widths[72] = 32;
			widths[73] = 21;
			widths[74] = 21;
			widths[75] = 21;
			widths[76] = 15;
			widths[77] = 33;
			widths[78] = 6;
			widths[79] = 6;
			widths[80] = 5;
			widths[81] = 5;
			widths[82] = 11;
			widths[83] = 7;
			widths[84] = 7;
			widths[85] = 18;
			widths[86] = 21;
			widths[87] = 14;
			widths[88] = 21;
			widths[89] = 19;
			widths[90] = 16;
			widths[91] = 21;
			widths[92] = 19;
			widths[93] = 23;
			widths[94] = 19;
			widths[95] = 20;
			widths[96] = 20;
			widths[97] = 37;
			widths[98] = 7;
			widths[99] = 18;
			
			break;
		// Entry for entry, these values equal the 59-pixel table of createGFontMain, so a
		// 100-pixel image here is spaced like that smaller font.
		case 100:
			widths = new short[100];
			widths[0] = 14;
			widths[1] = 11;
			widths[2] = 15;
			widths[3] = 11;
			widths[4] = 9;
			widths[5] = 9;
			widths[6] = 13;
			widths[7] = 11;
			widths[8] = 4;
			widths[9] = 9;
			widths[10] = 14;
			widths[11] = 11;
			widths[12] = 13;
			widths[13] = 13;
			widths[14] = 10;
			widths[15] = 11;
			widths[16] = 15;
			widths[17] = 12;
			widths[18] = 14;
			widths[19] = 14;
			widths[20] = 12;
			widths[21] = 12;
			widths[22] = 18;
			widths[23] = 19;
			widths[24] = 14;
			widths[25] = 13;
			widths[26] = 14;
			widths[27] = 14;
			widths[28] = 14;
			widths[29] = 14;
			widths[30] = 14;
			widths[31] = 14;
			widths[32] = 14;
			widths[33] = 14;
			widths[34] = 10;
			widths[35] = 9;
			widths[36] = 10;
			widths[37] = 9;
			widths[38] = 7;
			widths[39] = 8;
			widths[40] = 9;
			widths[41] = 11;
			widths[42] = 14;
			widths[43] = 12;
			widths[44] = 11;
			widths[45] = 14;
			widths[46] = 10;
			widths[47] = 10;
			widths[48] = 10;
			widths[49] = 12;
			widths[50] = 11;
			widths[51] = 11;
			widths[52] = 12;
			widths[53] = 14;
			widths[54] = 13;
			widths[55] = 14;
			widths[56] = 14;
			widths[57] = 13;
			widths[58] = 16;
			widths[59] = 20;
			widths[60] = 11;
			widths[61] = 17;
			widths[62] = 18;
			widths[63] = 16;
			widths[64] = 10;
			widths[65] = 12;
			widths[66] = 11;
			widths[67] = 8;
			widths[68] = 12;

			widths[69] = 4;
			widths[70] = 59;
			widths[71] = 15;
			widths[72] = 22;
			widths[73] = 15;
			widths[74] = 16;
			widths[75] = 14;
			widths[76] = 11;
			widths[77] = 22;
			widths[78] = 4;
			widths[79] = 6;
			widths[80] = 4;
			widths[81] = 4;
			widths[82] = 8;
			widths[83] = 10;
			widths[84] = 12;
			widths[85] = 14;
			widths[86] = 10;
			widths[87] = 14;
			widths[88] = 13;
			widths[89] = 12;
			widths[90] = 15;
			widths[91] = 13;
			widths[92] = 15;
			widths[93] = 13;
			widths[94] = 13;
			widths[95] = 13;
			widths[96] = 25;
			widths[97] = 6;
			widths[98] = 12;
			break;
		// The same values as createGFontMain's 125-pixel table.
		case 125:
			widths = new short[101];
			widths[0] = 27;
			widths[1] = 22;
			widths[2] = 27;
			widths[3] = 22;
			widths[4] = 17;
			widths[5] = 17;
			widths[6] = 24;
			widths[7] = 21;
			widths[8] = 6;
			widths[9] = 18;
			widths[10] = 26;
			widths[11] = 20;
			widths[12] = 26;
			widths[13] = 25;
			widths[14] = 19;
			widths[15] = 21;
			widths[16] = 28;
			widths[17] = 22;
			widths[18] = 26;
			widths[19] = 27;
			widths[20] = 21;
			widths[21] = 21;
			widths[22] = 35;
			widths[23] = 38;
			widths[24] = 28;
			widths[25] = 26;
			widths[26] = 28;
			widths[27] = 28;
			widths[28] = 28;
			widths[29] = 28;
			widths[30] = 27;
			widths[31] = 27;
			widths[32] = 27;
			widths[33] = 25;
			widths[34] = 17;
			widths[35] = 17;
			widths[36] = 19;
			widths[37] = 17;
			widths[38] = 12;
			widths[39] = 17;
			widths[40] = 17;
			widths[41] = 21;
			widths[42] = 28;
			widths[43] = 25;
			widths[44] = 19;
			widths[45] = 27;
			widths[46] = 19;
			widths[47] = 20;
			widths[48] = 19;
			widths[49] = 21;
			widths[50] = 22;
			widths[51] = 22;
			widths[52] = 22;
			widths[53] = 26;
			widths[54] = 26;
			widths[55] = 27;
			widths[56] = 27;
			widths[57] = 25;
			widths[58] = 32;
			widths[59] = 41;
			widths[60] = 20;
			widths[61] = 36;
			widths[62] = 37;
			widths[63] = 30;
			widths[64] = 19;
			widths[65] = 22;
			widths[66] = 22;
			widths[67] = 16;
			widths[68] = 23;

			widths[69] = 6;
			widths[70] = 121;
			widths[71] = 29;
			widths[72] = 43;
			widths[73] = 29;
			widths[74] = 28;
			widths[75] = 28;
			widths[76] = 20;
			widths[77] = 45;
			widths[78] = 8;
			widths[79] = 9;
			widths[80] = 5;
			widths[81] = 5;
			widths[82] = 15;
			widths[83] = 8;
			widths[84] = 9;
			widths[85] = 25;
			widths[86] = 28;
			widths[87] = 18;
			widths[88] = 28;
			widths[89] = 24;
			widths[90] = 22;
			widths[91] = 29;
			widths[92] = 26;
			widths[93] = 30;
			widths[94] = 25;
			widths[95] = 26;
			widths[96] = 26;
			widths[97] = 51;
			widths[98] = 9;
			widths[99] = 24;
			
			break;
		// At 180 pixels, 'A' is 38 and '—' is 174.
		case 180:
			widths = new short[101];
			widths[0] = 38;
			widths[1] = 31;
			widths[2] = 39;
			widths[3] = 31;
			widths[4] = 23;
			widths[5] = 23;
			widths[6] = 33;
			widths[7] = 29;
			widths[8] = 8;
			widths[9] = 24;
			widths[10] = 38;
			widths[11] = 28;
			widths[12] = 36;
			widths[13] = 35;
			widths[14] = 27;
			widths[15] = 29;
			widths[16] = 40;
			widths[17] = 31;
			widths[18] = 37;
			widths[19] = 39;
			widths[20] = 30;
			widths[21] = 30;
			widths[22] = 48;
			widths[23] = 55;
			widths[24] = 38;
			widths[25] = 36;
			widths[26] = 39;
			widths[27] = 39;
			widths[28] = 39;
			widths[29] = 39;
			widths[30] = 38;
			widths[31] = 38;
			widths[32] = 38;
			widths[33] = 35;
			widths[34] = 24;
			widths[35] = 24;
			widths[36] = 26;
			widths[37] = 24;
			widths[38] = 18;
			widths[39] = 23;
			widths[40] = 24;
			widths[41] = 29;
			widths[42] = 39;
			widths[43] = 35;
			widths[44] = 27;
			widths[45] = 39;
			widths[46] = 26;
			widths[47] = 27;
			widths[48] = 26;
			widths[49] = 30;
			widths[50] = 30;
			widths[51] = 30;
			widths[52] = 31;
			widths[53] = 37;
			widths[54] = 37;
			widths[55] = 39;
			widths[56] = 38;
			widths[57] = 35;
			widths[58] = 46;
			widths[59] = 58;
			widths[60] = 28;
			widths[61] = 50;
			widths[62] = 51;
			widths[63] = 43;
			widths[64] = 27;
			widths[65] = 30;
			widths[66] = 31;
			widths[67] = 22;
			widths[68] = 32;

			widths[69] = 8;
			widths[70] = 174;
			widths[71] = 40;
			widths[72] = 62;
			widths[73] = 42;
			widths[74] = 39;
			widths[75] = 40;
			widths[76] = 28;
			widths[77] = 63;
			widths[78] = 11;
			widths[79] = 11;
			widths[80] = 8;
			widths[81] = 8;
			widths[82] = 20;
			widths[83] = 11;
			widths[84] = 12;
			widths[85] = 34;
			widths[86] = 39;
			widths[87] = 26;
			widths[88] = 39;
			widths[89] = 34;
			widths[90] = 30;
			widths[91] = 41;
			widths[92] = 37;
			widths[93] = 42;
			widths[94] = 35;
			widths[95] = 36;
			widths[96] = 38;
			widths[97] = 73;
			widths[98] = 12;
			widths[99] = 33;
			break;
		// The largest height listed in this builder: 'A' is 45 and '—' reaches 205.
		case 213:
			widths = new short[101];
			widths[0] = 45;
			widths[1] = 36;
			widths[2] = 45;
			widths[3] = 37;
			widths[4] = 27;
			widths[5] = 27;
			widths[6] = 39;
			widths[7] = 34;
			widths[8] = 9;
			widths[9] = 29;
			widths[10] = 43;
			widths[11] = 33;
			widths[12] = 42;
			widths[13] = 41;
			widths[14] = 30;
			widths[15] = 33;
			widths[16] = 47;
			widths[17] = 36;
			widths[18] = 43;
			widths[19] = 46;
			widths[20] = 35;
			widths[21] = 35;
			widths[22] = 57;
			widths[23] = 64;
			widths[24] = 44;
			widths[25] = 42;
			widths[26] = 46;
			widths[27] = 45;
			widths[28] = 45;
			widths[29] = 45;
			widths[30] = 45;
			widths[31] = 45;
			widths[32] = 45;
			widths[33] = 41;
			widths[34] = 28;
			widths[35] = 28;
			widths[36] = 31;
			widths[37] = 28;
			widths[38] = 21;
			widths[39] = 27;
			widths[40] = 27;
			widths[41] = 33;
			widths[42] = 46;
			widths[43] = 41;
			widths[44] = 31;
			widths[45] = 46;
			widths[46] = 30;
			widths[47] = 32;
			widths[48] = 31;
			widths[49] = 36;
			widths[50] = 36;
			widths[51] = 35;
			widths[52] = 36;
			widths[53] = 44;
			widths[54] = 43;
			widths[55] = 45;
			widths[56] = 44;
			widths[57] = 42;
			widths[58] = 53;
			widths[59] = 68;
			widths[60] = 32;
			widths[61] = 60;
			widths[62] = 59;
			widths[63] = 50;
			widths[64] = 31;
			widths[65] = 36;
			widths[66] = 37;
			widths[67] = 25;
			widths[68] = 38;

			widths[69] = 9;
			widths[70] = 205;
			widths[71] = 47;
			widths[72] = 72;
			widths[73] = 49;
			widths[74] = 45;
			widths[75] = 47;
			widths[76] = 33;
			widths[77] = 75;
			widths[78] = 12;
			widths[79] = 12;
			widths[80] = 8;
			widths[81] = 9;
			widths[82] = 23;
			widths[83] = 13;
			widths[84] = 14;
			widths[85] = 40;
			widths[86] = 46;
			widths[87] = 30;
			widths[88] = 46;
			widths[89] = 40;
			widths[90] = 35;
			widths[91] = 47;
			widths[92] = 43;
			widths[93] = 50;
			widths[94] = 41;
			widths[95] = 43;
			widths[96] = 44;
			widths[97] = 86;
			widths[98] = 14;
			widths[99] = 39;
			break;
		default:
			widths = new short[101];
			widths[0] = 10;
			widths[1] = 8;
			widths[2] = 11;
			widths[3] = 9;
			widths[4] = 7;
			widths[5] = 7;
			widths[6] = 9;
			widths[7] = 9;
			widths[8] = 4;
			widths[9] = 8;
			widths[10] = 10;
			widths[11] = 8;
			widths[12] = 10;
			widths[13] = 9;
			widths[14] = 8;
			widths[15] = 8;
			widths[16] = 11;
			widths[17] = 9;
			widths[18] = 10;
			widths[19] = 10;
			widths[20] = 9;
			widths[21] = 9;
			widths[22] = 13;
			widths[23] = 14;
			widths[24] = 11;
			widths[25] = 9;
			widths[26] = 10;
			widths[27] = 10;
			widths[28] = 10;
			widths[29] = 11;
			widths[30] = 10;
			widths[31] = 11;
			widths[32] = 11;
			widths[33] = 10;
			widths[34] = 7;
			widths[35] = 7;
			widths[36] = 7;
			widths[37] = 7;
			widths[38] = 5;
			widths[39] = 7;
			widths[40] = 7;
			widths[41] = 8;
			widths[42] = 11;
			widths[43] = 10;
			widths[44] = 8;
			widths[45] = 10;
			widths[46] = 8;
			widths[47] = 8;
			widths[48] = 8;
			widths[49] = 9;
			widths[50] = 8;
			widths[51] = 9;
			widths[52] = 9;
			widths[53] = 10;
			widths[54] = 10;
			widths[55] = 10;
			widths[56] = 10;
			widths[57] = 9;
			widths[58] = 12;
			widths[59] = 14;
			widths[60] = 8;
			widths[61] = 13;
			widths[62] = 13;
			widths[63] = 12;
			widths[64] = 8;
			widths[65] = 8;
			widths[66] = 9;
			widths[67] = 7;
			widths[68] = 9;

			widths[69] = 4;
			widths[70] = 40;
			widths[71] = 10;
			widths[72] = 16;
			widths[73] = 11;
			widths[74] = 10;
			widths[75] = 10;
			widths[76] = 8;
			widths[77] = 16;
			widths[78] = 4;
			widths[79] = 5;
			widths[80] = 3;
			widths[81] = 3;
			widths[82] = 7;
			widths[83] = 5;
			widths[84] = 5;
			widths[85] = 9;
			widths[86] = 10;
			widths[87] = 7;
			widths[88] = 10;
			widths[89] = 9;
			widths[90] = 8;
			widths[91] = 10;
			widths[92] = 10;
			widths[93] = 11;
			widths[94] = 10;
			widths[95] = 10;
			widths[96] = 10;
			widths[97] = 18;
			widths[98] = 5;
			widths[99] = 9;
			break;
		}
		
		// As in the main builder, the width of 'A' goes in as the final argument.
		return new GFont(fontImg, chars, widths, spaceWidth, widths[0]);
	}

	/**
	 * Builds an 11-glyph font of the ten digits and 'S' from the image loadGFont reads for
	 * _GFONT_GAME_OVER. The table is again picked by image height, and the space width is 0.
	 */
	private static GFont createGFontGameOver(Image fontImg){
		// widths[i] belongs to chars[i], so widths[10] is the width of 'S'. Each width array has
		// 12 slots, one more than the list, and the last slot keeps its default 0.
		char[] chars = {'0','1','2','3','4','5','6','7','8','9','S'};
		short[] widths;

		short spaceWidth = 0;
		
		// Heights 8, 10, 13, 20, 22, 26, 31, 36 and 59 are listed. A 20-pixel image, for example,
		// gives '0' a width of 12 and '4' a width of 15.
		switch (fontImg.getHeight()) {
		case 8:
			widths = new short[12];
			widths[0] = 4;
			widths[1] = 6;
			widths[2] = 5;
			widths[3] = 5;
			widths[4] = 6;
			widths[5] = 4;
			widths[6] = 5;
			widths[7] = 5;
			widths[8] = 5;
			widths[9] = 5;
			widths[10] = 4;
			break;
		case 10:
			widths = new short[12];
			widths[0] = 6;
			widths[1] = 7;
			widths[2] = 6;
			widths[3] = 7;
			widths[4] = 8;
			widths[5] = 6;
			widths[6] = 7;
			widths[7] = 7;
			widths[8] = 7;
			widths[9] = 7;
			widths[10] = 6;
			break;
		case 13:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 9;
			widths[2] = 8;
			widths[3] = 8;
			widths[4] = 9;
			widths[5] = 8;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 8;
			widths[9] = 8;
			widths[10] = 9;
			break;
		case 20:
			widths = new short[12];
			widths[0] = 12;
			widths[1] = 14;
			widths[2] = 12;
			widths[3] = 12;
			widths[4] = 15;
			widths[5] = 12;
			widths[6] = 12;
			widths[7] = 12;
			widths[8] = 11;
			widths[9] = 12;
			widths[10] = 12;
			break;
		case 22:
			widths = new short[12];
			widths[0] = 13;
			widths[1] = 14;
			widths[2] = 13;
			widths[3] = 12;
			widths[4] = 15;
			widths[5] = 13;
			widths[6] = 12;
			widths[7] = 13;
			widths[8] = 12;
			widths[9] = 13;
			widths[10] = 13;
			break;
		case 26:
			widths = new short[12];
			widths[0] = 7;
			widths[1] = 6;
			widths[2] = 8;
			widths[3] = 7;
			widths[4] = 7;
			widths[5] = 8;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 8;
			widths[9] = 8;
			widths[10] = 6;
			break;
		case 31:
			widths = new short[12];
			widths[0] = 19;
			widths[1] = 20;
			widths[2] = 18;
			widths[3] = 18;
			widths[4] = 22;
			widths[5] = 18;
			widths[6] = 18;
			widths[7] = 18;
			widths[8] = 18;
			widths[9] = 18;
			widths[10] = 17;
			break;
		case 36:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 7;
			widths[2] = 10;
			widths[3] = 9;
			widths[4] = 8;
			widths[5] = 10;
			widths[6] = 10;
			widths[7] = 10;
			widths[8] = 9;
			widths[9] = 9;
			widths[10] = 9;
			break;
		case 59:
			widths = new short[12];
			widths[0] = 14;
			widths[1] = 10;
			widths[2] = 14;
			widths[3] = 13;
			widths[4] = 11;
			widths[5] = 14;
			widths[6] = 14;
			widths[7] = 15;
			widths[8] = 13;
			widths[9] = 13;
			widths[10] = 13;
			break;
		// Default repeats the 13-pixel table.
		default:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 9;
			widths[2] = 8;
			widths[3] = 8;
			widths[4] = 9;
			widths[5] = 8;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 8;
			widths[9] = 8;
			widths[10] = 9;
			break;
		}
		
		// Here widths[0] is the width of '0', because the list starts with the digits.
		return new GFont(fontImg, chars, widths, spaceWidth, widths[0]);
	}
	
	/**
	 * Builds the font stored under _GFONT_NUMBERS from its own image file, with the same
	 * digits-and-'S' list as createGFontGameOver. For heights 8 through 59 its tables equal that
	 * method's. It adds tables for 72, 92, 108, 120, 180 and 200, and its default differs.
	 */
	private static GFont createGFontNumbers(Image fontImg){
		char[] chars = {'0','1','2','3','4','5','6','7','8','9','S'};
		short[] widths;

		short spaceWidth = 0;
		
		switch (fontImg.getHeight()) {
		case 8:
			widths = new short[12];
			widths[0] = 4;
			widths[1] = 6;
			widths[2] = 5;
			widths[3] = 5;
			widths[4] = 6;
			widths[5] = 4;
			widths[6] = 5;
			widths[7] = 5;
			widths[8] = 5;
			widths[9] = 5;
			widths[10] = 4;
			break;
		case 10:
			widths = new short[12];
			widths[0] = 6;
			widths[1] = 7;
			widths[2] = 6;
			widths[3] = 7;
			widths[4] = 8;
			widths[5] = 6;
			widths[6] = 7;
			widths[7] = 7;
			widths[8] = 7;
			widths[9] = 7;
			widths[10] = 6;
			break;
		case 13:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 9;
			widths[2] = 8;
			widths[3] = 8;
			widths[4] = 9;
			widths[5] = 8;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 8;
			widths[9] = 8;
			widths[10] = 9;
			break;
		case 20:
			widths = new short[12];
			widths[0] = 12;
			widths[1] = 14;
			widths[2] = 12;
			widths[3] = 12;
			widths[4] = 15;
			widths[5] = 12;
			widths[6] = 12;
			widths[7] = 12;
			widths[8] = 11;
			widths[9] = 12;
			widths[10] = 12;
			break;
		case 22:
			widths = new short[12];
			widths[0] = 13;
			widths[1] = 14;
			widths[2] = 13;
			widths[3] = 12;
			widths[4] = 15;
			widths[5] = 13;
			widths[6] = 12;
			widths[7] = 13;
			widths[8] = 12;
			widths[9] = 13;
			widths[10] = 13;
			break;
		case 26:
			widths = new short[12];
			widths[0] = 7;
			widths[1] = 6;
			widths[2] = 8;
			widths[3] = 7;
			widths[4] = 7;
			widths[5] = 8;
			widths[6] = 8;
			widths[7] = 8;
			widths[8] = 8;
			widths[9] = 8;
			widths[10] = 6;
			break;
		case 31:
			widths = new short[12];
			widths[0] = 19;
			widths[1] = 20;
			widths[2] = 18;
			widths[3] = 18;
			widths[4] = 22;
			widths[5] = 18;
			widths[6] = 18;
			widths[7] = 18;
			widths[8] = 18;
			widths[9] = 18;
			widths[10] = 17;
			break;
		case 36:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 7;
			widths[2] = 10;
			widths[3] = 9;
			widths[4] = 8;
			widths[5] = 10;
			widths[6] = 10;
			widths[7] = 10;
			widths[8] = 9;
			widths[9] = 9;
			widths[10] = 9;
			break;
		case 59:
			widths = new short[12];
			widths[0] = 14;
			widths[1] = 10;
			widths[2] = 14;
			widths[3] = 13;
			widths[4] = 11;
			widths[5] = 14;
			widths[6] = 14;
			widths[7] = 15;
			widths[8] = 13;
			widths[9] = 13;
			widths[10] = 13;
			break;
		// Heights from 72 up exist only in this builder. At 72 pixels, '0' is 16 and '7' is 18.
		case 72:
			widths = new short[12];
			widths[0] = 16;
			widths[1] = 12;
			widths[2] = 17;
			widths[3] = 15;
			widths[4] = 13;
			widths[5] = 17;
			widths[6] = 15;
			widths[7] = 18;
			widths[8] = 15;
			widths[9] = 16;
			widths[10] = 15;
			break;
		case 92:
			widths = new short[12];
			widths[0] = 20;
			widths[1] = 14;
			widths[2] = 21;
			widths[3] = 19;
			widths[4] = 17;
			widths[5] = 22;
			widths[6] = 19;
			widths[7] = 22;
			widths[8] = 20;
			widths[9] = 19;
			widths[10] = 20;
			break;
		case 108:
			widths = new short[12];
			widths[0] = 23;
			widths[1] = 17;
			widths[2] = 24;
			widths[3] = 21;
			widths[4] = 19;
			widths[5] = 25;
			widths[6] = 22;
			widths[7] = 27;
			widths[8] = 22;
			widths[9] = 22;
			widths[10] = 22;
			break;
		case 120:
			widths = new short[12];
			widths[0] = 26;
			widths[1] = 18;
			widths[2] = 27;
			widths[3] = 24;
			widths[4] = 21;
			widths[5] = 27;
			widths[6] = 24;
			widths[7] = 29;
			widths[8] = 24;
			widths[9] = 25;
			widths[10] = 25;
			break;
		case 180:
			widths = new short[12];
			widths[0] = 38;
			widths[1] = 26;
			widths[2] = 39;
			widths[3] = 34;
			widths[4] = 29;
			widths[5] = 40;
			widths[6] = 36;
			widths[7] = 42;
			widths[8] = 35;
			widths[9] = 36;
			widths[10] = 36;
			break;
		case 200:
			widths = new short[12];
			widths[0] = 42;
			widths[1] = 28;
			widths[2] = 43;
			widths[3] = 37;
			widths[4] = 34;
			widths[5] = 43;
			widths[6] = 40;
			widths[7] = 47;
			widths[8] = 38;
			widths[9] = 40;
			widths[10] = 40;
			break;
		// Default repeats the 36-pixel table rather than the 13-pixel one that createGFontGameOver
		// falls back to, so the two digit builders space an unlisted height differently.
		default:
			widths = new short[12];
			widths[0] = 9;
			widths[1] = 7;
			widths[2] = 10;
			widths[3] = 9;
			widths[4] = 8;
			widths[5] = 10;
			widths[6] = 10;
			widths[7] = 10;
			widths[8] = 9;
			widths[9] = 9;
			widths[10] = 9;
			break;
		}
		
		return new GFont(fontImg, chars, widths, spaceWidth, widths[0]);
	}

	/**
	 * Loads a font by id when its slot is empty. Each case reads its image from the resolution
	 * folder and, if the read succeeded, passes it to the matching builder. An id with no case
	 * leaves the slot untouched. Unlike loadImage, the slot is read before the switch, so an
	 * out-of-range id throws ArrayIndexOutOfBoundsException.
	 */
	public static void loadGFont(int fontId){
		if (resGFonts[fontId]==null){
			String imgName = null;
			Image img = null;
			switch (fontId) {
			case Resources._GFONT_MAIN:
				imgName = graphicsBaseDir + "uvod-a-score-font.png";
				img = createImage(imgName);
				// A failed image read breaks out with the slot still null. No font is built around
				// a missing image, and a later call tries the file again.
				if (img==null){
					break;
				}
				resGFonts[fontId] = createGFontMain(img);
			break;
			// _GFONT_INSTRUCTION and _GFONT_GAME_OVER read the same image file. They pair it with
			// different character sets and width tables, and each load creates its own Image.
			case Resources._GFONT_INSTRUCTION:
				imgName = graphicsBaseDir + "game-over-font.png";
				img = createImage(imgName);
				if (img==null){
					break;
				}
				resGFonts[fontId] = createGFontGameScore(img);
			break;
			case Resources._GFONT_GAME_OVER:
				imgName = graphicsBaseDir + "game-over-font.png";
				img = createImage(imgName);
				if (img==null){
					break;
				}
				resGFonts[fontId] = createGFontGameOver(img);
			break;
			case Resources._GFONT_NUMBERS:
				imgName = graphicsBaseDir + "level-cisla.png";
				img = createImage(imgName);
				if (img==null){
					break;
				}
				resGFonts[fontId] = createGFontNumbers(img);
			break;
			}
		}
	}
	public static void freeGFont(int fontId){
		resGFonts[fontId] = null;
	}
	/**
	 * Loads in array order. Ids that are already cached are skipped by the null check in
	 * loadGFont.
	 */
	public static void loadGFonts(int[] fontIds){
		for (int i = 0; i < fontIds.length; i++) {
			loadGFont(fontIds[i]);
		}
	}
	/**
	 * Nulls the slots directly, with the same effect as calling freeGFont for each id.
	 */
	public static void freeGFonts(int[] fontIds){
		for (int i = 0; i < fontIds.length; i++) {
			resGFonts[fontIds[i]] = null;
		}
	}

	/*************************************************
	 * TEXTS *
	 *************************************************/
	public static final int TEXT_MAIN = 0;
	/**
	 * Text ids name slots in resTexts, and TOTAL_TEXTS sizes that array at 85. Only TEXT_MAIN,
	 * which is 0, maps to a file name in loadText.
	 */
	public static final int TEXT_MAIN_INSTRUCTIONS = 1;
	public static final int TEXT_REALLY_QUIT	= 2;
	public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;
	public static final int TEXT_LEVEL = 8;
	public static final int TEXT_COMPLETED = 9;
	public static final int TEXT_SCORE = 10;
	public static final int TEXT_TIMEISUP = 11;
	public static final int TEXT_NOMOREMOVES = 12;
	public static final int TEXT_GAMEOVER = 13;
	public static final int TEXT_CONTINUE = 14;
	public static final int TEXT_NEWRECORD = 15;
	public static final int TEXT_CONTROLS_NOTOUCH = 16;
	public static final int TEXT_CONTROLS_TOUCH_1= 17;
	public static final int TEXT_MENU_ITEMS = 18;
	public static final int TEXT_MENU = 19;
	public static final int TEXT_BACK = 20;
	public static final int TEXT_NEW_GAME = 21;
	public static final int TEXT_INSTRUCT = 22;
	public static final int TEXT_ABOUT = 23;
	public static final int TEXT_CONT = 24;
	public static final int TEXT_RESTART = 25;
	public static final int TEXT_ON = 26;
	public static final int TEXT_OFF = 27;
	public static final int TEXT_SOUNDS = 28;
	public static final int TEXT_TUTORIAL_KEYBOARD = 29;
	public static final int TEXT_TUTORIAL_TOUCH = 30;
	public static final int TEXT_TUTORIAL_MOVES = 31;
	public static final int TEXT_TUTORIAL_BLOCKS = 32;
	public static final int TEXT_TUTORIAL_ESCAPE=33;
	public static final int TEXT_TUTORIAL_DOWNFALL = 34;
	public static final int TEXT_TUTORIAL_TIME_ATTACK=35;
	public static final int TEXT_GOALS_SCORE_GET = 36;
	public static final int TEXT_GOALS_SCORE_POINTS = 37;
	public static final int TEXT_GOALS_BLOCKS = 38;
	public static final int TEXT_GOALS_ESCAPE_POP = 39;
	public static final int TEXT_GOALS_ESCAPE_DIAMONDS = 40;
	public static final int TEXT_GOALS_DOWNFALL_BRING = 41;
	public static final int TEXT_GOALS_DOWNFALL_DIAMONDS = 42;
	public static final int TEXT_GOALS_MOVES_MAKE = 43;
	public static final int TEXT_GOALS_MOVES_TURNS = 44;
	public static final int TEXT_GOALS_TIME_ADD_WITHIN = 45;
	public static final int TEXT_GOALS_TIME_ADD_SECONDS = 46;
	public static final int TEXT_GOALS_TURNS_ADD_WITHIN = 47;
	public static final int TEXT_GOALS_TURNS_ADD_TURNS = 48;
	public static final int TEXT_RESULT_WELL_DONE = 49;
	public static final int TEXT_RESULT_GLAMOROUS = 50;
	public static final int TEXT_RESULT_SHINY = 51;
	public static final int TEXT_RESULT_GAME_OVER = 52;
	public static final int TEXT_CONTROLS_TOUCH_2 = 53;
	public static final int TEXT_CONTROLS_KEYS = 54;
	public static final int TEXT_RESULT_TITLE = 56;
	public static final int TEXT_RESULT_BOMB_LEFT = 57;
	public static final int TEXT_RESULT_DIAMOND = 58;
	public static final int TEXT_RESULT_RING = 59;
	public static final int TEXT_RESULT_TITLE_LOSE = 60;
	public static final int TEXT_RESULT_LOSE_OUT_OF_OPTIONS = 61;
	public static final int TEXT_RESULT_LOSE_BUBBLE_ESCAPED = 62;
	public static final int TEXT_RESULT_LOSE_OUT_OF_MOVES = 63;
	public static final int TEXT_RESULT_LOSE_OUT_OF_TIMES = 64;
	public static final int TEXT_RESULT_FAIL_POINTS = 65;
	public static final int TEXT_RESULT_FAIL_BLOCKS = 66;
	public static final int TEXT_RESULT_FAIL_RING = 67;
	public static final int TEXT_RESULT_FAIL_DIAMOND = 68;
	public static final int TEXT_RESULT_FAIL_MOVES = 69;
	public static final int TEXT_CLASSIC_PACK = 70;
	public static final int TEXT_BONUS_PACK = 71;
	public static final int TEXT_LAST_MESSAGE_FAIL = 72;
	public static final int TEXT_LAST_MESSAGE_OK = 73;
	public static final int TEXT_LAST_MESSAGE_SURPRISE = 74;
	public static final int TEXT_LAST_MESSAGE_BONUS_FAIL = 75;
	public static final int TEXT_LAST_MESSAGE_BONUS_OK = 76;
	public static final int TEXT_INGAME_REALLY_QUIT = 77;
	public static final int TEXT_RESTART_QUESTIONS = 78;
	public static final int TEXT_CONTR_TITLE = 79;
	public static final int TEXT_START_KEYS = 80;
	public static final int TEXT_START_TOUCH = 81;
	public static final int TEXT_HARD = 82;
	public static final int TEXT_BEST = 83;
	/**
	 * TEXT_EASY and TEXT_MEDIUM reuse the values of TEXT_START_KEYS and TEXT_START_TOUCH, so each
	 * pair shares one resTexts slot. Indices 3, 4, 55 and 84 have no name.
	 */
	public static final int TEXT_EASY = 80;
	public static final int TEXT_MEDIUM = 81;
	public static final int TOTAL_TEXTS = 85;


	/**
	 * Set by initLangDirs: true after a call with "ru" or "cn", false after a call with any other
	 * code.
	 */
	public static boolean sysFont=false;
	/**
	 * Array of resource bundles
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	/**
	 * Folder for text files. Until initLangDirs runs it is "/", so loadText(TEXT_MAIN) before then
	 * looks for "/m.csr".
	 */
	private static String langDir = "/";
	/**
	 * Sets the text directory and font mode for the target language.
	 *
	 * @param lang Target language code.
	 */
	public static void initLangDirs(String lang){
		// This method sets MainCanvas.languageFR to true for "fr" and does not clear it when
		// called later with another code.
		if (lang=="fr"){
			MainCanvas.languageFR=true ;
		}
		// Example: "sk" gives "/lang/sk/", and loadText(TEXT_MAIN) then opens "/lang/sk/m.csr".
		langDir = "/lang/" + lang + "/";
		// The else branch resets the flag, so the most recent call decides its value.
		if ((lang=="ru")||(lang=="cn")){
			sysFont=true;
		}else sysFont=false;
	}
	/**
	 * Reads from JAR archive given text and creates new resource bundle.
	 *
	 * @param textId	Resource Id
	 */
	public static void loadText(int textId){
		// TEXT_MAIN gets langDir plus "m.csr". Every other id leaves txtName null, and a bundle is
		// still constructed with that null. Unlike the image, sprite and font loaders, this method
		// replaces a slot even when it is already filled.
		String txtName = null;
		switch (textId){
		case Resources.TEXT_MAIN:
			txtName = langDir + "m.csr";
			break;

		default:
			break;
		}
		// An id outside 0 to 84 throws ArrayIndexOutOfBoundsException here, but only after the
		// bundle has been constructed, because Java evaluates the right-hand side before the array
		// bounds check.
		resTexts[textId] = new ResourceBundle(X.singleton, txtName);
	}
	/**
	 * Destroys resource bundle.
	 *
	 * @param textId 	Resource Id
	 */
	public static void freeText(int textId){
		// Leaves the slot null until loadText runs again for the same id.
		resTexts[textId] = null;
	}

	public static int widht = 0;
}
