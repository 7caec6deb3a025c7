/*
 * Checks three helper classes outside a full game. CustomDrawableView turns a tap into a square,
 * with and without flip, and draws a man where that tap would find it. AdCatalogUtils reports
 * normal or large screens, under the default and the large qualifier. FullscreenRunnable sets the
 * window's fullscreen flag.
 */
package mb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;

import mb.engine.Board;
import mb.engine.DraughtsUK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperPartsTest {

	@Test
	public void customDrawableViewTurnsATapIntoItsSquare() throws Exception {
		CustomDrawableView view = new CustomDrawableView(RuntimeEnvironment.getApplication(), null);
		int[] clicked = new int[2];
		view.setMainActivityListener(new MainActivity.MainActivityListener() {
			public void squareClicked(int x, int y) { clicked[0] = x; clicked[1] = y; }
			public void preAnimateDoneCollback() {}
			public void animationDoneCallback() {}
		});
		// With eight squares across, a tap at (2*cell+1, cell+1) lands just inside column 2 of row
		// 1, counted from the top.
		int cell = view.boardSize / 8;
		MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2 * cell + 1, cell + 1, 0);
		view.dispatchTouchEvent(tap);
		// Unflipped, row 1 from the top is y = 7 - 1 = 6, so the square is (2,6).
		assertArrayEquals(new int[] {2, 6}, clicked);
		view.setFlip(true);
		view.dispatchTouchEvent(tap);
		// Flipped, both axes are mirrored: x = 7 - 2 = 5, and y is the row counted from the top,
		// 1.
		assertArrayEquals(new int[] {5, 1}, clicked);

		// a view made in code draws, and a flipped board shows that man where a tap finds it
		view = new CustomDrawableView(RuntimeEnvironment.getApplication());
		view.setBoardTable(new BoardTable(new Board(new DraughtsUK(), Host.men(new int[][] {{5, 1}}), new ArrayList<>(), true)));
		view.setFlip(true);
		// The view must be laid out before draw, and the bitmap is given the same size.
		view.layout(0, 0, view.boardSize, view.boardSize + 2);
		Bitmap shown = Bitmap.createBitmap(view.boardSize, view.boardSize + 2, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		cell = view.boardSize / 8;
		// The shadow bitmap records each drawBitmap call as text, so the test looks for white_man
		// at column 2, row 1 from the top, where the flipped tap found (5,1).
		assertTrue(shadowOf(shown).getDescription().contains(
				"drawable/white_man at (" + (float) (2 * cell) + "," + (float) cell + ")"));
	}

	@Test
	public void adCatalogUtilsTellsNormalFromLargeScreens() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(AdCatalogUtils.isNormalScreen(context));
		assertFalse(AdCatalogUtils.isLargeScreen(context));
		// The qualifier changes the configuration that the same context reports, so both answers
		// swap.
		RuntimeEnvironment.setQualifiers("+large");
		assertFalse(AdCatalogUtils.isNormalScreen(context));
		assertTrue(AdCatalogUtils.isLargeScreen(context));
	}

	@Test
	public void fullscreenRunnableSetsTheWindowFullscreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 2)).create().get();
		// Only create() has run, so the fullscreen bit is still clear.
		assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		new FullscreenRunnable(main).run();
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
