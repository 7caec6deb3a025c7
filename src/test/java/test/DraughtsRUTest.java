package test;

import static mb.Host.men;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import mb.engine.Board;
import mb.engine.DraughtsRU;
import mb.engine.Man;
import mb.engine.Move;

import org.junit.Test;

public class DraughtsRUTest {

	@Test
	public void aManCrownedInACaptureGoesOnAsAQueenAndShorterCapturesAreOffered() throws Exception {
		DraughtsRU draughts = new DraughtsRU();
		// (1,5) takes (2,6) and reaches the last row on (3,7); only a queen can then take (5,5)
		// from there. (0,0) has a single capture.
		Board board = new Board(draughts, men(new int[][] {{1, 5}, {0, 0}}),
				men(new int[][] {{2, 6}, {5, 5}, {1, 1}}), true);
		ArrayList<Move> moves = draughts.generateAllValidMoves(board);
		// The expected string fixes the order: both queen landings beyond (5,5) come first, then
		// the single capture from (0,0) over (1,1).
		assertEquals("[1,5 3,7 6,4 , 1,5 3,7 7,3 , 0,0 2,2 ]", moves.toString());

		// moves.get(0) is the capture ending on (6,4). It takes (2,6) and (5,5), so only (1,1) is
		// left.
		board.performMove(moves.get(0), true, true);
		assertEquals(Man.ManType.QUEEN, board.getPiece(6, 4).getType());
		assertEquals(1, board.getBlackManList().size());
	}
}
