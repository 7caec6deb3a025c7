/*
 * Implements 8x8 draughts rules on top of Game: start and test layouts, plain moves, and capture
 * sequences for men and queens. generateAllMovesForOneMan is the entry point; it either lists
 * single steps or hands off to the recursive capture generators. Those generators extend a Move
 * one landing square at a time on fresh Board copies and remove each jumped piece from the copy. A
 * second family of capture tests reads a Boolean colour grid instead of a Board, where true is
 * white, false is black and null is no piece. The generators return null rather than an empty list
 * when nothing is possible.
 */
package mb.engine;

import java.util.ArrayList;

public class DraughtsPL extends Game
{
	private static final long serialVersionUID = -1044033018239923192L;

	/**
	 * The default board is 8x8; the int constructor lets larger variants reuse the same rules.
	 */
	public DraughtsPL()
	{
		super(8);
	}

	public DraughtsPL(int boardSize)
	{
		super(boardSize);
	}

	@Override
	public Board getStartPosition()
	{
		ArrayList<Man> whiteList = new ArrayList<Man>();
		ArrayList<Man> blackList = new ArrayList<Man>();

		// White takes rows 0 and 2 at even x and row 1 at odd x (12 men); black takes rows 5 and 7
		// at odd x and row 6 at even x (12 men), all on squares where x + y is even.
		for (byte y = 0; y < 3; y += 2)
		{
			for (byte x = 0; x < 8; x += 2)
			{
				Man man = new Man(x, y, Man.ManType.MAN);
				whiteList.add(man);
			}
		}

		byte y = 1;
		for (byte x = 1; x < 8; x += 2)
		{
			Man man = new Man(x, y, Man.ManType.MAN);
			whiteList.add(man);
		}

		for (y = 5; y < 8; y += 2)
		{
			for (byte x = 1; x < 8; x += 2)
			{
				Man man = new Man(x, y, Man.ManType.MAN);
				blackList.add(man);
			}
		}
		y = 6;
		for (byte x = 0; x < 8; x += 2)
		{
			Man man = new Man(x, y, Man.ManType.MAN);
			blackList.add(man);
		}
		// White moves first; if Board throws, the message is printed and null is returned.
		whiteList = sortRandom(whiteList);
		blackList = sortRandom(blackList);
		Board board = null;
		try
		{
			board = new Board(this, whiteList, blackList, true);
		}
		catch (DraughtsException e)
		{
			System.out.println("DraughtsPL " + e.getMessage());
		}

		return board;
	}

	/**
	 * Fixed mid-game layout of 11 white and 11 black men with the side to move chosen by the
	 * caller; unlike the start position, the lists are not passed through sortRandom, and the
	 * result is null if Board rejects them.
	 */
	public Board getSimpleTestPosition(boolean whiteToMove)
	{
		ArrayList<Man> whiteL = new ArrayList<Man>();
		ArrayList<Man> blackL = new ArrayList<Man>();

		whiteL.add(new Man(0, 0, Man.ManType.MAN));
		whiteL.add(new Man(2, 0, Man.ManType.MAN));
		whiteL.add(new Man(4, 0, Man.ManType.MAN));
		whiteL.add(new Man(6, 0, Man.ManType.MAN));
		whiteL.add(new Man(1, 1, Man.ManType.MAN));
		whiteL.add(new Man(3, 1, Man.ManType.MAN));
		whiteL.add(new Man(5, 1, Man.ManType.MAN));
		whiteL.add(new Man(2, 2, Man.ManType.MAN));
		whiteL.add(new Man(6, 2, Man.ManType.MAN));
		whiteL.add(new Man(3, 3, Man.ManType.MAN));
		whiteL.add(new Man(5, 3, Man.ManType.MAN));

		blackL.add(new Man(1, 7, Man.ManType.MAN));
		blackL.add(new Man(5, 7, Man.ManType.MAN));

		blackL.add(new Man(7, 7, Man.ManType.MAN));

		blackL.add(new Man(0, 6, Man.ManType.MAN));
		blackL.add(new Man(2, 6, Man.ManType.MAN));
		blackL.add(new Man(4, 6, Man.ManType.MAN));
		blackL.add(new Man(6, 6, Man.ManType.MAN));
		blackL.add(new Man(5, 5, Man.ManType.MAN));
		blackL.add(new Man(7, 5, Man.ManType.MAN));
		blackL.add(new Man(0, 4, Man.ManType.MAN));
		blackL.add(new Man(2, 4, Man.ManType.MAN));

		Board board = null;
		try
		{
			board = new Board(this, whiteL, blackL, whiteToMove);
		}
		catch (DraughtsException e)
		{
			System.out.println("DraughtsPL " + e.getMessage());
		}

		return board;
	}

	/**
	 * subMove is the path so far and is null on the top call. A man tries a jump in each
	 * direction, backward included, and recurses from each landing square, so one returned Move
	 * holds the origin followed by every landing square. A path ends when no jump exists from its
	 * last square; it is then marked with setAnyCaptured(true) and added. Unlike the queen search,
	 * paths of every length are kept. Queens go to generateAllCapturesForOneQueen.
	 */
	@Override
	public ArrayList<Move> generateAllCapturesForOneMan(Man man, Board board,
			Move subMove)
	{
		ArrayList<Move> moveList;

		if (man.getType() != Man.ManType.QUEEN)
		{
			moveList = new ArrayList<Move>();
			boolean anyCapturePossible = false;
			Direction dirs[] = Direction.values();
			// The landing square is two diagonal steps away; for example, a man at (2,2) jumping
			// RIGHT_FORWARD over (3,3) lands on (4,4).
			int squareAfterX = 0;
			int squareAfterY = 0;
			for (Direction dir : dirs)
			{
				switch (dir)
				{
					case LEFT_FORWARD:
						squareAfterX = man.getX() - 2;
						squareAfterY = man.getY() + 2;
						break;
					case RIGHT_FORWARD:
						squareAfterX = man.getX() + 2;
						squareAfterY = man.getY() + 2;
						break;
					case LEFT_BACK:
						squareAfterX = man.getX() - 2;
						squareAfterY = man.getY() - 2;
						break;
					case RIGHT_BACK:
						squareAfterX = man.getX() + 2;
						squareAfterY = man.getY() - 2;
						break;
					default:
						break;
				}
				boolean canCapture = canCapture(man,board,dir);
				if (canCapture)
				{
					// Each branch works on its own copies of the board and path, so sibling
					// branches don't see each other's jumps.
					Board newBoard = new Board(board);
					Move oneMove = new Move(subMove);
					// Only the first jump records the origin and deletes the mover from it on the
					// copy; deeper calls continue with a temporary man at the landing square,
					// which is not put onto the copy here.
					if (oneMove.getSize() == 0) // first move
					{
						oneMove.addMove(man.getX(), man.getY());
						newBoard.deletePiece(man.getX(), man.getY(),board.isWhiteToMove(),true);
					}
					oneMove.addMove(squareAfterX, squareAfterY);
					Man manTmp = new Man(squareAfterX, squareAfterY,
							man.getType());
					// Removes the jumped piece, which has the colour opposite to the side to move,
					// from the square between the old and new positions.
					newBoard.deletePieceBetween(man.getX(), man.getY(),
							manTmp.getX(), manTmp.getY(),!board.isWhiteToMove(),true);

					// When given a non-null path, the recursion always returns at least that path,
					// so addAll never receives null.
					ArrayList<Move> retList = generateAllCapturesForOneMan(
							manTmp, newBoard, oneMove);
					moveList.addAll(retList);
					anyCapturePossible = true;
				}
			}
			// This is a leaf of the search. On the top call subMove is null and nothing is added,
			// so a man with no jump yields null.
			if (!anyCapturePossible && subMove != null)
			{
				subMove.setAnyCaptured(true);
				moveList.add(subMove);
			}
			if(moveList.size() == 0)
			{
				moveList = null;
			}
		}
		else
		{
			moveList = generateAllCapturesForOneQueen(man, board,
					subMove,null);
		}
		return moveList;
	}


	/**
	 * previousDir is the direction of the jump that led here (null at the start); its opposite is
	 * skipped so the queen doesn't turn straight back along its line. For each other direction,
	 * every free square behind the first enemy piece is a candidate landing and is explored
	 * recursively on a board copy. A piece that isn't a queen gets null.
	 */
	protected ArrayList<Move> generateAllCapturesForOneQueen(Man man,
			Board board, Move subMove,Direction previousDir)
	{
		if(man.getType() == Man.ManType.QUEEN)
		{
		ArrayList<Move> moveList;
		moveList = new ArrayList<Move>();
		boolean anyCapturePossible = false;
		Direction opositeDir = getOpositeDirection(previousDir);
		int maxMoveSize = 0;
		
		for (Direction dir : Direction.values())
		{
			if(previousDir != null && opositeDir == dir)
				continue;
			// null means no capture is possible along this ray.
			ArrayList<PiecePosition> freeSquaresAfterCaptured = getFreeSqueresAfterCaptured(
					man.getX(), man.getY(), board, dir);
			if (freeSquaresAfterCaptured == null)
			{
				continue;
			}
			for (int j = 0; j < freeSquaresAfterCaptured.size(); j++)
			{
				PiecePosition pos = freeSquaresAfterCaptured.get(j);

				Board newBoard = new Board(board);
				Move oneMove = new Move(subMove);
				if (oneMove.getSize() == 0) // first move
				{
					oneMove.addMove(man.getX(), man.getY());
					// As for men, the first jump records the origin and deletes the queen from it
					// on the copy.
					newBoard.deletePiece(man.getX(), man.getY(),
							board.isWhiteToMove(), true);
				}
				oneMove.addMove(pos.getX(), pos.getY());
				Man manTmp = new Man(pos.getX(), pos.getY(), man.getType());
				newBoard.deletePieceBetween(man.getX(), man.getY(),
						manTmp.getX(), manTmp.getY(), !board.isWhiteToMove(),false);

				ArrayList<Move> retList = generateAllCapturesForOneQueen(manTmp, newBoard,
						oneMove,dir);
				// keep only the longest capture sequences
				int size = retList.get(0).getSize();
				// Every recursive result holds paths of a single length, since a leaf returns one
				// path and each level keeps only its longest, so the first element's size stands
				// for the whole list. Example: a size-3 branch is added; a later size-4 branch
				// clears it and raises the maximum to 4; another size-3 branch is skipped; another
				// size-4 branch is appended.
				if(maxMoveSize < size)
				{
					moveList.clear();
				}
				if(maxMoveSize <= size)
				{
					maxMoveSize = size;
					moveList.addAll(retList);
				}
				anyCapturePossible = true;
			}
		}
		// Leaf: no further capture, so the path so far is the finished sequence.
		if (!anyCapturePossible && subMove != null)
		{
			subMove.setAnyCaptured(true);
			moveList.add(subMove);
		}
		if(moveList.size() == 0)
		{
			moveList = null;
		}
		return moveList;
		}
		return null;
	}

	/**
	 * Walks from (x, y) along dir past free squares to the first occupied square. It returns null
	 * if that square's colour is null, the piece belongs to the side to move, or the piece is
	 * already marked deleted. Otherwise it collects each consecutive free square beyond the piece.
	 * Example: from (0,0) going RIGHT_FORWARD, with (1,1) free, an enemy at (2,2), (3,3) and (4,4)
	 * free and (5,5) occupied, the result is [(3,3), (4,4)]. If the square right behind the piece
	 * isn't free, the result is null.
	 */
	private ArrayList<PiecePosition> getFreeSqueresAfterCaptured(int x, int y,
			Board board, Direction dir)
	{
		int diffX = 0;
		int diffY = 0;
		ArrayList<PiecePosition> retList = new ArrayList<>();
		switch (dir)
		{
			case LEFT_FORWARD:
				diffX = -1;
				diffY = 1;
				break;
			case RIGHT_FORWARD:
				diffX = 1;
				diffY = 1;
				break;
			case LEFT_BACK:
				diffX = -1;
				diffY = -1;
				break;
			case RIGHT_BACK:
				diffX = 1;
				diffY = -1;
				break;
			default:
				break;
		}
		int nextX = x + diffX;
		int nextY = y + diffY;
		while (isSquareFree(nextX, nextY, board))
		{
			nextX += diffX;
			nextY += diffY;
		}
		Board.Color manColor = board.getPieceColor(nextX, nextY);
		// WHITE is the side's own colour when white is to move, and BLACK is its own colour
		// otherwise.
		if (manColor == null || (manColor == Board.Color.WHITE && board.isWhiteToMove()))
		{
			retList = null;
		}
		else if (manColor == Board.Color.BLACK && !board.isWhiteToMove())
		{
			retList = null;
		}
		else
		{
			Man piece = board.getPiece(nextX, nextY);
			// A piece already marked deleted stops the ray, so within one sequence a queen can
			// neither jump it again nor pass over it.
			boolean deleted = piece.isDeleted();
			if (deleted)
			{
				retList = null;
			}
			else
			{
				nextX += diffX;
				nextY += diffY;
				while (isSquareFree(nextX, nextY, board))
				{
					PiecePosition pos = new PiecePosition(nextX, nextY);
					retList.add(pos);
					nextX += diffX;
					nextY += diffY;
				}
				if(retList.size() <= 0)
				{
					retList = null;
				}
			}

		}
		return retList;
	}

	/**
	 * Grid-based test: queens go to canQueenCapture, while a man needs an opponent piece on the
	 * adjacent diagonal square and a null square two steps beyond, both inside the board.
	 */
	@Override
	protected boolean canCapture(Man man, boolean isWhiteToMove, Boolean[][] colors, Direction dir)
	{
		boolean result = false;

        if(man.getType() == Man.ManType.QUEEN)
        {
        	result = canQueenCapture(man,isWhiteToMove,colors,dir);
        }
        else
        {
		int pieceToCaptureX = 0;
		int pieceToCaptureY = 0;
		int squareAfterX = 0;
		int squareAfterY = 0;
		switch (dir)
		{
			case LEFT_FORWARD:
				pieceToCaptureX = man.getX() - 1;
				pieceToCaptureY = man.getY() + 1;
				squareAfterX = man.getX() - 2;
				squareAfterY = man.getY() + 2;
				break;
			case RIGHT_FORWARD:
				pieceToCaptureX = man.getX() + 1;
				pieceToCaptureY = man.getY() + 1;
				squareAfterX = man.getX() + 2;
				squareAfterY = man.getY() + 2;
				break;
			case LEFT_BACK:
				pieceToCaptureX = man.getX() - 1;
				pieceToCaptureY = man.getY() - 1;
				squareAfterX = man.getX() - 2;
				squareAfterY = man.getY() - 2;
				break;
			case RIGHT_BACK:
				pieceToCaptureX = man.getX() + 1;
				pieceToCaptureY = man.getY() - 1;
				squareAfterX = man.getX() + 2;
				squareAfterY = man.getY() - 2;
				break;
			default:
				break;
		}
		
        // Bounds are checked before indexing, so pieces near the edge return false instead of
        // throwing; for example, a man at x = 1 jumping LEFT would land at x = -1 and gets false.
        if(pieceToCaptureX < 0 || pieceToCaptureY < 0 || squareAfterX < 0 || squareAfterY < 0)
        {
            return false;
        }
		int size = getBoardSize();

        if(pieceToCaptureX >= size || pieceToCaptureY >= size || squareAfterX >= size || squareAfterY >= size)
        {
            return false;
        }
        	
		Boolean manColor = colors[pieceToCaptureX][pieceToCaptureY];
		if (manColor == null)
		{
			return false;
		}
		else if (isWhiteToMove && manColor)
		{
			return false;
		}
		else if (!isWhiteToMove && !manColor)
		{
			return false;
		}
		// The landing square must hold no piece.
		Boolean squareAfterColor = colors[squareAfterX][squareAfterY];
		if (squareAfterColor == null)
		{
			result = true;
		}
        }
		return result;
	}

	/**
	 * Skips free squares from the queen along dir, then requires the first piece met to be the
	 * opponent's and the very next square to be free. One free landing is enough here, whereas
	 * getFreeSqueresAfterCaptured lists all of them.
	 */
	private boolean canQueenCapture(Man man, boolean isWhiteToMove,
			Boolean[][] colors, Direction dir)
	{
		boolean result = false;
		int diffX = 0;
		int diffY = 0;
		switch (dir)
		{
			case LEFT_FORWARD:
				diffX = -1;
				diffY = 1;
				break;
			case RIGHT_FORWARD:
				diffX = 1;
				diffY = 1;
				break;
			case LEFT_BACK:
				diffX = -1;
				diffY = -1;
				break;
			case RIGHT_BACK:
				diffX = 1;
				diffY = -1;
				break;
			default:
				break;
		}
		int nextX = man.getX() + diffX;
		int nextY = man.getY() + diffY;
		while (isSquareFree(nextX, nextY, colors))
		{
			nextX += diffX;
			nextY += diffY;
		}
		// The scan can stop outside the board, so bounds are checked before reading colors.
		if(nextX < 0 || nextY < 0)
		{
			return false;
		}
		int size = getBoardSize();

        if(nextX >= size || nextY >= size )
        {
            return false;
        }
        
		Boolean manColor = colors[nextX][nextY];
		if (manColor == null)
		{
			return false;
		}
		if (manColor && isWhiteToMove)
		{
			return false;
		}
		if (manColor == null)
		{
			return false;
		}
		if (!manColor && !isWhiteToMove)
		{
			return false;
		}
		// Steps to the square just beyond the enemy piece, which must be free.
		nextX += diffX;
		nextY += diffY;
		if (isSquareFree(nextX, nextY, colors))
		{
			result = true;
		}
		return result;
	}

	/**
	 * Board-based single-jump test used for men; it has no queen branch and looks only at the
	 * adjacent diagonal square and the square two steps beyond.
	 */
	protected boolean canCapture(Man man, Board board, Direction dir)
	{
		boolean result = false;
		int pieceToCaptureX = 0;
		int pieceToCaptureY = 0;
		int squareAfterX = 0;
		int squareAfterY = 0;
		switch (dir)
		{
			case LEFT_FORWARD:
				pieceToCaptureX = man.getX() - 1;
				pieceToCaptureY = man.getY() + 1;
				squareAfterX = man.getX() - 2;
				squareAfterY = man.getY() + 2;
				break;
			case RIGHT_FORWARD:
				pieceToCaptureX = man.getX() + 1;
				pieceToCaptureY = man.getY() + 1;
				squareAfterX = man.getX() + 2;
				squareAfterY = man.getY() + 2;
				break;
			case LEFT_BACK:
				pieceToCaptureX = man.getX() - 1;
				pieceToCaptureY = man.getY() - 1;
				squareAfterX = man.getX() - 2;
				squareAfterY = man.getY() - 2;
				break;
			case RIGHT_BACK:
				pieceToCaptureX = man.getX() + 1;
				pieceToCaptureY = man.getY() - 1;
				squareAfterX = man.getX() + 2;
				squareAfterY = man.getY() - 2;
				break;
			default:
				break;
		}
		Board.Color manColor = board
				.getPieceColor(pieceToCaptureX, pieceToCaptureY);
		// The ternary binds last, so all three conditions form its test: the jumped piece must be
		// BLACK when white moves and WHITE when black moves, and the landing must be free. A
		// square with no colour fails both colour tests.
		return ((!board.isWhiteToMove() || manColor == Board.Color.BLACK)
				&& (board.isWhiteToMove() || manColor == Board.Color.WHITE))
				&& isSquareFree(squareAfterX, squareAfterY, board) ? true : result;

	}

	/**
	 * Checks the arguments, then returns only captures when capturesOnly is set, slides for a
	 * queen, and otherwise a man's two forward steps; null if there are none.
	 */
	@Override
	public ArrayList<Move> generateAllMovesForOneMan(Man man, Board board,
			boolean capturesOnly) throws DraughtsException
	{
		if (man == null)
		{
			throw new DraughtsException(
					"DraughtsPL generateAllMovesForOneMan. Man is null");
		}
		if (board == null)
		{
			throw new DraughtsException(
					"DraughtsPL generateAllMovesForOneMan. board is null");
		}
		ArrayList<Move> list;
		if (capturesOnly)
		{
			list = generateAllCapturesForOneMan(man, board, null);
		}
		else if (man.getType() == Man.ManType.QUEEN)
		{
			list = genarateAllMovesForOneQueen(man, board);
		}
		else
		{
			list = new ArrayList<Move>();
			Direction dirL = Direction.LEFT_FORWARD;
			Direction dirR = Direction.RIGHT_FORWARD;
			// Black's men start on the high rows and advance toward lower y, so its forward steps
			// are the BACK directions.
			if(!board.isWhiteToMove())
			{
				dirL = Direction.LEFT_BACK;
				dirR = Direction.RIGHT_BACK;
			}
			
			// A null result means no step in that direction and is skipped.
			Move move = getMoveUpDownLeftRight(man,board, dirL);
			if (move != null)
			{
				list.add(move);
			}
			move = getMoveUpDownLeftRight(man,board, dirR);
			if (move != null)
			{
				list.add(move);
			}
			if (list.size() <= 0)
			{
				list = null;
			}
		}
		return list;
	}

	/**
	 * Produces one Move of two squares (origin, destination) for each free square along each
	 * diagonal, up to the first square that isn't free. Example: a queen at (3,3) with (4,4) and
	 * (5,5) free and (6,6) occupied gets moves to (4,4) and (5,5) in that direction. A non-queen
	 * raises a DraughtsException.
	 */
	private ArrayList<Move> genarateAllMovesForOneQueen(Man man, Board board)
			throws DraughtsException
	{
		if (man.getType() != Man.ManType.QUEEN)
			throw new DraughtsException(
					"ManType is not QUEEN in genarateAllMovesForOneQueen,type is "
							+ man.getType());
		int x = man.getX();
		int y = man.getY();
		ArrayList<Move> list = new ArrayList<Move>();
		for (Direction dir : Direction.values())
		{
			int diffX = 0;
			int diffY = 0;
			switch (dir)
			{
				case LEFT_FORWARD:
					diffX = -1;
					diffY = 1;
					break;
				case RIGHT_FORWARD:
					diffX = 1;
					diffY = 1;
					break;
				case LEFT_BACK:
					diffX = -1;
					diffY = -1;
					break;
				case RIGHT_BACK:
					diffX = 1;
					diffY = -1;
					break;
				default:
					break;

			}
			int nextX = x + diffX;
			int nextY = y + diffY;
			while (isSquareFree(nextX, nextY, board))
			{
				Move move = new Move();
				move.addMove(x, y);
				move.addMove(nextX, nextY);
				list.add(move);
				nextX += diffX;
				nextY += diffY;
			}
		}
		if (list.size() <= 0)
		{
			list = null;
		}
		return list;
	}

	// checks whether the man can capture in any direction
	protected boolean manCanCapture(Man man, Board board)
	{
		// Uses the Board-based canCapture, which tests only man-style adjacent jumps, and stops at
		// the first direction that succeeds.
		boolean result = false;
		for (Direction dir : Direction.values())
		{
			if (canCapture(man, board, dir))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected boolean manCanCapture(Man man, boolean isWhiteToMove,
			Boolean[][] colors)
	{
		// Grid-based counterpart; here canCapture sends queens to canQueenCapture, and the loop
		// stops at the first direction that succeeds.
		boolean result = false;

		for (Direction dir : Direction.values())
		{
			if (canCapture(man, isWhiteToMove, colors, dir))
			{
				result = true;
				break;
			}
		}
		return result;
	}

}
