/*
 * Drives the app's launch path: Host builds the menu from the launcher intent, clicks pick the
 * second rule set, the second level and single player, and the Intent that Play sends is checked.
 * Host.game then starts the game screen from that same Intent. The test waits for the 10x10 board,
 * prints the labels and the board, and checks the labels.
 */
package mb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.teknobot.checkerskingdom.R;

/**
 * The app's start: the launcher opens the menu, a rule set and a level are picked, Play opens the
 * game screen, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	MainActivity main;

	@After
	public void stop() {
		Host.stop(main);
	}

	@Test
	public void launcherMenuPlayOpensTheGame() {
		// Must run before the menu is created, so that its sounds can load.
		Host.media();
		MenuActivity menu = Host.menu();
		menu.findViewById(R.id.button_t2).performClick();
		menu.findViewById(R.id.button_l2).performClick();
		menu.findViewById(R.id.button_single).performClick();
		menu.findViewById(R.id.button_play).performClick();

		Intent play = shadowOf(menu).peekNextStartedActivity();
		assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
		// Buttons are numbered from one and extras from zero: button_t2 sends type 1 and button_l2
		// sends level 1.
		assertEquals(1, play.getIntExtra("type", -1));
		assertEquals(1, play.getIntExtra("level", -1));
		assertEquals(false, play.getBooleanExtra("cpu", true));

		main = Host.game(menu);
		// The board is built later on the looper, so the test polls until its size is 10.
		Host.waitUntil(() -> main.board.getSize() == 10);
		String type = ((TextView) main.findViewById(R.id.type)).getText().toString();
		String level = ((TextView) main.findViewById(R.id.level)).getText().toString();
		String info = ((TextView) main.findViewById(R.id.textInfo)).getText().toString();
		System.out.println(type + " / " + level + " / " + info);
		main.boardTable.printBoard();
		assertEquals("INTERNATIONAL CHECKERS", type);
		assertEquals("EASY LEVEL", level);
		assertEquals("White: 20    Black: 20", info);
	}
}
