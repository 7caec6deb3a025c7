/*
 * Runs the alpha-beta search of DraughtsUK on small hand-built positions and checks which move it
 * picks. Every test follows the same order: fill white and black Man lists, build a Board from
 * them with a side flag, print it with BoardTable, print every move from generateAllValidMoves,
 * then call alphaBeta with a fresh GameMonitor and a full score window. Only the returned
 * MoveScored is asserted, and usually only its first two squares: the piece's starting square and
 * the first square it reaches. A DraughtsException at any step is printed rather than rethrown, so
 * a failed setup shows up later as a null dereference. Some tests require one exact move; others
 * only forbid a move that would leave a piece open to capture.
 */
package test;

import java.util.ArrayList;

import mb.BoardTable;
import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.DraughtsUK;
import mb.engine.GameMonitor;
import mb.engine.Man;
import mb.engine.Move;
import mb.engine.MoveScored;
import mb.engine.PiecePosition;

import org.junit.Assert;
import org.junit.Test;

/**
 * Each test builds its own DraughtsUK, lists, Board and monitor, so no test depends on another;
 * the only state shared across tests is the constant below.
 */
public class DraughtsUKTest_MinMax {
    /**
     * Used negated as alpha and as it stands as beta, so each search starts with the window
     * -9999999 to 9999999, wider than any score these tests expect to see.
     */
    final public int infinity = 9999999;

    @Test
    public void testBestMoveWhite(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Man's first two arguments are the x and y that the returned path reports back: this man
        // at (3,1) is the square the assertion expects getMove(0) to give as 3,1.
        Man whiteMan = new Man(3,1,Man.ManType.MAN);
        whiteL.add(whiteMan);
        // Black men sit diagonally ahead of the white man on both sides: beyond (2,2) lies (1,3),
        // beyond (4,2) lies (5,3), and from (5,3) the man at (6,4) has (7,5) empty behind it, so
        // one route takes a single man and the other can take two.
        blackL.add(new Man(2,2,Man.ManType.MAN));
        blackL.add(new Man(4,2,Man.ManType.MAN));
        blackL.add(new Man(6,4,Man.ManType.MAN));

        // If the constructor throws, the message is only printed and board stays null, so the test
        // fails with a NullPointerException at the next use rather than here.
        Board board = null;
        try {
            // The flag is true in the tests whose asserted move starts on a white man and false
            // where it starts on a black man.
            board = new Board(draughts,whiteL,blackL,true);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        // Printing is for a person reading the run; nothing checks the printed board.
        new BoardTable(board).printBoard();

        ArrayList<Move> allMoves = null;
        try {
            // This list is only printed; no assertion reads it, so it records what the generator
            // offered beside the move the search picked.
            allMoves = draughts.generateAllValidMoves(board);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        // Each Move is a path of PiecePositions beginning with the moving piece's square; a jump
        // from (3,1) to (5,3) would print "legalMoves 3,1 legalMoves 5,3" on one line.
        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        try {
            GameMonitor gm = new GameMonitor();
            // The second and last arguments carry the same value, 1 here, and the fifth is 0;
            // every alphaBeta call in this file follows that pattern.
            bestMove = draughts.alphaBeta(board,1,-infinity,infinity, gm, 0, 1);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        // bestMove stays null if alphaBeta threw, and this line then fails the test with a
        // NullPointerException.
        System.out.println("score " + bestMove.getScore());

        System.out.print("Best Returned: ");
        // The returned path is printed the same way as the legal moves, so the two outputs can be
        // compared by eye.
        Move move = bestMove.getMove();
        for (int pos = 0; pos < move.getSize(); pos++) {
            PiecePosition position = move.getMove(pos);
            int x = position.getX();
            int y = position.getY();
            System.out.print(" " + x +","+y+" ");
        }
        System.out.println(" ");
        // the double capture through (5,3) takes both men
        Assert.assertTrue(move.getMove(0).getX() == 3 && move.getMove(0).getY() == 1 &&
                move.getMove(1).getX() == 5 && move.getMove(1).getY() == 3);
    }

    @Test
    public void testBestMoveWhite2(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // The white man's two forward squares are (1,1) and (3,1).
        Man whiteMan = new Man(2,0,Man.ManType.MAN);
        whiteL.add(whiteMan);
        // This black man is diagonally next to (1,1) and has (2,0) beyond it, and (2,0) is empty
        // once the white man leaves it, which is why the assertion wants (3,1).
        blackL.add(new Man(0,2,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,true);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        new BoardTable(board).printBoard();

        ArrayList<Move> allMoves = null;
        try {
            allMoves = draughts.generateAllValidMoves(board);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        try {
            GameMonitor gm = new GameMonitor();
            // Depth 2 is passed in both the second and last argument.
            bestMove = draughts.alphaBeta(board,2,-infinity,infinity, gm, 0, 2);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMove.getScore());

        System.out.print("Best Returned: ");
        // Only the first two squares are asserted, so a longer path starting (2,0),(3,1) would
        // also pass.
        Move move = bestMove.getMove();
        for (int pos = 0; pos < move.getSize(); pos++) {
            PiecePosition position = move.getMove(pos);
            int x = position.getX();
            int y = position.getY();
            System.out.print(" " + x +","+y+" ");
        }
        System.out.println(" ");
        // (1,1) would be taken by the black man at (0,2)
        Assert.assertTrue(move.getMove(0).getX() == 2 && move.getMove(0).getY() == 0 &&
                move.getMove(1).getX() == 3 && move.getMove(1).getY() == 1);
    }

    @Test
    public void testBestMoveWhite3(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // With white to move, (0,0) can go only to (1,1); (6,0) can go to (5,1), which sits
        // between black (6,2) and the empty (4,0), or to (7,1), whose square beyond from (6,2)
        // would be (8,0), outside the 0 to 7 range of every coordinate in this file.
        whiteL.add(new Man(0,0,Man.ManType.MAN));
        whiteL.add(new Man(6,0,Man.ManType.MAN));
        blackL.add(new Man(6,2,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,true);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        // The BoardTable is kept in a local here only to print; it is not used afterwards.
        BoardTable bT = new BoardTable(board);
        bT.printBoard();

        ArrayList<Move> allMoves = null;
        try {
            allMoves = draughts.generateAllValidMoves(board);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        try {
            GameMonitor gm = new GameMonitor();
            // Depth 3 is passed, again in both the second and last argument.
            bestMove = draughts.alphaBeta(board,3,-infinity,infinity, gm, 0, 3);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMove.getScore());

        // The MoveScored is printed through its toString with no newline, so the next output
        // continues on the same line.
        System.out.print("Best Returned: " + bestMove.toString());

        Move move = bestMove.getMove();
        // Two flags are set because two moves are accepted: (6,0) to (7,1) and (0,0) to (1,1); the
        // move from (6,0) to (5,1) sets neither and fails the assertion.
        boolean variant1 = false;
        boolean variant2 = false;
        if (move.getMove(0).getX() == 6 && move.getMove(0).getY() == 0 &&
                move.getMove(1).getX() == 7 && move.getMove(1).getY() == 1) {
            variant1 = true;
        }
        if (move.getMove(0).getX() == 0 && move.getMove(0).getY() == 0 &&
                move.getMove(1).getX() == 1 && move.getMove(1).getY() == 1) {
            variant2 = true;
        }

        Assert.assertTrue(variant1 || variant2);
    }

    @Test
    public void testBestMoveBlack(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Black men move toward smaller y in this test's expected move, (7,7) to (6,6); moving
        // (1,7) to (2,6) instead would put that man between white (1,5) and the empty (3,7).
        whiteL.add(new Man(1,5,Man.ManType.MAN));
        blackL.add(new Man(1,7,Man.ManType.MAN));
        blackL.add(new Man(7,7,Man.ManType.MAN));

        Board board = null;
        try {
            // false puts black to move, matching the asserted move starting on the black man at
            // (7,7).
            board = new Board(draughts,whiteL,blackL,false);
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

       // Same printing loop as in the earlier tests: one line per legal move, one "legalMoves x,y"
       // pair per square of its path.
       for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        try {
            GameMonitor gm = new GameMonitor();
            // Depth 3 in both the second and last argument.
            bestMove = draughts.alphaBeta(board,3,-infinity,infinity, gm, 0, 3);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMove.getScore());

        System.out.print("Best Returned: " + bestMove.toString());

        Move move = bestMove.getMove();
        // Exactly one move passes: start (7,7), first square (6,6).
        Assert.assertTrue(move.getMove(0).getX() == 7 && move.getMove(0).getY() == 7 &&
                    move.getMove(1).getX() == 6 && move.getMove(1).getY() == 6);
    }

    @Test
    public void testBestMoveBlack2(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();


        // A single black man at (1,5) against two white men; its forward squares are (0,4) and
        // (2,4), and the assertion expects (2,4).
        blackL.add(new Man(1,5,Man.ManType.MAN));
        whiteL.add(new Man(0,2,Man.ManType.MAN));
        whiteL.add(new Man(6,2,Man.ManType.MAN));

        Board board = null;
        try {
            // Black is to move, so generateAllValidMoves lists only the moves of the man at (1,5).
            board = new Board(draughts,whiteL,blackL,false);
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

       for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        try {
            GameMonitor gm = new GameMonitor();
            // Depth 4 here, again passed twice.
            bestMove = draughts.alphaBeta(board,4,-infinity,infinity, gm, 0, 4);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMove.getScore());

        System.out.print("Best Returned: " + bestMove.toString());

        Move move = bestMove.getMove();
        // Both the start (1,5) and the first square (2,4) must match for the test to pass.
        Assert.assertTrue(move.getMove(0).getX() == 1 && move.getMove(0).getY() == 5 &&
                move.getMove(1).getX() == 2 && move.getMove(1).getY() == 4);
    }

    @Test
    public void testBestMoveWhite4(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // White's forward squares from (5,1) are (4,2), which sits between black (3,3) and (5,1)
        // once the man has left it, and (6,2), which has no black neighbour; the assertion expects
        // (6,2).
        blackL.add(new Man(3,3,Man.ManType.MAN));
        whiteL.add(new Man(5,1,Man.ManType.MAN));

        Board board = null;
        try {
            // White to move, matching the asserted move starting at (5,1).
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

       for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMove = null;
        GameMonitor gm = null;
        try {
            gm = new GameMonitor();
            // The search runs with gm, so the node and position counts printed below are its own.
            bestMove = draughts.alphaBeta(board,1,-infinity,infinity, gm, 0, 1);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMove.getScore());

        // getNodes and getPositions are read after the search, so they show the counts that search
        // left in gm.
        System.out.print("Best Returned: " + bestMove.toString() + " nodes: " + gm.getNodes() + " pos: " + gm.getPositions());
        System.out.println("");
        Move move = bestMove.getMove();
        // Fails unless the path starts (5,1) and reaches (6,2) first.
        Assert.assertTrue(move.getMove(0).getX() == 5 && move.getMove(0).getY() == 1 &&
                move.getMove(1).getX() == 6 && move.getMove(1).getY() == 2);
    }

    @Test
    public void testAlphaBetaSimple_White2(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();


        // The test 3 position plus a black man at (0,2), which now covers (1,1) with (2,0) empty
        // behind it; of the three forward squares (1,1), (5,1) and (7,1), only (7,1) has no black
        // man beside it with an empty square beyond.
        whiteL.add(new Man(0,0,Man.ManType.MAN));
        whiteL.add(new Man(6,0,Man.ManType.MAN));
        blackL.add(new Man(6,2,Man.ManType.MAN));
        blackL.add(new Man(0,2,Man.ManType.MAN));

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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        // Only gmA is passed to the search, so the node and position counts printed below come
        // from gmA alone.
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 9, the deepest search in this file, passed in both the second and last
            // argument.
            bestMoveAlpha = draughts.alphaBeta(board,9,-infinity,infinity, gmA, 0, 9);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();

        // Unlike test 3, which accepts two moves, this position accepts only (6,0) to (7,1).
        Assert.assertTrue(move.getMove(0).getX() == 6 && move.getMove(0).getY() == 0 &&
                move.getMove(1).getX() == 7 && move.getMove(1).getY() == 1);
    }

    @Test
    public void testEndGameBlack() {
        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // QUEEN marks a crowned piece: black has one man at (2,6) and queens at (4,2) and (6,2)
        // against a single white man at (6,0).
        blackL.add(new Man(2,6,Man.ManType.MAN));
        blackL.add(new Man(4,2,Man.ManType.QUEEN));
        blackL.add(new Man(6,2,Man.ManType.QUEEN));
        whiteL.add(new Man(6,0,Man.ManType.MAN));

        Board board = null;
        try {
            // false puts black to move, matching the asserted move from the queen at (6,2).
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 3, passed twice; the start square (6,2) is a queen, so the path begins at a
            // QUEEN piece.
            bestMoveAlpha = draughts.alphaBeta(board,3,-infinity,infinity, gmA, 0, 3);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();

        // The expected first square (7,1) is next to white (6,0), but the square beyond it from
        // (6,0) would be (8,2), outside the coordinates used here.
        Assert.assertTrue(move.getMove(0).getX() == 6 && move.getMove(0).getY() == 2 &&
                move.getMove(1).getX() == 7 && move.getMove(1).getY() == 1);
    }

    @Test
    public void testEndGameBlack1() {
        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Queens only: two black at (3,3) and (0,2), one white at (2,0).
        blackL.add(new Man(3,3,Man.ManType.QUEEN));
        blackL.add(new Man(0,2,Man.ManType.QUEEN));
        whiteL.add(new Man(2,0,Man.ManType.QUEEN));


        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 8, passed in both the second and last argument.
            bestMoveAlpha = draughts.alphaBeta(board,8,-infinity,infinity, gmA, 0, 8);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();

        // Two answers pass: from (3,3) to (4,2) or to (2,2); x is checked with an or and y only
        // once, since both candidates have y equal to 2.
        Assert.assertTrue(move.getMove(0).getX() == 3 && move.getMove(0).getY() == 3 &&
                (move.getMove(1).getX() == 4 || move.getMove(1).getX() == 2)&&
                move.getMove(1).getY() == 2);
    }

    @Test
    public void testAboutToMakeQueenWhite(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // If white moves (3,3) to (2,4), that man sits between black (1,5) and (3,3), which it has
        // just left empty.
        whiteL.add(new Man(3,3,Man.ManType.MAN));
        whiteL.add(new Man(5,1,Man.ManType.MAN));
        blackL.add(new Man(1,1,Man.ManType.MAN));
        blackL.add(new Man(1,5,Man.ManType.MAN));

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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 1, passed twice.
            bestMoveAlpha = draughts.alphaBeta(board,1,-infinity,infinity, gmA, 0, 1);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());

        // This test prints getMaxDepth instead of the node count, beside getPositions.
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " maxDepth: " + gmA.getMaxDepth() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // The test fails only when the path starts (3,3) and reaches (2,4) first; any other move
        // reaches the else branch, whose assertion always passes.
        if (move.getMove(0).getX() == 3 && move.getMove(0).getY() == 3 &&
                move.getMove(1).getX() == 2 && move.getMove(1).getY() == 4)
        {
          Assert.assertTrue(false);
        } else {
            Assert.assertTrue(true);
        }
    }

    @Test
    public void testAboutToMakeQueenBlack(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // The same pieces, side and depth as testEndGameBlack, and the same expected move, so the
        // two tests check the same search result.
        blackL.add(new Man(2,6,Man.ManType.MAN));
        blackL.add(new Man(4,2,Man.ManType.QUEEN));
        blackL.add(new Man(6,2,Man.ManType.QUEEN));
        whiteL.add(new Man(6,0,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gmA = null;
        try {
            // gmA is created inside the try, so if the constructor threw, gmA would stay null and
            // the print below would fail.
            gmA = new GameMonitor();
            // The search fills gmA, whose statistics are printed below.
            bestMoveAlpha = draughts.alphaBeta(board,3,-infinity,infinity, gmA, 0, 3);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }

        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // Fails unless the queen at (6,2) moves to (7,1) first.
        Assert.assertTrue(move.getMove(0).getX() == 6 && move.getMove(0).getY() == 2 &&
                move.getMove(1).getX() == 7 && move.getMove(1).getY() == 1);
    }

    @Test
    public void testAboutToMakeQueenBlack1(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Each side has one QUEEN: white at (3,7) and black at (6,0); the rest are men.
        whiteL.add(new Man(3,7,Man.ManType.QUEEN));
        whiteL.add(new Man(1,1,Man.ManType.MAN));
        whiteL.add(new Man(2,2,Man.ManType.MAN));
        whiteL.add(new Man(2,4,Man.ManType.MAN));
        whiteL.add(new Man(6,6,Man.ManType.MAN));
        whiteL.add(new Man(7,1,Man.ManType.MAN));

        blackL.add(new Man(6,0,Man.ManType.QUEEN));
        blackL.add(new Man(0,4,Man.ManType.MAN));
        blackL.add(new Man(0,6,Man.ManType.MAN));
        blackL.add(new Man(5,3,Man.ManType.MAN));
        blackL.add(new Man(7,5,Man.ManType.MAN));

        Board board = null;
        try {
            // Black to move; the forbidden move below starts on the black man at (5,3).
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 1, passed twice.
            bestMoveAlpha = draughts.alphaBeta(board,1,-infinity,infinity, gmA, 0, 1);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // (5,3) to (6,2) would lose that man to the white man at (7,1)
        if (move.getMove(0).getX() == 5 && move.getMove(0).getY() == 3 &&
                move.getMove(1).getX() == 6 && move.getMove(1).getY() == 2)
        {
            Assert.assertTrue(false);
        } else {
            Assert.assertTrue(true);
        }
    }
    @Test
    public void testAboutToMakeQueenBlack2(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Black's man at (3,5) has forward squares (2,4), which sits between white (3,3) and the
        // empty (1,5), and (4,4), which sits between white (3,3) and the empty (5,5); the other
        // black man is at (1,1).
        whiteL.add(new Man(3,1,Man.ManType.MAN));
        whiteL.add(new Man(3,3,Man.ManType.MAN));
        whiteL.add(new Man(2,6,Man.ManType.MAN));
        whiteL.add(new Man(4,6,Man.ManType.MAN));
        whiteL.add(new Man(7,3,Man.ManType.MAN));

        blackL.add(new Man(1,1,Man.ManType.MAN));
        blackL.add(new Man(3,5,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 4, passed in both the second and last argument.
            bestMoveAlpha = draughts.alphaBeta(board,4,-infinity,infinity, gmA, 0, 4);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // Only the start square is checked, so any move of the man at (3,5) fails the test,
        // whatever square it goes to.
        if (move.getMove(0).getX() == 3 && move.getMove(0).getY() == 5)
        {
            Assert.assertTrue(false);
        } else {
            Assert.assertTrue(true);
        }
    }

    @Test
    public void testAboutToMakeQueenBlack3(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // From (3,5), (2,4) would sit between white (1,3) and (3,5), which the moving man leaves
        // empty, and (4,4) would sit between white (3,3) and the empty (5,5).
        whiteL.add(new Man(0,0,Man.ManType.MAN));
        whiteL.add(new Man(1,3,Man.ManType.MAN));
        whiteL.add(new Man(3,3,Man.ManType.MAN));
        whiteL.add(new Man(4,2,Man.ManType.MAN));
        whiteL.add(new Man(4,6,Man.ManType.MAN));
        whiteL.add(new Man(6,4,Man.ManType.MAN));

        blackL.add(new Man(0,6,Man.ManType.MAN));
        blackL.add(new Man(1,5,Man.ManType.MAN));
        blackL.add(new Man(2,6,Man.ManType.MAN));
        blackL.add(new Man(3,5,Man.ManType.MAN));
        blackL.add(new Man(6,6,Man.ManType.MAN));
        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 3, passed twice.
            bestMoveAlpha = draughts.alphaBeta(board,3,-infinity,infinity, gmA, 0, 3);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());
        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " nodes: " + gmA.getNodes() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // As in the previous test, any move starting at (3,5) fails and every other move passes.
        if (move.getMove(0).getX() == 3 && move.getMove(0).getY() == 5)
        {
            Assert.assertTrue(false);
        } else {
            Assert.assertTrue(true);
        }
    }

    @Test
    public void testAboutToMakeQueenBlack4(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // The same white men and black men as testAboutToMakeQueenBlack2, plus a black man at
        // (7,5), searched at depth 1 instead of 4.
        whiteL.add(new Man(3,1,Man.ManType.MAN));
        whiteL.add(new Man(3,3,Man.ManType.MAN));
        whiteL.add(new Man(2,6,Man.ManType.MAN));
        whiteL.add(new Man(4,6,Man.ManType.MAN));
        whiteL.add(new Man(7,3,Man.ManType.MAN));

        blackL.add(new Man(1,1,Man.ManType.MAN));
        blackL.add(new Man(3,5,Man.ManType.MAN));
        blackL.add(new Man(7,5,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x + "," + y + " ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 1, passed twice.
            bestMoveAlpha = draughts.alphaBeta(board,1,-infinity,infinity, gmA, 0, 1);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());

        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " maxDepth: " + gmA.getMaxDepth() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // Fails for any move of the man at (3,5).
        if (move.getMove(0).getX() == 3 && move.getMove(0).getY() == 5)
        {
            Assert.assertTrue(false);
        } else {
            Assert.assertTrue(true);
        }
    }

    @Test
    public void testAboutToMakeQueenWhite2(){

        DraughtsUK draughts = new DraughtsUK();
        ArrayList<Man> whiteL = new ArrayList<>();
        ArrayList<Man> blackL = new ArrayList<>();

        // Black is to move despite the test name: the flag below is false.
        whiteL.add(new Man(0,4,Man.ManType.MAN));
        whiteL.add(new Man(4,2,Man.ManType.MAN));
        // If the black man at (2,4) moves to (3,3), it sits between white (4,2) and (2,4), which
        // it has just left.
        blackL.add(new Man(2,4,Man.ManType.MAN));
        blackL.add(new Man(3,7,Man.ManType.MAN));

        Board board = null;
        try {
            board = new Board(draughts,whiteL,blackL,false);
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

        for (int j = 0; j < allMoves.size(); j++) {
            Move oneMove = allMoves.get(j);

            for (int pos = 0; pos < oneMove.getSize(); pos++) {
                PiecePosition position = oneMove.getMove(pos);
                int x = position.getX();
                int y = position.getY();
                System.out.print("legalMoves " + x +","+y+" ");
            }
            System.out.println(" ");
        }

        MoveScored bestMoveAlpha = null;
        GameMonitor gm = null;
        GameMonitor gmA = null;
        try {
            gm = new GameMonitor();
            gmA = new GameMonitor();
            // Depth 2, passed in both the second and last argument.
            bestMoveAlpha = draughts.alphaBeta(board,2,-infinity,infinity, gmA, 0, 2);
        } catch (DraughtsException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("");
        System.out.println("score " + bestMoveAlpha.getScore());

        System.out.print("Best Returned: " + bestMoveAlpha.toString() + " maxDepth: " + gmA.getMaxDepth() + " pos: " + gmA.getPositions());
        System.out.println("");
        Move move = bestMoveAlpha.getMove();
        // Only the first square reached is checked, so any move landing first on (3,3) fails,
        // whichever piece makes it; there is no else branch, so every other move passes.
        if (move.getMove(1).getX() == 3 && move.getMove(1).getY() == 3)
        {
            Assert.assertTrue(false);
        }
    }


}
