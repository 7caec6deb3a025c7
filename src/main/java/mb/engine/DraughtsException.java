/*
 * Checked exception the engine raises for invalid coordinates or arguments, carrying only a
 * message.
 */
package mb.engine;

public class DraughtsException extends Exception
{

	private static final long serialVersionUID = 1L;
    public DraughtsException(String message)
    {
        super(message);
    }	
}
