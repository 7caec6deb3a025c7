/*
 * A scored move that also carries a board, so it sorts with MoveScored comparators.
 */
package mb.engine;

public class MoveScoredAndBoard extends  MoveScored {

    Board board;

    public MoveScoredAndBoard(Move move, Integer score, Board board) {
        super(move, score);
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }
}
