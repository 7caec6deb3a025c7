package mb;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Utility methods for checking the screen size.
 */
public class AdCatalogUtils {
    // This class is not meant to be instantiated
	private AdCatalogUtils() {}	

	/**
	 * Return true if the screen is large.
	 * @param context the app context
	 * @return whether the screen is larger than a phone-sized screen
	 */
    public static boolean isLargeScreen(Context context) {
        // Only the size bits of screenLayout are kept; the mask drops the long/layout-direction
        // flags so the compare below sees just one size class.
        int screenSize =
            (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK);

        // Only LARGE counts: XLARGE and smaller sizes both return false, so this is not "large or
        // bigger".
        return (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
    
	/**
	 * Return true if the screen is normal.
	 * @param context the app context
	 * @return whether the screen is normal-sized screen
	 */
    public static boolean isNormalScreen(Context context) {
        int screenSize =
            (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK);

        // Equality with NORMAL only, so small, large and xlarge screens all return false.
        return (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL);
    }


}
