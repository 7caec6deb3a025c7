/*
 * Implements English-style draughts on an 8×8 board, deriving from Game directly. Men step and
 * capture only toward their own forward side: increasing y for white, decreasing y for black.
 * Queens use all four diagonals. generateAllMovesForOneMan is the entry point: it routes to the
 * recursive capture generator, to the queen move generator, or to two single steps. Each capture
 * step is validated by canCapture against a Board. A second canCapture/manCanCapture pair does the
 * same check on a Boolean colour grid. getStartPosition and getSimpleTestPosition build the boards
 * those generators run on.
 */
package mb.engine;

import java.util.ArrayList;

import mb.engine.Board.Color;
import mb.engine.Man.ManType;

public class DraughtsUK extends Game {
  private static final long serialVersionUID = 3337985246434563269L;

  public DraughtsUK() {
    // The board size is fixed at 8, and setMaxCapturesMandatory gets false.
    super(8);
    setMaxCapturesMandatory(false);
  }

  @Override
  public Board getStartPosition() {
    ArrayList<Man> whiteList = new ArrayList<Man>();
    ArrayList<Man> blackList = new ArrayList<Man>();
    int x = 0;
    int y = 0;

    // Rows y = 0 and y = 2 take even x (0, 2, 4, 6), giving 8 white men. Row 1 then takes odd x,
    // giving the other 4.
    for (y = 0; y < 3; y += 2)
      for (x = 0; x < 8; x += 2) {
        Man piece = new Man(x, y, ManType.MAN);
        whiteList.add(piece);
      }

    y = 1;
    for (x = 1; x < 8; x += 2) {
      Man piece = new Man(x, y, ManType.MAN);
      whiteList.add(piece);
    }

    // Black mirrors white: rows 5 and 7 use odd x, and row 6 uses even x, 12 men in all.
    for (y = 5; y < 8; y += 2)
      for (x = 1; x < 8; x += 2) {
        Man piece = new Man(x, y, ManType.MAN);
        blackList.add(piece);
      }

    y = 6;
    for (x = 0; x < 8; x += 2) {
      Man piece = new Man(x, y, ManType.MAN);
      blackList.add(piece);
    }

    // Both lists pass through sortRandom before the board is built.
    whiteList = sortRandom(whiteList);
    blackList = sortRandom(blackList);

    Board board = null;
    try {
      // If construction throws DraughtsException, the message is printed and null is returned.
      board = new Board(this, whiteList, blackList, true);
    } catch (DraughtsException e) {
      System.out.println("DraughtsPL " + e.getMessage());
    }

    return board;
  }

  /**
   * Zwraca uproszczoną plansze testowa.
   * 
   * @param whiteToMove
   * @return board
   */
  public Board getSimpleTestPosition(boolean whiteToMove) {
    // Two white men on row 1 and one black man on row 6. The side to move is chosen by the caller.
    ArrayList<Man> whiteList = new ArrayList<Man>();
    ArrayList<Man> blackList = new ArrayList<Man>();
    Man piece = new Man(1, 1, ManType.MAN);
    whiteList.add(piece);
    piece = new Man(7, 1, ManType.MAN);
    whiteList.add(piece);
    piece = new Man(0, 6, ManType.MAN);
    blackList.add(piece);
    Board board = null;
    try {
      board = new Board(this, whiteList, blackList, whiteToMove);
    } catch (DraughtsException e) {
      System.out.println("DraughtsPL " + e.getMessage());
    }
    return board;
  }

  /**
   * Generuje wszystkie mozliwe ruchy pionka.
   * 
   * @param man
   * @param board
   * @param capturesOnly
   * @return
   * @throws DraughtsException
   */
  @Override
  protected ArrayList<Move> generateAllMovesForOneMan(Man man, Board board, boolean capturesOnly) throws DraughtsException {
    // Null arguments are rejected with DraughtsException rather than failing later inside the
    // generators.
    if (man == null)
      throw new DraughtsException("DraughtsPL generateAllMovesForOneMan. Man is null");
    if (board == null)
      throw new DraughtsException("DraughtsPL generateAllMovesForOneMan. board is null");

    ArrayList<Move> list;
    // With capturesOnly, the result is whatever the capture generator returns, including null when
    // no capture exists. Queens otherwise use their own generator.
    if (capturesOnly)
      list = generateAllCapturesForOneMan(man, board, null);
    else if (man.getType() == ManType.QUEEN)
      list = genarateAllMovesForOneQueen(man, board);
    else {
      list = new ArrayList<Move>();
      Direction dirL = Direction.LEFT_FORWARD;
      Direction dirR = Direction.RIGHT_FORWARD;

      // Forward for black means the BACK directions, because black men advance toward y = 0.
      if (!board.isWhiteToMove()) {
        dirL = Direction.LEFT_BACK;
        dirR = Direction.RIGHT_BACK;
      }

      // Each direction yields at most one move, and null means that step is not possible.
      Move move = getMoveUpDownLeftRight(man, board, dirL);
      if (move != null) {
        list.add(move);
      }

      move = getMoveUpDownLeftRight(man, board, dirR);
      if (move != null) {
        list.add(move);
      }

      // Null, not an empty list, signals that the man cannot move.
      if (list.size() <= 0)
        list = null;

    }

    return list;
  }

  /**
   * Generuje wszystkie ruchy damki.
   * 
   * @param man
   * @param board
   * @return
   * @throws DraughtsException
   */
  private ArrayList<Move> genarateAllMovesForOneQueen(Man man, Board board) throws DraughtsException {
    // Guards against being called with a plain man, since every direction is tried below.
    if (man.getType() != ManType.QUEEN) {
      throw new DraughtsException("ManType is not QUEEN in genarateAllMovesForOneQueen,type is " + man.getType());
    }
    ArrayList<Move> list = new ArrayList<Move>();
    // One candidate move per direction, in Direction.values() order. Directions with no move add
    // nothing.
    for (Direction dir : Direction.values()) {
      Move move = getMoveUpDownLeftRight(man, board, dir);
      if (move != null) {
        list.add(move);
      }
    }
    if (list.size() <= 0)
      list = null;

    return list;
  }

  /**
   * Rekursywna funkcja zwracająca ruchy bijace. Gdyz ruch moze skladac sie z wielu bic.
   * 
   * @param man
   * @param board
   * @param subMove
   * @return moveList
   */
  @Override
  public ArrayList<Move> generateAllCapturesForOneMan(Man man, Board board, Move subMove) {
    // Returns all complete capture paths from man, or null if none.
    ArrayList<Move> moveList = new ArrayList<Move>();
    boolean anyCapturePossible = false;
    // A white man captures only along LEFT_FORWARD and RIGHT_FORWARD, and a black man only along
    // the two BACK directions. A queen overrides this with all four.
    Direction[] dirF = { Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD };
    Direction[] dirB = { Direction.LEFT_BACK, Direction.RIGHT_BACK };
    Direction[] dirs;
    if (board.isWhiteToMove())
      dirs = dirF;
    else
      dirs = dirB;

    if (man.getType() == ManType.QUEEN)
      dirs = Direction.values();

    // The landing coordinates are derived per direction, two squares diagonally. For example,
    // RIGHT_BACK from (4,5) lands on (6,3).
    int squareAfterX = 0;
    int squareAfterY = 0;
    for (Direction dir : dirs) {
      switch (dir) {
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

      boolean canCapture = canCapture(man, board, dir);
      if (canCapture) {
        // Each capturing direction extends a new Board and a new Move built from the current ones.
        // On the first jump only, the start square is recorded and deletePiece is called on it.
        // The jumped piece is then removed with true as the last argument.
        final Board newBoard = new Board(board);
        final Move oneMove = new Move(subMove);
        if (oneMove.getSize() == 0) {
          oneMove.addMove(man.getX(), man.getY());
          newBoard.deletePiece(man.getX(), man.getY(), board.isWhiteToMove(), true);
        }
        oneMove.addMove(squareAfterX, squareAfterY);
        // The hopping piece keeps its type. No promotion happens inside this generator, so a man
        // stays restricted to its forward pair for the whole sequence.
        final Man manTmp = new Man(squareAfterX, squareAfterY, man.getType());
        newBoard.deletePieceBetween(man.getX(), man.getY(), manTmp.getX(), manTmp.getY(), !board.isWhiteToMove(), true);

        final ArrayList<Move> retList = generateAllCapturesForOneMan(manTmp, newBoard, oneMove);
        moveList.addAll(retList);
        anyCapturePossible = true;
      }

    }
    // A path ends when no jump is possible from the current square. For example, a white man at
    // (1,1) with black at (2,2) and (3,3) free returns the single move [(1,1),(3,3)] if nothing
    // follows from (3,3).
    if (!anyCapturePossible && subMove != null) {
      subMove.setAnyCaptured(true);
      moveList.add(subMove);
    }

    // An empty result, which only happens on the top call, becomes null.
    if (moveList.size() == 0)
      moveList = null;

    return moveList;
  }

  /**
   * Czy pionek moze bic
   * 
   * @param man
   * @param board
   * @param dir
   * @return
   */
  protected boolean canCapture(Man man, Board board, Direction dir) {
    boolean result = false;
    int pieceToCaptureX = 0;
    int pieceToCaptureY = 0;
    int squareAfterX = 0;
    int squareAfterY = 0;

    switch (dir) {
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

    // For white to move the jumped square must be BLACK, and for black to move it must be WHITE.
    // The landing square must also be free according to isSquareFree.
    final Color manColor = board.getPieceColor(pieceToCaptureX, pieceToCaptureY);
    if ((!board.isWhiteToMove() || manColor == Color.BLACK)
        && (board.isWhiteToMove() || manColor == Color.WHITE)
        && isSquareFree(squareAfterX, squareAfterY, board))
      result = true;
    return result;

  }

  /**
   * Czy pionek moze jeszcze wykonac bicie.
   * 
   * @param man
   * @param board
   * @return
   */
  protected boolean manCanCapture(Man man, Board board) {
    // Builds the full capture tree only to test for non-null, so any path at all counts.
    ArrayList<Move> moves = generateAllCapturesForOneMan(man, board, null);
    return moves != null;
  }

  /**
   * Czy pionek moze bic
   * 
   * @param man
   * @param isWhiteToMove
   * @param colors
   * @return
   */
  @Override
  protected boolean manCanCapture(Man man, boolean isWhiteToMove, Boolean[][] colors) {
    // Same direction sets as the capture generator, but the check uses the colour grid and stops
    // at the first direction that allows a jump.
    boolean result = true;
    Direction[] dirF = { Direction.LEFT_FORWARD, Direction.RIGHT_FORWARD };
    Direction[] dirB = { Direction.LEFT_BACK, Direction.RIGHT_BACK };
    Direction[] dirs;

    if (man.getType() == ManType.QUEEN)
      dirs = Direction.values();
    else if (isWhiteToMove)
      dirs = dirF;
    else
      dirs = dirB;

    for (Direction dir : dirs)
      if (canCapture(man, isWhiteToMove, colors, dir) == true)
        return result;

    result = false;
    return result;

  }

  /**
   * Sprawdza czy bijący pionek znajduje się obok bitego w danym kierunku i czy pole za nim jest puste tzn. mozliwe jest wykonanie bicia.
   * 
   * @param man
   * @param isWhiteToMove
   * @param colors
   * @param dir
   * @return
   */
  @Override
  protected boolean canCapture(Man man, boolean isWhiteToMove, Boolean[][] colors, Direction dir) {
    boolean result = false;
    int pieceToCaptureX = 0;
    int pieceToCaptureY = 0;
    int squareAfterX = 0;
    int squareAfterY = 0;

    switch (dir) {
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

    // Every coordinate is bounds-checked before indexing the grid. For example, LEFT_BACK from
    // (1,1) gives (0,0) and (-1,-1), so it is rejected without touching colors.
    if (pieceToCaptureX >= 0 && pieceToCaptureY >= 0 && squareAfterX >= 0 && squareAfterY >= 0) {
      int size = getBoardSize();
      if (pieceToCaptureX < size && pieceToCaptureY < size && squareAfterX < size && squareAfterY < size) {
        Boolean manColor = colors[pieceToCaptureX][pieceToCaptureY];
        // In colors, null marks an empty square. White may jump only a square holding false, and
        // black only a square holding true. The landing square must then be null.
        if (manColor != null && (!isWhiteToMove || manColor == false) && (isWhiteToMove || manColor == true)) {
          Boolean squeryAfter = colors[squareAfterX][squareAfterY];
          if (squeryAfter == null)
            result = true;
        }
      }
    }
    return result;

  }
}
