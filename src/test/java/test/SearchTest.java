/*
 * Checks the engine's move searches. The five alpha-beta variants must all pick the larger
 * capture, and the random first move must be the only legal move. BestPosSearcher, run on its own
 * thread through search(), must report exactly one move, both when its time runs out and early in
 * a won position. The Search interface lets every variant run through one loop.
 */
package test;

import static mb.Host.men;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mb.engine.BestPosSearcher;
import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.DraughtsPL;
import mb.engine.DraughtsUK;
import mb.engine.Game;
import mb.engine.GameMonitor;
import mb.engine.MoveScored;

import org.junit.Test;

public class SearchTest {

	/**
	 * Used as the open bounds of the alpha-beta window.
	 */
	static final int INF = 9999999;

	interface Search {
		MoveScored run(Game game, Board board, GameMonitor gm) throws DraughtsException;
	}

	@Test
	public void everySearchFindsTheCaptureThatWinsMaterial() throws Exception {
		DraughtsUK draughts = new DraughtsUK();
		// (4,0) takes one man; (1,1) takes two, and the move list offers it second.
		Board board = new Board(draughts, men(new int[][] {{4, 0}, {1, 1}}),
				men(new int[][] {{2, 2}, {4, 4}, {5, 1}}), true);
		// Every variant gets depth 3 and the full window, so a different answer can only come from
		// the variant itself.
		Search[] searches = {
				(g, b, gm) -> g.alphaBetaSort(b, 3, -INF, INF, gm, 0, 3),
				(g, b, gm) -> g.alphaBetaKM(b, 3, -INF, INF, gm, 0, 3),
				(g, b, gm) -> g.alphaBetaKMSort(b, 3, -INF, INF, gm, 0, 3),
				(g, b, gm) -> g.alphaBetaSortKMSortSacrifice(b, 3, -INF, INF, gm, 0, 3),
				(g, b, gm) -> g.alphaBetaTT(b, 3, -INF, INF, gm, 0, 3)};
		for (Search search : searches) {
			// A fresh monitor for each run keeps killer entries from one variant out of the next.
			GameMonitor gm = new GameMonitor();
			gm.initKillerHash(100);
			// The expected move is a double jump over (2,2) and (4,4), worth more than the single
			// take from (4,0).
			assertEquals("1,1 3,3 5,5 ", search.run(draughts, new Board(board), gm).getMove().toString());
		}
	}

	@Test
	public void theRandomFirstMoveOfBlackIsTheOnlyMoveEvenFromTheEdge() throws Exception {
		DraughtsUK draughts = new DraughtsUK();
		// (5,3) is taken, so a first pick from column 7 would be drawn again
		Board board = new Board(draughts, men(new int[][] {{5, 3}}), men(new int[][] {{7, 7}}), false);
		assertEquals("7,7 6,6 ", board.generateFirstRandom(draughts.generateAllValidMoves(board), 1).toString());
	}

	private static List<MoveScored> search(Game game, Board board, int seconds, GameMonitor gm) throws Exception {
		// Moves are reported from the searcher's thread, so the list is synchronized.
		List<MoveScored> found = Collections.synchronizedList(new ArrayList<>());
		Thread thread = new Thread(new BestPosSearcher(game, board, gm, seconds, (move, depth, monitor) -> found.add(move)));
		thread.start();
		// The join is capped at 8 seconds, and the next check fails the test if the searcher is
		// still running.
		thread.join(8000);
		assertFalse(thread.isAlive());
		return found;
	}

	@Test
	public void bestPosSearcherReportsOneLegalMoveWhenItsTimeIsUp() throws Exception {
		DraughtsPL draughts = new DraughtsPL();
		Board board = draughts.getStartPosition();
		GameMonitor gm = new GameMonitor();
		long start = System.currentTimeMillis();
		List<MoveScored> found = search(draughts, new Board(board), 1, gm);
		// With a one-second budget, the search must not return before a full second has passed.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		// The pause gives any late report time to arrive, so a second report would be counted.
		Thread.sleep(200);
		assertEquals(1, found.size());
		assertTrue(draughts.generateAllValidMoves(board).toString().contains(found.get(0).getMove().toString()));
		// After the time is up, the monitor's break flag is set.
		assertTrue(gm.isBreakNow());
	}

	@Test
	public void bestPosSearcherStopsEarlyInAWonPosition() throws Exception {
		DraughtsUK draughts = new DraughtsUK();
		// White's jump 1,1 to 3,3 takes black's only piece.
		Board board = new Board(draughts, men(new int[][] {{1, 1}}), men(new int[][] {{2, 2}}), true);
		long start = System.currentTimeMillis();
		List<MoveScored> found = search(draughts, board, 30, new GameMonitor());
		// The 30-second budget is far above the 8-second limit, so the searcher must end on its
		// own once it finds the win.
		assertTrue(System.currentTimeMillis() - start < 8000);
		assertEquals(1, found.size());
		assertEquals("1,1 3,3 ", found.get(0).getMove().toString());
	}
}
