/*
 * Runs an endless scrolling game in which a character moves sideways near mid-screen while rows of
 * coral, each with at most one open cell, scroll down past it. restartGame sizes a five-column,
 * ten-row grid, stores the play area and builds rows above it. Each update then shifts every row
 * down in fixed point, recycles rows that have left the bottom to the top with a new random gap,
 * counts a point as a row passes mid-screen, tests collisions and moves the character while a move
 * flag is set. paint draws the rows from the same grid state, then the character over its
 * particles. restartGame must run before update, paint or the pointer methods, because they read
 * the arrays and rectangles it creates.
 */
package sk.minotra.tinymedusa;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.tinymedusa.rms.RMSHandler;
import sk.minotra.tinymedusa.text.PreparedText;
import sk.minotra.tinymedusa.util.Particles;
import sk.minotra.tinymedusa.util.RandomNum;
import sk.minotra.tinymedusa.util.Rectangle;

public class Game implements RMSHandler {
	/**
	 * Status becomes _STATUS_INITLEVEL and then _STATUS_READY inside restartGame, and
	 * _STATUS_GAMEOVER only inside checkGameOver.
	 */
	private static final int _STATUS_INITLEVEL = 0;
	private static final int _STATUS_READY = 1;
	private static final int _STATUS_LEVELDONE = 2;
	private static final int _STATUS_GAMEOVER = 3;

	/**
	 * Static, so every Game shares the area last passed to restartGame; createWorld, resetRow,
	 * paintWorld and the pointer and move methods read it.
	 */
	public static Rectangle _rectGameArea;

    private Sprite _sprChar,_sprCoralVer1,_sprCoralVer2,_sprCoralVer3,_sprCoralHorBlank1,_sprCoralHorBlank2,_sprCoralHorBlank3,_sprCoralHorBlank4,_sprCoralHorCorner1,_sprCoralHorCorner2,_sprCoralHorCorner3,_sprCoralHorCorner4;
    
	private int _iStatus;
	private int _iScore;
	private Rectangle _rectChar;
	/**
	 * Both grids are indexed [column][row], and row 0 starts lowest on screen.
	 */
	private Rectangle[][] _rectWorld;
	/**
	 * Cell codes: 0 is a wall, 1 the gap, and 2 and 3 a wall and the gap in a row whose gap lies
	 * more than two columns from the row below. Odd values mark the gap, which resetRow relies on,
	 * and codes 2 and 3 turn off the side-wall checks and the corner drawing.
	 */
	private int[][] _iWorld;
	/**
	 * Only column 0 is used: it becomes 1 once updateWorld has scored that row, and resetRow sets
	 * it back to 0 so a recycled row can score again.
	 */
	private int[][] _iScores;
	
	private boolean _startMoveLeft = false, _startMoveRight = false;
	
	private PreparedText _tapToStart, _ptNumber;

	private int TOTAL_ROW = 10;
	private int TOTAL_COL = 10;
	
	private Rectangle _rectTxt;
	private int _iOffsetX = 0;
	/**
	 * _iCharPositionX holds the character x in quarter pixels, and _iCharShift is added or
	 * subtracted per update in that same unit.
	 */
	private int _iCharShift = 50;
	private int _iCharPositionX=0;
	private int _iCharDefaultPositionX;
	// row y positions and their per-update shift are kept in 9-bit fixed point
	private int _iRowShiftW = 2048,_iRowPositionYw[],_iTmpDefaultPositionXw[];
	
	public Game() {
		init();
	}

	private void init() {
		_tapToStart = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		_ptNumber = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
			
			_sprCoralVer1 = Resources.resSprs[Resources._SPR_CORAL_VERTICAL_1];
			_sprCoralVer2 = Resources.resSprs[Resources._SPR_CORAL_VERTICAL_2];
			_sprCoralVer3 = Resources.resSprs[Resources._SPR_CORAL_VERTICAL_3];
			_sprCoralHorBlank1 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_BLANK_1];
			_sprCoralHorBlank2 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_BLANK_2];
			_sprCoralHorBlank3 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_BLANK_3];
			_sprCoralHorBlank4 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_BLANK_4];
			_sprCoralHorCorner1 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_CORNER_1];
			_sprCoralHorCorner2 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_CORNER_2];
			_sprCoralHorCorner3 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_CORNER_3];
			_sprCoralHorCorner4 = Resources.resSprs[Resources._SPR_CORAL_HORIZONTAL_CORNER_4];
			
			// An even result picks the first medusa sprite; any other, including a negative odd
			// one whose remainder is -1, picks the second.
			if (RandomNum.getRandomInt(99, 0)%2 == 0) {
				_sprChar = Resources.resSprs[Resources._SPR_CHARACTER_MEDUSA_1];
			}else {
				_sprChar = Resources.resSprs[Resources._SPR_CHARACTER_MEDUSA_2];
			}
	}

	Rectangle _tmpR;
	public void restartGame(Rectangle _rectArea,int mode) {
		
		// Rows fall _iRowShiftW/512 pixels per update, so speed scales with screen height.
		// Example: HEIGHT 320 gives 1280, which is 2.5 pixels per update.
		_iRowShiftW = MainCanvas.HEIGHT << 2;
		
		// init must run before _sprChar is read below, since it chooses the character sprite.
		init();
		_tmpR = new Rectangle(0, 0, 0, 0);
		
		// Must be set before the arrays are sized from it.
		TOTAL_COL = 5;
		
		_rectWorld = new Rectangle[TOTAL_COL][TOTAL_ROW];
		_iWorld = new int[TOTAL_COL][TOTAL_ROW];
		_iScores = new int[TOTAL_COL][TOTAL_ROW];
		
		_iRowPositionYw = new int[TOTAL_ROW];
		
		_iStatus = _STATUS_INITLEVEL;

		_tapToStart = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		_rectTxt = new Rectangle(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		// Example: area 240x320, sprite width 32 gives x 120-16 = 104, y 160+16 = 176, width 32,
		// height 16.
		_rectChar = new Rectangle((_rectArea.width>>1)-(_sprChar.getWidth()>>1),(_rectArea.height>>1)+(_sprChar.getWidth()>>1),_sprChar.getWidth(),_sprChar.getWidth()>>1);
		
		// Example: x 104 is stored as 416 quarter pixels.
		_iCharDefaultPositionX = _iCharPositionX = _rectChar.x<<2;
		
		// Example: WIDTH 240 gives 26 quarter pixels, 6.5 pixels per update.
		_iCharShift = MainCanvas.WIDTH/9;
		
		_tapToStart.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_START_KEYS), MainCanvas.WIDTH);
		_tapToStart.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_START_TOUCH), MainCanvas.WIDTH);

		// Must be assigned before createWorld, which reads its x and y.
		_rectGameArea = _rectArea;
		
		createWorld();
		
		// Clears move flags left over from a previous game.
		endMoveLeft();
		endMoveRight();
		
		_iScore = 0;

		_iStatus = _STATUS_READY;
	}
	
	/**
	 * Every row gets a random gap column. From the second row on, a gap more than two columns from
	 * the previous row's gap flags the whole row with 2. Example: gaps at 0 then 4 give |4-0| = 4
	 * > 2, so the second row holds 3 at column 4 and 2 elsewhere.
	 */
	private void createWorld() {
		int gapCount = 0, prevFreePos = -1,wallFlag = 0,freePos;
		for (int _iY = 0; _iY < TOTAL_ROW; _iY++) {
			freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
			// A negative result is mirrored. A value outside 0..TOTAL_COL-1 matches no column, so
			// that row gets no gap cell.
			if (freePos < 0) {
				freePos *= -1;
			}
			
			// The first row has no previous gap, so it is never flagged.
			if (prevFreePos == -1) {
				prevFreePos = freePos;
			}else {
				if (Math.abs(freePos-prevFreePos)>2) {
					wallFlag = 2;
				} 
				prevFreePos = freePos;
			}
			
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				// Rows start eight corner heights above the area top and stack upward by one row
				// height. Example: area y 0, corner height 20, vertical height 40 give row height
				// 40, row 0 at -160 and row 1 at -200.
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						_rectGameArea.y - (_sprCoralHorCorner1.getHeight()<<3) - (_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1))*_iY,
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1));
				// Row y is kept in 9-bit fixed point. Example: y = -160 becomes -81920. Every column
				// of a row has the same y, so the last write is the one kept.
				_iRowPositionYw[_iY] = _rectWorld[_iX][_iY].y << 9;
				
				if (_iX == freePos && gapCount == 0) {
					_iWorld[_iX][_iY] = 1+wallFlag;
					gapCount++;
				}else{
					_iWorld[_iX][_iY] = wallFlag;
				}
			}
			// Both values are per row and must restart before the next row.
			gapCount = 0;
			wallFlag = 0;
		}
	}
	
	/**
	 * updateWorld runs first and may set game over, and the move is applied only afterwards, so an
	 * update that ends the game does not move the character. One particle is added per call at the
	 * character's centre.
	 */
	public void update(long lastRunLength) {
		if (_iStatus==_STATUS_READY) {
			checkScore();	
		}
		
		updateWorld();
				
		if (_iStatus!=_STATUS_GAMEOVER) {
			if (_startMoveLeft) {
				moveLeft();
			} 
			if (_startMoveRight) {
				moveRight();
			}
		}
		
		Particles.update();
		Particles.createParticle(_rectChar.getCenterX(), _rectChar.getCenterY(), 0, 50, RandomNum.getRandomInt(5, -5), 0, 3, 0xFFFFFF, RandomNum.getRandomUInt(10), 0);
	}
	
	/**
	 * Rows are handled in index order, and resetRow depends on that: when row k>0 is recycled, row
	 * k-1 already holds this update's y. checkGameOver runs both before and after a row's y
	 * changes, and the first hit returns at once, leaving later rows unshifted for this update.
	 */
	private void updateWorld() {
		int _iCheck = 0;
		int _iReset = 0;
		for (int _iY = 0; _iY < TOTAL_ROW; _iY++) {
			_iRowPositionYw[_iY] += _iRowShiftW;
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				if (checkGameOver(_iX,_iY)) {
					return;
				}
				
				// This is the inverse of the 9-bit fixed point. Example: 81920 gives 160.
				_rectWorld[_iX][_iY].y = _iRowPositionYw[_iY] >> 9;
				
				if (checkGameOver(_iX,_iY)) {
					return;
				}
				
				// A row is recycled once its top is more than one row height below the screen
				// bottom. _iReset allows one call per row, because resetRow rebuilds every column.
				// Example: HEIGHT 320, row height 40, recycled when y exceeds 360.
				if (_rectWorld[_iX][_iY].y-_rectWorld[_iX][_iY].height > MainCanvas.HEIGHT && _iReset==0) {
					resetRow(_iY);
					_iReset++;	
				}
			}
			
			// A row scores once, when its column-0 y passes half the screen height. Every 30
			// points adds 32 to the fixed-point shift, 1/16 pixel per update. Example: 1280
			// becomes 1312 at score 30.
			if (_rectWorld[0][_iY].y > MainCanvas.HEIGHT>>1 && _iCheck == 0 && _iScores[0][_iY] == 0) {
				_iScore++;
				_iScores[0][_iY] = 1;
				_iCheck+=1;
				if (_iScore%30 == 0) {
					_iRowShiftW += 32;
				}
			}
			_iReset = 0;
			_iCheck = 0;
		}
	}

	/**
	 * _tmpR is scratch space. It first covers the cell's top band, as tall as the horizontal blank
	 * sprite. Code 0 ends the game on any of these tests. Code 2 ends it only when a character
	 * corner lies in the band, or when the band's top-left or centre lies in the character. Gap
	 * codes 1 and 3 never end it here.
	 */
	private boolean checkGameOver(int _iX,int _iY) {//true - game over, false - still playing
		boolean ret = true;
		_tmpR.x = _rectWorld[_iX][_iY].x;
		_tmpR.y = _rectWorld[_iX][_iY].y;
		_tmpR.width = _rectWorld[_iX][_iY].width;
		_tmpR.height = _sprCoralHorBlank1.getHeight();
		
		if (_tmpR.intersects(_rectChar) && _iWorld[_iX][_iY] == 0) {
			_iStatus = _STATUS_GAMEOVER;
		}else if (_tmpR.contains(_rectChar.x, _rectChar.y) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY]==2)) {
			_iStatus = _STATUS_GAMEOVER;
		}else if (_tmpR.contains(_rectChar.x+_rectChar.width, _rectChar.y+_rectChar.height) && (_iWorld[_iX][_iY] == 0 || _iWorld[_iX][_iY]==2)) {
			_iStatus = _STATUS_GAMEOVER;
		}else if (_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY()) && _iWorld[_iX][_iY] == 0) {
			_iStatus = _STATUS_GAMEOVER;
		}else if (_rectChar.contains(_tmpR.x, _tmpR.y) && (_iWorld[_iX][_iY] ==0|| _iWorld[_iX][_iY]==2)) {
			_iStatus = _STATUS_GAMEOVER;
		}else if (_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY()) && (_iWorld[_iX][_iY] ==0 || _iWorld[_iX][_iY]==2)) {
			_iStatus = _STATUS_GAMEOVER;
		}else {
			// left side wall
			if (_iX==0) { 
				_tmpR.x = _rectWorld[_iX][_iY].x;
				_tmpR.y = _rectWorld[_iX][_iY].y;
				_tmpR.width = _sprCoralVer1.getWidth()>>1;
				_tmpR.height = _rectWorld[_iX][_iY].height;
				
				if (_tmpR.intersects(_rectChar) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_tmpR.contains(_rectChar.x, _rectChar.y) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY()) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_rectChar.contains(_tmpR.x, _tmpR.y) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY()) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
			}
			
			// right side wall
			if (_iX==TOTAL_COL-1) {
				_tmpR.x = _rectWorld[_iX][_iY].x+_rectWorld[_iX][_iY].width-(_sprCoralVer1.getWidth()>>1);
				_tmpR.y = _rectWorld[_iX][_iY].y;
				_tmpR.width = _sprCoralVer1.getWidth()>>1;
				_tmpR.height = _rectWorld[_iX][_iY].height;
				
				if (_tmpR.intersects(_rectChar) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_tmpR.contains(_rectChar.x, _rectChar.y) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_tmpR.isOverlap(_rectChar) && _iWorld[_iX][_iY] == 0) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_tmpR.contains(_rectChar.getCenterX(), _rectChar.getCenterY()) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_rectChar.contains(_tmpR.x, _tmpR.y) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
				if (_rectChar.contains(_tmpR.getCenterX(), _tmpR.getCenterY()) && _iWorld[_iX][_iY] != 2 && _iWorld[_iX][_iY] != 3) {
					_iStatus = _STATUS_GAMEOVER;
					return ret;
				}
			}
			
			// Reached only when no test above found a hit.
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Rebuilds row _iY above the current top row with a new gap, flagging it as createWorld does.
	 * It is compared with the row it now sits on: row 0 sits on the last row, and any other row on
	 * row _iY-1, which was recycled just before it. If that row has no odd cell, prevFreePos stays
	 * 0.
	 */
	private void resetRow(int _iY) {
		int gapCount = 0,wallFlag = 0,prevFreePos = 0,freePos;
		
		if (_iY==0) {
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				// The previous row's gap column is the one with value 1, or 3 in a flagged row.
				if (_iWorld[_iX][TOTAL_ROW-1] % 2 == 1) {
					prevFreePos = _iX;
				}
			}
		}else {
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				if (_iWorld[_iX][_iY-1] % 2 == 1) {
					prevFreePos = _iX;
				}
			}
		}
		freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
		if (freePos < 0) {
			freePos *= -1;
		}
		if (Math.abs(freePos-prevFreePos)>2) {
			wallFlag = 2;
		} 
		
		for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
			if (_iY == 0) {
				// updateWorld handles row 0 first, so the last row has not yet had this update's
				// shift added: row 0 goes above where the last row will be after it.
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						((_iRowPositionYw[TOTAL_ROW-1] + _iRowShiftW) >> 9) - (_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1)),
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1));
			}else {
				// Row _iY-1 already has this update's whole-pixel y, so no extra shift is added
				// and any fraction of its fixed-point position is dropped.
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						_rectWorld[_iX][_iY-1].y - (_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1)),
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorner1.getHeight()+(_sprCoralVer1.getHeight()>>1));
			}
			// The fixed-point position restarts from the whole-pixel y, and the row keeps moving
			// from there.
			_iRowPositionYw[_iY] = _rectWorld[_iX][_iY].y << 9;
			
			if (_iX == freePos && gapCount == 0) {
				_iWorld[_iX][_iY] = 1+wallFlag;
				gapCount++;
			}else{
				_iWorld[_iX][_iY] = wallFlag;
			}
			
			// Clears the score flag so the recycled row can be counted again.
			_iScores[_iX][_iY] = 0;
		}
	}

	/**
	 * The world is drawn first so the character and its particles appear over the coral.
	 */
	public void paint(Graphics g, int status) {
		paintWorld(g);		
		paintCharacter(g);
		
		g.setColor(0xFFFFFF);
	}
	
	/**
	 * For each row, _iHorType counts the wall cells before the gap, which equals the gap column,
	 * and selects the sprite layout. Any code-2 cell clears _bCorner, choosing blank pieces
	 * instead of corners and side verticals. Left pieces go at _iPosX, the first wall column, and
	 * right pieces at the column just after the gap.
	 */
	private void paintWorld(Graphics g) {
		boolean _bCalculate;
		boolean _bSetPosition;
		int _iHorType;
		int _iPosX,_iPosY;
		int _iTmpPos;
		
		boolean _bCorner;
		for (int _iY = 0; _iY < TOTAL_ROW; _iY++) {
			_bCalculate = false;
			_bSetPosition = false;
			_bCorner = true;
			_iHorType = 0;
			_iPosX = 0;
			_iPosY = 0;
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				
				_iTmpPos = _rectWorld[_iX][_iY].y+_rectWorld[_iX][_iY].height;
				
				if (_iWorld[_iX][_iY] != 1 && _iWorld[_iX][_iY] != 3) {
					
					// A row whose bottom is more than one vertical sprite height above the screen
					// is skipped. _bCalculate stops the count and continue skips the _bCorner
					// test, so such a row reaches case 0 with _iPosX 0.
					if (_iTmpPos < -_sprCoralVer1.getHeight()) {
						_bCalculate = true;
						continue;
					}
					
					if (!_bCalculate) {
						_iHorType++;
					}
					
					if (!_bSetPosition) {
						_iPosX = _iX;
						_iPosY = _iY;
						_bSetPosition = true;
					}
					_sprCoralHorBlank1.setPosition(_rectWorld[_iX][_iPosY].x, _rectWorld[_iX][_iPosY].y);
				}else{
					_bCalculate = true;
				}
								
				if (_iWorld[_iX][_iY] == 2) {
					_bCorner = false;
				}
				// After the loop _iPosY always equals _iY.
				_iPosY = _iY;
				
			}
			
			// Example: row [0,1,0,0,0] gives _iHorType 1 and _iPosX 0, so case 1 draws at columns
			// 0 and 2. In case 0 the gap is column 0, so _iPosX is 1.
			switch (_iHorType) {
			case 0:
				if (_bCorner) {
					_sprCoralHorCorner4.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorner4.setPosition(_rectWorld[_iPosX][_iPosY].x,_rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorner4.paint(g);

					_sprCoralVer1.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer1.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer1.paint(g);
					
					_sprCoralVer2.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralVer2.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y);
					_sprCoralVer2.paint(g);
					
					_sprCoralVer1.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer1.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer1.paint(g);
				}else{
					_sprCoralHorBlank4.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorBlank4.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorBlank4.paint(g);				
				}
				
				break;
			case 1:
				if (_bCorner) {
					_sprCoralHorCorner1.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorner1.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorner1.paint(g);

					_sprCoralVer2.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralVer2.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));				
					_sprCoralVer2.paint(g);
					
					_sprCoralHorCorner3.setTransform(Sprite.TRANS_NONE);				
					_sprCoralHorCorner3.setPosition(_rectWorld[_iPosX+2][_iPosY].x, _rectWorld[_iPosX+2][_iPosY].y);
					_sprCoralHorCorner3.paint(g);
					
					_sprCoralVer3.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer3.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer3.paint(g);
				}else{
					_sprCoralHorBlank1.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralHorBlank1.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorBlank1.paint(g);
					
					_sprCoralHorBlank3.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorBlank3.setPosition(_rectWorld[_iPosX+2][_iPosY].x, _rectWorld[_iPosX+2][_iPosY].y);
					_sprCoralHorBlank3.paint(g);
				}
				break;
			case 2:
				if (_bCorner) {
					_sprCoralHorCorner2.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorner2.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorner2.paint(g);
					
					_sprCoralVer3.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer3.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));				
					_sprCoralVer3.paint(g);
					
					_sprCoralHorCorner2.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorner2.setPosition(_rectWorld[_iPosX+3][_iPosY].x, _rectWorld[_iPosX+3][_iPosY].y);
					_sprCoralHorCorner2.paint(g);
					
					_sprCoralVer1.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer1.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer1.paint(g);
				}else{
					_sprCoralHorBlank2.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralHorBlank2.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorBlank2.paint(g);
										
					_sprCoralHorBlank2.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorBlank2.setPosition(_rectWorld[_iPosX+3][_iPosY].x, _rectWorld[_iPosX+3][_iPosY].y);
					_sprCoralHorBlank2.paint(g);
				}
				break;
			case 3:
				if (_bCorner) {
					_sprCoralHorCorner3.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorner3.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorner3.paint(g);
					
					_sprCoralVer1.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer1.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer1.paint(g);
					
					_sprCoralHorCorner1.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorner1.setPosition(_rectWorld[_iPosX+4][_iPosY].x, _rectWorld[_iPosX+4][_iPosY].y);				
					_sprCoralHorCorner1.paint(g);
					
					_sprCoralVer2.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer2.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer2.paint(g);
				}else{
					_sprCoralHorBlank3.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralHorBlank3.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorBlank3.paint(g);
					
					_sprCoralHorBlank1.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorBlank1.setPosition(_rectWorld[_iPosX+4][_iPosY].x, _rectWorld[_iPosX+4][_iPosY].y);
					_sprCoralHorBlank1.paint(g);				
				}
				break;
			case 4:
				if (_bCorner) {
					_sprCoralHorCorner4.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorner4.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorner4.paint(g);

					_sprCoralVer2.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer2.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer2.paint(g);
					
					_sprCoralVer2.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer2.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y);
					_sprCoralVer2.paint(g);
										
					_sprCoralVer2.setTransform(Sprite.TRANS_NONE);
					_sprCoralVer2.setPosition(_rectGameArea.x+_rectGameArea.width-_sprCoralVer1.getWidth(),_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer2.paint(g);
				}else{
					_sprCoralHorBlank4.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralHorBlank4.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorBlank4.paint(g);
				}
				break;
			// Reached when all five cells are walls, making _iHorType 5; nothing is drawn for that
			// row.
			default:
				// The unexpected type is logged only once per Game object, since _bDefaultLogged is never
				// cleared.
				if (!_bDefaultLogged) {
					System.out.println("case default");
					_bDefaultLogged = true;
				}
				break;
			}
		}
	}
		
	boolean _bDefaultLogged = false;
	
	/**
	 * Particles are painted first so the character sprite covers them.
	 */
	private void paintCharacter(Graphics g) {
		_sprChar.setPosition(_rectChar.x, _rectChar.y);
		Particles.paint(g, 0);
		_sprChar.paint(g);
	}

	private void checkScore() {
	}

	/**
	 * Only moves from _STATUS_INITLEVEL to _STATUS_READY; in any other status it does nothing.
	 */
	public void rotate() {
		if (_iStatus==_STATUS_INITLEVEL) {
			_iStatus=_STATUS_READY;
		}
	}

	public void DragOrDrop() {
	}

	private boolean _pressed = false;
	public void releaseControls() {
		_pressed = false;
		
		endMoveLeft();
		endMoveRight();
	}	
	
	/**
	 * A press left of half the area width moves left, and any other press moves right. Example:
	 * width 240 sends x 119 left and x 120 right.
	 */
	public void pointerPressed(int x,int y) {	
		_pressed = true;
		if (x<_rectGameArea.width>>1) {
			startMoveLeft();
		}else {
			startMoveRight();
		}
	}
	
	public void pointerReleased(int x,int y) {
		// Only a press seen by pointerPressed is ended here, while releaseControls clears
		// unconditionally.
		if(_pressed) {
			endMoveLeft();
			endMoveRight();
			_pressed = false;
		}
	}

	public int getScore() {
		return _iScore;
	}

	public boolean isGameOver() {
		return _iStatus==_STATUS_GAMEOVER;
	}

	public boolean isLevelDone() {
		return _iStatus==_STATUS_LEVELDONE;
	}

	public boolean isInitGame() {
		return _iStatus==_STATUS_INITLEVEL;
	}

	/**
	 * Example: 416 quarter pixels minus 26 gives 390, which is x 97. Below the area's left edge, x
	 * wraps to the area width and the quarter-pixel position restarts from that whole pixel.
	 */
	public void moveLeft(){
		_iCharPositionX -= _iCharShift;
		_rectChar.x = _iCharPositionX >> 2;
		if (_rectChar.x<_rectGameArea.x) {
			_rectChar.x = _rectGameArea.width;
			_iCharDefaultPositionX = _iCharPositionX = _rectChar.x << 2;
		}
	}
	
	/**
	 * Past the area width, x wraps to the area's left edge; x equal to the width is still kept.
	 */
	public void moveRight(){
		_iCharPositionX += _iCharShift;
		_rectChar.x = _iCharPositionX >> 2;
		if (_rectChar.x>_rectGameArea.width) {
			_rectChar.x = _rectGameArea.x;
			_iCharDefaultPositionX = _iCharPositionX = _rectChar.x << 2;
		}
	}
	
	/**
	 * Each start method clears the other direction, so update runs at most one of moveLeft and
	 * moveRight.
	 */
	public void startMoveLeft(){
		_startMoveLeft = true;
		_startMoveRight = false;
	}
	
	public void startMoveRight(){
		_startMoveLeft = false;
		_startMoveRight = true;
	}
	
	public void endMoveLeft(){
		_startMoveLeft = false;
	}
	
	public void endMoveRight(){
		_startMoveRight = false;
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException {
		
	}

	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException {
			
	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		
	}	
}
