/*
 * Holds one draughts position as two lists of pieces, white and black, plus the side to move, and
 * scores it for a search. performMove changes the lists in place and flips the side to move.
 * getScoreAlphaBeta then rebuilds its helper state from those lists, in a fixed order. It first
 * resets the edge-square flags and balance, then scores each piece, which sets the flags and
 * balance, and only then reads them. Square queries scan the white list before the black one.
 * Scores are from white's side, so positive values favour white and negative values favour black.
 */
package mb.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import mb.MainActivity;

/**
 * Serializable so a whole position can be stored or passed around. Every field it holds is
 * therefore part of that serialized state.
 */
public class Board implements Serializable {

	private static final long serialVersionUID = -5590321803462248355L;
	
	/**
	 * When true, each non-terminal score gets a random multiple of 1000 added, from 0 to 3000.
	 */
	private boolean playRandom = false;
	
	private final int size;
	private boolean whiteToMove;
	private ArrayList<Man> whiteMan;
	private ArrayList<Man> blackMan;
	private final MainActivity.GameRules gameRules;
	/**
	 * Running count built up while pieces are scored: plus one for each man in the left half and
	 * minus one for each man in the right half, with both colours counted together. It is reset at
	 * the start of every getScoreAlphaBeta call.
	 */
	private int balance = 0;

	//those flags are only set to true when man is still on his position (once it moves in early part of the game, its set to false)
	boolean w60 = false;
	boolean w71 = false;
	boolean b06 = false;
	boolean b17 = false;

	public void setWhiteToMove(boolean whiteToMove) {
		this.whiteToMove = whiteToMove;
	}

	public void setPlayRandom(boolean playRandom) {
		this.playRandom = playRandom;
	}

	public enum Color {
		WHITE, BLACK
	}
	
	/**
	 * Builds new lists and passes each piece through Man's copy constructor. Adding or removing
	 * pieces here therefore leaves b's lists unchanged. playRandom, balance and the four flags
	 * start from their defaults rather than being copied from b.
	 */
	public Board(Board b) {
		this.whiteToMove = b.isWhiteToMove();
		this.size = b.getSize();

		this.whiteMan = new ArrayList<Man>();
		this.blackMan = new ArrayList<Man>();
		for (int i=0; i<b.getWhiteManList().size(); i++) {
			Man original = b.getWhiteManList().get(i);
			Man copy = new Man(original);
			whiteMan.add(copy);
	    }
		for (int i=0; i<b.getBlackManList().size(); i++) {
			Man original = b.getBlackManList().get(i);
			Man copy = new Man(original);
			blackMan.add(copy);
	    }
		this.gameRules = b.gameRules;
	}

	/**
	 * The lists are stored as given, not copied, so this board and the caller share them. Any game
	 * class that is not one of the three checked subclasses gets Polish rules.
	 */
	public Board(final Game game,
			final ArrayList<Man> whiteList,
			final ArrayList<Man> blackList,
			final boolean whiteToMove) throws DraughtsException {
		if (whiteList == null) {
			throw new DraughtsException("whiteList is null");
		}
		if (blackList == null) {
			throw new DraughtsException("blackList is null");
		}
		this.size = game.getBoardSize();
		this.whiteToMove = whiteToMove;
		this.whiteMan = whiteList;
		this.blackMan = blackList;
		if (game instanceof DraughtsRU) {
			gameRules = MainActivity.GameRules.RUSSIAN;
		} else if (game instanceof DraughtsInternational) {
			gameRules = MainActivity.GameRules.INTERNATIONAL;
		} else if (game instanceof DraughtsUK) {
			gameRules = MainActivity.GameRules.ENGLISH;
		} else {
			gameRules = MainActivity.GameRules.POLISH;
		}
	}

	/**
	 * Indexed as [x][y], with '-' for empty squares. Black is written after white, so if both
	 * lists hold the same square it shows as 'B'.
	 */
	public char[][] getCharTable() {
		char[][] board = new char[this.size][this.size];

		for (int x = 0; x < this.size; x++)
			for (int y = 0; y < this.size; y++)
				board[x][y] = '-';

		for (int i = 0; i < this.whiteMan.size(); i++) {
			Man item = this.whiteMan.get(i);
			int x = item.getX();
			int y = item.getY();
			board[x][y] = 'W';
		}

		for (int i = 0; i < this.blackMan.size(); i++) {
			Man item = this.blackMan.get(i);
			int x = item.getX();
			int y = item.getY();
			board[x][y] = 'B';
		}

		return board;
	}

	public int getSize() {
		return size;
	}

	public ArrayList<Man> getBlackManList() {
		return blackMan;
	}

	public ArrayList<Man> getWhiteManList() {
		return whiteMan;
	}

	public boolean isWhiteToMove() {
		return whiteToMove;
	}

	/**
	 * Returns the first piece found on that square, white before black, including pieces only
	 * flagged as deleted. Returns null when no piece is there.
	 */
	public Man getPiece(final int x, final int y) {
		Man man;
		for (int i = 0; i < this.whiteMan.size(); i++) {
			man = this.whiteMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				return man;
			}
		}
		for (int i = 0; i < this.blackMan.size(); i++) {
			man = this.blackMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				return man;
			}
		}
		return null;
	}
	
	public Color getPieceColor(final int x, final int y) {
		Man man;
		for (int i = 0; i < this.whiteMan.size(); i++) {
			man = this.whiteMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				return Color.WHITE;
			}
		}
		for (int i = 0; i < this.blackMan.size(); i++) {
			man = this.blackMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				return Color.BLACK;
			}
		}
		return null;
	}
	
	/**
	 * Returns false both for an empty square and for a square whose first matching piece is
	 * flagged deleted. Only the first match in scan order is looked at.
	 */
	public boolean isNotDeletedPiece(final int x, final int y) {
		Man man;
		for (int i = 0; i < this.whiteMan.size(); i++) {
			man = this.whiteMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				if (man.isDeleted()) {
					return false;
				} else {
					return true;
				}
			}
		}
		for (int i = 0; i < this.blackMan.size(); i++) {
			man = this.blackMan.get(i);
			if (man.getX() == x && man.getY() == y) {
				if (man.isDeleted()) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}
	
	/*
	 * Perform this move on a current board, when reallyDelete is true,
	 * when move complex capturing pieces are really deleted from a lists, when false only flag is set to deleted
	 */
	public void performMove(final Move move, final boolean reallyDelete,
			final boolean canMakeQueenDuringMultiCapturing) {
		// The first position must hold a piece of the side to move. Its type is read before that
		// piece is removed, because getPiece could not find it afterwards.
		PiecePosition position = move.getMove(0);
		Man.ManType manType = this.getPiece(position.getX(), position.getY())
				.getType();
		// The moving piece is always removed outright, even when reallyDelete is false. The piece
		// is then added back at the final square.
		deletePiece(position.getX(), position.getY(), this.whiteToMove, true);

		boolean isPromoting = false;
		if (move.isAnyCaptured()) {
			// Each pair of consecutive positions is one jump, and the opponent's pieces between
			// them are removed or flagged. A landing on the far row during the chain marks
			// promotion only when canMakeQueenDuringMultiCapturing is set. For example, a white
			// chain (1,5)->(3,7)->(5,5) on 8x8 promotes only with that flag, because it ends on
			// y=5.
			for (int i = 1; i < move.getSize(); i++) {
				PiecePosition from = move.getMove(i - 1);
				PiecePosition to = move.getMove(i);

				deletePieceBetween(from.getX(), from.getY(), to.getX(),
						to.getY(), !this.whiteToMove, reallyDelete);
				if (canMakeQueenDuringMultiCapturing
						&& ((this.whiteToMove && to.getY() == this.size - 1) || (!this.whiteToMove && to
								.getY() == 0))) {
					isPromoting = true;
				}
			}
		}
		
		byte lastX = (byte) move.getMove(move.getSize() - 1).getX();
		byte lastY = (byte) move.getMove(move.getSize() - 1).getY();
		// White promotes on row size-1 and black on row 0. A piece that is already a queen is
		// simply re-created as a queen.
		if ((this.whiteToMove && lastY == this.size - 1)
				|| (!this.whiteToMove && lastY == 0) || isPromoting) {
			final Man man = new Man(lastX, lastY, Man.ManType.QUEEN);
			addMan(man, this.whiteToMove);
		} else {
			final Man man = new Man(lastX, lastY, manType);
			addMan(man, this.whiteToMove);
		}

		this.whiteToMove = !isWhiteToMove();
	}

	/**
	 * Walks from (x2,y2) back toward (x,y) one diagonal step at a time, stopping before the start
	 * square. For example, (2,2)->(4,4) checks (4,4) and then (3,3). The two coordinates must
	 * differ by the same amount, or the loop never reaches (x,y).
	 */
	protected void deletePieceBetween(int x, int y, int x2, int y2,
			boolean deleteWhite, boolean reallyDelete) {
		int xToDel = x2;
		int yToDel = y2;
		int diffX = -1;
		int diffY = -1;
		if (x2 < x) {
			diffX = 1;
		}
		if (y2 < y) {
			diffY = 1;
		}

		while (x != xToDel || y != yToDel) {
			deletePiece(xToDel, yToDel, deleteWhite, reallyDelete);
			xToDel += diffX;
			yToDel += diffY;
		}
	}

	/**
	 * Acts only on the first match in the chosen colour's list; the break also keeps the index
	 * valid after remove. Flag-only deletion leaves the piece in the list, where getPiece and the
	 * scoring code still see it.
	 */
	protected void deletePiece(final int x, final int y,
			final boolean deleteWhite, final boolean reallyDelete) {
		ArrayList<Man> list;
		if (deleteWhite) {
			list = this.whiteMan;
		} else {
			list = this.blackMan;
		}

		for (int i = 0; i < list.size(); i++) {
			final int px = list.get(i).getX();
			final int py = list.get(i).getY();

			if (x == px && y == py) {
				if (reallyDelete) {
					list.remove(i);
				} else {
					list.get(i).setDeleted();
				}
				break;
			}
		}
	}

	private void addMan(final Man man, final boolean addWhite) {
		if (addWhite) {
			whiteMan.add(man);
		} else {
			blackMan.add(man);
		}
	}

	/**
	 * A side with no pieces scores a fixed ±9999999 before anything else is looked at.
	 * currentDepth is not used in this method.
	 */
	public int getScoreAlphaBeta(Boolean canMakeQueen, int currentDepth,
			boolean isWhiteToMoveOnRoot) {
		int sum;

		if (whiteMan.size() == 0) {
			sum = -9999999;
		} else if (blackMan.size() == 0) {
			sum = 9999999;
		} else {
			this.balance = 0;
			boolean firstWhiteQueen = true;
			boolean firstBlackQueen = true;
			// The flags must be cleared before the piece loops, because evaluateStrategyBegin only
			// sets them to true and the opening block below reads them after both loops.
			this.w60 = false;
			this.w71 = false;
			this.b06 = false;
			this.b17 = false;
			
			// Each man of difference is worth 1000. For example, 7 white against 5 black starts at
			// +2000.
			sum = (whiteMan.size() - blackMan.size()) * 1000;
			final ArrayList<Man> whiteEngQueen = new ArrayList<Man>();
			final ArrayList<Man> blackEngQueen = new ArrayList<Man>();
			for (int i = 0; i < whiteMan.size(); i++) {
				if (whiteMan.get(i).getType() == Man.ManType.QUEEN) {
					// English queens get 500 plus a square-based term from BoardScore and are
					// collected for the queen-chasing terms later. A failed lookup only prints a
					// message and leaves out that term.
					if (gameRules == MainActivity.GameRules.ENGLISH) {
						whiteEngQueen.add(whiteMan.get(i));
						sum += 500;

						int x = whiteMan.get(i).getX();
						int y = whiteMan.get(i).getY();
						try {
							sum += BoardScore.getScoreEnglishQueen(gameRules, true, true, x, y);
						} catch (DraughtsException e) {
							System.out.println("Board BoardScore.getScore" + e.getMessage());
						}
					} else {
						// Other rule sets value a queen at 2000. The first queen of each colour
						// found on a square with x equal to y earns an extra 60.
						sum += 2000;
						if (firstWhiteQueen) {
							if (whiteMan.get(i).getX() == whiteMan.get(i).getY()) {
								firstWhiteQueen = false;
								sum += 60;
							}
						}
					}
				} else {
					sum += evaluateStrategyPoint(true, whiteMan.get(i));
				}
			}

			for (int i = 0; i < blackMan.size(); i++) {
				if (blackMan.get(i).getType() == Man.ManType.QUEEN) {
					if (gameRules == MainActivity.GameRules.ENGLISH) {
						blackEngQueen.add(blackMan.get(i));
						sum -= 500;

						int x = blackMan.get(i).getX();
						int y = blackMan.get(i).getY();
						try {
							sum -= BoardScore.getScoreEnglishQueen(gameRules, true, false, x, y);
						} catch (DraughtsException e) {
							System.out.println("Board BoardScore.getScore" + e.getMessage());
						}
					} else {
						sum -= 2000;
						if (firstBlackQueen) {
							if (blackMan.get(i).getX() == blackMan.get(i).getY()) {
								firstBlackQueen = false;
								sum -= 60;
							}
						}
					}
				} else {
					sum += evaluateStrategyPoint(false, blackMan.get(i));
				}
			}

			// An uneven spread costs 10 per unit, against the side to move. For example, 5 men on
			// the left and 2 on the right give balance 3, so white to move loses 30.
			int balanceAbs = Math.abs(this.balance);
			if (isWhiteToMove()) {
				sum -= balanceAbs * 10;
			} else {
				sum += balanceAbs * 10;
			}
			
			// Opening phase means more than 12 pieces on 8x8 or more than 20 on 10x10. Here each
			// piece on the board is worth 5 toward the side to move at the root. On 8x8 a side
			// also loses 50 when neither of its two flagged edge squares is still occupied.
			if ((size == 8 && (blackMan.size() + whiteMan.size() > 12)) || (size == 10 && (blackMan.size() + whiteMan.size() > 20))) {
				int pieces = blackMan.size() + whiteMan.size();
				if (isWhiteToMoveOnRoot) {
					sum += pieces * 5;
				} else {
					sum -= pieces * 5;
				}
				if (size == 8) {
					if ((!w60) && (!w71)) {
						sum -= 50;
					} 
					if ((!b06) && (!b17)) {
						sum += 50;
					}
				}
 			}
			
			if (gameRules == MainActivity.GameRules.ENGLISH) {
				sum += evaluateEnglishQueenStrategy(whiteEngQueen, blackEngQueen, isWhiteToMoveOnRoot);
			}
			
			// canMakeQueen gives 300 to whichever side is to move in this position.
			if (canMakeQueen) {
				if (isWhiteToMove()) {
					sum += 300;
				} else {
					sum -= 300;
				}
			}

			if (size == 8) {
				sum += pietrovTriangle();
			}
			
			if (playRandom) {
				GameRandom.nextInt(100);
				
				int rndSum = GameRandom.nextInt(4) * 1000;
				sum += rndSum;
			}
	  	}
		return sum;
	}

	/**
	 * Counts the occupied squares, of either colour, diagonally one row ahead of the man; white
	 * looks to y+1 and black to y-1. Squares off the board are skipped, so the result is 0, 1 or
	 * 2.
	 */
	private int evaluateSimpleMobility(final Man man, final boolean isWhite) {
		int res = 0;
		int x = man.getX();
		int y = man.getY();

		int yAhead = isWhite ? y + 1 : y - 1;
		int leftX = x - 1;
		int rightX = x + 1;
		if (yAhead >= 0 && yAhead < size) {
			if (leftX >= 0 && leftX < size) {
				if (getPiece(leftX, yAhead) != null) {
					res++;
				}
			}
			if (rightX >= 0 && rightX < size) {
				if (getPiece(rightX, yAhead) != null) {
					res++;
				}
			}
		}

		return res;
	}

	/**
	 * Only used when both sides have English queens. The root side is charged 50 per queen on the
	 * board and 40 times the larger coordinate gap to the chosen enemy queen, provided it has no
	 * fewer queens than the opponent. Otherwise the 50-per-queen term goes the other way. The
	 * target index is own count mod enemy count; for example, 2 white against 1 black picks index
	 * 0.
	 */
	private int evaluateEnglishQueenStrategy(final ArrayList<Man> whiteEngQueen,
			final ArrayList<Man> blackEngQueen, final boolean isWhiteToMoveOnRoot) {
		int sum = 0;
		if (whiteEngQueen.size() != 0 && blackEngQueen.size() != 0) {
			int queenPieces = blackEngQueen.size() + whiteEngQueen.size();
			if (isWhiteToMoveOnRoot) {
				if (whiteEngQueen.size() - blackEngQueen.size() >= 0) {
					sum -= queenPieces * 50;
					for (int i = 0; i < whiteEngQueen.size(); i++) {
						int idxToChase = whiteEngQueen.size() % blackEngQueen.size();
						int x1 = whiteEngQueen.get(i).getX();
						int y1 = whiteEngQueen.get(i).getY();
						int x2 = blackEngQueen.get(idxToChase).getX();
						int y2 = blackEngQueen.get(idxToChase).getY();
						int diffX = Math.abs(x1 - x2);
						int diffY = Math.abs(y1 - y2);
						if (diffX > diffY) {
							sum -= diffX * 40;
						} else {
							sum -= diffY * 40;
						}
					}
				} else {
					sum += queenPieces * 50;
				}
			}

			if (!isWhiteToMoveOnRoot) {
				if (blackEngQueen.size() - whiteEngQueen.size() >= 0) {
					sum += queenPieces * 50;
					for (int i = 0; i < blackEngQueen.size(); i++) {
						int idxToChase = blackEngQueen.size() % whiteEngQueen.size();
						int x1 = blackEngQueen.get(i).getX();
						int y1 = blackEngQueen.get(i).getY();
						int x2 = whiteEngQueen.get(idxToChase).getX();
						int y2 = whiteEngQueen.get(idxToChase).getY();
						int diffX = Math.abs(x1 - x2);
						int diffY = Math.abs(y1 - y2);
						if (diffX > diffY) {
							sum += diffX * 40;
						} else {
							sum += diffY * 40;
						}
					}
				} else {
					sum -= queenPieces * 50;
				}
			}

			if (isWhiteToMoveOnRoot && whiteEngQueen.size() - blackEngQueen.size() >= 0) {
				sum += engQueenAboutToMate(whiteEngQueen, blackEngQueen);
			}
			if (!isWhiteToMoveOnRoot && blackEngQueen.size() - whiteEngQueen.size() >= 0) {
				sum -= engQueenAboutToMate(blackEngQueen, whiteEngQueen);
			}
		}
		return sum;
	}

	/**
	 * Each of twelve squares is set to 1 if it holds one of my queens and to -1 if it holds an
	 * opponent queen. The opponent pass runs second, so it wins on a shared square. Each opponent
	 * queen on one of four squares costs 300. Fixed square pairs of my queens earn 200 or 250 when
	 * a matching square is held by the opponent. The result is from the mover's side, and the
	 * caller negates it for black.
	 */
	private int engQueenAboutToMate(final ArrayList<Man> myEngQueen, final ArrayList<Man> oponentEngQueen) {
		int p15 = 0;
		int p24 = 0;
		int p06 = 0;

		int p42 = 0;
		int p51 = 0;
		int p60 = 0;

		int p26 = 0;
		int p35 = 0;
		int p17 = 0;

		int p53 = 0;
		int p62 = 0;
		int p71 = 0;

		int sum = 0;

		for (int i = 0; i < myEngQueen.size(); i++) {
			int x1 = myEngQueen.get(i).getX();
			int y1 = myEngQueen.get(i).getY();
			if (x1 == 4 && y1 == 2) {
				p42 = 1;
			}
			if (x1 == 5 && y1 == 1) {
				p51 = 1;
			}
			if (x1 == 6 && y1 == 0) {
				p60 = 1;
			}
			if (x1 == 5 && y1 == 3) {
				p53 = 1;
			}
			if (x1 == 6 && y1 == 2) {
				p62 = 1;
			}
			if (x1 == 7 && y1 == 1) {
				p71 = 1;
			}

			if (x1 == 1 && y1 == 5) {
				p15 = 1;
			}
			if (x1 == 2 && y1 == 4) {
				p24 = 1;
			}
			if (x1 == 0 && y1 == 6) {
				p06 = 1;
			}
			if (x1 == 2 && y1 == 6) {
				p26 = 1;
			}
			if (x1 == 3 && y1 == 5) {
				p35 = 1;
			}
			if (x1 == 1 && y1 == 7) {
				p17 = 1;
			}
		}
		for (int i = 0; i < oponentEngQueen.size(); i++) {
			int x1 = oponentEngQueen.get(i).getX();
			int y1 = oponentEngQueen.get(i).getY();
			if (x1 == 4 && y1 == 2) {
				p42 = -1;
			}
			if (x1 == 5 && y1 == 1) {
				p51 = -1;
			}
			if (x1 == 6 && y1 == 0) {
				p60 = -1;
			}
			if (x1 == 5 && y1 == 3) {
				p53 = -1;
			}
			if (x1 == 6 && y1 == 2) {
				p62 = -1;
			}
			if (x1 == 7 && y1 == 1) {
				p71 = -1;
			}

			if (x1 == 1 && y1 == 5) {
				p15 = -1;
			}
			if (x1 == 2 && y1 == 4) {
				p24 = -1;
			}
			if (x1 == 0 && y1 == 6) {
				p06 = -1;
			}
			if (x1 == 2 && y1 == 6) {
				p26 = -1;
			}
			if (x1 == 3 && y1 == 5) {
				p35 = -1;
			}
			if (x1 == 1 && y1 == 7) {
				p17 = -1;
			}

			if (x1 == 0 && y1 == 6) {
				sum -= 300;
			}
			if (x1 == 1 && y1 == 7) {
				sum -= 300;
			}
			if (x1 == 6 && y1 == 0) {
				sum -= 300;
			}
			if (x1 == 7 && y1 == 1) {
				sum -= 300;
			}
		}
		if (p42 == 1 && p51 == 1) {
			if (p60 == -1 || p71 == -1) {
				sum += 200;
			}
		}
		if (p53 == 1 && p62 == 1) {
			if (p71 == -1 || p60 == -1) {
				sum += 200;
			}
		}
		if (p15 == 1 && p24 == 1) {
			if (p06 == -1 || p17 == -1) {
				sum += 200;
			}
		}
		if (p26 == 1 && p35 == 1) {
			if (p17 == -1 || p06 == -1) {
				sum += 200;
			}
		}
		if (p42 == 1 && p60 == 1) {
			if (p62 == -1 || p71 == -1) {
				sum += 250;
			}
		}
		if (p53 == 1 && p71 == 1) {
			if (p51 == -1 || p60 == -1) {
				sum += 250;
			}
		}
		if (p06 == 1 && p24 == 1) {
			if (p26 == -1 || p17 == -1) {
				sum += 250;
			}
		}
		if (p17 == 1 && p35 == 1) {
			if (p15 == -1 || p06 == -1) {
				sum += 250;
			}
		}
		return sum;
	}

	/**
	 * Applies only when at least one side has one piece or none. If white's lone piece is a queen
	 * with x different from y, each black queen on (2,2), (4,2) or (5,5) costs 100. The same holds
	 * for black's lone queen, with white queens on those squares earning 100.
	 */
	private int pietrovTriangle() {
		int sum = 0;
		if (! (whiteMan.size() > 1 && blackMan.size() > 1)) {
			if (whiteMan.size() == 1 && whiteMan.get(0).getType() == Man.ManType.QUEEN && whiteMan.get(0).getX() != whiteMan.get(0).getY()) {
				for (int i=0; i<blackMan.size(); i++) {
					Man man = blackMan.get(i);
					if (man.getType() == Man.ManType.QUEEN) {
						if (man.getX() == 2 && man.getY() == 2) {
							sum -= 100;
						}
						if (man.getX() == 4 && man.getY() == 2) {
							sum -= 100;
						}
						if (man.getX() == 5 && man.getY() == 5) {
							sum -= 100;
						}
					}
				}
			} else if (blackMan.size() == 1 && blackMan.get(0).getType() == Man.ManType.QUEEN && blackMan.get(0).getX() != blackMan.get(0).getY()) {
				for (int i=0; i<whiteMan.size(); i++) {
					Man man = whiteMan.get(i);
					if (man.getType() == Man.ManType.QUEEN) {
						if (man.getX() == 2 && man.getY() == 2) {
							sum += 100;
						}
						if (man.getX() == 4 && man.getY() == 2) {
							sum += 100;
						}
						if (man.getX() == 5 && man.getY() == 5) {
							sum += 100;
						}
					}
				}
			}
		} 

		return sum;
	}

	/**
	 * The arrays are indexed by column and hold a white or black row per column, or null. Each
	 * white entry in the upper half that canPassWhite clears adds 1. Each black entry in the lower
	 * half that canPassBlack clears subtracts 1.
	 */
	private int evaluatePassBonus(final Integer[] wMin, final Integer[] wMax,
			final Integer[] bMin, final Integer[] bMax) {
		int bonus = 0;
		
		for (int i=0; i<size; i++) {
			if (wMax[i] != null) {
				int y = wMax[i];
				if (y >= size/2) {
					boolean canPass = canPassWhite(y, i, bMax);
					if (canPass) {
						bonus += 1;
					}
				}
 			}
			if (bMin[i] != null) {
				int y = bMin[i];
				if (y < size/2) {
					boolean canPass = canPassBlack(y, i, wMin);
					if (canPass) {
						bonus -= 1;
					}
				}
			}
		}
		
		return bonus;
	}

	/**
	 * Fails when any black entry in the same column or an adjacent column lies on a higher row.
	 * For example, passY 5 in column 3 fails if bMax[2], bMax[3] or bMax[4] is 6 or more. Columns
	 * at the edge skip the neighbour that would fall off the board.
	 */
	private boolean canPassWhite(final int passY, final int passX, final Integer[] bMax) {
		boolean res = true;
		if (passX > 0 && bMax[passX-1] != null && bMax[passX-1] > passY) {
			res = false;
		} else if (bMax[passX] != null && bMax[passX] > passY) {
			res = false;
		} else if (passX < size-1 && bMax[passX+1] != null && bMax[passX+1] > passY) {
			res = false;
		}
		return res;
	}

	/**
	 * Mirror of canPassWhite: fails when any white entry in the same column or an adjacent column
	 * lies on a lower row.
	 */
	private boolean canPassBlack(int passY, int passX, final Integer[] wMin) {
		boolean res = true;
		if (passX > 0 && wMin[passX-1] != null && wMin[passX-1] < passY) {
			res = false;
		} else if (wMin[passX] != null && wMin[passX] < passY) {
			res = false;
		} else if (passX < size-1 && wMin[passX+1] != null && wMin[passX+1] < passY) {
			res = false;
		}
		return res;
	}

	/**
	 * Adds to balance as a side effect, so it must run for every man before getScoreAlphaBeta
	 * reads balance. The opening and endgame split uses more than 12 pieces here on every board
	 * size.
	 */
	private int evaluateStrategyPoint(final boolean isWhite, final Man man) {
		int generalScore = evaluateStrategyGeneral(isWhite, man);
		if (man.getX() < size/2) {
			this.balance += 1;
		} else {
			this.balance -= 1;
		}

		int strategicalScore = 0;
		if ((blackMan.size() + whiteMan.size() > 12)) {
			strategicalScore += evaluateStrategyBegin(isWhite, man);
		} else {
			strategicalScore += evaluateStrategyEnd(isWhite, man);
		}

		return strategicalScore + generalScore;
	}

	/**
	 * Fixed bonuses for particular squares: positive for white and negative for black, so both
	 * favour the piece's owner. A man on either of the two outer columns at each side, past the
	 * middle row toward the opponent, costs its owner 20.
	 */
	private int evaluateStrategyGeneral(final boolean isWhite, final Man man) {
		int x = man.getX();
		int y = man.getY();
		int score = 0;

		if (isWhite) {
			if (size == 10) {
				if (x == 4 && y == 0) {
					score += 40;
				}
				if (x == 0 && (y == 6 || y == 8)) {
					score += 20;
				}
				if (x == 9 && y == 7) {
					score += 20;
				}
			}
			if (size == 8) {
				if ((x == 2 || x == 4) && y == 0) {
					score += 40;
				}
				if (x == 0 && (y == 4 || y == 6)) {
					score += 20;
				}
				if (x == 7 && y == 5) {
					score += 20;
				}
				if ((x == 1 && y == 1) || (x == 5 && y == 1)) {
					score -= 10;
				}
			}
		} else {
			if (size == 8) {
				if ((x == 3 || x == 5) && y == 7) {
					score -= 40;
				}
				if (x == 7 && (y == 1 || y == 3)) {
					score -= 20;
				}
				if (x == 0 && y == 2) {
					score -= 20;
				}
				if ((x == 2 && y == 6) || (x == 6 && y == 6)) {
					score -= 10;
				}
			}
			if (size == 10) {
				if (x == 5 && y == 9) {
					score -= 40;
				}
				if (x == 9 && (y == 1 || y == 3)) {
					score -= 20;
				}
				if (x == 0 && y == 2) {
					score -= 20;
				}
			}
		}

		if (x <= 1 || x >= size-2) {
			if (isWhite) {
				if (y >= size/2) {
					score -= 20;
				}
			} else {
				if (y < size/2) {
					score += 20;
				}
			}
		}

		return score;
	}

	/**
	 * In the opening, a white man on row size/2-1 or higher costs 20. A black man on row size/2 or
	 * lower costs black 20, which is +20 on the score. This method also sets the edge-square flags
	 * for the men it finds.
	 */
	private int evaluateStrategyBegin(final boolean isWhite, final Man man) {
		int y = man.getY();
		int score = 0;
		if (isWhite) {
			if (y >= size/2-1) {
				score -= 20;
			}
			if (man.getX() == 6 && y == 0) {
				w60 = true;
			}
			if (man.getX() == 7 && y == 1) {
				w71 = true;
			}
		} else {
			if (y <= size/2) {
				score += 20;
			}
			if (man.getX() == 0 && y == 6) {
				b06 = true;
			}
			if (man.getX() == 1 && y == 7) {
				b17 = true;
			}
		}
		return score;
	}

	/**
	 * In the endgame, each row advanced is worth 2. For example, on 8x8 a white man at y=5 gives
	 * +10, and a black man at y=2 gives -(7-2)*2 = -10.
	 */
	private int evaluateStrategyEnd(final boolean isWhite, final Man man) {
		int y = man.getY();
		int score = 0;
		if (isWhite) {
			score += y * 2;
		} else {
			score -= (size-1 - y) * 2;
		}
		return score;
	}

	/**
	 * Entries are null for empty squares, true for white and false for black. Black is written
	 * last, so it wins if both lists name the same square.
	 */
	public Boolean[][] getColorsArray() {
		Boolean[][] colors = new Boolean[size][size];
		int x, y; 
		for (int i=0; i<getWhiteManList().size(); i++) {
			x = getWhiteManList().get(i).getX();
			y = getWhiteManList().get(i).getY();
			colors[x][y] = true;
		}
		for (int i=0; i<getBlackManList().size(); i++) {
			x = getBlackManList().get(i).getX();
			y = getBlackManList().get(i).getY();
			colors[x][y] = false;
		}
		return colors;
	}

	/**
	 * allValidMoves must be non-empty. The list may be shortened in place; a single move is always
	 * returned.
	 */
	public Move generateFirstRandom(ArrayList<Move> allValidMoves, int currentMove) {
		Move move = null;
		PiecePosition ppos;
		if (currentMove > 1) {
			allValidMoves.get(0);
		}
		Random randomGenerator = new Random();
		// The first pick is uniform over all moves. allValidMoves.size() must be positive, because
		// nextInt throws otherwise.
		int rnd = randomGenerator.nextInt(allValidMoves.size());

		if (isWhiteToMove()) {
			move = allValidMoves.get(rnd);
		} else {
			// When the given square is occupied, a first pick from the edge column (x 7 on 8x8, x
			// 0 on 10x10) is dropped and one more random move is drawn, unless it is the only one.
			// The re-draw may still land on that column.
			if (size == 8) {
				Man manW = getPiece(5, 3);
				if (manW == null) {
					move = allValidMoves.get(rnd);
				} else {
					move = allValidMoves.get(rnd);
					ppos = move.getMove(0);
					if (ppos.getX() == 7 && allValidMoves.size() > 1) {
						allValidMoves.remove(rnd);
						rnd = randomGenerator.nextInt(allValidMoves.size());
						move = allValidMoves.get(rnd);
					}
				}
			}
			if (size == 10) {
				Man manW = getPiece(2, 4);
				if (manW == null) {
					move = allValidMoves.get(rnd);
				} else {
					move = allValidMoves.get(rnd);
					ppos = move.getMove(0);
					int x = ppos.getX();
					if (x == 0 && allValidMoves.size() > 1) {
						allValidMoves.remove(rnd);
						rnd = randomGenerator.nextInt(allValidMoves.size());
						move = allValidMoves.get(rnd);
					}
				}
			}
		}
		return move;
	}
	
}
