/*
 * Builds a drawable snapshot of a Board as a size-by-size grid indexed [x][y], holding one
 * SquareGraph per square, plus a parallel boolean grid that marks squares to highlight. The
 * constructor first sets every square to EMPTY and then overwrites each white and each black
 * piece's square, picking the queen value when the piece type is QUEEN. After that, both grids are
 * edited in place through setSquare and the flash setters, and clearFlash resets every highlight
 * at once.
 */
package mb.engine;

import java.util.ArrayList;

import mb.MainActivity;

public class BoardTable
{

	private int size;
	/**
	 * Indexed [x][y]; both dimensions equal the Board's size.
	 */
	MainActivity.SquareGraph boardTable[][];
	boolean flash[][]; // used for show possible (suggested) move on board

	public BoardTable(Board nboard)
	{
		setSize(nboard.getSize());
		// The size must be stored before these arrays are allocated, which is why setSize runs
		// first.
		boardTable = new MainActivity.SquareGraph[size][size];
		flash = new boolean[size][size];
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				boardTable[x][y] = MainActivity.SquareGraph.EMPTY;
			}
		}

		ArrayList<Man> manList = nboard.getWhiteManList();
		for (int i = 0; i < manList.size(); i++)
		{
			Man man = manList.get(i);
			MainActivity.SquareGraph itemType = MainActivity.SquareGraph.WHITE_MAN;
			if (man.getType() == Man.ManType.QUEEN)
			{
				itemType = MainActivity.SquareGraph.WHITE_QUEEN;
			}
			boardTable[man.getX()][man.getY()] = itemType;
			flash[man.getX()][man.getY()] = false;
		}
		manList = nboard.getBlackManList();
		for (int i = 0; i < manList.size(); i++)
		{
			Man man = manList.get(i);
			MainActivity.SquareGraph itemType = MainActivity.SquareGraph.BLACK_MAN;
			if (man.getType() == Man.ManType.QUEEN)
			{
				itemType = MainActivity.SquareGraph.BLACK_QUEEN;
			}
			boardTable[man.getX()][man.getY()] = itemType;
		}

	}

	private void setSize(int size)
	{
		this.size = size;
	}

	/**
	 * Coordinates outside 0..size-1 raise a DraughtsException rather than an array error; getItem
	 * and the flash accessors do no such check.
	 */
	public void setSquare(int x, int y, MainActivity.SquareGraph item)
			throws DraughtsException
	{
		if (x < 0 || x >= size)
		{
			throw new DraughtsException("x out of bounds x=" + x);
		}
		if (y < 0 || y >= size)
		{
			throw new DraughtsException("y out of bounds y=" + y);
		}
		boardTable[x][y] = item;
	}

	public int getSize()
	{
		return size;
	}

	public MainActivity.SquareGraph getItem(int x, int y)
	{
		return boardTable[x][y];
	}

	public boolean getItemFlash(int x, int y)
	{
		return flash[x][y];
	}

	public void setItemFlash(int x, int y, boolean mark)
	{
		flash[x][y] = mark;
	}

	public void printBoard()
	{
		char value;
		// Prints rows from the top (y = size-1) down to y = 0, so white's starting rows appear at
		// the bottom; b/B and w/W mark black and white men/queens, and '-' marks anything else.
		for (int y = size - 1; y >= 0; y--)
		{
			for (int x = 0; x < size; x++)
			{
				MainActivity.SquareGraph item = boardTable[x][y];
				value = '-';
				if (item == MainActivity.SquareGraph.BLACK_MAN)
					value = 'b';
				else if (item == MainActivity.SquareGraph.BLACK_QUEEN)
					value = 'B';
				else if (item == MainActivity.SquareGraph.WHITE_MAN)
					value = 'w';
				else if (item == MainActivity.SquareGraph.WHITE_QUEEN)
					value = 'W';

				System.out.print(value);
			}
			System.out.println();
		}
	}

	/**
	 * Resets every square's highlight, for example before a new suggestion is marked.
	 */
	public void clearFlash()
	{
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				flash[x][y] = false;
			}
		}
	}
}
