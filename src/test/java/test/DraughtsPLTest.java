/*
 * Tests the DraughtsPL move generator and search on hand-built positions. Each test fills white
 * and black Man lists with x, y and type, wraps them in a Board whose boolean sets the side to
 * move, asks the engine for moves, prints them and asserts their count and exact squares. A Move
 * is read as a list of PiecePositions: the start square, then every square the piece lands on. The
 * expected positions in each list also fix the order the generator must produce. The cases are the
 * start position, plain steps, chained captures by men, queen slides and long-range captures, the
 * rule keeping only the longest capture, and two alpha-beta runs.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import mb.BoardTable;
import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.DraughtsPL;
import mb.engine.GameMonitor;
import mb.engine.Man;
import mb.engine.Man.ManType;
import mb.engine.Move;
import mb.engine.MoveScored;
import mb.engine.PiecePosition;

import org.junit.Test;

/**
 * Each test builds its own engine and board, so no state carries from one test to the next.
 */
public class DraughtsPLTest {

	/**
	 * The engine's start position must hold twelve men per side.
	 */
	@Test
	public void test() {
		DraughtsPL draughts = new DraughtsPL();
		Board board = draughts.getStartPosition();
		ArrayList<Man> black = board.getBlackManList();
		ArrayList<Man> white = board.getWhiteManList();
		
		int size = (int) white.size();
		
		assertEquals(12,size);
		assertEquals(12,black.size());
	}

	/**
	 * White is to move with men on 6,2 and 0,2, and the lone black man on 1,5 is out of reach, so
	 * no capture exists and only one-square forward steps remain.
	 */
	@Test
	public void testGenerateValidMovesForWhite() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(6,2,ManType.MAN));
		whiteL.add(new Man(0,2,ManType.MAN));
		blackL.add(new Man(1,5,ManType.MAN));
	
		Board board = null;
		try {
			// The final true makes white the side to move; the tests that pass false get black's
			// moves.
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		
		ArrayList<Move> allMoves = null;
		Move oneMove = null;
		try {
			allMoves = draughts.generateAllValidMoves(board);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		// Three moves: 6,2 can step to 5,3 or 7,3, while 0,2 has only 1,3 because its other
		// diagonal leads to x = -1, off the board.
		int possibleMoves = (int) allMoves.size();
		assertTrue(possibleMoves == 3);
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		
		System.out.println("possible moves="+possibleMoves);
		// Each move prints as its start square followed by every square it visits.
		for (int j = 0; j < possibleMoves; j++) {
			oneMove = allMoves.get(j);
			String moveStr="";
			for (int i = 0; i < oneMove.getSize(); i++) {
				PiecePosition position = oneMove.getMove(i);
				moveStr += position.getX()+","+ position.getY()+"   ";
			}
			System.out.println(moveStr);

		}
		// After the loop oneMove holds the last move, so this checks that the step from 0,2 to 1,3
		// captures nothing.
		assertFalse(oneMove.isAnyCaptured());
		// The expected order groups moves by the order the men were added, and within one man puts
		// the lower-x target first.
		Move move0 = allMoves.get(0);
		Move move1 = allMoves.get(1);
		
		assertTrue(move0.getMove(0).getX()==6);
		assertTrue(move0.getMove(0).getY()==2);
		
		assertTrue(move0.getMove(1).getX()==5);
		assertTrue(move0.getMove(1).getY()==3);
		
		assertTrue(move1.getMove(0).getX()==6);
		assertTrue(move1.getMove(0).getY()==2);
		
		assertTrue(move1.getMove(1).getX()==7);
		assertTrue(move1.getMove(1).getY()==3);
		
		Move move01 = allMoves.get(2);
	
		assertTrue(move01.getMove(0).getX()==0);
		assertTrue(move01.getMove(0).getY()==2);
		
		assertTrue(move01.getMove(1).getX()==1);
		assertTrue(move01.getMove(1).getY()==3);
	
		
	}
	/**
	 * Same position with black to move: the black man on 1,5 steps toward lower y.
	 */
	@Test
	public void testGenerateValidMovesForBlack() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(6,2,ManType.MAN));
		whiteL.add(new Man(0,2,ManType.MAN));
		blackL.add(new Man(1,5,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,false);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		ArrayList<Move> allMoves = null;
		
		try {
			allMoves = draughts.generateAllValidMoves(board);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		
		int possibleMoves = (int) allMoves.size();
		System.out.println("possible moves="+possibleMoves);
		for (int j = 0; j < possibleMoves; j++) {
			Move oneMove = allMoves.get(j);
			String moveStr="";
			for (int i = 0; i < oneMove.getSize(); i++) {
				PiecePosition position = oneMove.getMove(i);
				moveStr += position.getX()+","+ position.getY()+"   ";
			}
			System.out.println(moveStr);

		}
		// 0,4 comes before 2,4, again the lower-x target first.
		Move move0 = allMoves.get(0);
		assertTrue(move0.getMove(0).getX()==1);
		assertTrue(move0.getMove(0).getY()==5);
		
		assertTrue(move0.getMove(1).getX()==0);
		assertTrue(move0.getMove(1).getY()==4);
		
		Move move01 = allMoves.get(1);
		assertTrue(move01.getMove(0).getX()==1);
		assertTrue(move01.getMove(0).getY()==5);
		
		assertTrue(move01.getMove(1).getX()==2);
		assertTrue(move01.getMove(1).getY()==4);
		
	}
	
	/**
	 * The white man on 5,1 faces four black men; jumping 4,2 lands on 3,3, and from there it can
	 * go on over 2,4 to 1,5 or over 4,4 to 5,5.
	 */
	@Test
	public void testGenerateAllCapturesForOneMan() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man whiteMan = new Man(5,1,ManType.MAN);
		whiteL.add(whiteMan);
		blackL.add(new Man(4,2,ManType.MAN));		
		blackL.add(new Man(4,4,ManType.MAN));
		blackL.add(new Man(6,2,ManType.MAN));
		blackL.add(new Man(2,4,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		// Moves are generated on a board made by the Board copy constructor, while the printed
		// board is the one built above.
		Board newBoard = new Board(board);
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllValidMoves(newBoard);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// Only the two double captures are checked; both share the first jump to 3,3 and differ in
		// the second, with the 1,5 branch first. The single jump over 6,2 to 7,3 is not asserted.
		Move move0 = allMoves.get(0);
		Move move1 = allMoves.get(1);
		
		assertTrue(move0.getMove(0).getX()==5);
		assertTrue(move0.getMove(0).getY()==1);
		
		assertTrue(move0.getMove(1).getX()==3);
		assertTrue(move0.getMove(1).getY()==3);
		
		assertTrue(move0.getMove(2).getX()==1);
		assertTrue(move0.getMove(2).getY()==5);
		
		assertTrue(move1.getMove(0).getX()==5);
		assertTrue(move1.getMove(0).getY()==1);
		
		assertTrue(move1.getMove(1).getX()==3);
		assertTrue(move1.getMove(1).getY()==3);
		
		assertTrue(move1.getMove(2).getX()==5);
		assertTrue(move1.getMove(2).getY()==5);
		
		assertTrue(move0.isAnyCaptured());
	}

	/**
	 * Black is to move with one black man on 4,2 next to a white man on 5,1, and 6,0 is empty
	 * beyond it.
	 */
	@Test
	public void testGenerateAllCapturesForOneMan_RightBack() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  blackMan = new Man(4,2,ManType.MAN);
		blackL.add(blackMan);		
		whiteL.add(new Man(5,1,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,false);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		// Calls the single-man capture generator directly, with null as the third argument,
		// instead of going through generateAllValidMoves.
		ArrayList<Move> allMoves = draughts.generateAllCapturesForOneMan(blackMan, board, null);

		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// The asserted capture jumps 5,1 and lands on 6,0, lowering y by two.
		Move move0 = allMoves.get(0);
		
		assertTrue(move0.getMove(0).getX()==4);
		assertTrue(move0.getMove(0).getY()==2);
		
		assertTrue(move0.getMove(1).getX()==6);
		assertTrue(move0.getMove(1).getY()==0);
		
		assertTrue(move0.isAnyCaptured());

	}

	/**
	 * A white queen on 4,0 is ringed by black men on 3,1, 5,1, 3,3 and 5,3, each with an empty
	 * square beyond it.
	 */
	@Test
	public void testGenerateAllCapturesForOneMan_MultiQueenCapture() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  whiteMan = new Man(4,0,ManType.QUEEN);
		whiteL.add(whiteMan);		
		blackL.add(new Man(3,1,ManType.MAN));
		blackL.add(new Man(5,1,ManType.MAN));
		blackL.add(new Man(3,3,ManType.MAN));
		blackL.add(new Man(5,3,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		ArrayList<Move> allMoves = draughts.generateAllCapturesForOneMan(whiteMan, board, null);
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// The expected route is a closed loop of four jumps: over 3,1 to 2,2, over 3,3 to 4,4,
		// over 5,3 to 6,2, then over 5,1 back to 4,0. The test expects the start square to count
		// as empty once the queen has left it, and the move holds five positions for four
		// captures.
		Move move0 = allMoves.get(0);
		
		assertTrue(move0.getMove(0).getX()==4);
		assertTrue(move0.getMove(0).getY()==0);
		
		assertTrue(move0.getMove(1).getX()==2);
		assertTrue(move0.getMove(1).getY()==2);
		
		assertTrue(move0.getMove(2).getX()==4);
		assertTrue(move0.getMove(2).getY()==4);
		
		assertTrue(move0.getMove(3).getX()==6);
		assertTrue(move0.getMove(3).getY()==2);
		
		assertTrue(move0.getMove(4).getX()==4);
		assertTrue(move0.getMove(4).getY()==0);
	}

	/**
	 * Same idea as the capture test above, but with a plain man on 4,0 and called through
	 * generateAllValidMoves.
	 */
	@Test
	public void testValidMovesMan() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  whiteMan = new Man(4,0,ManType.MAN);
		whiteL.add(whiteMan);		
		blackL.add(new Man(3,1,ManType.MAN));
		blackL.add(new Man(3,3,ManType.MAN));
		blackL.add(new Man(1,3,ManType.MAN));
		blackL.add(new Man(5,1,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllValidMoves(board);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// Both expected moves first jump 3,1 to 2,2, then branch over 1,3 to 0,4 or over 3,3 to
		// 4,4. The jump over 5,1 to 6,2 has no follow-up and is not asserted.
		Move move0 = allMoves.get(0);
		Move move1 = allMoves.get(1);
		assertTrue(move0.getMove(0).getX()==4);
		assertTrue(move0.getMove(0).getY()==0);
		
		assertTrue(move0.getMove(1).getX()==2);
		assertTrue(move0.getMove(1).getY()==2);
		
		assertTrue(move0.getMove(2).getX()==0);
		assertTrue(move0.getMove(2).getY()==4);
		
		
		assertTrue(move1.getMove(0).getX()==4);
		assertTrue(move1.getMove(0).getY()==0);
		
		assertTrue(move1.getMove(1).getX()==2);
		assertTrue(move1.getMove(1).getY()==2);
		
		assertTrue(move1.getMove(2).getX()==4);
		assertTrue(move1.getMove(2).getY()==4);
		
		
		
		assertTrue(move0.isAnyCaptured());

	}

	/**
	 * The white queen on 2,2 has no capture; the white man on 5,5 stands on one of its diagonals
	 * and the black man on 0,6 on none.
	 */
	@Test
	public void testValidMovesQueen() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  whiteMan = new Man(2,2,ManType.QUEEN);
		whiteL.add(whiteMan);
		whiteL.add(new Man(5,5,ManType.MAN));
		blackL.add(new Man(0,6,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		
		ArrayList<Move> allMoves = null;
		try {
			// The last argument is false here, while the queen capture tests below pass true.
			allMoves = draughts.generateAllMovesForOneMan(whiteMan, board, false);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// The open squares on the queen's diagonals are 1,3 and 0,4; 3,3 and 4,4 before the own
		// man on 5,5; 1,1 and 0,0; and 3,1 and 4,0, eight in all. The test checks the first two
		// and index 7, the eighth, which is 4,0.
		Move move0 = allMoves.get(0);
		assertTrue(move0.getMove(0).getX()==2);
		assertTrue(move0.getMove(0).getY()==2);
		
		assertTrue(move0.getMove(1).getX()==1);
		assertTrue(move0.getMove(1).getY()==3);
		
		Move move1 = allMoves.get(1);
		assertTrue(move1.getMove(0).getX()==2);
		assertTrue(move1.getMove(0).getY()==2);
		
		assertTrue(move1.getMove(1).getX()==0);
		assertTrue(move1.getMove(1).getY()==4);
		
		Move move7 = allMoves.get(7);
		assertTrue(move7.getMove(0).getX()==2);
		assertTrue(move7.getMove(0).getY()==2);
		
		assertTrue(move7.getMove(1).getX()==4);
		assertTrue(move7.getMove(1).getY()==0);

	}

	/**
	 * The queen on 3,3 has black men on every diagonal: 4,4 and 6,4 allow a two-jump chain, while
	 * 1,1 and 1,5 each allow only one jump.
	 */
	@Test
	public void testCapturesForOneQueen() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  whiteMan = new Man(3,3,ManType.QUEEN);
		whiteL.add(whiteMan);		
		blackL.add(new Man(1,1,ManType.MAN));
		blackL.add(new Man(6,4,ManType.MAN));
		blackL.add(new Man(1,5,ManType.MAN));
		blackL.add(new Man(4,4,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllMovesForOneMan(whiteMan, board, true);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}

		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// move0 is the chain over 4,4 to 5,5 and then over 6,4 to 7,3, the longest one on offer,
		// listed first.
		Move move0 = allMoves.get(0);
		
		assertTrue(move0.getMove(0).getX()==3);
		assertTrue(move0.getMove(0).getY()==3);
		
		assertTrue(move0.getMove(1).getX()==5);
		assertTrue(move0.getMove(1).getY()==5);
		
		assertTrue(move0.getMove(2).getX()==7);
		assertTrue(move0.getMove(2).getY()==3);
		
		
		assertTrue(move0.isAnyCaptured());

		
	}

	/**
	 * The black man on 3,3 sits next to the queen on 2,2, and 6,4 and 6,2 line up for further
	 * jumps.
	 */
	@Test
	public void testCapturesForOneQueen2() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		Man  whiteMan = new Man(2,2,ManType.QUEEN);
		whiteL.add(whiteMan);		
		blackL.add(new Man(2,4,ManType.MAN));
		blackL.add(new Man(3,3,ManType.MAN));
		blackL.add(new Man(6,4,ManType.MAN));
		blackL.add(new Man(6,2,ManType.MAN));

		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllMovesForOneMan(whiteMan, board, true);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}

		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		
		// Three jumps: over 3,3 landing on 5,5 rather than the nearer 4,4, over 6,4 to 7,3, then
		// over 6,2 to 5,1 or farther on to 4,0.
		Move move0 = allMoves.get(0);
		
		assertTrue(move0.getMove(0).getX()==2);
		assertTrue(move0.getMove(0).getY()==2);
		
		assertTrue(move0.getMove(1).getX()==5);
		assertTrue(move0.getMove(1).getY()==5);
		
		assertTrue(move0.getMove(2).getX()==7);
		assertTrue(move0.getMove(2).getY()==3);
		
		assertTrue(move0.getMove(3).getX()==5);
		assertTrue(move0.getMove(3).getY()==1);
		

		// move01 differs from move0 only in the last landing square, so the queen may stop on any
		// empty square beyond the man it captured.
		Move move01 = allMoves.get(1);
		
		assertTrue(move01.getMove(0).getX()==2);
		assertTrue(move01.getMove(0).getY()==2);
		
		assertTrue(move01.getMove(1).getX()==5);
		assertTrue(move01.getMove(1).getY()==5);
		
		assertTrue(move01.getMove(2).getX()==7);
		assertTrue(move01.getMove(2).getY()==3);
		
		assertTrue(move01.getMove(3).getX()==4);
		assertTrue(move01.getMove(3).getY()==0);
		
		assertTrue(move01.isAnyCaptured());

		
	}


	/**
	 * Both white men can capture: 2,2 only once, over 3,3 to 4,4, while 6,0 jumps 5,1 to 4,2 and
	 * then 3,3 to 2,4.
	 */
	@Test
	public void testGenerateValidMoves_TwoCanCapture() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(2,2,ManType.MAN));
		whiteL.add(new Man(6,0,ManType.MAN));
		blackL.add(new Man(3,3,ManType.MAN));
		blackL.add(new Man(5,1,ManType.MAN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllValidMoves(board);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		int possibleMoves = (int) allMoves.size();
		System.out.println("possible moves="+possibleMoves);
		for (int j = 0; j < possibleMoves; j++) {
			Move oneMove = allMoves.get(j);
			String moveStr="";
			for (int i = 0; i < oneMove.getSize(); i++) {
				PiecePosition position = oneMove.getMove(i);
				moveStr += position.getX()+","+ position.getY()+"   ";
			}
			System.out.println(moveStr);

		}
		Move move0 = allMoves.get(0);
		
		// A single result means the one-jump capture from 2,2 and every plain step are dropped,
		// leaving only the two-jump chain from 6,0.
		assertTrue(allMoves.size()==1);

		assertTrue(move0.getMove(0).getX()==6);
		assertTrue(move0.getMove(0).getY()==0);
		
		assertTrue(move0.getMove(1).getX()==4);
		assertTrue(move0.getMove(1).getY()==2);
		
		assertTrue(move0.getMove(2).getX()==2);
		assertTrue(move0.getMove(2).getY()==4);
		
	}

	
	/**
	 * A mid-game position with eleven men each and black to move, used to run the alpha-beta
	 * search as well as the move generator.
	 */
	@Test
	public void testValidMovesAlphaBeta_realPosition() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(0,0,ManType.MAN));
        whiteL.add(new Man(2,0,ManType.MAN));
        whiteL.add(new Man(4,0,ManType.MAN));
        whiteL.add(new Man(6,0,ManType.MAN));
        whiteL.add(new Man(1,1,ManType.MAN));
        whiteL.add(new Man(3,1,ManType.MAN));
        whiteL.add(new Man(5,1,ManType.MAN));
        whiteL.add(new Man(2,2,ManType.MAN));
        whiteL.add(new Man(6,2,ManType.MAN));
        whiteL.add(new Man(3,3,ManType.MAN));
        whiteL.add(new Man(5,3,ManType.MAN));
        blackL.add(new Man(1,7,ManType.MAN));
        blackL.add(new Man(5,7,ManType.MAN));
        blackL.add(new Man(7,7,ManType.MAN));
        blackL.add(new Man(0,6,ManType.MAN));
        blackL.add(new Man(2,6,ManType.MAN));
        blackL.add(new Man(4,6,ManType.MAN));
        blackL.add(new Man(6,6,ManType.MAN));
        blackL.add(new Man(5,5,ManType.MAN));
        blackL.add(new Man(7,5,ManType.MAN));
        blackL.add(new Man(0,4,ManType.MAN));
        blackL.add(new Man(2,4,ManType.MAN));
        
        Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,false);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		Board newBoard = new Board(board);
		
		ArrayList<Move> allMoves = null;
		try {
			// Black's man on 2,4 has white's 3,3 next to it with 4,2 empty, so a capture exists,
			// and the test expects it to be the only move.
			allMoves = draughts.generateAllValidMoves(newBoard);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		
		MoveScored bestMove = null;
		try {
			GameMonitor gmA = new GameMonitor();
			// The two wide bounds open the search window; the best move is only printed, not
			// asserted.
			bestMove = draughts.alphaBeta(board, 3, -9999999, 9999999, gmA,0,3);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
				System.out.print(" "+x+","+y+" ");
			}
			System.out.println(" ");
		}
		System.out.println("bestMove: "+bestMove.getMove().toString());
		assertTrue(allMoves.size()==1);
	}
	/**
	 * White is to move: 0,0 is blocked by black men on 1,1 and 2,2, so it can neither step nor
	 * jump, and only 5,3 can move.
	 */
	@Test
	public void testEndGameWhite() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(0,0,ManType.MAN));
        whiteL.add(new Man(5,3,ManType.MAN));
        blackL.add(new Man(1,1,ManType.MAN));
        blackL.add(new Man(2,2,ManType.MAN));
        blackL.add(new Man(7,5,ManType.MAN));
        Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,true);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		BoardTable bT = new BoardTable(board);
		Board newBoard = new Board(board);
		
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllValidMoves(newBoard);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		
		MoveScored bestMove = null;
		try {
			GameMonitor gmA = new GameMonitor();
			// As above, the search result is not checked by this test.
			bestMove = draughts.alphaBeta(board, 1, -9999999, 9999999, gmA,0,1);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		for (int j = 0; j < allMoves.size(); j++) {
			Move oneMove = allMoves.get(j);
			
			for (int pos = 0; pos < oneMove.getSize(); pos++) {
				PiecePosition position= oneMove.getMove(pos);
				int x = position.getX();
				int y = position.getY();
			}
		}
		// Two moves, 5,3 to 4,4 and 5,3 to 6,4, with the lower-x target first.
		Move move0 = allMoves.get(0);
		assertTrue(allMoves.size()==2);

		assertTrue(move0.getMove(0).getX()==5);
		assertTrue(move0.getMove(0).getY()==3);
		
		assertTrue(move0.getMove(1).getX()==4);
		assertTrue(move0.getMove(1).getY()==4);
		
	}

	/**
	 * Black is to move with a queen on 4,0 and a man on 5,7; white's 2,2 lies on the queen's
	 * diagonal beyond the empty 3,1.
	 */
	@Test
	public void testGenerateValidMovesForBlackQueen() {
		DraughtsPL draughts = new DraughtsPL();
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();
		whiteL.add(new Man(2,2,ManType.MAN));
		whiteL.add(new Man(6,4,ManType.MAN));
		blackL.add(new Man(5,7,ManType.MAN));
		blackL.add(new Man(4,0,ManType.QUEEN));
		Board board = null;
		try {
			board = new Board(draughts,whiteL,blackL,false);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		ArrayList<Move> allMoves = null;
		try {
			allMoves = draughts.generateAllValidMoves(board);
		} catch (DraughtsException e) {
			System.out.println(e.getMessage());
		}
		
		int possibleMoves = (int) allMoves.size();
		
		BoardTable bT = new BoardTable(board);
		bT.printBoard();
		System.out.println("possible moves="+possibleMoves);
		for (int j = 0; j < possibleMoves; j++) {
			Move oneMove = allMoves.get(j);
			String moveStr="";
			for (int i = 0; i < oneMove.getSize(); i++) {
				PiecePosition position = oneMove.getMove(i);
				moveStr += position.getX()+","+ position.getY()+"   ";
			}
			System.out.println(moveStr);

		}
		// Exactly two moves: both capture 2,2 from a distance and land on 1,3 or 0,4, so the
		// queen's plain slides and the steps of the man on 5,7 are excluded.
		assertTrue(possibleMoves == 2);
		Move move0 =  allMoves.get(0);
		Move move1 =  allMoves.get(1);
		
		assertTrue(move0.getMove(0).getX()==4);
		assertTrue(move0.getMove(0).getY()==0);
		
		assertTrue(move0.getMove(1).getX()==1);
		assertTrue(move0.getMove(1).getY()==3);
		
		assertTrue(move1.getMove(0).getX()==4);
		assertTrue(move1.getMove(0).getY()==0);
		
		assertTrue(move1.getMove(1).getX()==0);
		assertTrue(move1.getMove(1).getY()==4);
		
		
	}
}
