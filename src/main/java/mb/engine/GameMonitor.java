/*
 * Holds the search counters and move-ordering tables for a search over moves. The current sequence
 * of moves (moveList) grows and shrinks through addLastMoveList and removeLastFromMoveList. Each
 * sequence is turned into a string key by joining Move.toString of every step, and hashScore and
 * hashCurrentScore map such keys to scores. The sorting methods put moves that have a stored path
 * score, transposition-table score or killer count ahead of the rest, which keep their input
 * order. initKillerHash must run before any method that takes a depth.
 */
package mb.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

/*
* Game monitor.
* 
* 
*/
public class GameMonitor
{
	/**
	 * positions, nodes, minDepth and maxDepth are read, updated and reset through synchronized
	 * methods.
	 */
	private int positions = 0;
	private int nodes = 0;
	/**
	 * Read and written only through the synchronized isBreakNow and setBreakNow, so a value set by
	 * one thread is seen by another reading through the getter.
	 */
	boolean breakNow = false;
	private int maxDepth = 0;
	private int minDepth = 0;
	/**
	 * These two counters are updated without the lock, and clearNodePositions does not reset them;
	 * each has its own reset method.
	 */
	private int uselessSacrifices = 0;
	private int transpositionTableHit = 0;
	
	/**
	 * The moves added so far, in order. Every key-building method reads this list, so a move must
	 * be added before work below it and removed afterwards.
	 */
	private ArrayList<Move> moveList = new ArrayList<Move>();
	///hash for sorting
	private Hashtable<String, Integer> hashScore = new Hashtable<String, Integer>();
	/**
	 * Second path-keyed table, written by insertCurrentScoreMovesInHash and read only by
	 * getScoreOfPreviousMoveFromHashScore; no sorting method reads it.
	 */
	private Hashtable<String, Integer> hashCurrentScore = new Hashtable<String, Integer>();

	//zobrist hash
	private Zobrist zobrist = new Zobrist();

	private TT tt = new TT();

	/**
	 * Uses this monitor's own Zobrist, whose random table is built on first use, so keys can only
	 * be compared with other keys from the same monitor.
	 */
	public long getZobristKey(Board board) {
		return zobrist.getZobristKey(board);
	}

	public MoveScored getMoveFromTT(long key) {
		MoveScored moveS = tt.get(key);
		return moveS;
	}

	public int getTTHits() {
		return transpositionTableHit;
	}

	public void resetTTHits() {
		transpositionTableHit = 0;
	}

	public void incrementTTHits() {
		transpositionTableHit++;
	}

	public void putMoveIntoTT(long key, MoveScored moveS) {
		tt.put(key, moveS);
	}

	public int getUselessSacrifices() { return uselessSacrifices; }

	public void resetUselessSacrifices() { uselessSacrifices = 0; }

	public void incrementUselessSacrifices() { uselessSacrifices++; }

	/**
	 * Creates one killer-count table per depth, 0 to size-1, and a second call discards all
	 * counts. Methods taking a depth index this array, so they throw NullPointerException before
	 * this runs and ArrayIndexOutOfBoundsException for a depth of size or more.
	 */
	public void initKillerHash(int size) {
		killerHash = new Hashtable[size];
		for(int i = 0; i < size; i++) {
			killerHash[i] = new Hashtable<String, Integer>();
		}
	}

	/**
	 * The first insert of a move string at a depth stores 1 and each repeat adds 1, so three
	 * inserts of "2,3 4,5 " at depth 2 leave 3. Moves with the same coordinates share one count
	 * whatever position they came from.
	 */
	public void insertMoveToKillerHash(Move move, int depth) {
		Hashtable<String, Integer> hash = killerHash[depth];
		String key = move.toString();
		Integer score = hash.get(key);
		if (score == null) {
			hash.put(key, 1);
		} else {
			hash.put(key, score + 1);
		}

	}

	/**
	 * Replaces any score stored under the full current path. A null score is skipped because
	 * Hashtable rejects null values.
	 */
	public void insertActualMovesInHash(Integer score) {
		if( score != null) {
			String hashStr = getActualMoveHash();
			hashScore.remove(hashStr);
			hashScore.put(hashStr, score);
		}
	}

	public Integer getScoreFromHash(String hashS) {
		return hashScore.get(hashS);
	}

	public Integer getScoreOfActualMoveFromHashScore() {
		String hashStr = getActualMoveHash();
		Integer score = hashScore.get(hashStr);
		return score;
	}
	
	/**
	 * Looks in hashCurrentScore, not hashScore, under the key of the path with its last depth
	 * moves dropped. Returns null if the path is too short or no score is stored.
	 */
	public Integer getScoreOfPreviousMoveFromHashScore(int depth) {
		String hashStr = getPreviousMoveHash(depth);
		Integer score;
		if(hashStr == null) score = null; else score = hashCurrentScore.get(hashStr);
		return score;
	}

	/**
	 * Keys the first size minus depth moves. With moves a, b, c, depth 1 keys a then b, depth 0
	 * keys the full path, and a depth of 3 or more gives null because no move would remain.
	 */
	public String getPreviousMoveHash(int depth) {
		String hash;
		if(moveList.size() <= depth) hash = null; else {
			 hash = "";
			for(int i = 0; i < (moveList.size() - depth); i++) {
				Move move = moveList.get(i);
				hash = hash + move.toString();
			}
		}
		return hash;
	}
	
	private String getActualMoveHash() {
		String hash = "";
		for(int i = 0; i < moveList.size(); i++) {
			Move move = moveList.get(i);
			hash = hash + move.toString();
		}

		return hash;
	}
	
	/**
	 * Builds the key the path would have after moveNext is added, which is what getActualMoveHash
	 * returns once it is. This lets the sorters look up child scores without changing moveList.
	 */
	public String getNextMoveHash(Move moveNext) {
		String hash = "";
		for(int i = 0; i < moveList.size(); i++) {
			Move move = moveList.get(i);
			hash = hash + move.toString();
		}

		return hash + moveNext.toString();
	}

	private class CompareMoveScored implements Comparator<MoveScored>
	{
	    public int compare(MoveScored arg0, MoveScored arg1) {
	    	int score0 = arg0.getScore();
	    	int score1 = arg1.getScore();
	        // Higher scores sort first.
	        return (score0 < score1) ? 1 : ((score0 > score1) ? -1 : 0);
	    }
	    
	}

	/**
	 * Collections.sort is stable, so moves with equal scores keep their input order.
	 */
	private ArrayList<MoveScored> sortArray(ArrayList<MoveScored> array) {

		Collections.sort(array, new CompareMoveScored());
		return array;
	}

	private ArrayList<MoveScoredAndBoard> sortArrayMoveAndBoard(ArrayList<MoveScoredAndBoard> array) {

		Collections.sort(array, new CompareMoveScored());
		return array;
	}

	/**
	 * Returns the live list, not a copy, so any change the caller makes alters every later key.
	 */
	public ArrayList<Move> getMoveList() {
		return moveList;
	}
	/**
	 * Keeps the caller's list object itself, so later adds and removes change that list.
	 */
	public void setMoveList(ArrayList<Move> moveList) {
		this.moveList = moveList;
	}
	/**
	 * Throws IndexOutOfBoundsException when the path is empty, so each call must pair with an
	 * earlier addLastMoveList.
	 */
	public void removeLastFromMoveList() {
		moveList.remove(moveList.size() - 1);
	}
	public void addLastMoveList(Move move) {
		moveList.add(move);
	}
	public synchronized int getPositions() {
		return positions;
	}
	public synchronized void incrementPositions() {
		positions++;
	}
	public synchronized int getNodes() {
		return nodes;
	}
	public synchronized void incrementNodes() {
		nodes++;
	}

	public synchronized boolean isBreakNow() {
		return breakNow;
	}
	public synchronized void setBreakNow(boolean breakNow) {
		this.breakNow = breakNow;
	}
	public synchronized int getMaxDepth() {
		return maxDepth;
	}
	public synchronized int getMinDepth() {
		return minDepth;
	}
	public synchronized void setMinDepth(int minDepth) {
		// Only raises the stored value: after setMinDepth(5), a call to setMinDepth(3) leaves 5.
		// Only clearNodePositions sets it back to 0.
		if( minDepth > this.minDepth) this.minDepth = minDepth;
	}
	/**
	 * Keeps the largest value reported since the last clearNodePositions.
	 */
	public synchronized void setMaxDepth(int maxDepth) {
		if( maxDepth > this.maxDepth) this.maxDepth = maxDepth;
	}
	public void printMoveListAll() {
		
		for(int i = 0; i < moveList.size(); i++) {
			Move oneMove = moveList.get(i);
        	for(int pos = 0; pos < oneMove.getSize(); pos++) {
        		PiecePosition position = oneMove.getMove(pos);
        		int x = position.getX();
        		int y = position.getY();
        		System.out.print(" " + x + "," + y + " ");
        	}
        	System.out.println(" ");
		}
	}
	
	/**
	 * Resets the four lock-guarded counters together under one lock.
	 */
	public synchronized void clearNodePositions() {
		positions = 0;
		nodes = 0;
		minDepth = 0;
		maxDepth = 0;
	}

	/**
	 * Moves whose child path has a score in hashScore go first, highest first when maxPlayer is
	 * true and lowest first otherwise. The unscored moves follow in input order. If no move is
	 * scored, the input list itself is returned.
	 */
	public ArrayList<Move> sortMoves(ArrayList<Move> allMoves, boolean maxPlayer) {
		
		if( allMoves == null || allMoves.size() == 0) return allMoves;
		
		ArrayList<MoveScored> moveSoredList = new ArrayList<MoveScored>();
		ArrayList<Move> allMovesBack = new ArrayList<Move>();
	
		for(int i = 0; i < allMoves.size(); i++) {
			Move move = allMoves.get(i);
			String hashStr = getNextMoveHash(move);
			Integer score = hashScore.get(hashStr);
			if( score == null ) allMovesBack.add(move); else {
				
				MoveScored moveS = new MoveScored(move, score);
				moveSoredList.add(moveS);
			}
		}
		
        if(!moveSoredList.isEmpty()) {
        	///sort moves
        	moveSoredList = sortArray(moveSoredList);
        	// Each move is inserted at index 0, which reverses the loop order. With sorted scores
        	// 5, 3, 1, walking from the end puts 5, 3, 1 at the front; walking from the start, in
        	// the branch below, puts 1, 3, 5 there.
        	if( maxPlayer ) {
        		for(int i = moveSoredList.size() - 1; i >= 0; i--) {
        			allMovesBack.add(0, (moveSoredList.get(i)).getMove());        			
        		}	
        		
        	} else {
        		for(int i = 0; i < moveSoredList.size(); i++) {
        			allMovesBack.add(0, (moveSoredList.get(i)).getMove());        			
        		}    			
        	}
        	allMoves = allMovesBack;
        }
        return allMoves;
	}

	private Hashtable<String, Integer> killerHash[]; ///depth, move, val

	/**
	 * The result holds path-scored moves, ordered for the player as in sortMoves, then killer
	 * moves at this depth by descending count, then the rest in input order. The input list is
	 * returned when neither kind is found.
	 */
	public ArrayList<Move> sortMoves(ArrayList<Move> allMoves, boolean maxPlayer, int depth) {

		if( allMoves == null || allMoves.size() == 0) return allMoves;

		ArrayList<MoveScored> moveSoredList = new ArrayList<MoveScored>();
		ArrayList<MoveScored> killMoveList = new ArrayList<MoveScored>();
		ArrayList<Move> allMovesBack = new ArrayList<Move>();

		for(int i = 0; i < allMoves.size(); i++) {
			Move move = allMoves.get(i);
			String hashStr = getNextMoveHash(move);
			Integer score = hashScore.get(hashStr);
			// Each score read here is also removed from hashScore, so a stored path score orders
			// moves once and must be stored again to count later.
			hashScore.remove(hashStr);

			if( score != null ) {

				MoveScored moveS = new MoveScored(move, score);
				moveSoredList.add(moveS);
			} else {
				// Killer counts are read only for moves with no path score, so no move is placed
				// twice.
				Hashtable<String, Integer> hash = killerHash[depth];
				String hashK = move.toString();
				Integer scoreK = hash.get(hashK);
				if(scoreK != null) {
					MoveScored moveS = new MoveScored(move, scoreK);
					killMoveList.add(moveS);
				} else {
					allMovesBack.add(move);
				}
			}
		}

		if( moveSoredList.isEmpty() && killMoveList.isEmpty() ) return allMoves;

		moveSoredList = sortArray(moveSoredList);
		killMoveList = sortArray(killMoveList);
		// Killer moves are inserted first, so the path-scored moves inserted at index 0 afterwards
		// end up ahead of them.
		for(int i = killMoveList.size() - 1; i >= 0; i--) {
			allMovesBack.add(0, (killMoveList.get(i)).getMove());
		}
		if( maxPlayer ) {
			for(int i = moveSoredList.size() - 1; i >= 0; i--) {
				allMovesBack.add(0, (moveSoredList.get(i)).getMove());
			}

		} else {
			for(int i = 0; i < moveSoredList.size(); i++) {
				allMovesBack.add(0, (moveSoredList.get(i)).getMove());
			}
		}
		allMoves = allMovesBack;

		return allMoves;
	}

	public Integer getHashScoreSize() {
		return hashScore.size();
	}

	/**
	 * Moves with a killer count at this depth go first, highest count first, and the others follow
	 * in input order. The input list is returned when no move is counted.
	 */
	public ArrayList<Move> sortKillerMoves(ArrayList<Move> allMoves, int depth) {
		
		if( allMoves == null || allMoves.size() == 0) return allMoves;

		ArrayList<MoveScored> moveSoredList = new ArrayList<MoveScored>();
		ArrayList<Move> allMovesBack = new ArrayList<Move>();

		for(int i = 0; i < allMoves.size(); i++) {
			Move move = allMoves.get(i);
			String hashStr = move.toString();
			Hashtable<String, Integer> hash = killerHash[depth];
			Integer score = hash.get(hashStr);
			if( score == null ) allMovesBack.add(move); else {

				MoveScored moveS = new MoveScored(move, score);
				moveSoredList.add(moveS);
			}
		}

		if( moveSoredList.isEmpty() ) return allMoves;

		moveSoredList = sortArray(moveSoredList);
		for (int i = moveSoredList.size() - 1; i >= 0; i--) {
			allMovesBack.add(0, (moveSoredList.get(i)).getMove());
		}
		allMoves = allMovesBack;
		return allMoves;
	}

 	/**
 	 * Uses the same order as sortKillerMoves and also returns how many counted moves lead the
 	 * list. For example, 2 counted moves out of 7 give a count of 2. Null or empty input, or no
 	 * counted move, returns the input list with a count of 0.
 	 */
 	public MoveListWithCounter sortKillerMovesWithCounter(ArrayList<Move> allMoves, int depth) {

		if( allMoves == null || allMoves.size() == 0) return new MoveListWithCounter(allMoves, 0);

		ArrayList<MoveScored> moveSoredList = new ArrayList<MoveScored>();
		ArrayList<Move> allMovesBack = new ArrayList<Move>();

		for(int i = 0; i < allMoves.size(); i++) {
			Move move = allMoves.get(i);
			String hashStr = move.toString();
			Hashtable<String, Integer> hash = killerHash[depth];
			Integer score = hash.get(hashStr);
			if( score == null ) allMovesBack.add(move); else {

				MoveScored moveS = new MoveScored(move, score);
				moveSoredList.add(moveS);
			}
		}

		if( moveSoredList.isEmpty() ) return new MoveListWithCounter(allMoves, 0);

		moveSoredList = sortArray(moveSoredList);
		for (int i = moveSoredList.size() - 1; i >= 0; i--) {
			allMovesBack.add(0, (moveSoredList.get(i)).getMove());
		}
		return new MoveListWithCounter(allMovesBack, moveSoredList.size());

	}

	public void insertCurrentScoreMovesInHash(Integer score) {
		if( score != null) {
			String hashStr = getActualMoveHash();
			hashCurrentScore.remove(hashStr);
			hashCurrentScore.put(hashStr, score);
		}
	}

	/**
	 * Orders moves by the table score of the board each one reaches, then by killer count, then
	 * the rest. allBoards.get(i) must be the board for allMoves.get(i), and the loop runs over
	 * allBoards. The count covers only table-scored moves, so two table hits and one killer move
	 * give a count of 2, with the killer move third.
	 */
	public MoveListWithCounter sortKillerTTMoves(ArrayList<Move> allMoves, boolean maxPlayer, int depth, ArrayList<Board> allBoards) {

		if( allMoves == null || allMoves.size() == 0) return new MoveListWithCounter(allMoves, 0);

		ArrayList<MoveScored> moveSoredList = new ArrayList<MoveScored>();
		ArrayList<MoveScored> killMoveList = new ArrayList<MoveScored>();
		ArrayList<Move> allMovesBack = new ArrayList<Move>();

		for(int i = 0; i < allBoards.size(); i++) {
			Board board = allBoards.get(i);
			Move move = allMoves.get(i);

			long zobristKey = getZobristKey(board);
			MoveScored moveFromTT = getMoveFromTT(zobristKey);
			Integer score = moveFromTT == null ? null : moveFromTT.getScore();

			if( score != null ) {

				MoveScored moveS = new MoveScored(move, score);
				moveSoredList.add(moveS);
			} else {
				Hashtable<String, Integer> hash = killerHash[depth];
				String hashK = move.toString();
				Integer scoreK = hash.get(hashK);
				if(scoreK != null) {
					MoveScored moveS = new MoveScored(move, scoreK);
					killMoveList.add(moveS);
				} else {
					allMovesBack.add(move);
				}
			}
		}

		// Returns the input list itself with a count of 0 when neither table matched.
		if( moveSoredList.isEmpty() && killMoveList.isEmpty() ) return new MoveListWithCounter(allMoves, 0);

		moveSoredList = sortArray(moveSoredList);
		killMoveList = sortArray(killMoveList);
		for(int i = killMoveList.size() - 1; i >= 0; i--) {
			allMovesBack.add(0, (killMoveList.get(i)).getMove());
		}
		if( maxPlayer ) {
			for(int i = moveSoredList.size() - 1; i >= 0; i--) {
				allMovesBack.add(0, (moveSoredList.get(i)).getMove());
			}

		} else {
			for(int i = 0; i < moveSoredList.size(); i++) {
				allMovesBack.add(0, (moveSoredList.get(i)).getMove());
			}
		}
		return new MoveListWithCounter(allMovesBack,moveSoredList.size() );

	}
}
