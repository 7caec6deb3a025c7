/*
 * Drives a draughts game screen. It keeps the engine board, a history of earlier positions and the
 * list of legal moves, and mirrors them into a BoardTable that MySurfaceView draws. A human move
 * is built square by square in squareClicked and checked against allValidMoves. A computer move
 * comes from BestPosSearcher on its own thread, through bestMoveFound and a short-lived
 * MoveAnimationStarter thread. Both kinds of move then pass through the static handler, which
 * calls preAnimate once and then animate once per segment, each step set off by a surface-view
 * callback, until postAnimateHuman or postAnimate applies the move with performMove. Controls are
 * disabled by compThinkingEnableDisable while a move is in flight, and the rules, level and
 * two-player mode come from the launching intent's extras and the two spinners.
 */
package mb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Random;

import mb.engine.BestPosSearcher;
import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.DraughtsInternational;
import mb.engine.DraughtsPL;
import mb.engine.DraughtsRU;
import mb.engine.DraughtsUK;
import mb.engine.Game;
import mb.engine.GameMonitor;
import mb.engine.Move;
import mb.engine.MoveScored;
import mb.engine.PerformMove;
import mb.engine.PiecePosition;
import mb.myandroidapp.R;

public class MainActivity extends Activity implements mb.engine.InterfaceBestPosFound, PerformMove {

	/**
	 * Message codes for the static handler: BEST_MOVE_FOUND starts a move with preAnimate, and
	 * PRE_ANIMATION_DONE runs the next animate step.
	 */
	static final int HANDLER_MESSAGE_BEST_MOVE_FOUND = 1;
	static final int HANDLER_MESSAGE_PRE_ANIMATION_DONE = 2;

	/**
	 * Name of the private SharedPreferences file used by saveObject and restoreObject.
	 */
	public static final String PREFS_NAME = "CheckersPrefsFile";
	
	/**
	 * Static, so the human-versus-computer choice outlives one activity instance; it stays true
	 * until setHumanVsComp is called with false.
	 */
	private static boolean HUMAN_COMP = true;
	
	// MediaPlayer
	public static MediaPlayer mp;
	public static MediaPlayer mp2;
	public static MediaPlayer win;
	public static MediaPlayer lose;
	/**
	 * Cycles through 0, 1 and 2 inside animate and is reset to 0 in onCreate.
	 */
	int count;
	public static boolean isTestMode;

	/**
	 * Drawable view of board. It is replaced by a new BoardTable after every change to board,
	 * because repaintRebuildBoardUIThread only hands the existing one to the view.
	 */
	BoardTable boardTable;
	MySurfaceView mySurfaceView;	

    Spinner spinnerGameType;
    Spinner spinnerSecPerMove;

    Board board = null;
	/**
	 * Legal moves for the side to move in board, regenerated after every board change; null or
	 * empty means the game is over.
	 */
	ArrayList<Move> allValidMoves;

	boolean compPlaysWhite = false;

	/**
	 * Monitor of the latest search started by runBestPosSearcher.
	 */
	GameMonitor gameMon = null;
	BestPosSearcher bSearch;

	/**
	 * Set by runBestPosSearcher and cleared by performMove or postAnimate; squareClicked ignores
	 * clicks while it is set.
	 */
	boolean compIsThinking = false;
	boolean starting = true;

	/**
	 * Number of plies played, which is also the index at which performMove stores the next
	 * snapshot in historyBoards.
	 */
	int currentMove = 0;
	/**
	 * Seconds per move handed to BestPosSearcher, set from the time spinner.
	 */
	int secToThink = 0;

	// backward moves stuff
	ArrayList<Board> historyBoards = new ArrayList<>();

	/**
	 * Mirrors the surface view's flip state after each flipClicked.
	 */
	private boolean isFlipped = false;

	/**
	 * Holds the last instance created by onCreate and is returned by getInstance; it is null
	 * before any onCreate.
	 */
	private static MainActivity singleton;

	private final boolean debugMB = false;

	/**
	 * Rule sets, in the same order as game-type spinner positions 0 to 3 as used in onCreate and
	 * listenerGameType.
	 */
	public enum GameRules {
		POLISH, INTERNATIONAL, ENGLISH, RUSSIAN
	}

	/**
	 * What a square holds on the drawn board; preAnimate keeps the moving piece's value in
	 * animateItem.
	 */
	public enum SquareGraph {
		EMPTY, WHITE_MAN, BLACK_MAN, WHITE_QUEEN, BLACK_QUEEN
	}

	public interface InterfaceBestPosFound {
		void bestMoveFound(MoveScored moveScored, int currentDepth, GameMonitor gameMon);
	}

	/**
	 * Rules of the running game; each startNewGame method sets it together with game.
	 */
	GameRules currentGame = GameRules.POLISH;
	Game game = null;
	/**
	 * True while the move being animated was entered by the human, so animate finishes with
	 * postAnimateHuman instead of postAnimate; GameOverAlert also reads it to decide who won.
	 */
	boolean animateHumanMove = false;
	
	/**
	 * Handler created on the UI thread in onCreate, so background threads (MoveAnimationStarter)
	 * reach preAnimate and animate only through it. Any Throwable from either is swallowed, so a
	 * failing animation step stops the move without a crash or a log.
	 */
	private static final class HandlerPerformMoveAndRefresh extends Handler {
		final MainActivity parentActivity;
		public HandlerPerformMoveAndRefresh (MainActivity parentActivity) {
			super();
			this.parentActivity = parentActivity;
		}
		@Override
		public void handleMessage (Message msg){
			// Both cases read parentActivity.move, so the move must be stored there before the
			// message is sent.
			switch (msg.what) {
				case HANDLER_MESSAGE_BEST_MOVE_FOUND:
					try {
						parentActivity.preAnimate(parentActivity.move);
					} catch (Throwable e) {
					}
					break;
				case HANDLER_MESSAGE_PRE_ANIMATION_DONE:
					try {
						parentActivity.animate(parentActivity.move);
					} catch (Throwable e) {
					}
					break;	
					default:
					break;					
			}
		}
	}
	
	/**
	 * Move being built by clicks or animated; MoveAnimationStarter replaces it from a background
	 * thread before posting to the handler.
	 */
	Move move = new Move();
	
	/**
	 * Callbacks the surface view receives through setMainActivityListener. Both done callbacks
	 * queue PRE_ANIMATION_DONE, so each finished animation step leads to the next animate call.
	 */
	public interface MainActivityListener {

		void	squareClicked (int x, int y);

		void	preAnimateDoneCollback ();
		
		void	animationDoneCallback ();
	}

	MainActivityListener mainActivityListener = new MainActivityListener () {
		@Override
		public void	preAnimateDoneCollback() {
			handlerPerformMoveAndRefresh.sendEmptyMessage(HANDLER_MESSAGE_PRE_ANIMATION_DONE);
		}

		@Override
		public void	animationDoneCallback() {
			handlerPerformMoveAndRefresh.sendEmptyMessage(HANDLER_MESSAGE_PRE_ANIMATION_DONE);
		}
		
		
		@Override
		public void	squareClicked (int x, int y) {
			// Clicks are dropped while the searcher is running.
			if (compIsThinking) { return; }
			
			// The clicked square extends the move under construction, and validation compares this
			// partial path with allValidMoves.
			move.addMove(x, y);

			Game.ValidMove res;
			res = game.validateMove(move, allValidMoves);

			// A square that cannot extend the current path starts a fresh move from that square,
			// so clicking another piece switches the selection instead of being rejected.
			if (res == Game.ValidMove.INVALID) {
				// create new move
				boardTable.clearFlash();
				move = new Move();
				move.addMove(x, y);
				res = game.validateMove(move, allValidMoves);				
			}

			if (res ==  Game.ValidMove.VALID_START) {
				// flash square
				boardTable.setItemFlash(x, y, true);
				mySurfaceView.setBoardTable(boardTable);
			} else if (res == Game.ValidMove.VALID_FULL) {
				// do move
				animateMove  = 0;
				animateHumanMove = true;
				compThinkingEnableDisable(true);
				handlerPerformMoveAndRefresh.sendEmptyMessage(HANDLER_MESSAGE_BEST_MOVE_FOUND);
			}
			repaintRebuildBoardUIThread();
		}
	};

	/**
	 * Sets up the window, views and spinners and restores saved choices. It then applies the
	 * intent's rules and level, picks one- or two-player mode and loads the sounds.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        singleton = this;
		isTestMode = false;
       
		// check if small screen device
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// check screen resolution
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int dmWidth = dm.widthPixels;
			int dmHeight = dm.heightPixels;
			// Displays 480 pixels wide and under 800 pixels high also go fullscreen.
			if (dmWidth == 480) 
				if (dmHeight < 800) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
				}
		
		// Created here on the UI thread before any message can be sent. The field is static so
		// that the click listener and MoveAnimationStarter can reach it.
		handlerPerformMoveAndRefresh = new HandlerPerformMoveAndRefresh(this);
		setContentView(R.layout.activity_main);

        mySurfaceView = (MySurfaceView) findViewById(R.id.customDrawableView1);
        mySurfaceView.setMainActivityListener(mainActivityListener);
        spinnerGameType = (Spinner)findViewById(R.id.spinnerGameType);
        spinnerSecPerMove = (Spinner)findViewById(R.id.spinnerSecPerMove);

        spinnerGameType.setOnItemSelectedListener(listenerGameType);
        spinnerSecPerMove.setOnItemSelectedListener(listenerSecPerMove);

        TextView textInfo = (TextView)findViewById(R.id.textInfo);
        textInfo.setText(info);

        // A saved rule set only sets currentGame and the spinner position, and onResume later
        // starts a game with it. With nothing saved, the Polish rules start at once.
        Object obj = restoreObject("currentGame");

		if (null != obj) {
            currentGame = (GameRules) obj;
            switch (currentGame) {
            	case POLISH:
					spinnerGameType.setSelection(0);
                	break;
		        case INTERNATIONAL:
					spinnerGameType.setSelection(1);
					break;
				case ENGLISH:
					spinnerGameType.setSelection(2);
					break;
				case RUSSIAN:
					spinnerGameType.setSelection(3);
					break;
            }
        } else {
            startNewGamePL();
        }

		// Restores the saved time-spinner position; restoreObject returns null when nothing was
		// stored.
		obj = restoreObject("selectedSecPerMove");
		if (null != obj) {
            Integer i = (Integer) obj;
            spinnerSecPerMove.setSelection(i.intValue());
        }
        repaintRebuildBoardUIThread(); 
        changePlayers = false;
        onCreateBool = true;
		
		// The launching intent's extras choose the rules and level, overriding what was restored;
		// type is a game-type spinner position.
		Bundle bun = getIntent().getExtras();
		int gameType = bun.getInt("type", 0);
		spinnerGameType.setSelection(gameType);
		String t1 = String.valueOf(gameType);
		// Stores the type index as text; infoPressed reads it back to pick the rules description.
		Type.WriteData(t1); 
		if (t1.equals("0"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.type)).setText("BRAZILIAN CHECKERS");
		if (t1.equals("1"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.type)).setText("INTERNATIONAL CHECKERS");
		if (t1.equals("2"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.type)).setText("ENGLISH CHECKERS");
		if (t1.equals("3"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.type)).setText("RUSSIAN DRAUGHTS");
		
		// Level 5 means two players and leaves the time spinner as it is. Levels 0 to 4 select
		// that spinner position; for example, 4 gives 5 seconds per move through
		// listenerSecPerMove.
		int difLevel = bun.getInt("level", 0);
		if (!String.valueOf(difLevel).equals("5")) {
			spinnerSecPerMove.setSelection(difLevel);
		}
		String t2 = String.valueOf(difLevel);
		Level.WriteData(t2); 
		if (t2.equals("5"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("TWO PLAYERS");
		if (t2.equals("0"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("BEGINNER LEVEL");
		if (t2.equals("1"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("EASY LEVEL");
		if (t2.equals("2"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("MIDDLE LEVEL");
		if (t2.equals("3"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("HARD LEVEL");
		if (t2.equals("4"))
			((TextView)findViewById(com.teknobot.checkerskingdom.R.id.level)).setText("VERY HARD LEVEL");
		// if comp vs human
		boolean humanVsComp = true;
		if (t2.equals("5") || bun.getBoolean("cpu", false)) {
			humanVsComp = false;
		}
		if (getHumanVsComp() != humanVsComp) {
			changePlayers = true;
		}
		setHumanVsComp(humanVsComp);
		
		// win and lose are static and survive the previous activity, so the old players are
		// released before new ones are created.
		if (win != null) win.release();
		if (lose != null) lose.release();
		win = MediaPlayer.create(this, com.teknobot.checkerskingdom.R.raw.win);
		lose = MediaPlayer.create(this, com.teknobot.checkerskingdom.R.raw.lose);
		count = 0;
		// Allows up to 10 simultaneous streams; the slide sound is played at each preAnimate.
		sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundID = sp.load(this, com.teknobot.checkerskingdom.R.raw.slide, 1);
		
    }
	/**
	 * changePlayers is set when onCreate switches between one- and two-player mode; onCreateBool
	 * tells onResume that a new game must be started.
	 */
	public boolean changePlayers,onCreateBool;
	SoundPool sp;
	int soundID;
	
	/**
	 * Ends the game with a message and sound. The side to move has no move left and loses, so
	 * against the computer the person wins when the last move was theirs.
	 */
	public void GameOverAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		String res = "";
		
		if(getHumanVsComp()){
			if(animateHumanMove){
				res = "You Win!";
				if(!win.isPlaying())
				win.start();
			}
			else{
				res = "You Lose";
				if(!lose.isPlaying())
				lose.start();
			}
		}else {
    		// In two-player play the side to move has no move, so black to move means white won.
    		res = "Black Win!";
    		if(!board.isWhiteToMove()){
    		   res = "White Win!";
    		}
			if(!win.isPlaying())
			win.start();
		}
		
		alertDialogBuilder.setMessage(res);	
		// The dialog cannot be cancelled, so the player must choose either play again or return to
		// the menu.
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton(com.teknobot.checkerskingdom.R.string.confirm_again, new PlayAgainListener(this));
		alertDialogBuilder
		.setNegativeButton(com.teknobot.checkerskingdom.R.string.confirm_tomenu, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
			// A loaded interstitial is shown and replaced by a freshly loading one for next time.
			if(MenuActivity.interstitial.isLoaded()) {
				MenuActivity.interstitial.show();
				MenuActivity.interstitial =  new InterstitialAd(MainActivity.this);
				MenuActivity.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				MenuActivity.interstitial.loadAd(new AdRequest.Builder().build());
			}
			MainActivity.this.mySurfaceView.pause();
			finish();
		}
		});
	// The message view exists only once the dialog is shown, so it is looked up and styled after
	// show.
	AlertDialog alert = alertDialogBuilder.show();		
	
	TextView textView = (TextView)alert.findViewById(android.R.id.message);
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	
	alert.show();
}

	/**
	 * Takes back one full turn against the computer (two plies) or one ply in two-player play;
	 * when the computer has made the only move so far, as after change sides, that move alone.
	 */
	public void backClicked(View v)
	{
		if (getHumanVsComp()) {
			currentMove -= currentMove > 1 ? 2 : 1;
		} else {
			currentMove -= 1;
		}
		
		// At the start of the game there is nothing left to take back.
		if (currentMove == 0)
			 ((Button)findViewById(R.id.button_back)).setEnabled(false);
		// historyBoards[i] is the position before ply i+1, so index currentMove restores the board
		// from before the plies being taken back. For example, at currentMove 4 against the
		// computer, index 2 gives the position before the third ply.
		board = historyBoards.get(currentMove); 
		boardTable = new BoardTable(board);
		historyBoards.remove(currentMove);
		repaintRebuildBoardUIThread();
		try {
			// Moves are regenerated for the restored position so that the next click is validated
			// against it.
			allValidMoves = game.generateAllValidMoves(board);
		} catch (DraughtsException ex) {
			System.out.println("MainPanel backButtonListener " + ex.getMessage());
		}

		MediaPlayer mp3 = MenuActivity.click;
			    
			//   Checks if the click sound is already playing
				if (!mp3.isPlaying())
					{
						mp3.start();
				}
	}    
    
	/**
	 * Leaves the game screen: pauses the surface view, finishes, and plays the shared menu click
	 * sound.
	 */
	public void ratePressed(View v){
		
		  mySurfaceView.pause();
		  finish();
		  MediaPlayer mp3 = MenuActivity.click;
		    
		//   Checks if the click sound is already playing
			if (!mp3.isPlaying())
				{
					mp3.start();
			}
	}
    
	/**
	 * Asks for confirmation. On yes, NewGameListener restarts with the current rules; cancel only
	 * closes the dialog.
	 */
	public void newGamePressed(View v) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
		
		alertDialogBuilder.setMessage(R.string.button_new_game);
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton(R.string.confirm_yes, new NewGameListener(this));
		alertDialogBuilder
		.setNegativeButton(R.string.confirm_cancel,new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		// if this button is clicked, just close
		// the dialog box and do nothing
		dialog.cancel();
		}
		});
	
	AlertDialog alert = alertDialogBuilder.show();
	TextView textView = (TextView)alert.findViewById(android.R.id.message);
	textView.setGravity(Gravity.CENTER);
	textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
	alert.show();	
}
	
	/**
	 * Shows the rules description for the type index stored by onCreate, or just the word Checkers
	 * when none of 0 to 3 matches.
	 */
	public void infoPressed(View v){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(v.getContext());
		
		String info = "Checkers";
		String t1 = Type.ReadData();
		if (t1.equals("0"))
			info = "\nBrazilian checkers is played on an 8x8 board with 12 pieces on each side. Men (the uncrowned pieces) move one space diagonally forward only, but can capture diagonally forward or backward. It is mandatory to capture as many pieces as possible.";
		if (t1.equals("1"))
			info = "\nInternational checkers is played on an 10x10 board with 20 pieces on each side. Men (the uncrowned pieces) move one space diagonally forward only, but can capture diagonally forward or backward. It is mandatory to capture as many pieces as possible.";
		if (t1.equals("2"))
			info = "\nEnglish checkers is played on an 8x8 board with 12 pieces on each side. Men (the uncrowned pieces) can only move and capture forward. When there is more than one way for a player to jump, one may choose which sequence to make, not necessarily the sequence that will result in the greatest number of captures. However, one must make all the captures in that sequence.";
		if (t1.equals("3"))
			info = "\nRussian draughts is played on an 8x8 board with 12 pieces on each side. Men (the uncrowned pieces) move one space diagonally forward only, but can capture diagonally forward or backward. If possible, any capture move must be made, but it doesn't necessarily have to be the move that captures the maximum amount of pieces. Kings can move to any number of squares.";
		alertDialogBuilder.setMessage(info);
		
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});
		
    	AlertDialog alert = alertDialogBuilder.show();
    	TextView textView = (TextView)alert.findViewById(android.R.id.message);
    	textView.setGravity(Gravity.CENTER);
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	alert.show();	
	}

   /**
    * Finishes a human move after its animation. It applies the move, then either answers with a
    * computer move or, in two-player play, checks for the end of the game.
    */
   public void postAnimateHuman() {
		performMove(move);
	   flashBestMove(move);
		
	   mySurfaceView.drawBoard();
		// Against the computer the reply is chosen here. No legal move ends the game, a single
		// forced move skips the search, and the first plies (currentMove 0 or 1) take a random
		// opening instead of running BestPosSearcher.
		if (HUMAN_COMP) {

			try {
				allValidMoves = game.generateAllValidMoves(board);
			} catch (DraughtsException ex) {
				System.out.println("MainPanel actionPerformed " + ex.getMessage());
			}
			if (allValidMoves == null || allValidMoves.size() == 0)
	    	{
	    		// game is over
	    		TextView textInfo = (TextView)findViewById(R.id.textInfo);
	    		textInfo.setText(R.string.game_over);
				GameOverAlert();
			} else
			if (allValidMoves.size() == 1) {
				// must move, only 1 choice
				compThinkingEnableDisable(true);
				GameMonitor gameMon = new GameMonitor();
				gameMon.setMaxDepth(0);
				bestMoveFound(new MoveScored(allValidMoves.get(0), 0), 0, gameMon);
			} else
			if (currentMove <= 1) {
				// pick a random first move
				Move rndMove = board.generateFirstRandom(allValidMoves, currentMove);

				GameMonitor gameMon = new GameMonitor();
				gameMon.setMaxDepth(0);
				bestMoveFound(new MoveScored(rndMove, 0), 0, gameMon);
			} else {
				runBestPosSearcher();
			}
			
			
		} else
		if (!checkPrintGameOver()) {
			// update text info
			printWhiteBlackInfo();
		}
		
		// Against the computer the board view stays disabled until postAnimate re-enables controls
		// after the reply.
		if (getHumanVsComp() == true) {
			mySurfaceView.setEnabled(false);
		}
		

		// Blocks the UI thread for 598 ms after the move.
		try {
			Thread.sleep(598);
		} catch (Exception ex) {

		}  
		// In two-player play the back button is enabled here, since no postAnimate follows.
		if (getHumanVsComp() == false) {  
			Button buttonBack = (Button)findViewById(R.id.button_back);
			buttonBack.setEnabled(true);
		}
	}
	
	/**
	 * Index, within the animated move, of the square the next segment starts from; it is reset to
	 * 0 before each move.
	 */
	int animateMove = 0;
	/**
	 * Piece lifted off its start square by preAnimate and drawn moving through each segment.
	 */
	SquareGraph animateItem = null;
	
	/**
	 * First animation step. It records the piece on the current square from boardTable, shows a
	 * temporary BoardTable built from board with that square emptied, then starts the surface
	 * view's pre-animation and the slide sound. The surface view's preAnimateDoneCollback then
	 * leads to animate.
	 */
	public void	preAnimate(Move move) {
		int x = move.getMove(animateMove).getX();
		int y = move.getMove(animateMove).getY();

		BoardTable tmpBoardTable = new BoardTable(board);
		animateItem = boardTable.getItem(x, y);

		// A failing setSquare is printed and the animation still goes on with that square
		// unchanged.
		try {
			tmpBoardTable.setSquare(x, y, SquareGraph.EMPTY);
		} catch (DraughtsException e) {
			e.printStackTrace();
		}
		mySurfaceView.setBoardTable(tmpBoardTable);
		
		mySurfaceView.preAminate();
		sp.play(soundID, 1, 1, 1, 0, 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Opens the settings screen or the about screen for the two menu items; any other item goes to
	 * the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		    case R.id.settings_comp_human:
		        Intent intent = new Intent(this, SettingsCompHumanActivity.class);
		        startActivity(intent);
		        return true;
		    case R.id.menu_settings:
		    	intent = new Intent(this, AboutActivity.class);
		        startActivity(intent);
		        return true;
		        
		    default:
		        return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Opens the store listing in whatever app handles ACTION_VIEW.
	 */
	public void ratingClicked(View v){
		Context context = v.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.teknobot.checkerskingdom"));
        context.startActivity(intent);
		
	}
    
	/**
	 * Makes the computer play the side to move. It does nothing when the game is over, plays a
	 * forced move directly, picks a uniformly random move before any ply, and otherwise runs the
	 * search.
	 */
	public void changeSidesClicked(View v) {
		if (allValidMoves == null || allValidMoves.size() == 0) {
			// game over, nothing to do
		} else
		if (allValidMoves.size() == 1) {
			// must move, only 1 choice
			compThinkingEnableDisable(true);
			GameMonitor gameMon = new GameMonitor();
			gameMon.setMaxDepth(0);
			bestMoveFound(new MoveScored(allValidMoves.get(0), 0), 0, gameMon);
		} else
		if (currentMove < 1) {
			// pick a random first move
			Random randomGenerator = new Random();

			int rnd = randomGenerator.nextInt(allValidMoves.size());
			GameMonitor gameMon = new GameMonitor();
			gameMon.setMaxDepth(0);
			bestMoveFound(new MoveScored(allValidMoves.get(rnd), 0), 0, gameMon);		
		} else {
			runBestPosSearcher();
		}
	}
	 
	public void aboutClicked(View v) {
		Intent myIntent = new Intent(this, AboutActivity.class);
  	    this.startActivity(myIntent);
		
	}
	
 	/**
 	 * Takes back exactly one ply without sound, whatever the play mode, with the same history
 	 * handling as backClicked.
 	 */
 	public void backBreak() {
		currentMove -= 1;
		
		if (currentMove == 0)
			 ((Button)findViewById(R.id.button_back)).setEnabled(false);
		board = historyBoards.get(currentMove); 
		boardTable = new BoardTable(board);
		historyBoards.remove(currentMove);
		repaintRebuildBoardUIThread(); 
		try {
			allValidMoves = game.generateAllValidMoves(board);
		} catch (DraughtsException ex) {
			System.out.println("MainPanel backButtonListener " + ex.getMessage());
		}
			
	}
    
	/**
	 * Toggles the view's flip and redraws; the board and the move list are not touched.
	 */
	public void flipClicked(View v) {
		System.out.println("flip clicked");
		mySurfaceView.setFlip(!mySurfaceView.isFlip());
		this.isFlipped = mySurfaceView.isFlip();

		repaintRebuildBoardUIThread();
	}

	/**
	 * The restart runs only after onCreate has set onCreateBool. Each new activity resumes the
	 * surface view and starts with the current rules, while later resumes keep the game in
	 * progress.
	 */
	@Override         
	public void onResume() {
	   super.onResume();
	    
		if (onCreateBool) {
			mySurfaceView.resume();  
			NewGameListener starter = new NewGameListener(this);
			starter.restart();
			onCreateBool = false; 
		}
	  }	
    
    // Save variable to a byte array stream
    private boolean saveObject(Object object, ByteArrayOutputStream byteArray)
	{
	    // Serializes into a scratch buffer, then copies the bytes into byteArray and closes it;
	    // result stays false on IOException.
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    boolean result = false;
	    try {
	        ObjectOutput out = new ObjectOutputStream(bos);
	        out.writeObject(object);
	        out.flush();
	        out.close();
	        byteArray.write(bos.toByteArray());
	        byteArray.close();
	        result = true;
	    } catch(IOException e) {
	    }
	    return result;
	}

    // Save variable to SharedPrefferences
    private boolean saveObject(Object object, SharedPreferences settings, String name)
	{
	    // Returns true when serialization raised no IOException.
	    boolean result = false;
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    try {
	        ObjectOutput out = new ObjectOutputStream(bos);
	        out.writeObject(object);
	        out.flush();
	        out.close();

	        // Base64 turns the serialized bytes into a string that can be stored under name;
	        // commit writes it synchronously.
	        String obj = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	        SharedPreferences.Editor editor = settings.edit();
	        editor.putString(name, obj);
	        editor.commit();
	        result = true;
	    } catch(IOException e) {
	    }
	    return result;
	}

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    // Always call the superclass so it can restore the view hierarchy
    super.onRestoreInstanceState(savedInstanceState);
    } 

	// Restore object from a byte array stream
	private Object restoreObject(ByteArrayOutputStream bos)
	{
		// Returns null for a null stream or for any failure while deserializing.
		Object object = null;
		try {
			if ((bos != null)) {
				ObjectInputStream ois = new ObjectInputStream(
						new ByteArrayInputStream(bos.toByteArray()));
				object = ois.readObject();
			}
		} catch (Exception e) {
		}
		return object;
	}

    // Restore object from sharedpreferences xml
	public Object restoreObject(String name)
	{
		Object object = null;
		try {
    		// A missing key reads as the empty string and yields null. Any decoding or
    		// deserialization failure also yields null, so callers must null-check and cast the
    		// result.
    		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);    
    		String temp = settings.getString(name, "");
    		if (!(temp.equalsIgnoreCase(""))) 
    		{
				byte[] b = Base64.decode(temp, Base64.DEFAULT);
				ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b));
				object = ois.readObject();
    		}
		} catch (Exception e) 
		{
				
		}
		return object;
	}

	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Releases the SoundPool created in onCreate.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sp.release();
	}

	/**
	 * Back pauses the surface view and finishes the activity instead of using the default back
	 * behaviour.
	 */
	@Override
	public void onBackPressed()
	{
		mySurfaceView.pause();
		finish(); 
	}   
	
	/**
	 * Each startNewGame variant installs its rules object and currentGame, then resets through
	 * startNewGameAll.
	 */
	final void startNewGamePL() {
		
		this.game = new DraughtsPL();
		currentGame = GameRules.POLISH;
		startNewGameAll();
	}
	
	final void startNewGameUK() {
		this.game = new DraughtsUK();
		currentGame = GameRules.ENGLISH;
		startNewGameAll();
	}

	final void startNewGameRU() {
		this.game = new DraughtsRU();
		currentGame = GameRules.RUSSIAN;
		startNewGameAll();
	}
	
	final void startNewGameInternational() {
		this.game = new DraughtsInternational();
		currentGame = GameRules.INTERNATIONAL;
		startNewGameAll();
	}
	
	/**
	 * Only hands the current boardTable to the view and draws it; callers must build a new
	 * BoardTable first whenever board has changed.
	 */
	final void repaintRebuildBoardUIThread() {
		mySurfaceView.setBoardTable(boardTable);
		mySurfaceView.drawBoard();
	}

	/**
	 * Resets to the rules' start position: history emptied, ply count 0, legal moves regenerated,
	 * back disabled and piece counts shown.
	 */
	private void startNewGameAll() {
		board = game.getStartPosition();
		historyBoards.clear();
		currentMove = 0;
		
		// rebuild board on ui thread
		boardTable = new BoardTable(board);

		try {
			allValidMoves = game.generateAllValidMoves(board);
		} catch (DraughtsException ex) {
			System.out.println("MainPanel actionPerformed " + ex.getMessage());
		}
		Button buttonBack = (Button)findViewById(R.id.button_back);
		buttonBack.setEnabled(false);
		// update text info
		Resources res = getResources();
		
		
		// The counts are the sizes of the board's white and black lists.
		String text = res.getString(R.string.white) + ": " + board.getWhiteManList().size() + "    " + 
				res.getString(R.string.black) + ": " + board.getBlackManList().size();
	
		TextView textInfo = (TextView)findViewById(R.id.textInfo);
		textInfo.setText(text);
	}
	
	/**
	 * Finishes a computer move after its animation: applies the move with a refresh, clears the
	 * thinking flag, re-enables controls and allows back.
	 */
	public void postAnimate() {
		// perform move on ui thread
		performMoveAndRefresh(move);
		compIsThinking = false;
		compThinkingEnableDisable(false);
		
		Button buttonBack = (Button)findViewById(R.id.button_back);
		buttonBack.setEnabled(true);
	}
	
	/**
	 * Applies move to board. The prior position is saved at index currentMove first so that back
	 * can restore it. Then the board is changed, the ply count advanced, a new BoardTable built
	 * and the legal moves regenerated.
	 */
	private void performMove(Move move) {
		// save history
		historyBoards.add(currentMove, new Board(board));
		move.setAnyCaptured(true);
		
		if (currentGame == GameRules.RUSSIAN) {
			board.performMove(move, true, true); // different rule for Russian draughts
		} else {
			board.performMove(move, true, false);
		}
		
		currentMove += 1;
		// rebuild board on ui thread
		boardTable = new BoardTable(board);
		mySurfaceView.setBoardTable(boardTable);

		try {
			allValidMoves = game.generateAllValidMoves(board);
		} catch (DraughtsException ex) {
			System.out.println("MainPanel actionPerformed " + ex.getMessage());
		}
		
		// Clearing the flag here re-enables every control except back, which postAnimate and
		// postAnimateHuman handle.
		compIsThinking = false;
		compThinkingEnableDisable(false);
	}
	
	/**
	 * Passing true disables new game, flip, both spinners, change sides, the board view and back.
	 * Passing false re-enables all of these except back, which stays as it was.
	 */
	private void compThinkingEnableDisable(boolean disabledMode) {
		Button btnNewGame = (Button)findViewById(R.id.button_new_game);
		Button btnBack = (Button)findViewById(R.id.button_back);
		Button btnFlip = (Button)findViewById(R.id.button_flip);
		Button btnChangeSides = (Button)findViewById(R.id.button_change_sides);

		btnNewGame.setEnabled(!disabledMode);
		btnFlip.setEnabled(!disabledMode);
		spinnerGameType.setEnabled(!disabledMode);
		spinnerSecPerMove.setEnabled(!disabledMode);
		btnChangeSides.setEnabled(!disabledMode);
		mySurfaceView.setEnabled(!disabledMode);
		if (disabledMode) {
			btnBack.setEnabled(false);
		}  else if (currentMove > 0) {
		}
	}
	
	/**
	 * Called by the searcher from its own thread; the move is handed to MoveAnimationStarter, which
	 * posts to the UI handler to begin animation.
	 */
	@Override
	public void bestMoveFound(MoveScored moveScored, int currentDepth,	GameMonitor gameMon) {
		// The empty message makes hRefresh put info back into the text view, replacing the
		// thinking text.
		Message msg = new Message();
		hRefresh.sendMessage(msg);
		Move move = moveScored.getMove();
		int minDepth = gameMon.getMinDepth();
		if (minDepth > gameMon.getMaxDepth()) {
			gameMon.getMaxDepth();
		}
		
		// show best move on UI
		flashBestMove(move);
		repaintRebuildBoardUIThread();
		
		MoveAnimationStarter animationStarter = new MoveAnimationStarter(this, move);
		
		    Thread t = new Thread(animationStarter);
		    t.start();
	}

	/**
	 * Marks every square of move on the current boardTable, so when called after performMove the
	 * flash lands on the new table.
	 */
	private void flashBestMove(Move move) {
		// flash best move
		boardTable.clearFlash();
		for (int i = 0; i < move.getSize(); i++) {
			PiecePosition pos = move.getMove(i);
			boardTable.setItemFlash(pos.getX(), pos.getY(), true);
		}
	}
	
	/**
	 * Applies move, flashes and redraws it, updates the counts and checks for game over. The board
	 * view is left disabled until postAnimate re-enables controls.
	 */
	@Override
	public void performMoveAndRefresh(Move move) {
		performMove(move);
		flashBestMove(move);
		repaintRebuildBoardUIThread();
		printWhiteBlackInfo();
		checkPrintGameOver();
		mySurfaceView.setEnabled(false);
	}

	/**
	 * Regenerates the legal moves; with none left, it shows game over, opens the end dialog and
	 * returns true.
	 */
	private boolean checkPrintGameOver() {
		boolean res = false;
		try {
			allValidMoves = game.generateAllValidMoves(board);
		} catch (DraughtsException ex) {
			System.out.println("MainPanel actionPerformed " + ex.getMessage());
		}
		if (allValidMoves == null || allValidMoves.size() == 0)	{
			// game is over
			TextView textInfo = (TextView)findViewById(R.id.textInfo);
			textInfo.setText(R.string.game_over);
			res = true;
			GameOverAlert();
		}
		return res;
	}

	/**
	 * Shows the sizes of the white and black lists as piece counts.
	 */
	private void printWhiteBlackInfo() {
		TextView textInfo = (TextView)findViewById(R.id.textInfo);
		Resources res = getResources();
		String text = res.getString(R.string.white) + ": " + board.getWhiteManList().size() + "    " + 
				res.getString(R.string.black) + ": " + board.getBlackManList().size();
		textInfo.setText(text);
	}
	
	/**
	 * Starts BestPosSearcher on a new thread with the rules, a fresh monitor, new Board(board) and
	 * secToThink; the searcher reports back through bestMoveFound on this activity.
	 */
	private void runBestPosSearcher() {
		compIsThinking = true;
		compThinkingEnableDisable(true);
		TextView textInfo = (TextView)findViewById(R.id.textInfo);
		// show thinking
		textInfo.setText(R.string.thinking);
		gameMon = new GameMonitor();
		Board boardTmp = new Board(board);
		bSearch = new BestPosSearcher(game, boardTmp, gameMon, secToThink, this);
	    Thread t = new Thread(bSearch);
	    t.start();
	}

  /**
   * Text that hRefresh writes into the info view; onCreate also shows it at start.
   */
  String info = "";
  /**
   * Static so that MoveAnimationStarter and the click listener can reach it; onCreate replaces it
   * with a handler bound to the new activity.
   */
  static HandlerPerformMoveAndRefresh handlerPerformMoveAndRefresh;

  LinearLayout mLinearLayout;
  /**
   * Built at field initialization, so it is bound to the thread constructing the activity, the UI
   * thread; bestMoveFound sends it messages.
   */
  Handler hRefresh = new Handler(){
        @Override
        public void handleMessage(Message msg){
                TextView infoButton = (TextView) findViewById(R.id.textInfo);
                infoButton.setText(info);
        }
        
  };


  /**
   * Changing rules starts a new game only when they differ from the current ones; easy play is
   * then on only for time positions 0 and 1, as listenerSecPerMove sets it.
   */
  OnItemSelectedListener listenerGameType = new OnItemSelectedListener() {
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	    	int pos = arg0.getSelectedItemPosition();
	    	switch (pos) {
		    case 0:
		    	if (currentGame != GameRules.POLISH)
		    		startNewGamePL();
		 	 		// This assignment runs whether or not the rules changed; the if above guards
		 	 		// only the startNewGame call.
		 	 		currentGame = GameRules.POLISH;
		        break;
		    case 1:
		    	if (currentGame != GameRules.INTERNATIONAL)
		    		startNewGameInternational();
		 	 		currentGame = GameRules.INTERNATIONAL;
		        break;
		    case 2:
		    	if (currentGame != GameRules.ENGLISH)
		    		startNewGameUK();
		 	 		currentGame = GameRules.ENGLISH;
		        break;
		    case 3:
		    	if (currentGame != GameRules.RUSSIAN)
		    		startNewGameRU();
		 	 		currentGame = GameRules.RUSSIAN;
		        break;		    	  
		    }

	 		int pos2 = spinnerSecPerMove.getSelectedItemPosition();
		    switch (pos2) {
		    case 0:
		    case 1:
		        game.setEasyPlay(true); 
		        break;
		    default:
		        game.setEasyPlay(false);
		    }
		    
		 	repaintRebuildBoardUIThread();
	    }

	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	};
  
	/**
	 * Maps time-spinner positions 0 to 4 to 0, 1, 2, 3 and 5 seconds per move, and turns easy play
	 * on only for the first two positions; any other position changes nothing.
	 */
	OnItemSelectedListener listenerSecPerMove = new OnItemSelectedListener() {
		
	    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	    {
	    	int intSelected = arg0.getSelectedItemPosition();
	    	switch (intSelected) {
		    case 0:
		        secToThink = 0;
		        game.setEasyPlay(true);
		        break;
		    case 1:
		        secToThink = 1;
		        game.setEasyPlay(true);
		        break;
		    case 2:
		        secToThink = 2;
		        game.setEasyPlay(false);
		        break;
		    case 3:
		        secToThink = 3;
		        game.setEasyPlay(false);
		        break;
		    case 4:
		        secToThink = 5;
		        game.setEasyPlay(false);
		        break;
		    default:
		        break;
		    }
	    }

	    public void onNothingSelected(AdapterView<?> arg0) {
	    }
	};
	
	/**
	 * Returns the activity last set by onCreate, or null before any onCreate.
	 */
	public static MainActivity getInstance()
	{
		return singleton;
	}
	
	/**
	 * One animation step per call: it takes the segment start at animateMove, advances animateMove
	 * by one, and either animates the piece to the next square or, past the last square, finishes
	 * the move. For example, with a path of 3 squares, the first two calls animate squares 0 to 1
	 * and 1 to 2, and the third call finishes.
	 */
	public void animate(Move move)
	{
		int x = move.getMove(animateMove).getX();
		int y = move.getMove(animateMove).getY();
		// count cycles through 0, 1 and 2, and each of these values advances animateMove, so every
		// call moves exactly one step.
		String number = String.valueOf(count);
		if (number.equals("0"))
			animateMove++;
		if (number.equals("1"))
			animateMove++;
		if (number.equals("2"))
			animateMove++;
		count++;
		if (number.equals("2"))
		count = 0;
		
		// Past the last square, the human path applies the move and answers it, while the computer
		// path only applies it.
		if (move.getSize() < animateMove+1) {
			if (animateHumanMove) {
				postAnimateHuman();
			} else {
			postAnimate();
			}
		} else {
			int dx = move.getMove(animateMove).getX();
			int dy = move.getMove(animateMove).getY();
			mySurfaceView.animatePiece(x, y, dx, dy, animateItem);
		}
		
	}
	
	/**
	 * Sets the static flag and persists it as a Boolean under HUMAN_COMP in the preferences file.
	 */
	public void setHumanVsComp(boolean val) {

		HUMAN_COMP = val;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		saveObject(Boolean.valueOf(HUMAN_COMP), settings, "HUMAN_COMP");
		
	}
	public static boolean getHumanVsComp() {

		return HUMAN_COMP;
	}


	/**
	 * Runs on its own thread, started by bestMoveFound. It stores the move and resets the
	 * animation state, then posts BEST_MOVE_FOUND so that preAnimate runs on the UI thread.
	 */
	class MoveAnimationStarter implements Runnable {

		PerformMove perfMove;
		Move m;
	
		MoveAnimationStarter(PerformMove interf, Move move) {
			perfMove = interf;
			m = move;
		}
	
		@Override
		public void run() {
			try {
		    		Thread.sleep(1);
		    		
		    		MainActivity.this.move = m;
		    		animateMove = 0;
		    		animateHumanMove = false;
					handlerPerformMoveAndRefresh.sendEmptyMessage(HANDLER_MESSAGE_BEST_MOVE_FOUND);
		    } 
		      catch (InterruptedException e) {
		    	  e.printStackTrace();
		    }	
		}

	}

}
