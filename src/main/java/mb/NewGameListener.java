/*
 * Restarts the activity's game with its current rules and easy-play setting, either from the
 * new-game dialog's yes button or directly through restart.
 */
package mb;

import android.content.DialogInterface;

/**
 * Confirms "new game": restarts with the current rules and sets easy play from the time spinner,
 * positions 0 and 1 meaning easy.
 */
class NewGameListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	NewGameListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Each case calls the matching startNewGame method, which also resets the history, the ply
		// count and the legal-move list.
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
        
		// Easy play is set after the restart so that it applies to the newly created rules object.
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

	/**
	 * Performs the same restart without a dialog; onResume calls it after onCreate to begin each
	 * new activity with a fresh game.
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
