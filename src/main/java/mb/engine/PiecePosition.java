package mb.engine;

/**
 * One square of a move, in board coordinates.
 */
public class PiecePosition {

	private final int x;
	private final int y;

	/**
	 * Any ints are kept; nothing checks that the square lies on the board.
	 */
	public PiecePosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
