/*
 * Restarts the game from the end-of-game dialog with the current rules and easy-play setting,
 * shows a loaded interstitial ad, queues a new one and re-enables the board view.
 */
package mb;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class PlayAgainListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	PlayAgainListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		switch (activity.currentGame) {
    	case POLISH:
    		activity.startNewGamePL();
        	break;
        case INTERNATIONAL:
        	activity.startNewGameInternational();
			break;
		case ENGLISH:
			activity.startNewGameUK();
			break;
		case RUSSIAN:
			activity.startNewGameRU();
			break;
    }
        
		// Easy play is set on the new rules object created by the restart, with time-spinner
		// positions 0 and 1 meaning easy.
		int pos = activity.spinnerSecPerMove.getSelectedItemPosition();
	    switch (pos) {
	    case 0:
	    case 1:
	        activity.game.setEasyPlay(true);
	        break;
	    default:
	        activity.game.setEasyPlay(false);
	    }
		
		activity.repaintRebuildBoardUIThread();
		if (MenuActivity.interstitial.isLoaded()) {
			MenuActivity.interstitial.show();
		}
		
		// A new interstitial is created and loaded every time, whether or not the previous one was
		// shown.
		MenuActivity.interstitial = new InterstitialAd(activity);
		MenuActivity.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		MenuActivity.interstitial.loadAd(adRequest);
		
		// Re-enables the board view, which postAnimateHuman leaves disabled against the computer.
		activity.mySurfaceView.setEnabled(true);
	}

	/**
	 * Restarts without showing an ad or changing whether the board view is enabled.
	 */
	public void restart() {
		switch (activity.currentGame) {
    	case POLISH:
    		activity.startNewGamePL();
        	break;
        case INTERNATIONAL:
        	activity.startNewGameInternational();
			break;
		case ENGLISH:
			activity.startNewGameUK();
			break;
		case RUSSIAN:
			activity.startNewGameRU();
			break;
    }
        
		int pos = activity.spinnerSecPerMove.getSelectedItemPosition();
	    switch (pos) {
	    case 0:
	    case 1:
	        activity.game.setEasyPlay(true);
	        break;
	    default:
	        activity.game.setEasyPlay(false);
	    }
		
		activity.repaintRebuildBoardUIThread();
	}

}
