/*
 * Callback that receives the best scored move found at a depth, together with its monitor.
 */
package mb.engine;

public interface InterfaceBestPosFound {

	public void bestMoveFound(MoveScored moveScored, int depth, GameMonitor gameMonitor);
}
