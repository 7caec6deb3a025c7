/*
 * Generates capture sequences for men and queens in a draughts variant built on DraughtsPL,
 * defaulting to an 8-square board and passing false to setMaxCapturesMandatory. Here a man may
 * capture along all four diagonals. A man that reaches the far row during a capture becomes a
 * queen at once, and the rest of the sequence goes to the inherited queen generator. canCapture
 * judges a single jump, and generateAllCapturesForOneMan chains jumps recursively on new boards.
 * getTestPosition builds one fixed position for trying the generator out.
 */
package mb.engine;

import java.util.ArrayList;

import mb.engine.Board.Color;
import mb.engine.Man.ManType;

public class DraughtsRU extends DraughtsPL {

  private static final long serialVersionUID = 4441902714064156211L;

  public DraughtsRU() {
    super(8);
    setMaxCapturesMandatory(false);
  }

  /**
   * The size goes to the parent constructor, and the same false setting as the default constructor
   * is applied.
   */
  public DraughtsRU(int boardSize) {
    super(boardSize);
    setMaxCapturesMandatory(false);
  }

  /**
   * Rekursywna funkcja zwracajaca ruchy bijace. Pionek, ktory dojdzie do ostatniej linii, staje sie damka.
   * 
   * @param man
   * @param board
   * @param subMove
   * @return moveList
   */
  @Override
  public ArrayList<Move> generateAllCapturesForOneMan(Man man, Board board, Move subMove) {
    // Holds every complete capture path found from man, or null when there is none.
    ArrayList<Move> moveList;
    // Promotion is checked on each call, including each recursive step, and it changes the passed
    // Man object itself. For example, a white man at (2,5) on an 8 board that jumps to (4,7) is
    // promoted on the next call, because y == 7 == size - 1.
    if (board.isWhiteToMove()) {
      if (man.getY() == board.getSize() - 1)
        man.setType(ManType.QUEEN);
    } else if (man.getY() == 0)
      man.setType(ManType.QUEEN);

    // Only a non-queen reaches the per-direction loop below. A queen, whether promoted just now or
    // already one, is handed entirely to generateAllCapturesForOneQueen.
    if (man.getType() != ManType.QUEEN) {
      moveList = new ArrayList<Move>();
      boolean anyCapturePossible = false;
      Direction[] dirs = Direction.values();
      int squareAfterX = 0;
      int squareAfterY = 0;
      
      // Unlike a plain move, a man's capture here tries the BACK directions as well as the FORWARD
      // ones. Each landing square is two steps diagonally away, for example (3,3) to (1,5) for
      // LEFT_FORWARD.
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
          // Each capturing direction works on a new Board built from board and a new Move built
          // from subMove, not on board and subMove themselves.
          final Board newBoard = new Board(board);
          final Move oneMove = new Move(subMove);
          // Only the first jump of a sequence records the starting square and calls deletePiece on
          // it for the side to move. Later hops start from manTmp, which is never placed on the
          // board.
          if (oneMove.getSize() == 0) {
            oneMove.addMove(man.getX(), man.getY());
            newBoard.deletePiece(man.getX(), man.getY(), board.isWhiteToMove(), true);
          }
          oneMove.addMove(squareAfterX, squareAfterY);
          final Man manTmp = new Man(squareAfterX, squareAfterY, man.getType());
          // The jumped piece is removed with false as the last argument, whereas DraughtsUK passes
          // true. canCapture below then also requires isNotDeletedPiece for any square it jumps.
          newBoard.deletePieceBetween(man.getX(), man.getY(), manTmp.getX(), manTmp.getY(), !board.isWhiteToMove(), false);

          // Recursion continues from the landing square with the path so far. Every path it finds
          // is appended here.
          final ArrayList<Move> retList = generateAllCapturesForOneMan(manTmp, newBoard, oneMove);
          moveList.addAll(retList);
          anyCapturePossible = true;
        }
      }
      // With no further jump available, the path in subMove is finished. It is flagged with
      // setAnyCaptured and becomes one result. On the top call subMove is null, so nothing is
      // added.
      if (!anyCapturePossible && subMove != null) {
        subMove.setAnyCaptured(true);
        moveList.add(subMove);
      }
      // Callers see null, not an empty list, when no capture exists.
      if (moveList.size() == 0)
        moveList = null;
    } else
      moveList = generateAllCapturesForOneQueen(man, board, subMove, null);
    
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
  @Override
  protected boolean canCapture(Man man, Board board, Direction dir) {
    // Works out the adjacent diagonal square to jump and the landing square beyond it, for the
    // given direction.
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

    final Color manColor = board.getPieceColor(pieceToCaptureX, pieceToCaptureY);
    boolean isManDeleted = board.isNotDeletedPiece(pieceToCaptureX, pieceToCaptureY);
    // For white to move, the jumped square must be BLACK and isManDeleted, which holds the
    // isNotDeletedPiece result, must be true. For black to move, the square must be WHITE under
    // the same test. In both cases the landing square must be free according to isSquareFree.
    if ((!board.isWhiteToMove() || manColor == Color.BLACK && isManDeleted)
        && (board.isWhiteToMove() || manColor == Color.WHITE && isManDeleted)
        && isSquareFree(squareAfterX, squareAfterY, board))
      result = true;
    return result;

  }

  /**
   * Tworzy planszę testowa.
   */
  public Board getTestPosition() {
    // Three white men and seven black men, with white to move.
    final ArrayList<Man> whiteList = new ArrayList<Man>();
    final ArrayList<Man> blackList = new ArrayList<Man>();

    whiteList.add(new Man(0, 0, ManType.MAN));
    whiteList.add(new Man(3, 3, ManType.MAN));
    whiteList.add(new Man(5, 3, ManType.MAN));

    blackList.add(new Man(0, 6, ManType.MAN));
    blackList.add(new Man(2, 4, ManType.MAN));
    blackList.add(new Man(2, 6, ManType.MAN));
    blackList.add(new Man(4, 6, ManType.MAN));
    blackList.add(new Man(7, 3, ManType.MAN));
    blackList.add(new Man(7, 5, ManType.MAN));
    blackList.add(new Man(7, 7, ManType.MAN));

    Board board = null;
    // If Board rejects the position, the message is printed and null is returned.
    try {
      board = new Board(this, whiteList, blackList, true);
    } catch (DraughtsException e) {
      System.out.println("DraughtsPL " + e.getMessage());
    }
    return board;
  }

}
