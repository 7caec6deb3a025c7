/*
 * Callback that asks the receiver to apply a move and refresh.
 */
package mb.engine;

public interface PerformMove {

	public void performMoveAndRefresh(Move move);
}
