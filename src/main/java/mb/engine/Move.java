/*
 * An ordered list of board steps with a capture flag. Its string form is used as a key in
 * GameMonitor's tables.
 */
package mb.engine;

import java.util.ArrayList;

/*
 * One move.
 * 
 * 
 */

public class Move
{
	private boolean anyCaptured = false;
	
	private ArrayList<PiecePosition> moveList = new ArrayList<PiecePosition>();
	public Move()
	{
		
	}
	/**
	 * Copies each step into a new PiecePosition. A null argument gives an empty move with no
	 * capture.
	 */
	public Move(Move move)
	{
		if( move != null ) {
			for(int i = 0; i < move.getSize(); i++)
				moveList.add(new PiecePosition((move.getMove(i)).getX(), (move.getMove(i)).getY()));
			anyCaptured = move.anyCaptured;
		}
	}
	public void addMove(int x, int y)
	{
		moveList.add(new PiecePosition(x, y));
	}
	public PiecePosition getMove(int i)
	{
		PiecePosition oneStep = moveList.get(i);
		return oneStep;
	}
	public int getSize()
	{
		return moveList.size();
	}
	public boolean isAnyCaptured() {
		return anyCaptured;
	}
	public void setAnyCaptured(boolean anyCaptured) {
		this.anyCaptured = anyCaptured;
	}
	
	/**
	 * Writes each step as "x,y " with a trailing space, so steps (2,3) and (4,5) give "2,3 4,5 ",
	 * and equal step sequences give equal keys.
	 */
	public String toString()
	{
		String str;
		if( moveList == null ) str = null; else {
			str = "";
			for(int i = 0; i < moveList.size(); i++)
			{
				PiecePosition pPos = moveList.get(i);
				str += pPos.getX() + "," + pPos.getY() + " ";
				
			}
		}
		
		return str;
	}
}
