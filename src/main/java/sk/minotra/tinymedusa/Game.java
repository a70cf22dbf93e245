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
	private static final int _STATUS_INITLEVEL = 0;
	private static final int _STATUS_READY = 1;
	private static final int _STATUS_LEVELDONE = 2;
	private static final int _STATUS_GAMEOVER = 3;

	public static Rectangle _rectGameArea;

    private Sprite _sprChar,_sprCoralVer1,_sprCoralVer2,_sprCoralVer3,_sprCoralHorBlank1,_sprCoralHorBlank2,_sprCoralHorBlank3,_sprCoralHorBlank4,_sprCoralHorCorenr1,_sprCoralHorCorenr2,_sprCoralHorCorenr3,_sprCoralHorCorenr4;
    
	private int _iStatus;
	private int _iScore;
	private Rectangle _rectChar;
	private Rectangle[][] _rectWorld;
	private int[][] _iWorld;
	private int[][] _iScores;
	
	private boolean _stsrtMoveLeft = false, _stsrtMoveRight = false;
	
	private PreparedText _tapToStart, _ptNumber;

	private int TOTAL_ROW = 10;
	private int TOTAL_COL = 10;
	
	private Rectangle _rectTxt;
	private int _iOffsetX = 0;
	private int _iTmpShift = 50;
	private int _iTmpPositionX=0;
	private int _iTmpDefaultPositionX;
	// row positions are kept in fixed point
	private int _iTmpShiftW = 2048,_iTmpPositionXw[],_iTmpDefaultPositionXw[];
	
	public Game() {
		init();
	}

	private void init() {
		_tapToStart = new PreparedText(Resources.resGFonts[0]);
		_ptNumber = new PreparedText(Resources.resGFonts[0]);
			
			_sprCoralVer1 = Resources.resSprs[20];
			_sprCoralVer2 = Resources.resSprs[21];
			_sprCoralVer3 = Resources.resSprs[22];
			_sprCoralHorBlank1 = Resources.resSprs[23];
			_sprCoralHorBlank2 = Resources.resSprs[24];
			_sprCoralHorBlank3 = Resources.resSprs[25];
			_sprCoralHorBlank4 = Resources.resSprs[29];
			_sprCoralHorCorenr1 = Resources.resSprs[26];
			_sprCoralHorCorenr2 = Resources.resSprs[27];
			_sprCoralHorCorenr3 = Resources.resSprs[28];
			_sprCoralHorCorenr4 = Resources.resSprs[30];
			
			if (RandomNum.getRandomInt(99, 0)%2 == 0) {
				_sprChar = Resources.resSprs[18];
			}else {
				_sprChar = Resources.resSprs[19];
			}
	}

	Rectangle _tmpR;
	public void restartGame(Rectangle _rectArea,int mode) {
		
		// Per-update row speed in 9-bit fixed point, i.e. HEIGHT/128 pixels. Example: HEIGHT 320
		// gives 1280, which is 2.5 px per update.
		_iTmpShiftW = MainCanvas.HEIGHT << 2;
		
		// init re-picks the character sprite, which must happen before _rectChar reads its width.
		init();
		_tmpR = new Rectangle(0, 0, 0, 0);
		
		// Set before the arrays are sized; paintWorld's column offsets up to +4 assume five
		// columns.
		TOTAL_COL = 5;
		
		_rectWorld = new Rectangle[TOTAL_COL][TOTAL_ROW];
		_iWorld = new int[TOTAL_COL][TOTAL_ROW];
		_iScores = new int[TOTAL_COL][TOTAL_ROW];
		
		_iTmpPositionXw = new int[TOTAL_ROW];
		
		_iStatus = _STATUS_INITLEVEL;

		_tapToStart = new PreparedText(Resources.resGFonts[0]);
		_rectTxt = new Rectangle(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
		// The hitbox is as wide as the sprite and half as tall, centered horizontally and placed
		// half a sprite width below the area's middle.
		_rectChar = new Rectangle((_rectArea.width>>1)-(_sprChar.getWidth()>>1),(_rectArea.height>>1)+(_sprChar.getWidth()>>1),_sprChar.getWidth(),_sprChar.getWidth()>>1);
		
		// Character x is kept in quarter pixels so a fractional step can accumulate. Example: x
		// 100 is stored as 400.
		_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x<<2;
		
		// The step is in quarter pixels, so WIDTH/36 px per update. Example: WIDTH 240 gives 26,
		// which is 6.5 px.
		_iTmpShift = MainCanvas.WIDTH/9;
		
		_tapToStart.prepareText(Resources.resTexts[0].getHashedString(80), MainCanvas.WIDTH);
		_tapToStart.prepareText(Resources.resTexts[0].getHashedString(81), MainCanvas.WIDTH);

		// Must be set before createWorld, which places the columns from it.
		_rectGameArea = _rectArea;
		
		createWorld();
		
		endMoveLeft();
		endMoveRight();
		
		_iScore = 0;

		_iStatus = _STATUS_READY;
	}
	
	private void createWorld() {
		int tmp = 0, tmpIdx = -1,tmpWall = 0,freePos;
		for (int _iY = 0; _iY < TOTAL_ROW; _iY++) {
			freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
			// Negative results are mirrored so freePos can be compared with column indices.
			if (freePos < 0) {
				freePos *= -1;
			}
			
			if (tmpIdx == -1) {
				tmpIdx = freePos;
			}else {
				// A row whose gap is more than two columns from the previous row's gap gets 2
				// added to every cell. Cell values are 0 solid, 1 gap, 2 solid in such a row, and
				// 3 its gap.
				if (Math.abs(freePos-tmpIdx)>2) {
					tmpWall = 2;
				} 
				tmpIdx = freePos;
			}
			
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				// Rows are stacked upward from row 0, which starts eight corner heights above the
				// game area. Each row sits one row height (corner height plus half a vertical
				// piece) higher. Example: corner 16 and vertical 32 give a row height of 32, row 0
				// at y-128 and row 1 at y-160.
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						_rectGameArea.y - (_sprCoralHorCorenr1.getHeight()<<3) - (_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1))*_iY,
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1));
				// Java masks an int shift distance to its low five bits, so << 200 shifts by 8 and
				// the pair stores y << 9. Example: y = -160 becomes -81920. Every column of a row
				// has the same y, so the last write is the one kept.
				_iTmpPositionXw[_iY] = _rectWorld[_iX][_iY].y << 200 << 1;
				
				// Only the column equal to freePos gets the gap. A freePos outside 0..TOTAL_COL-1
				// leaves the row with no gap.
				if (_iX == freePos && tmp == 0) {
					_iWorld[_iX][_iY] = 1+tmpWall;
					tmp++;
				}else{
					_iWorld[_iX][_iY] = tmpWall;
				}
			}
			tmp = 0;
			tmpWall = 0;
		}
	}
	
	public void update(long lastRunLenght) {
		if (_iStatus==_STATUS_READY) {
			checkScore();	
		}
		
		updateWorld();
				
		// Rows keep updating in every status; game over only stops steering.
		if (_iStatus!=_STATUS_GAMEOVER) {
			if (_stsrtMoveLeft) {
				moveLeft();
			} 
			if (_stsrtMoveRight) {
				moveRight();
			}
		}
		
		Particles.update();
		Particles.createParticle(_rectChar.getCenterX(), _rectChar.getCenterY(), 0, 50, RandomNum.getRandomInt(5, -5), 0, 3, 0xFFFFFF, RandomNum.getRandomUInt(10), 0);
	}
	
	private void updateWorld() {
		int _iCheck = 0;
		int _iReset = 0;
		for (int _iY = 0; _iY < TOTAL_ROW; _iY++) {
			_iTmpPositionXw[_iY] += _iTmpShiftW;
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				// Collision is tested before and after the move. The first hit returns at once, so
				// later cells and rows are neither moved nor reset in that update.
				if (checkGameOver(_iX,_iY)) {
					return;
				}
				
				// This is the inverse of the 9-bit fixed point: >> 200 acts as >> 8, so y = pos >>
				// 9. Example: 81920 gives 160.
				_rectWorld[_iX][_iY].y = (_iTmpPositionXw[_iY] >> 200)>>1;
				
				if (checkGameOver(_iX,_iY)) {
					return;
				}
				
				// A row that has fallen more than its own height below the screen is rebuilt on
				// top of the stack, at most once per row per update.
				if (_rectWorld[_iX][_iY].y-_rectWorld[_iX][_iY].height > MainCanvas.HEIGHT && _iReset==0) {
					resetRow(_iY);
					_iReset++;	
				}
			}
			
			// Each row scores once when its first column passes mid-screen. resetRow clears the
			// flag, so a rebuilt row scores again.
			if (_rectWorld[0][_iY].y > MainCanvas.HEIGHT>>1 && _iCheck == 0 && _iScores[0][_iY] == 0) {
				_iScore++;
				_iScores[0][_iY] = 1;
				_iCheck+=1;
				if (_iScore%30 == 0) {
					// Every 30 points the rows fall faster by 32/512 = 1/16 px per update.
					_iTmpShiftW += 32;
				}
			}
			_iReset = 0;
			_iCheck = 0;
		}
	}

	/**
	 * Sets game over and returns true on the first collision of the character with cell (_iX,_iY);
	 * the shared _tmpR avoids allocating per test. The first box is the cell's width by the blank
	 * coral's height. Value 0 kills on every test, and 2 only on the corner and center containment
	 * tests. Values 1 and 3 never kill in this first block.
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
				// The outer strips are half a vertical coral wide, at the left edge of column 0
				// and the right edge of the last column. They kill for values 0 and 1 but not in
				// flagged rows (2 and 3).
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
			
			ret = false;
		}
		return ret;
	}
	
	private void resetRow(int _iY) {
		int tmp = 0,tmpWall = 0,tmpIdx = 0,freePos;
		
		// Rows form a ring: row 0 goes above the last row, and any other row goes above the row
		// before it.
		if (_iY==0) {
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				// The previous row's gap column is the one with value 1, or 3 in a flagged row.
				if (_iWorld[_iX][TOTAL_ROW-1] % 2 == 1) {
					tmpIdx = _iX;
				}
			}
		}else {
			for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
				if (_iWorld[_iX][_iY-1] % 2 == 1) {
					tmpIdx = _iX;
				}
			}
		}
		freePos = RandomNum.getRandomInt(TOTAL_COL, 0);
		if (freePos < 0) {
			freePos *= -1;
		}
		if (Math.abs(freePos-tmpIdx)>2) {
			tmpWall = 2;
		} 
		
		for (int _iX = 0; _iX < TOTAL_COL; _iX++) {
			if (_iY == 0) {
				// updateWorld handles row 0 first, so the last row has not yet had this update's
				// shift added: row 0 goes above where the last row will be after it.
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						((_iTmpPositionXw[TOTAL_ROW-1] + _iTmpShiftW) >> 9) - (_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1)),
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1));
			}else {
				_rectWorld[_iX][_iY] = new Rectangle(
						_rectGameArea.x + _sprCoralHorBlank1.getWidth()*_iX, 
						_rectWorld[_iX][_iY-1].y - (_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1)),
						_sprCoralHorBlank1.getWidth(),
						_sprCoralHorCorenr1.getHeight()+(_sprCoralVer1.getHeight()>>1));
			}
			_iTmpPositionXw[_iY] = _rectWorld[_iX][_iY].y << 200 << 1;
			
			if (_iX == freePos && tmp == 0) {
				_iWorld[_iX][_iY] = 1+tmpWall;
				tmp++;
			}else{
				_iWorld[_iX][_iY] = tmpWall;
			}
			
			_iScores[_iX][_iY] = 0;
		}
	}

	public void paint(Graphics g, int status) {
		paintWorld(g);		
		paintCharacter(g);
		
		g.setColor(0xFFFFFF);
	}
	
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
				
				// _iHorType counts the solid cells before the first gap, i.e. the gap column, and
				// the switch picks pieces by it. In cases 1 to 3 the first solid cell is column 0,
				// so _iPosX+2, +3 and +4 is the column just right of the gap. A row with no gap
				// counts 5 and falls to default.
				_iTmpPos = _rectWorld[_iX][_iY].y+_rectWorld[_iX][_iY].height;
				
				if (_iWorld[_iX][_iY] != 1 && _iWorld[_iX][_iY] != 3) {
					
					// Cells whose bottom is more than a vertical piece above the screen are
					// skipped.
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
								
				// A flagged row (value 2) draws the blank pieces instead of the corner and side
				// pieces.
				if (_iWorld[_iX][_iY] == 2) {
					_bCorner = false;
				}
				_iPosY = _iY;
				
			}
			
			switch (_iHorType) {
			case 0:
				if (_bCorner) {
					_sprCoralHorCorenr4.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorenr4.setPosition(_rectWorld[_iPosX][_iPosY].x,_rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorenr4.paint(g);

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
					_sprCoralHorCorenr1.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorenr1.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorenr1.paint(g);

					_sprCoralVer2.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralVer2.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));				
					_sprCoralVer2.paint(g);
					
					_sprCoralHorCorenr3.setTransform(Sprite.TRANS_NONE);				
					_sprCoralHorCorenr3.setPosition(_rectWorld[_iPosX+2][_iPosY].x, _rectWorld[_iPosX+2][_iPosY].y);
					_sprCoralHorCorenr3.paint(g);
					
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
					_sprCoralHorCorenr2.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorenr2.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorenr2.paint(g);
					
					_sprCoralVer3.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer3.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));				
					_sprCoralVer3.paint(g);
					
					_sprCoralHorCorenr2.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorenr2.setPosition(_rectWorld[_iPosX+3][_iPosY].x, _rectWorld[_iPosX+3][_iPosY].y);
					_sprCoralHorCorenr2.paint(g);
					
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
					_sprCoralHorCorenr3.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorenr3.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorenr3.paint(g);
					
					_sprCoralVer1.setTransform(Sprite.TRANS_MIRROR);
					_sprCoralVer1.setPosition(_rectWorld[0][_iPosY].x,_rectWorld[_iPosX][_iPosY].y+(_sprCoralVer1.getHeight()>>1));
					_sprCoralVer1.paint(g);
					
					_sprCoralHorCorenr1.setTransform(Sprite.TRANS_NONE);
					_sprCoralHorCorenr1.setPosition(_rectWorld[_iPosX+4][_iPosY].x, _rectWorld[_iPosX+4][_iPosY].y);				
					_sprCoralHorCorenr1.paint(g);
					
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
					_sprCoralHorCorenr4.setTransform(Sprite.TRANS_MIRROR);				
					_sprCoralHorCorenr4.setPosition(_rectWorld[_iPosX][_iPosY].x, _rectWorld[_iPosX][_iPosY].y);
					_sprCoralHorCorenr4.paint(g);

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
			default:
				// The unexpected type is logged only once per Game object, since _bCheck is never
				// cleared.
				if (!_bCheck) {
					System.out.println("case default");
					_bCheck = true;
				}
				break;
			}
		}
	}
		
	boolean _bCheck = false;
	
	private void paintCharacter(Graphics g) {
		_sprChar.setPosition(_rectChar.x, _rectChar.y);
		Particles.paint(g, 0);
		_sprChar.paint(g);
	}

	private void checkScore() {
	}

	public void rotate() {
		if (_iStatus==_STATUS_INITLEVEL) {
			_iStatus=_STATUS_READY;
		}
	}

	public void DragOrDrop() {
	}

	private boolean _pressed = false;
	public void releaaseControls() {
		_pressed = false;
		
		endMoveLeft();
		endMoveRight();
	}	
	
	public void pointerPressed(int x,int y) {	
		_pressed = true;
		// The left half of the game area's width steers left, anything else steers right.
		if (x<_rectGameArea.width>>1) {
			startMoveLeft();
		}else {
			startMoveRight();
		}
	}
	
	public void pointerReleased(int x,int y) {
		// Only a press seen by pointerPressed is ended here, while releaaseControls clears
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

	public void moveLeft(){
		_iTmpPositionX -= _iTmpShift;
		_rectChar.x = _iTmpPositionX >> 2;
		// Leaving the left edge wraps the character to x = _rectGameArea.width and resyncs the
		// quarter-pixel position.
		if (_rectChar.x<_rectGameArea.x) {
			_rectChar.x = _rectGameArea.width;
			_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x << 2;
		}
	}
	
	public void moveRight(){
		_iTmpPositionX += _iTmpShift;
		_rectChar.x = _iTmpPositionX >> 2;
		// Leaving the right edge wraps to the area's left x.
		if (_rectChar.x>_rectGameArea.width) {
			_rectChar.x = _rectGameArea.x;
			_iTmpDefaultPositionX = _iTmpPositionX = _rectChar.x << 2;
		}
	}
	
	public void startMoveLeft(){
		// Starting one direction cancels the other.
		_stsrtMoveLeft = true;
		_stsrtMoveRight = false;
	}
	
	public void startMoveRight(){
		_stsrtMoveLeft = false;
		_stsrtMoveRight = true;
	}
	
	public void endMoveLeft(){
		_stsrtMoveLeft = false;
	}
	
	public void endMoveRight(){
		_stsrtMoveRight = false;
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
