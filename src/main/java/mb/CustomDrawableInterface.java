/*
 * Declares one no-argument callback, onDrawPerformed, for implementers to supply.
 */
package mb;

public interface CustomDrawableInterface{

		 void onDrawPerformed();

}
