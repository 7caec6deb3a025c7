/*
 * Runnable that, when run, sets FLAG_FULLSCREEN as both flag and mask on the given activity's
 * window.
 */
package mb;

import android.view.WindowManager;

class FullscreenRunnable implements Runnable {

	final MainActivity activity;
	FullscreenRunnable (MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
