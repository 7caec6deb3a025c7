/*
 * Checks the engine's position evaluation. Whole-board scores from getScoreAlphaBeta must follow
 * the material balance, and each black square score must be the white score of the mirrored square
 * with the sign turned. International pawn values must change with the piece count, and the
 * engine's BoardTable must match the screen's BoardTable on every square. Each test builds its own
 * boards from men(...) coordinate lists, so the tests share no state.
 */
package test;

import static mb.Host.men;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import mb.MainActivity.GameRules;
import mb.engine.Board;
import mb.engine.BoardScore;
import mb.engine.BoardTable;
import mb.engine.DraughtsException;
import mb.engine.DraughtsInternational;
import mb.engine.DraughtsPL;

import org.junit.Test;

public class EvaluationTest {

	@Test
	public void theScoreFollowsMaterial() throws Exception {
		DraughtsPL draughts = new DraughtsPL();
		// White has three men against one black man, and the next board reverses that, so the two
		// scores must have opposite signs.
		Board whiteAhead = new Board(draughts, men(new int[][] {{0, 0}, {2, 0}, {4, 0}}), men(new int[][] {{1, 7}}), true);
		Board blackAhead = new Board(draughts, men(new int[][] {{0, 0}}), men(new int[][] {{1, 7}, {3, 7}, {5, 7}}), true);
		assertTrue(whiteAhead.getScoreAlphaBeta(false, 0, true) > 0);
		assertTrue(blackAhead.getScoreAlphaBeta(false, 0, true) < 0);
	}

	@Test
	public void blackScoresTheMirroredSquareWithTheSignTurned() throws Exception {
		// Pinning one nonzero value means the symmetry loop below cannot pass on a table of zeros.
		assertEquals(90, BoardScore.getScore(GameRules.RUSSIAN, 12, true, 2, 4));
		for (GameRules rules : new GameRules[] {GameRules.RUSSIAN, GameRules.INTERNATIONAL}) {
			// Mapping (x,y) to (size-1-x, size-1-y) turns the board half a turn; on 8x8, white at
			// (2,4) pairs with black at (5,3).
			int size = rules == GameRules.INTERNATIONAL ? 10 : 8;
			for (int x = 0; x < size; x++)
				for (int y = 0; y < size; y++)
					assertEquals(-BoardScore.getScore(rules, 20, true, x, y),
							BoardScore.getScore(rules, 20, false, size - 1 - x, size - 1 - y));
		}
	}

	@Test
	public void eachInternationalPhaseScoresAPawnFromItsOwnRows() throws Exception {
		// 26 pieces is phase 1, 20 phase 2 and 10 phase 3
		assertEquals(7, BoardScore.getScore(GameRules.INTERNATIONAL, 26, true, 5, 5));
		// In phase 2, pawns on two different squares both score 5.
		assertEquals(5, BoardScore.getScore(GameRules.INTERNATIONAL, 20, true, 1, 5));
		assertEquals(5, BoardScore.getScore(GameRules.INTERNATIONAL, 20, true, 3, 7));
		// The same column scores 35 in phase 3 where phase 2 gave 5 at (1,5).
		assertEquals(35, BoardScore.getScore(GameRules.INTERNATIONAL, 10, true, 1, 7));
	}

	@Test(expected = DraughtsException.class)
	public void englishQueenScoresAreForEnglishRulesOnly() throws Exception {
		// Asking for an English queen score under Russian rules must throw DraughtsException.
		BoardScore.getScoreEnglishQueen(GameRules.RUSSIAN, true, true, 0, 0);
	}

	@Test
	public void engineBoardTableIsTheSameSnapshotAsTheScreens() throws Exception {
		// A third entry of 1 makes the piece a queen, as the WHITE_QUEEN and BLACK_QUEEN checks
		// below confirm.
		Board board = new Board(new DraughtsInternational(), men(new int[][] {{0, 0}, {2, 2, 1}}),
				men(new int[][] {{9, 9, 1}, {7, 7}}), true);
		BoardTable table = new BoardTable(board);
		mb.BoardTable screen = new mb.BoardTable(board);
		assertEquals(10, table.getSize());
		assertEquals(mb.MainActivity.SquareGraph.WHITE_QUEEN, table.getItem(2, 2));
		assertEquals(mb.MainActivity.SquareGraph.BLACK_QUEEN, table.getItem(9, 9));
		// Every square of the 10x10 board is compared, empty ones included.
		for (int x = 0; x < 10; x++)
			for (int y = 0; y < 10; y++)
				assertEquals(screen.getItem(x, y), table.getItem(x, y));
	}
}
