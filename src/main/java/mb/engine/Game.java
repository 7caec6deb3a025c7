/*
 * Abstract base for a draughts variant. It validates a player's move against the legal list,
 * generates every legal move for the side to move (captures forced, optionally only the longest
 * ones) and runs several alpha-beta searches that differ in move ordering, transposition-table
 * use, late-move reductions and a sacrifice shortcut. Subclasses supply per-man move generation,
 * capture tests and the start position. Each search node copies the board per move, recurses with
 * one ply less, scores leaves with Board.getScoreAlphaBeta and returns null once the shared
 * GameMonitor asks to stop. The monitor holds the counters, the current move line, the tables and
 * the stop flag for the whole search.
 */
package mb.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public abstract class Game implements Serializable {

	private static final long serialVersionUID = -8261907638003121468L;

	/**
	 * VALID_START means the entered squares are a strict prefix of some legal move, so more
	 * squares may follow; VALID_FULL means they match a legal move exactly.
	 */
	public static enum ValidMove {
		INVALID, VALID_START, VALID_FULL
	};

	/**
	 * getMoveUpDownLeftRight turns these into offsets: FORWARD is y+1, BACK is y-1, LEFT is x-1,
	 * RIGHT is x+1.
	 */
	public static enum Direction {
		LEFT_FORWARD, RIGHT_FORWARD, LEFT_BACK, RIGHT_BACK
	};

	/**
	 * Passed to setPlayRandom on every board copy that the searches and generateAllBoards create.
	 */
	private boolean easyPlay = false;

	/**
	 * When true and a capture is forced, generateAllValidMoves keeps only the captures with the
	 * most squares.
	 */
	private boolean maxCapturesMandatory = true;

	protected abstract boolean canCapture(Man man, boolean multiCapture, Boolean[][] availableSpots, Direction dir);
	/**
	 * Called once per man by generateAllValidMoves with captureOnly set when any capture exists; a
	 * null result is skipped there.
	 */
	protected abstract ArrayList<Move> generateAllMovesForOneMan(Man man, Board board, boolean captureOnly) throws DraughtsException;
	protected abstract ArrayList<Move> generateAllCapturesForOneMan(Man man, Board board, Move currentMoveInLoop) ;
	/**
	 * canAnyManCapture calls this with the board's colour array and the side to move, stopping at
	 * the first man that returns true.
	 */
	protected abstract boolean manCanCapture(Man man, boolean whiteIsPlaying, Boolean[][] availableSpots);
	
	
	public abstract Board getStartPosition();

	/**
	 * Used by canMakeQueen for the promotion rows and by the array overload of isSquareFree for
	 * bounds; the Board overload checks board.getSize() instead.
	 */
	private int boardSize;

	public Game(int boardSize) {
		this.boardSize = boardSize;
	}

	public boolean isMaxCapturesMandatory() {
		return maxCapturesMandatory;
	}

	public void setMaxCapturesMandatory(boolean maxCapturesMandatory) {
		this.maxCapturesMandatory = maxCapturesMandatory;
	}

	public void setEasyPlay(boolean easyPlay) {
		this.easyPlay = easyPlay;
	}

	public boolean isEasyPlay() {
		return easyPlay;
	}

	public int getBoardSize() {
		return boardSize;
	}

	/**
	 * Returns VALID_FULL as soon as any legal move matches exactly; otherwise VALID_START if at
	 * least one legal move starts with the entered squares, else INVALID. Null or empty lists give
	 * INVALID. Example: legal moves are (2,3)-(4,5)-(6,7) and (2,3)-(1,4); entering (2,3)-(4,5)
	 * gives VALID_START, and entering all three squares of the first gives VALID_FULL.
	 */
	public ValidMove validateMove(Move move, ArrayList<Move> validMoves) {
		if (validMoves == null || validMoves.size() == 0) {
			return ValidMove.INVALID;
		}
		int index;
		Move oneValidMove;
		ValidMove compRes;
		ValidMove result = ValidMove.INVALID;

		for (index = 0; index < validMoves.size(); index++) {
			oneValidMove = validMoves.get(index);
			compRes = compareMoveAgainstValid(move, oneValidMove);
			// A prefix hit does not end the loop, because a later entry may still match in full.
			if (compRes == ValidMove.VALID_START) {
				result = ValidMove.VALID_START;
			}
			if (compRes == ValidMove.VALID_FULL) {
				return ValidMove.VALID_FULL;
			}
		}

		return result;
	}

	/**
	 * Compares square by square over the entered move's length. An entered move longer than the
	 * legal one is INVALID; an empty entered move is VALID_FULL against an empty legal move and
	 * VALID_START against any other.
	 */
	protected ValidMove compareMoveAgainstValid(Move move, Move validMove) {
		int index;
		PiecePosition posM;
		PiecePosition posV;

		if (move.getSize() > validMove.getSize()) {
			return ValidMove.INVALID;
		}

		for (index = 0; index < move.getSize(); index++) {
			posM = move.getMove(index);
			posV = validMove.getMove(index);
			if (posM.getX() != posV.getX()) {
				return ValidMove.INVALID;
			}
			if (posM.getY() != posV.getY()) {
				return ValidMove.INVALID;
			}
		}

		// All compared squares agreed, so only the lengths decide between a complete and a partial
		// match.
		if (move.getSize() == validMove.getSize()) {
			return ValidMove.VALID_FULL;
		} else {
			return ValidMove.VALID_START;
		}
	}

	/**
	 * Checks only the men of the side to move, against one colour-array snapshot taken before the
	 * loop; the first man able to capture ends the scan with true.
	 */
	protected boolean canAnyManCapture(Board board) {
		int index;
		Man man;
		ArrayList<Man> list;
		Boolean[][] availableSpots = board.getColorsArray();

		if (board.isWhiteToMove()) {
			list = board.getWhiteManList();
		} else {
			list = board.getBlackManList();
		}
		for (index = 0; index < list.size(); index++) {
			man = list.get(index);
			// capture for all pieces
			if (manCanCapture(man, board.isWhiteToMove(), availableSpots)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Squares off the board count as not free, so callers can probe diagonal neighbours at the
	 * edges without their own bounds checks.
	 */
	protected boolean isSquareFree(int x, int y, Board board) {
		boolean result = false;
		Man man;
		if (x < 0 || x >= board.getSize()) {
			return result;
		}
		if (y < 0 || y >= board.getSize()) {
			return result;
		}
		man = board.getPiece(x, y);
		if (man == null) {
			result = true;
		}
		return result;
	}

	/**
	 * Entry point: records which side moves at the root so every leaf evaluation in the tree gets
	 * the same value.
	 */
	public MoveScored alphaBeta(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBeta(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove());
	}

	// pure alpha beta
	private MoveScored alphaBeta(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth, boolean isWhiteToMoveOnRoot) throws DraughtsException {
		// Plain minimax with alpha-beta. depth is the number of plies still to search; maxDepth is
		// the ply counter, passed as maxDepth + 1 to each child despite its name; startDepth is
		// the nominal depth and is only used for the promotion extension and reported to the
		// monitor. White maximises and the other side minimises. A null result means the monitor
		// asked to stop and is passed straight up.
		int score, bestScore;
		Board newBoard;
		Boolean canMakeQueen;
		// Starts with an empty move and score 0; a leaf only sets the score, so its move stays
		// empty.
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(maxDepth);
		gameMonitor.setMinDepth(startDepth);
		boolean canAnyManCapture = canAnyManCapture(board);

		canMakeQueen = canMakeQueen(board);

		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			// Promotion threat with a capture pending: a shallow node is pushed to 3 plies, but
			// only while the ply is below startDepth + 2. Example: startDepth 6, ply 7, depth 1
			// gives depth 3; at ply 8 this rule no longer applies.
			if (canMakeQueen) {
				if (depth <= 2 && maxDepth < startDepth + 2) {
					depth = 3;
				}
			}
			// A pending capture at depth 0 gets one more ply, so while both sides have men the
			// side to move is never scored with a capture available.
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			// The evaluator also receives the promotion flag, the ply and the root side.
			score = board.getScoreAlphaBeta(canMakeQueen, maxDepth, isWhiteToMoveOnRoot);
			bestMove.setScore(score);
		} else {
			// Checked before any move is generated, so a stop request yields null rather than a
			// half-searched node.
			if (gameMonitor.isBreakNow()) {
				bestMove = null;
			} else {
				// Sentinel below any real score; the same value is the result when the side to
				// move has no moves.
				bestScore = -9999999;
				gameMonitor.incrementNodes();

				if (maxPlayer) { // white is playing, max score
					ArrayList<Move> allMoves = generateAllValidMoves(board);
					if (allMoves != null && allMoves.size() > 0) {
						for (int index = 0; index < allMoves.size(); index++) {
							Move oneMove = allMoves.get(index);
							// Each child is a fresh copy, so the parent board stays intact for the
							// next move; performMove gets true as its third argument only when
							// this game is a DraughtsRU.
							newBoard = new Board(board);
							newBoard.setPlayRandom(easyPlay);
							if (this instanceof DraughtsRU) {
								newBoard.performMove(oneMove, true, true);
							} else {
								newBoard.performMove(oneMove, true, false);
							}
							// The child receives the current window, which has narrowed as earlier
							// siblings raised alpha.
							MoveScored mScored = alphaBeta(newBoard, depth - 1, alpha, beta, gameMonitor, maxDepth + 1, startDepth, isWhiteToMoveOnRoot);
							if (mScored == null) {
								return null; // search was interrupted, return immediately
							} else {
								// Once any child returns, depthCnt is raised to this node's ply if
								// it was lower.
								if (bestMove.getDepthCnt() < maxDepth) {
									bestMove.setDepthCnt(maxDepth);
								}
								// The child's score is taken through getScoreImpactedByDepth
								// rather than getScore.
								score = mScored.getScoreImpactedByDepth();
								
								// Strict comparison keeps the first of equally scored moves, so
								// move order decides ties.
								if (score > bestScore) {
									alpha = score; // alpha acts like max in MiniMax
									bestScore = score;
									bestMove.setScore(bestScore);
									bestMove.setMove(oneMove);									
								}
								// Once alpha reaches beta, the remaining siblings cannot change
								// the result seen by the caller.
								if (beta <= alpha) {
									break; // beta cut-off
								}
							}
						}
					} else {
						// no moves left: lowest score for the side to move
						bestMove.setScore(-9999999);
					}
					// A stop request during the loop discards whatever this node found and returns
					// null.
					if (gameMonitor.isBreakNow()) {
						bestMove = null;
					}
				} else { // = colour is playing
					// The minimising side starts from the opposite sentinel and lowers beta
					// instead of raising alpha.
					bestScore = 9999999;
					ArrayList<Move> allMoves = generateAllValidMoves(board);
					if (allMoves != null && allMoves.size() > 0) {
						for (int index = 0; index < allMoves.size(); index++) {
							Move oneMove = allMoves.get(index);
							newBoard = new Board(board);
							newBoard.setPlayRandom(easyPlay);
							if (this instanceof DraughtsRU) {
								newBoard.performMove(oneMove, true, true);
							} else {
								newBoard.performMove(oneMove, true, false);
							}
							MoveScored mScored = alphaBeta(newBoard, depth - 1, alpha, beta, gameMonitor, maxDepth + 1, startDepth, isWhiteToMoveOnRoot);
							if (mScored == null) {
								return null;
							} else {
								if (bestMove.getDepthCnt() < maxDepth) {
									bestMove.setDepthCnt(maxDepth);
								}
								// This side checks the stop flag after every child and returns
								// null at once.
								if (gameMonitor.isBreakNow()) {
									return null;
								}
								score = mScored.getScoreImpactedByDepth();
								if (score < bestScore) {
									beta = score; // beta acts like min in MiniMax
									bestScore = score;
									bestMove.setScore(bestScore);
									bestMove.setMove(oneMove);									
								}

								if (beta <= alpha) {
									break; // alpha cut-off
								}
							}
						}
					} else {
						// no moves left: highest score for the side to move
						bestMove.setScore(9999999);
					}
					if (gameMonitor.isBreakNow()) {
						bestMove = null;
					}
				}
			}
		}
		return bestMove;
	}
	
	/**
	 * Entry point for the search with move sorting at shallow plies.
	 */
	public MoveScored alphaBetaSort(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBetaSort(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove());
	}

	// pure alpha beta sorted moves
	private MoveScored alphaBetaSort(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth, boolean isWhiteToMoveOnRoot) throws DraughtsException {
		// Ply limit for sorting and score recording: startDepth - 2, but never below 3. Example:
		// startDepth 8 gives 6; startDepth 4 gives 2, raised to 3.
		int DEPTH_SORT = startDepth - 2;
		if (DEPTH_SORT < 3) {
			DEPTH_SORT = 3;
		}

		Board newBoard;
		Boolean canMakeQueen;
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(maxDepth);
		gameMonitor.setMinDepth(startDepth);
		boolean canAnyManCapture = canAnyManCapture(board);

		canMakeQueen = canMakeQueen(board);

		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			if (canMakeQueen) {
				if (depth <= 2 && maxDepth < startDepth + 2) {
					depth = 3;
				}
			}
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			bestMove.setScore(board.getScoreAlphaBeta(canMakeQueen, maxDepth, isWhiteToMoveOnRoot));
		} else {
			if (gameMonitor.isBreakNow()) {
				bestMove = null;
			} else {
				int bestScore = -9999999;
				gameMonitor.incrementNodes();

				if (maxPlayer) { // white is playing, max score
					ArrayList<Move> allMoves = generateAllValidMoves(board);
					// Only nodes shallower than DEPTH_SORT ask the monitor to reorder moves;
					// deeper nodes keep generation order.
					if (maxDepth < DEPTH_SORT) {
						allMoves = gameMonitor.sortMoves(allMoves, true);
					}
					if (allMoves != null && allMoves.size() > 0) {
						for (int index = 0; index < allMoves.size(); index++) {
							Move oneMove = allMoves.get(index);
							// The monitor's move line is pushed before the child search and popped
							// on both the normal and the interrupted path, so it always mirrors
							// the path from the root to this node.
							gameMonitor.addLastMoveList(oneMove);
							newBoard = new Board(board);
							newBoard.setPlayRandom(easyPlay);
							if (this instanceof DraughtsRU) {
								newBoard.performMove(oneMove, true, true);
							} else {
								newBoard.performMove(oneMove, true, false);
							}
							MoveScored mScored = alphaBetaSort(newBoard, depth - 1, alpha, beta, gameMonitor, maxDepth + 1, startDepth, isWhiteToMoveOnRoot);

							if (mScored == null) {
								gameMonitor.removeLastFromMoveList();
								return null; // search was interrupted, return immediately
							} else {
								if (bestMove.getDepthCnt() < maxDepth) {
									bestMove.setDepthCnt(maxDepth);
								}
								int score = mScored.getScoreImpactedByDepth();
								// Runs before the pop, so the score is stored against the line
								// that still ends with oneMove; only lines shorter than DEPTH_SORT
								// are recorded.
								if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
									gameMonitor.insertActualMovesInHash(score);
								}
								if (score > bestScore) {
									alpha = score; // alpha acts like max in MiniMax
									bestScore = score;
									bestMove.setScore(bestScore);
									bestMove.setMove(oneMove);
								}
								gameMonitor.removeLastFromMoveList();
								// Unlike alphaBeta, a stop request here ends the loop and returns
								// the best move found so far instead of null.
								if (gameMonitor.isBreakNow() || beta <= alpha) {
									break; // beta cut-off
								}
							}
						}
					} else {
						// no moves left: lowest score for the side to move
						bestMove.setScore(-9999999);
					}

				} else { // = colour is playing
					// bestScore was set to the low sentinel above, so the minimising branch resets
					// it to the high one.
					bestScore = 9999999;
					ArrayList<Move> allMoves = generateAllValidMoves(board);
					if (maxDepth < DEPTH_SORT) {
						// false tells sortMoves that the minimising side is to move.
						allMoves = gameMonitor.sortMoves(allMoves, false);
					}
					if (allMoves != null && allMoves.size() > 0) {
						for (int index = 0; index < allMoves.size(); index++) {
							Move oneMove = allMoves.get(index);
							gameMonitor.addLastMoveList(oneMove);
							newBoard = new Board(board);
							newBoard.setPlayRandom(easyPlay);
							if (this instanceof DraughtsRU) {
								newBoard.performMove(oneMove, true, true);
							} else {
								newBoard.performMove(oneMove, true, false);
							}
							MoveScored mScored = alphaBetaSort(newBoard, depth - 1, alpha, beta, gameMonitor, maxDepth + 1, startDepth, isWhiteToMoveOnRoot);
							
							if (mScored == null) {
								gameMonitor.removeLastFromMoveList();
								return null;
							} else {
								if (bestMove.getDepthCnt() < maxDepth) {
									bestMove.setDepthCnt(maxDepth);
								}
								int score = mScored.getScoreImpactedByDepth();
								if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
									gameMonitor.insertActualMovesInHash(score);
								}
								if (score < bestScore) {
									beta = score; // beta acts like min in MiniMax
									bestScore = score;
									bestMove.setScore(bestScore);
									bestMove.setMove(oneMove);
								}
								gameMonitor.removeLastFromMoveList();
								if (gameMonitor.isBreakNow() || beta <= alpha) {
									break; // alpha cut-off
								}
							}
						}
					} else {
						// no moves left: highest score for the side to move
						bestMove.setScore(9999999);
					}
				}
			}
		}
		return bestMove;
	}
	
	/**
	 * Entry point; the two null flags make the root compute its own capture and promotion state.
	 */
	public MoveScored alphaBetaSortKMSortSacrifice(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBetaKMSortSacrifice(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove(), null, null);
	}

	// alpha beta with sorted moves, killer moves and detection of useless sacrifices
	private MoveScored alphaBetaKMSortSacrifice(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int currentDepth, int startDepth, boolean isWhiteToMoveOnRoot, Boolean canAnyManCaptureX, Boolean canMakeQueenX) throws DraughtsException {
		// DEPTH_SORT is fixed at 7 here, whatever startDepth is.
		int DEPTH_SORT = 7;
		// Alpha-beta with a transposition table, score-sorted moves below ply 7, killer ordering
		// from ply 7 on, and a shortcut that scores sacrifice lines statically. canAnyManCaptureX
		// and canMakeQueenX let the parent pass flags it already computed for this board; null
		// means compute them here. currentDepth is the ply from the root.
		boolean canAnyManCapture;
		Board newBoard;
		Boolean canMakeQueen;
		Boolean canMakeQueenNew;
		boolean canAnyManCaptureNew;
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(currentDepth);
		gameMonitor.setMinDepth(startDepth);
		if (canAnyManCaptureX == null) {
			canAnyManCapture = canAnyManCapture(board);
		} else {
			canAnyManCapture = canAnyManCaptureX;
		}

		if (canMakeQueenX == null) {
			canMakeQueen = canMakeQueen(board);
		} else {
			canMakeQueen = canMakeQueenX;
		}

		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			if (canMakeQueen) {
				if (depth <= 2 && currentDepth < startDepth + 2) {
					depth = 3;
				}
			}
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			bestMove.setScore(board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot));
		} else {
			MoveScored moveFromTT;
			// Probe: an entry is reused when it was searched with at least as many remaining plies
			// as this node now has (after any extension). Parents store entries under the child's
			// key with depthTT = depth - 1. Example: stored with depthTT 3, reached again with
			// depth 2 or 3 it is reused; with depth 4 the position is searched again. A hit skips
			// the node counter and the stop check.
			long zobristKey = gameMonitor.getZobristKey(board);
			moveFromTT = gameMonitor.getMoveFromTT(zobristKey);
			if (moveFromTT != null && moveFromTT.getDepthTT() >= depth) {
				bestMove = moveFromTT;
				gameMonitor.incrementTTHits();
			} else {
				if (gameMonitor.isBreakNow()) {
					bestMove = null;
				} else {
					int bestScore = -9999999;
					gameMonitor.incrementNodes();

					if (maxPlayer) { // white is playing, max score
						ArrayList<Move> allMoves = generateAllValidMoves(board);	
						// Below ply 7 moves are ordered by sortMoves for this ply; from ply 7 on
						// by the killer table for this ply.
						if (currentDepth < DEPTH_SORT) {
							allMoves = gameMonitor.sortMoves(allMoves, true, currentDepth);
						} else {
							allMoves = gameMonitor.sortKillerMoves(allMoves, currentDepth);
						}
						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								// Records the static score of the position before oneMove against
								// the line that now ends with oneMove, while that line is shorter
								// than DEPTH_SORT.
								if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
									gameMonitor.insertCurrentScoreMovesInHash(board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot));
								}
									
								// The child's flags are computed once and used by both the
								// sacrifice test and the recursive call, which then skips
								// computing them again.
								canAnyManCaptureNew = canAnyManCapture(newBoard);
								canMakeQueenNew = canMakeQueen(newBoard);
								MoveScored mScored = null;
								MoveScored mScoredSacr = null;
								int scrDiff = 0;
								// for all but the first move, check whether it only sacrifices material
								if (index >= 1 && depth > 1 && currentDepth > 3) {
									mScoredSacr = isUselessSacrifice(newBoard, gameMonitor, currentDepth + 1, isWhiteToMoveOnRoot, DEPTH_SORT, canAnyManCaptureNew, canMakeQueenNew);
									if (bestMove != null && bestMove.getScore() != null && mScoredSacr != null) {
										// scrDiff is the best score so far minus the static score
										// of the child; it stays 0 when the test returned null.
										scrDiff = bestMove.getScore() - mScoredSacr.getScore();
									}
								}
									
								// For the maximiser a positive difference means the child already
								// scores below the current best, so its static score replaces a
								// search. Example: best 300, static -600, scrDiff 900, and the
								// child is not searched.
								if (mScoredSacr != null && scrDiff > 0) {
									gameMonitor.incrementUselessSacrifices();
									mScored = mScoredSacr;
								} else {
									// Only searched results go into the table, keyed on the child
									// board with the remaining depth the child got; shortcut
									// scores are never cached.
									mScored = alphaBetaKMSortSacrifice(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot, canAnyManCaptureNew, canMakeQueenNew);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
										long key = gameMonitor.getZobristKey(newBoard);
										gameMonitor.putMoveIntoTT(key, mScored);																				
									}
								}
																						
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null; // search was interrupted, return immediately
								} else {
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									int score = mScored.getScoreImpactedByDepth();
									if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
										gameMonitor.insertActualMovesInHash(score);	
									}
									if (score > bestScore) {
										alpha = score; // alpha acts like max in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									// A stop request returns the partial best move rather than
									// null.
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}
									if (beta <= alpha) {
										// The move that caused the cut-off is stored as a killer
										// for this ply and feeds later sortKillerMoves calls at
										// the same ply.
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // beta cut-off
									}
								}
							}
						} else {
							// no moves left: lowest score for the side to move
							bestMove.setScore(-9999999);
						}

					} else { // = colour is playing
						bestScore = 9999999;
						ArrayList<Move> allMoves = generateAllValidMoves(board);
						if (currentDepth < DEPTH_SORT) {
							allMoves = gameMonitor.sortMoves(allMoves, false, currentDepth);
						} else {
							allMoves = gameMonitor.sortKillerMoves(allMoves, currentDepth);
						}
						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								// Same static-score recording as on the maximising side.
								if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
									gameMonitor.insertCurrentScoreMovesInHash(board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot));
								}
								if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
									gameMonitor.insertCurrentScoreMovesInHash(board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot));
								}
								MoveScored mScored = null;
								canAnyManCaptureNew = canAnyManCapture(newBoard);
								canMakeQueenNew = canMakeQueen(newBoard);
								MoveScored mScoredSacr = null;
								int scrDiff = 0;
									
								// for all but the first move, check whether it only sacrifices material
								if (index >= 1 && depth > 1 && currentDepth > 3) {
									mScoredSacr = isUselessSacrifice(newBoard, gameMonitor, currentDepth + 1, isWhiteToMoveOnRoot, DEPTH_SORT, canAnyManCaptureNew, canMakeQueenNew);
									if (bestMove != null && bestMove.getScore() != null && mScoredSacr != null) {
										scrDiff = bestMove.getScore() - mScoredSacr.getScore();
									}
								}
								// The minimiser's test is mirrored: the child is skipped when its
								// static score is above the best so far. Example: best -300,
								// static 600, scrDiff -900.
								if (mScoredSacr != null && scrDiff < 0) {
									gameMonitor.incrementUselessSacrifices();
									mScored = mScoredSacr;
								} else {
									mScored = alphaBetaKMSortSacrifice(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot, canAnyManCaptureNew, canMakeQueenNew);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
										long key = gameMonitor.getZobristKey(newBoard);
										gameMonitor.putMoveIntoTT(key, mScored);																				
									}
								}
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null;
								} else {
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									int score = mScored.getScoreImpactedByDepth();
									if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
										gameMonitor.insertActualMovesInHash(score);
									}
									if (score < bestScore) {
										beta = score; // beta acts like min in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // alpha cut-off
									}
								}
							}
						} else {
							// no moves left: highest score for the side to move
							bestMove.setScore(9999999);
						}
					}
				}
			}
		}
		return bestMove;
	}
	
	
	/**
	 * Entry point for the killer-move search with a transposition table.
	 */
	public MoveScored alphaBetaKM(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBetaKM(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove());
	}

	// pure alpha beta killer mode
	private MoveScored alphaBetaKM(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int currentDepth, int startDepth, boolean isWhiteToMoveOnRoot) throws DraughtsException {
		// Alpha-beta with a transposition table and killer-move ordering at every ply; there is no
		// score sorting and no score recording for the move line, though the line is still pushed
		// and popped for each move.
		int score, bestScore;
		Board newBoard;
		Boolean canMakeQueen;
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(currentDepth);
		gameMonitor.setMinDepth(startDepth);
		boolean canAnyManCapture = canAnyManCapture(board);
		canMakeQueen = canMakeQueen(board);
		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			if (canMakeQueen) {
				if (depth <= 2 && currentDepth < startDepth + 2) {
					depth = 3;
				}
			}
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			score = board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot);
			bestMove.setScore(score);
		} else {
			MoveScored moveFromTT;
			long zobristKey = gameMonitor.getZobristKey(board);
			moveFromTT = gameMonitor.getMoveFromTT(zobristKey);
			if (moveFromTT != null && moveFromTT.getDepthTT() >= depth) {
				bestMove = moveFromTT;
				gameMonitor.incrementTTHits();
			} else {
				if (gameMonitor.isBreakNow()) {
					bestMove = null;
				} else {
					bestScore = -9999999;
					gameMonitor.incrementNodes();

					if (maxPlayer) { // white is playing, max score
						ArrayList<Move> allMoves = generateAllValidMoves(board);	
						// Every node, shallow or deep, is ordered only by the killer table for its
						// ply.
						allMoves = gameMonitor.sortKillerMoves(allMoves, currentDepth);

						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored = alphaBetaKM(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
								if (mScored != null) {
									// Tags the child result with the remaining depth it was
									// searched to before it is stored in the table.
									mScored.setDepthTT(depth - 1);
								}
								if (mScored == null) { 
									gameMonitor.removeLastFromMoveList();
									return null; // search was interrupted, return immediately
								} else {
									// Stored under the child board's key, so a later probe of that
									// position compares this depth against its own remaining
									// depth.
									long key = gameMonitor.getZobristKey(newBoard);
									gameMonitor.putMoveIntoTT(key, mScored);
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									score = mScored.getScoreImpactedByDepth();
									if (score > bestScore) {
										alpha = score; // alpha acts like max in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}									
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // beta cut-off
									}
								}
							}
						} else {
							// No legal move for the maximiser gives the lowest score.
							bestMove.setScore(-9999999);
						}

					} else { // = colour is playing
						bestScore = 9999999;
						ArrayList<Move> allMoves = generateAllValidMoves(board);
						allMoves = gameMonitor.sortKillerMoves(allMoves, currentDepth);

						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored = alphaBetaKM(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
								if (mScored != null) {
									mScored.setDepthTT(depth - 1);
								}
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null;
								} else {
									long key = gameMonitor.getZobristKey(newBoard);
									gameMonitor.putMoveIntoTT(key, mScored);
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									score = mScored.getScoreImpactedByDepth();
									if (score < bestScore) {
										beta = score; // beta acts like min in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}									
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // alpha cut-off
									}
								}
							}
						} else {
							// No legal move for the minimiser gives the highest score.
							bestMove.setScore(9999999);
						}
					}
				}
			}
		}
		return bestMove;
	}
	
	/**
	 * Entry point for the killer search with shallow sorting and late-move reductions.
	 */
	public MoveScored alphaBetaKMSort(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBetaKMSort(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove());
	}

	// pure alpha beta sorted moves killer mode sorted
	private MoveScored alphaBetaKMSort(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int currentDepth, int startDepth, boolean isWhiteToMoveOnRoot) throws DraughtsException {
		// Plies 0 to 2 are ordered by sortMoves and have their line scores recorded; deeper plies
		// use killer ordering, which also reports a count.
		int DEPTH_SORT = 3;

		Board newBoard;
		Boolean canMakeQueen;
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(currentDepth);
		gameMonitor.setMinDepth(startDepth);
		boolean canAnyManCapture = canAnyManCapture(board);
		canMakeQueen = canMakeQueen(board);
		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			if (canMakeQueen) {
				if (depth <= 2 && currentDepth < startDepth + 2) {
					depth = 3;
				}
			}
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			bestMove.setScore(board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot));
		} else {
			MoveScored moveFromTT;
			long zobristKey = gameMonitor.getZobristKey(board);
			moveFromTT = gameMonitor.getMoveFromTT(zobristKey);
			if (moveFromTT != null && moveFromTT.getDepthTT() >= depth) {
				bestMove = moveFromTT;
				gameMonitor.incrementTTHits();
			} else {
				if (gameMonitor.isBreakNow()) {
					bestMove = null;
				} else {
					int bestScore = -9999999;
					gameMonitor.incrementNodes();

					if (maxPlayer) { // white is playing, max score
						ArrayList<Move> allMoves = generateAllValidMoves(board);	
						// The large default makes the count test of the reduction rule always pass
						// at the sorted shallow plies.
						int sortedMoves = 99999;
						if (currentDepth < DEPTH_SORT) {
							allMoves = gameMonitor.sortMoves(allMoves, true, currentDepth);
						} else {
							// The returned count gates the reductions below: with fewer than 3
							// counted moves, no move at this node is reduced.
							MoveListWithCounter moveListWithCounter = gameMonitor.sortKillerMovesWithCounter(allMoves, currentDepth);
							allMoves = moveListWithCounter.getList();
							sortedMoves = moveListWithCounter.getCnt();
						}
						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored;
								// late moves are searched shallower first, re-searched fully if they look better
								if (index >= 3 && depth >= 5 && sortedMoves >= 3) {
									mScored = alphaBetaKMSort(newBoard, depth - 4, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										// The reduced result is tagged with the reduced depth, so
										// the table records how deep it really was searched.
										mScored.setDepthTT(depth - 4);
									}
									if (mScored == null || (bestMove != null && mScored.getScore() > bestMove.getScore())) {
										mScored = alphaBetaKMSort(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
										if (mScored != null) {
											mScored.setDepthTT(depth - 1);
										}
									}
								} else {
									mScored = alphaBetaKMSort(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
									}							
								}
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null; // search was interrupted, return immediately
								} else {
									long key = gameMonitor.getZobristKey(newBoard);
									gameMonitor.putMoveIntoTT(key, mScored);
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									int score = mScored.getScoreImpactedByDepth();
									// Only lines shorter than 3 moves get their scores recorded.
									if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
										gameMonitor.insertActualMovesInHash(score);	
									}
									if (score > bestScore) {
										alpha = score; // alpha acts like max in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // beta cut-off
									}
								}
							}
						} else {
							bestMove.setScore(-9999999);
						}

					} else { // = colour is playing
						bestScore = 9999999;
						ArrayList<Move> allMoves = generateAllValidMoves(board);
						int sortedMoves = 99999;
						if (currentDepth < DEPTH_SORT) {
							allMoves = gameMonitor.sortMoves(allMoves, false, currentDepth);
						} else {
							MoveListWithCounter moveListWithCounter = gameMonitor.sortKillerMovesWithCounter(allMoves, currentDepth);
							allMoves = moveListWithCounter.getList();
							sortedMoves = moveListWithCounter.getCnt();
						}
						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored;
								// late moves are searched shallower first, re-searched fully if they look better
								if (index >= 3 && depth >= 5 && sortedMoves >= 3) {
									mScored = alphaBetaKMSort(newBoard, depth - 4, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 4);
									}
									// For the minimiser a reduced result below the current best
									// triggers the full-depth search.
									if (mScored == null || (bestMove != null && mScored.getScore() < bestMove.getScore())) {
										mScored = alphaBetaKMSort(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
										if (mScored != null) {
											mScored.setDepthTT(depth - 1);
										}
									}
								} else {
									mScored = alphaBetaKMSort(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
									}							
								}
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null;
								} else {
									long key = gameMonitor.getZobristKey(newBoard);
									gameMonitor.putMoveIntoTT(key, mScored);
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									int score = mScored.getScoreImpactedByDepth();
									if (gameMonitor.getMoveList().size() < DEPTH_SORT) {
										gameMonitor.insertActualMovesInHash(score);
									}
									if (score < bestScore) {
										beta = score; // beta acts like min in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}									
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // alpha cut-off
									}
								}
							}
						} else {
							bestMove.setScore(9999999);
						}
					}
				}
			}
		}
		return bestMove;
	}
	
	/**
	 * True when the side to move has a plain man (not a king) on the row before its promotion row
	 * with at least one free diagonal square on that row. Example: boardSize 8, white man at (3,6)
	 * checks (2,7) and (4,7); a black man must be on y = 1 and checks y = 0. The Board overload of
	 * isSquareFree treats squares past an edge as blocked.
	 */
	private boolean canMakeQueen(Board board) {
		Man man;
		ArrayList<Man> list;
		boolean result = true;

		if (board.isWhiteToMove()) {
			list = board.getWhiteManList();
		} else {
			list = board.getBlackManList();
		}
		for (int index = 0; index < list.size(); index++) {
			man = list.get(index);
			if (man.getType() == Man.ManType.MAN) {
				int x = man.getX();
				int y = man.getY();
				if (board.isWhiteToMove() && y == boardSize - 2 && (isSquareFree(x - 1, boardSize-1, board) || isSquareFree(x + 1, boardSize-1, board))) {
					return result;
				}
				if ((!board.isWhiteToMove()) && y == 1 && (isSquareFree(x - 1, 0, board) || isSquareFree(x + 1, 0, board))) {
					return result;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns null when either side has no men left; the searches treat that like an empty list
	 * and score the node with a sentinel.
	 */
	public ArrayList<Move> generateAllValidMoves(Board board) throws DraughtsException {
		ArrayList<Move> onePieceMoves;
		ArrayList<Man> piecesToMove;
		Man man;
		boolean capturesOnly;
		int index;
		int k;
		int maxCaptureLength;
		ArrayList<Move> moveList = new ArrayList<Move>();

		if (board.getWhiteManList().size() == 0 || board.getBlackManList().size() == 0) {
			return null;
		}
		if (board.isWhiteToMove()) {
			piecesToMove = board.getWhiteManList();
		} else {
			piecesToMove = board.getBlackManList();
		}
		// If any man can capture, each man generates captures only, which makes capturing
		// compulsory.
		capturesOnly = canAnyManCapture(board);
		for (index = 0; index < piecesToMove.size(); index++) {
			man = piecesToMove.get(index);
			// capture for all pieces
			onePieceMoves = generateAllMovesForOneMan(man, board, capturesOnly);
			if (onePieceMoves != null) {
				moveList.addAll(onePieceMoves);
			}
		}
		if (capturesOnly) {
			if (isMaxCapturesMandatory()) {
				// keep only the longest captures
				maxCaptureLength = 0;
				// Walks backwards keeping the longest length seen: shorter entries are removed,
				// and a new maximum removes every entry after it, which were kept at the old,
				// shorter maximum. Example sizes [3,4,3,4] end as [4,4]; [5,4] ends as [5].
				for (index = moveList.size() - 1; index >= 0; index--) {
					if (moveList.get(index).getSize() < maxCaptureLength) {
						moveList.remove(index);
					} else if (moveList.get(index).getSize() > maxCaptureLength) {
						maxCaptureLength = moveList.get(index).getSize();
						for (k = moveList.size() - 1; k > index; k--) {
							moveList.remove(k);
						}
					}
				}
			}
		}
		return moveList;
	}

	/**
	 * One-step diagonal move: a two-square Move from the man's square, or null when the target is
	 * off the board or occupied.
	 */
	protected Move getMoveUpDownLeftRight(Man man, Board board, Direction direction) {
		Move move;
		int nextX, nextY;
		int x = man.getX();
		int y = man.getY();
		int xOffset = 1;
		int yOffset = 1;

		if (direction == Direction.LEFT_FORWARD) {
			xOffset = -1;
			yOffset = 1;
		}
		if (direction == Direction.LEFT_BACK) {
			xOffset = -1;
			yOffset = -1;
		}
		if (direction == Direction.RIGHT_FORWARD) {
			xOffset = 1;
			yOffset = 1;
		}
		if (direction == Direction.RIGHT_BACK) {
			xOffset = 1;
			yOffset = -1;
		}
		nextX = x + xOffset;
		nextY = y + yOffset;
		if (isSquareFree(nextX, nextY, board)) {
			move = new Move();
			move.addMove(x, y);
			move.addMove(nextX, nextY);
		} else {
			move = null;
		}
		return move;
	}

	/**
	 * Mirrors both axes; null gives null.
	 */
	public Direction getOpositeDirection(Direction dir) {
		Direction direction = null;
		if (dir != null) {
			switch (dir) {
			case LEFT_FORWARD:
				direction = Direction.RIGHT_BACK;
				break;
			case RIGHT_FORWARD:
				direction = Direction.LEFT_BACK;
				break;
			case LEFT_BACK:
				direction = Direction.RIGHT_FORWARD;
				break;
			case RIGHT_BACK:
				direction = Direction.LEFT_FORWARD;
				break;
			}
		}
		return direction;
	}

	/**
	 * Builds a random order by repeatedly picking a random index among the remaining input and
	 * moving that man over, so each man appears once; the input list is left empty.
	 */
	public ArrayList<Man> sortRandom(ArrayList<Man> list) {
		int rnd;
		ArrayList<Man> newList;
		Man man;
		int size = list.size();
		Random randomGenerator = new Random();
		newList = new ArrayList<Man>();

		for (int index = 0; index < size; index++) {
			rnd = randomGenerator.nextInt(list.size());
			man = list.get(rnd);
			newList.add(man);
			list.remove(rnd);
		}
		return newList;
	}

	/**
	 * Bounds use boardSize, and the short-circuit order keeps the array from being indexed outside
	 * it; a square is free when its colour entry is null.
	 */
	protected boolean isSquareFree(int x, int y, Boolean[][] colors) {
		return ( (x >= 0) && (y >= 0) && (x < boardSize) && (y < boardSize) && (colors[x][y] == null) );
	}
	
	// returns the static score if the position lost much compared to earlier positions in the line, otherwise null
	private MoveScored isUselessSacrifice(Board board, GameMonitor gameMonitor, int currentDepth, boolean isWhiteToMoveOnRoot, int DEPTH_SORT, boolean canAnyManCapture, Boolean canMakeQueen) {
	    MoveScored bestMove = new MoveScored(new Move(), 0);
	    
	    boolean maxPlayer = board.isWhiteToMove();
	    Integer prevScore4, prevScore6, prevScore8, score;
	    int scoreDiff;
	    if (currentDepth > 4 && currentDepth < DEPTH_SORT + 8 && !canMakeQueen && !canAnyManCapture) {
        	prevScore4 = gameMonitor.getScoreOfPreviousMoveFromHashScore(4);
        	prevScore6 = gameMonitor.getScoreOfPreviousMoveFromHashScore(6);
        	prevScore8 = gameMonitor.getScoreOfPreviousMoveFromHashScore(8);
        	score = board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot);
        	if (prevScore4 != null && score != null) {
        	    scoreDiff = score - prevScore4;
        	    if ((maxPlayer && scoreDiff < -800) || (!maxPlayer && scoreDiff > 800)) {
        		bestMove.setScore(score);
        		return bestMove;
        	    }
        	}
        	if (prevScore6 != null && score != null) {
        	    scoreDiff = score - prevScore6;
        	    if ((maxPlayer && scoreDiff < -800) || (!maxPlayer && scoreDiff > 800)) {
        		bestMove.setScore(score);
        		return bestMove;
        	    }
        	}
        	if (prevScore8 != null && score != null) {
        	    scoreDiff =  score - prevScore8;
        	    if ((maxPlayer && scoreDiff < -800) || (!maxPlayer && scoreDiff > 800)) {
        		bestMove.setScore(score);
        		return bestMove;
        	    }
        	}
	    }
	    return null;
	}
	
	/**
	 * Entry point for the search that orders moves with the killer table, the transposition table
	 * and the resulting boards.
	 */
	public MoveScored alphaBetaTT(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int maxDepth, int startDepth) throws DraughtsException {
		return alphaBetaTT(board, depth, alpha, beta, gameMonitor, maxDepth, startDepth, board.isWhiteToMove());
	}

	// alpha beta with transposition table and killer moves
	private MoveScored alphaBetaTT(Board board, int depth, int alpha, int beta, GameMonitor gameMonitor, int currentDepth, int startDepth, boolean isWhiteToMoveOnRoot) throws DraughtsException {
		// Alpha-beta with a transposition table and late-move reductions. Ordering comes from
		// sortKillerTTMoves at every ply, which gets each candidate's resulting board and which
		// side maximises. Unlike the sorted searches, no line scores are recorded.
		int score, bestScore;
		Board newBoard;
		Boolean canMakeQueen;
		MoveScored bestMove = new MoveScored(new Move(), 0);
		gameMonitor.setMaxDepth(currentDepth);
		gameMonitor.setMinDepth(startDepth);
		boolean canAnyManCapture = canAnyManCapture(board);
		canMakeQueen = canMakeQueen(board);
		// extend the search while captures are pending
		if (board.getWhiteManList().size() > 0 && board.getBlackManList().size() > 0 && canAnyManCapture) {
			if (canMakeQueen) {
				if (depth <= 2 && currentDepth < startDepth + 2) {
					depth = 3;
				}
			}
			if (canAnyManCapture && depth == 0) {
				depth = depth + 1;
			}
		}

		boolean maxPlayer = board.isWhiteToMove();
		if (depth <= 0) {
			gameMonitor.incrementPositions();
			score = board.getScoreAlphaBeta(canMakeQueen, currentDepth, isWhiteToMoveOnRoot);
			bestMove.setScore(score);
		} else {
			MoveScored moveFromTT;
			long zobristKey = gameMonitor.getZobristKey(board);
			moveFromTT = gameMonitor.getMoveFromTT(zobristKey);
			if (moveFromTT != null && moveFromTT.getDepthTT() >= depth) {
				    bestMove = moveFromTT;
				    gameMonitor.incrementTTHits();
			} else {
				if (gameMonitor.isBreakNow()) {
					bestMove = null;
				} else {
					bestScore = -9999999;
					gameMonitor.incrementNodes();

					if (maxPlayer) { // white is playing, max score
						ArrayList<Move> allMoves = generateAllValidMoves(board);
						// Child boards are built here only for ordering; the loop below makes its
						// own copy for each move it searches.
						ArrayList<Board> allBoards = generateAllBoards(board, allMoves);
						MoveListWithCounter moveListWithCounter = gameMonitor.sortKillerTTMoves(allMoves, maxPlayer, currentDepth, allBoards);
						allMoves = moveListWithCounter.getList();
						int sortedMoves = moveListWithCounter.getCnt();

						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored;
								// late moves are searched shallower first, re-searched fully if they look better
								if (index >= 3 && depth >= 5 && sortedMoves >= 3) {
									mScored = alphaBetaTT(newBoard, depth - 4, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 4);
									}
									if (mScored == null || (bestMove != null && mScored.getScore() > bestMove.getScore())) {
										mScored = alphaBetaTT(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
										if (mScored != null) {
											mScored.setDepthTT(depth - 1);
										}
									}
								} else {
									mScored = alphaBetaTT(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
									}							
								}
								// The line is popped before returning null, so the monitor's move
								// line stays consistent after an interrupted search.
								if (mScored == null) {
									gameMonitor.removeLastFromMoveList();
									return null; // search was interrupted, return immediately
								}
								long key = gameMonitor.getZobristKey(newBoard);
								// Stored under the child's key with the depth just set, whether
								// that was the reduced or the full search.
								gameMonitor.putMoveIntoTT(key, mScored);
								if (bestMove.getDepthCnt() < currentDepth) {
									bestMove.setDepthCnt(currentDepth);
								}
								score = mScored.getScoreImpactedByDepth();
								if (score > bestScore) {
									alpha = score; // alpha acts like max in MiniMax
									bestScore = score;
									bestMove.setScore(bestScore);
									bestMove.setMove(oneMove);
								}
								gameMonitor.removeLastFromMoveList();
								if (gameMonitor.isBreakNow()) {
									return bestMove;
								}
								if (beta <= alpha) {
									gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
									break; // beta cut-off
								}
							}
						} else {
							bestMove.setScore(-9999999);
						}

					} else { // = colour is playing
						bestScore = 9999999;
						ArrayList<Move> allMoves = generateAllValidMoves(board);
						ArrayList<Board> allBoards = generateAllBoards(board, allMoves);
						MoveListWithCounter moveListWithCounter = gameMonitor.sortKillerTTMoves(allMoves, maxPlayer, currentDepth, allBoards);
						allMoves = moveListWithCounter.getList();
						int sortedMoves = moveListWithCounter.getCnt();

						if (allMoves != null && allMoves.size() > 0) {
							for (int index = 0; index < allMoves.size(); index++) {
								Move oneMove = allMoves.get(index);
								gameMonitor.addLastMoveList(oneMove);
								newBoard = new Board(board);
								newBoard.setPlayRandom(easyPlay);
								if (this instanceof DraughtsRU) {
									newBoard.performMove(oneMove, true, true);
								} else {
									newBoard.performMove(oneMove, true, false);
								}
								MoveScored mScored;
								// late moves are searched shallower first, re-searched fully if they look better
								if (index >= 3 && depth >= 5 && sortedMoves >= 3) {
									mScored = alphaBetaTT(newBoard, depth - 4, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 4);
									}
									// The minimiser re-searches when the reduced score is below
									// its current best.
									if (mScored == null || (bestMove != null && mScored.getScore() < bestMove.getScore())) {
										mScored = alphaBetaTT(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
										if (mScored != null) {
											mScored.setDepthTT(depth - 1);
										}
									}
								} else {
									mScored = alphaBetaTT(newBoard, depth - 1, alpha, beta, gameMonitor, currentDepth + 1, startDepth, isWhiteToMoveOnRoot);
									if (mScored != null) {
										mScored.setDepthTT(depth - 1);
									}							
								}
								if (mScored == null) { 
									gameMonitor.removeLastFromMoveList();
									return null;
								} else {
									long key = gameMonitor.getZobristKey(newBoard);
									gameMonitor.putMoveIntoTT(key, mScored);
									if (bestMove.getDepthCnt() < currentDepth) {
										bestMove.setDepthCnt(currentDepth);
									}
									score = mScored.getScoreImpactedByDepth();
									if (score < bestScore) {
										beta = score; // beta acts like min in MiniMax
										bestScore = score;
										bestMove.setScore(bestScore);
										bestMove.setMove(oneMove);
									}
									gameMonitor.removeLastFromMoveList();
									if (gameMonitor.isBreakNow()) {
										return bestMove;
									}									
									if (beta <= alpha) {
										gameMonitor.insertMoveToKillerHash(oneMove, currentDepth);
										break; // alpha cut-off
									}
								}
							}
						} else {
							bestMove.setScore(9999999);
						}
					}
				}
			}
		}
		return bestMove;
	}
	
	/**
	 * Returns one board per move, in the order of allMoves, made with the same copy and
	 * performMove settings as the searches; null when there are no moves.
	 */
	private ArrayList<Board> generateAllBoards(Board board, ArrayList<Move> allMoves) {
		ArrayList<Board> boards;
		Board newBoard;
		
		if (allMoves == null || allMoves.size() == 0) {
			boards = null; 
		} else {
			boards = new ArrayList<Board>();
			for (int index = 0; index < allMoves.size(); index++) {
				Move oneMove = allMoves.get(index);
				newBoard = new Board(board);
				newBoard.setPlayRandom(easyPlay);
				if (this instanceof DraughtsRU) {
					newBoard.performMove(oneMove, true, true);
				} else {
					newBoard.performMove(oneMove, true, false);
				}
				boards.add(newBoard);
			}
		}
		return boards;
	}
	
}
