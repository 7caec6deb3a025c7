package mb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mb.engine.Board;
import mb.engine.DraughtsException;
import mb.engine.Man;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test-side host set-up: the media info that Robolectric's MediaPlayer lacks, a stand-in for the
 * device's display surface, and bounded waits on the main looper.
 */
public final class Host {

	private Host() {}

	/** Lets MediaPlayer.create find the app's sounds; call before the activities are created. */
	static void media() {
		// Every data source gets the same info: 100 ms long, with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Creates MenuActivity as the launcher does, from the launch intent of the app's manifest. */
	static MenuActivity menu() {
		// The first launcher match is taken; asSubclass throws ClassCastException if it is not a
		// MenuActivity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.teknobot.checkerskingdom");
		String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.name;
		try {
			return (MenuActivity) Robolectric.buildActivity(Class.forName(launcher).asSubclass(MenuActivity.class), launch).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Picks a rule set and a level on a new menu screen, presses Play and opens the game. */
	static MainActivity play(int typeButton, int levelButton) {
		// No players button is pressed, so the menu's own default for players applies.
		media();
		MenuActivity menu = menu();
		menu.findViewById(typeButton).performClick();
		menu.findViewById(levelButton).performClick();
		menu.findViewById(com.teknobot.checkerskingdom.R.id.button_play).performClick();
		return game(menu);
	}

	/**
	 * Sets the game to a chosen position, {x, y} a man and {x, y, 1} a queen, as if moveNumber
	 * moves had been played.
	 */
	static void position(MainActivity main, boolean whiteToMove, int[][] white, int[][] black, int moveNumber)
			throws DraughtsException {
		Board board = new Board(main.game, men(white), men(black), whiteToMove);
		main.board = board;
		main.boardTable = new BoardTable(board);
		main.allValidMoves = main.game.generateAllValidMoves(board);
		main.historyBoards.clear();
		// History gets one entry per claimed move, so currentMove and the history length agree.
		for (int i = 0; i < moveNumber; i++) main.historyBoards.add(new Board(board));
		main.currentMove = moveNumber;
		main.repaintRebuildBoardUIThread();
	}

	public static ArrayList<Man> men(int[][] squares) {
		ArrayList<Man> men = new ArrayList<>();
		// Any third value, even 0, makes a queen.
		for (int[] s : squares) men.add(new Man(s[0], s[1], s.length > 2 ? Man.ManType.QUEEN : Man.ManType.MAN));
		return men;
	}

	/** The squares of one side's men on a board, for position(). */
	static int[][] squaresOf(Board board, boolean white) {
		List<Man> men = white ? board.getWhiteManList() : board.getBlackManList();
		int[][] squares = new int[men.size()][];
		// Queens come back as plain {x, y}, so feeding them to position() turns them into men.
		for (int i = 0; i < squares.length; i++) squares[i] = new int[] {men.get(i).getX(), men.get(i).getY()};
		return squares;
	}

	/** Squares of the side's men, as "x,y" in list order. */
	static List<String> squares(List<Man> men) {
		List<String> squares = new ArrayList<>();
		for (Man m : men) squares.add(m.getX() + "," + m.getY());
		return squares;
	}

	/** Starts MainActivity with the Intent that the menu's Play sent, its board on a display surface. */
	static MainActivity game(MenuActivity menu) {
		// get, unlike peek, takes the Intent off the queue, so each Play is opened once.
		Intent play = shadowOf(menu).getNextStartedActivity();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, play).create();
		MainActivity main = controller.get();
		// Set between create() and start(), before the activity resumes, so drawing goes to
		// Display.
		main.mySurfaceView.holder = new Display();
		controller.start().postCreate(null).resume().visible();
		// the first layout pass has fired the spinners' listeners, and the render loop has drawn
		waitUntil(() -> main.spinnerGameType.getChildCount() > 0 && main.mySurfaceView.boardSize > 0);
		return main;
	}

	static void waitUntil(BooleanSupplier condition) {
		// Each round advances the main looper 10 ms and then sleeps 10 ms of real time, so the
		// render and search threads can run. Failing takes 15 s of looper time and at least 15 s
		// of real time.
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Checked only after idling, so even a condition that is already true costs one 10 ms
			// step.
			if (condition.getAsBoolean()) return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	/** Touches the board view at the centre of the square that an unflipped board shows at (x, y). */
	static void tap(MainActivity main, int x, int y) {
		MySurfaceView view = main.mySurfaceView;
		// y counts up from the bottom: on 8 rows, y = 2 is row index 5 from the top.
		float cell = view.boardSize / view.size;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * cell + cell / 2,
				view.top + (view.size - 1 - y) * cell + cell / 2, 0);
		view.dispatchTouchEvent(down);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stops the board's render loop, if it still runs. */
	static void stop(MainActivity main) {
		if (main != null && main.mySurfaceView.theThread != null) main.mySurfaceView.pause();
	}

	/**
	 * Stand-in for the device's display surface: a valid Surface and a Canvas over a Bitmap. It
	 * keeps where each bitmap was drawn in the last posted frame.
	 */
	static final class Display implements SurfaceHolder {
		/**
		 * Volatile because the render thread posts frames while the test thread reads them.
		 */
		volatile Map<Bitmap, List<RectF>> lastFrame = new IdentityHashMap<>();
		private Map<Bitmap, List<RectF>> frame;
		private final Surface surface = new Surface(new SurfaceTexture(false));
		private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
				// dst is copied because the caller may reuse its RectF; only this drawBitmap
				// overload is recorded.
				frame.computeIfAbsent(bitmap, b -> new ArrayList<>()).add(new RectF(dst));
				super.drawBitmap(bitmap, src, dst, paint);
			}
		};

		@Override public Surface getSurface() { return surface; }
		/**
		 * Each lock starts an empty map, so lastFrame only ever holds one whole posted frame.
		 */
		@Override public Canvas lockCanvas() { frame = new IdentityHashMap<>(); return canvas; }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public void unlockCanvasAndPost(Canvas canvas) { lastFrame = frame; }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, 480, 600); }
		@Override public boolean isCreating() { return false; }
		/**
		 * Callbacks are dropped, so no surfaceCreated or surfaceDestroyed ever arrives.
		 */
		@Override public void addCallback(Callback callback) {}
		@Override public void removeCallback(Callback callback) {}
		@Override public void setType(int type) {}
		@Override public void setFixedSize(int width, int height) {}
		@Override public void setSizeFromLayout() {}
		@Override public void setFormat(int format) {}
		@Override public void setKeepScreenOn(boolean screenOn) {}
	}
}
