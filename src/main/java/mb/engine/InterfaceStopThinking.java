/*
 * Callback with a single method that tells the receiver to stop thinking.
 */
package mb.engine;

public interface InterfaceStopThinking {

	public void stopThinking();
}
