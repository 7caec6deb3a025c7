package test;

import java.util.ArrayList;

import mb.BoardTable;
import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.DraughtsInternational;
import mb.engine.GameMonitor;
import mb.engine.Man;
import mb.engine.Move;
import mb.engine.PiecePosition;

import org.junit.Assert;
import org.junit.Test;

public class DraughtsInternationalTest {
	@Test
	public void testRealBlackMove(){
		DraughtsInternational draughts = new DraughtsInternational();
		
		ArrayList<Man> whiteL = new ArrayList<>();
		ArrayList<Man> blackL = new ArrayList<>();       

        whiteL.add(new Man(0,0,Man.ManType.MAN));
        whiteL.add(new Man(0,2,Man.ManType.MAN));
        whiteL.add(new Man(0,8,Man.ManType.MAN));
        
        whiteL.add(new Man(4,0,Man.ManType.MAN));
        whiteL.add(new Man(8,2,Man.ManType.MAN));
        whiteL.add(new Man(9,1,Man.ManType.MAN));
        whiteL.add(new Man(9,5,Man.ManType.MAN));
        
        blackL.add(new Man(2,2,Man.ManType.MAN));
        blackL.add(new Man(3,9,Man.ManType.MAN));
        blackL.add(new Man(4,8,Man.ManType.MAN));
        blackL.add(new Man(5,9,Man.ManType.MAN));
        blackL.add(new Man(6,2,Man.ManType.MAN));
        blackL.add(new Man(7,7,Man.ManType.MAN));
        blackL.add(new Man(8,8,Man.ManType.MAN));
        blackL.add(new Man(3,5,Man.ManType.MAN));
        
        Board board=null;
        try {
            // Seven white and eight black plain men; if the constructor throws, the test fails
            // with its exception.
            board = new Board(draughts,whiteL, blackL, false);
        	
        } catch (DraughtsException e) {
            throw new AssertionError(e);
        }
        BoardTable bT = new BoardTable(board);
        bT.printBoard();
        Board newBoard= new Board(board);
        
        ArrayList<Move> allMoves=null;
        
        try {
			 // Moves are generated from a copy of the position, while the search below gets the
			 // original; the assertions read only this list.
			 allMoves=draughts.generateAllValidMoves(newBoard);
		} catch (DraughtsException e1) {
			throw new AssertionError(e1);
		}
        try {
			GameMonitor gmA= new GameMonitor();
			// Only thrown exceptions matter here, since the search result is discarded: one fails
			// the test.
			draughts.alphaBeta(board,1,-9999999,9999999,gmA,0,1);
		} catch (DraughtsException e) {
			throw new AssertionError(e);
		}
        for(int j=0;j<allMoves.size();j++){
        	Move oneMove = allMoves.get(j);
        	for(int pos=0;pos<oneMove.getSize();pos++){
        		PiecePosition position = oneMove.getMove(pos);
        		position.getX();position.getY();
        	}
        }
        Move move0=allMoves.get(0);

		// No capture is open, so each black man steps to each free square diagonally towards row
		// 0: 13 moves, in the order of black's list, the first from (2,2) to (1,1).
		Assert.assertTrue(allMoves.size()==13);
		Assert.assertTrue(move0.getMove(0).getX()==2);
	    Assert.assertTrue(move0.getMove(0).getY()==2);
	    Assert.assertTrue(move0.getMove(1).getX()==1);
	    Assert.assertTrue(move0.getMove(1).getY()==1);

	}
		
	
}
