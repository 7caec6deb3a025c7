/*
 * Tests the game screen the way a player uses it. Host.play goes through the menu to MainActivity,
 * Host.tap touches the centre of a square, and press clicks a button on the latest AlertDialog.
 * (0,0) is white's bottom-left corner, so on 8x8 boards white starts on rows 0 to 2 and black on
 * rows 5 to 7. main.currentMove counts single plies. Most tests wait on that count, because the
 * computer's reply arrives later on the looper.
 */
package mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.view.Window;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.teknobot.checkerskingdom.R;

import mb.engine.DraughtsRU;

/**
 * The game screen's jobs, through its layout, touches on the board and its dialogs' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity main;

	@After
	public void stop() {
		Host.stop(main);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private AlertDialog dialog() {
		// ShadowAlertDialog keeps the most recently shown dialog, so this reads whatever the last
		// action opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private void press(int button) {
		// A dialog button reaches its listener through a message on the main looper, so idling
		// lets the handler finish before the next check.
		dialog().getButton(button).performClick();
		Host.idle();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	@Test
	public void startTakesRuleSetAndLevelFromTheIntent() {
		// button_t4 is the fourth rule set and button_l6 is the two-player choice.
		main = Host.play(R.id.button_t4, R.id.button_l6);
		assertEquals("RUSSIAN DRAUGHTS", text(R.id.type));
		assertEquals("TWO PLAYERS", text(R.id.level));
		assertEquals(3, main.spinnerGameType.getSelectedItemPosition());
		// The two-player level leaves the time-per-move spinner at position 0 and turns the
		// computer off.
		assertEquals(0, main.spinnerSecPerMove.getSelectedItemPosition());
		assertFalse(MainActivity.getHumanVsComp());
		assertTrue(main.game instanceof DraughtsRU);
		assertEquals(8, main.board.getSize());
		assertEquals(12, main.board.getWhiteManList().size());
		assertEquals(12, main.board.getBlackManList().size());
		assertEquals("White: 12    Black: 12", text(R.id.textInfo));
	}

	@Test
	public void theMenusTwoPlayersChoiceStartsAGameWithoutTheComputerAtAnyLevel() {
		Host.media();
		MenuActivity menu = Host.menu();
		menu.findViewById(R.id.button_t1).performClick();
		menu.findViewById(R.id.button_l2).performClick();
		menu.findViewById(R.id.button_multi).performClick();
		menu.findViewById(R.id.button_play).performClick();
		main = Host.game(menu);
		// The multi button overrides the level: the label still reads EASY LEVEL, but the computer
		// is off.
		assertEquals("EASY LEVEL", text(R.id.level));
		assertFalse(MainActivity.getHumanVsComp());
		Host.stop(main);

		// The same menu is reused, so its rule set and level stay picked, and only the player
		// choice changes before Play.
		menu.findViewById(R.id.button_single).performClick();
		menu.findViewById(R.id.button_play).performClick();
		main = Host.game(menu);
		assertTrue(MainActivity.getHumanVsComp());
	}

	@Test
	public void touchesMoveAManAndTheComputerRepliesWithARandomFirstMove() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		assertTrue(MainActivity.getHumanVsComp());
		Host.tap(main, 2, 2);
		// The first tap selects the man on (2,2), and that square flashes.
		assertTrue(main.boardTable.getItemFlash(2, 2));
		// (0,2) fits no move that starts at (2,2), so the move starts over from it
		Host.tap(main, 0, 2);
		assertFalse(main.boardTable.getItemFlash(2, 2));
		assertTrue(main.boardTable.getItemFlash(0, 2));
		// (0,2) to (1,3) is a legal first move, so the count reaches 2 only after the computer's
		// reply, with white to move again.
		Host.tap(main, 1, 3);
		Host.waitUntil(() -> main.currentMove == 2);
		assertTrue(Host.squares(main.board.getWhiteManList()).contains("1,3"));
		// Some black man has left its start square; which one is not fixed by the test.
		assertFalse(Host.squares(main.board.getBlackManList()).containsAll(
				Host.squares(main.game.getStartPosition().getBlackManList())));
		assertTrue(main.board.isWhiteToMove());
		assertTrue(main.findViewById(R.id.button_back).isEnabled());
	}

	@Test
	public void theComputerPlaysAForcedMoveAtOnceAndSearchesOtherwise() throws Exception {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// White is on (2,2) and (6,0), black on (4,4) and (7,7). Moving (2,2) to (3,3) lets
		// black's (4,4) jump it and land on (2,2).
		Host.position(main, true, new int[][] {{2, 2}, {6, 0}}, new int[][] {{4, 4}, {7, 7}}, 0);
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 2);
		// the only reply was the capture
		assertEquals(Arrays.asList("6,0"), Host.squares(main.board.getWhiteManList()));
		assertTrue(Host.squares(main.board.getBlackManList()).contains("2,2"));
		// After a reply with a single choice, no search object is expected; after the next reply,
		// where black has several moves, one is expected.
		assertNull(main.bSearch);

		Host.tap(main, 6, 0);
		Host.tap(main, 5, 1);
		Host.waitUntil(() -> main.currentMove == 4);
		assertNotNull(main.bSearch);
		assertTrue(main.board.isWhiteToMove());
		// White lost one man to the capture, so the counts are 1 against 2.
		assertEquals("White: 1    Black: 2", text(R.id.textInfo));
	}

	@Test
	public void atMiddleLevelTheFullSearchRunsUnderItsTwoSecondTimer() throws Exception {
		main = Host.play(R.id.button_t3, R.id.button_l3);
		// The middle level gives two seconds per move and turns easy play off.
		assertEquals(2, main.secToThink);
		assertFalse(main.game.isEasyPlay());
		// The start position is counted as two moves in, so white's move and the reply take the
		// count from 2 to 4.
		Host.position(main, true, Host.squaresOf(main.game.getStartPosition(), true),
				Host.squaresOf(main.game.getStartPosition(), false), 2);
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		long start = System.currentTimeMillis();
		Host.waitUntil(() -> main.currentMove == 4);
		// The reply must not come before roughly two seconds; the 1900 ms threshold allows for
		// timer slack.
		assertTrue(System.currentTimeMillis() - start >= 1900);
		// The search went past depth 3 within that time.
		assertTrue(main.gameMon.getMaxDepth() > 3);
		assertTrue(main.board.isWhiteToMove());
	}

	@Test
	public void twoPlayersMoveByTouchAndADoubleCaptureRemovesBothMen() throws Exception {
		main = Host.play(R.id.button_t3, R.id.button_l6);
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 1);
		// Nothing should follow white's move between two players. The pause and idle give any
		// reply time to appear, and the count must stay at 1.
		Thread.sleep(300);
		Host.idle();
		assertEquals(1, main.currentMove);
		assertFalse(main.board.isWhiteToMove());
		Host.tap(main, 5, 5);
		Host.tap(main, 4, 4);
		Host.waitUntil(() -> main.currentMove == 2);
		assertTrue(Host.squares(main.board.getBlackManList()).contains("4,4"));

		// White (1,1) faces black on (2,2) and (4,4): the double capture goes (1,1), then (3,3),
		// then (5,5).
		Host.position(main, true, new int[][] {{1, 1}}, new int[][] {{2, 2}, {4, 4}}, 2);
		Host.tap(main, 1, 1);
		Host.tap(main, 3, 3);
		// After the first jump, (3,3) flashes because the capture is not finished yet.
		assertTrue(main.boardTable.getItemFlash(3, 3));
		Host.tap(main, 5, 5);
		Host.waitUntil(() -> main.currentMove == 3);
		assertEquals(0, main.board.getBlackManList().size());
		assertEquals(Arrays.asList("5,5"), Host.squares(main.board.getWhiteManList()));
		assertEquals("Game over", text(R.id.textInfo));
		assertEquals("White Win!", message(dialog()));

		// black, with more men, has no move left
		press(AlertDialog.BUTTON_POSITIVE);
		Host.position(main, true, new int[][] {{6, 0}, {4, 0}, {4, 2}}, new int[][] {{7, 1}, {5, 1}, {6, 2}, {7, 3}}, 2);
		// After (4,2) goes to (3,3), every square a black man could step or jump to is taken or
		// off the board, so black loses.
		Host.tap(main, 4, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 3);
		assertEquals("White Win!", message(dialog()));
	}

	@Test
	public void backTakesBackTwoPliesAgainstTheComputerAndOneBetweenPlayers() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// The white squares at the start, to compare with after Back.
		List<String> start = Host.squares(main.board.getWhiteManList());
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 2);
		// Against the computer, one Back undoes both white's move and the reply, taking the count
		// from 2 to 0.
		click(R.id.button_back);
		assertEquals(0, main.currentMove);
		assertEquals(start, Host.squares(main.board.getWhiteManList()));
		assertTrue(main.board.isWhiteToMove());
		assertFalse(main.findViewById(R.id.button_back).isEnabled());
		// the computer took white's first move: back takes back that one move
		click(R.id.button_change_sides);
		Host.waitUntil(() -> main.currentMove == 1);
		assertTrue(main.findViewById(R.id.button_back).isEnabled());
		click(R.id.button_back);
		assertEquals(0, main.currentMove);
		assertEquals(start, Host.squares(main.board.getWhiteManList()));
		Host.stop(main);

		// Between two players, each Back undoes a single ply, and the button turns off again at
		// move 0.
		main = Host.play(R.id.button_t3, R.id.button_l6);
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 1);
		Host.tap(main, 5, 5);
		Host.tap(main, 4, 4);
		Host.waitUntil(() -> main.currentMove == 2);
		click(R.id.button_back);
		assertEquals(1, main.currentMove);
		assertFalse(main.board.isWhiteToMove());
		assertTrue(main.findViewById(R.id.button_back).isEnabled());
		click(R.id.button_back);
		assertEquals(0, main.currentMove);
		assertFalse(main.findViewById(R.id.button_back).isEnabled());
	}

	@Test
	public void flipDrawsTheBoardTheOtherWayRoundAndMirrorsTouches() {
		main = Host.play(R.id.button_t3, R.id.button_l6);
		MySurfaceView view = main.mySurfaceView;
		Host.Display display = (Host.Display) view.holder;
		// White's men start on the bottom three rows, so each drawn man's top is at least five
		// cells below the board's top.
		float cell = view.boardSize / 8;
		// lastFrame is written by the render thread when a frame is posted, so the test waits for
		// a frame that has all 12 white men.
		Host.waitUntil(() -> drawnWhiteMen(display, view).size() == 12);
		for (RectF r : drawnWhiteMen(display, view)) assertTrue(r.top >= view.top + 5 * cell);

		click(R.id.button_flip);
		assertTrue(view.isFlip());
		// After Flip, waiting for the first man to reach the top three rows makes sure a new frame
		// has been posted.
		Host.waitUntil(() -> drawnWhiteMen(display, view).get(0).top < view.top + 3 * cell);
		for (RectF r : drawnWhiteMen(display, view)) assertTrue(r.bottom <= view.top + 3 * cell + 1);
		// where an unflipped board shows (5,5), the flipped one shows (2,2)
		Host.tap(main, 5, 5);
		assertTrue(main.boardTable.getItemFlash(2, 2));
	}

	private static List<RectF> drawnWhiteMen(Host.Display display, MySurfaceView view) {
		// Gives an empty list before any frame or when no white man was drawn, so callers can test
		// the size without a null check.
		List<RectF> drawn = display.lastFrame.get(view.whiteManBitmap);
		return drawn == null ? Arrays.asList() : drawn;
	}

	@Test
	public void changeSidesLetsTheComputerMoveForTheSideOnTurn() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// The computer moves for white, the side on turn, so the count reaches 1 with black to
		// move, and the board still takes touches.
		click(R.id.button_change_sides);
		Host.waitUntil(() -> main.currentMove == 1);
		assertFalse(main.board.isWhiteToMove());
		assertEquals(12, main.board.getWhiteManList().size());
		assertTrue(main.mySurfaceView.isEnabled());
	}

	@Test
	public void newGameAsksAndRestartsOnlyOnYes() {
		main = Host.play(R.id.button_t3, R.id.button_l6);
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 1);

		click(R.id.button_new_game);
		assertEquals("New game", message(dialog()));
		// No keeps the game as it was, at move 1 with the man on (3,3).
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, main.currentMove);
		assertTrue(Host.squares(main.board.getWhiteManList()).contains("3,3"));

		click(R.id.button_new_game);
		// Yes restores the start position at move 0 and turns Back off.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, main.currentMove);
		assertTrue(main.board.isWhiteToMove());
		assertTrue(Host.squares(main.board.getWhiteManList()).contains("2,2"));
		assertFalse(main.findViewById(R.id.button_back).isEnabled());
	}

	@Test
	public void gameOverShowsTheResultAndPlaysAgainOrGoesToTheMenu() throws Exception {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// White's (1,1) jumps black's only man on (2,2), so the game ends on move 3 as a win for
		// the player.
		Host.position(main, true, new int[][] {{1, 1}, {6, 0}}, new int[][] {{2, 2}}, 2);
		Host.tap(main, 1, 1);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 3);
		assertEquals("Game over", text(R.id.textInfo));
		assertEquals("You Win!", message(dialog()));
		// win is read through the class, and the test checks that it is playing.
		assertTrue(MainActivity.win.isPlaying());
		// Touches on the board are turned off while the result is shown.
		assertFalse(main.mySurfaceView.isEnabled());
		// The positive button plays again: move 0, a full board, and touches back on.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, main.currentMove);
		assertEquals(12, main.board.getBlackManList().size());
		assertTrue(main.mySurfaceView.isEnabled());

		// the person plays black, as after change sides, and takes white's last man
		Host.position(main, false, new int[][] {{3, 3}}, new int[][] {{4, 4}, {7, 7}}, 3);
		// Black's (4,4) jumps (3,3) to (2,2), taking white's last man, so the player wins as
		// black.
		Host.tap(main, 4, 4);
		Host.tap(main, 2, 2);
		Host.waitUntil(() -> main.currentMove == 4);
		assertEquals("You Win!", message(dialog()));
		press(AlertDialog.BUTTON_POSITIVE);

		Host.position(main, true, new int[][] {{2, 2}}, new int[][] {{4, 4}, {7, 7}}, 2);
		// Moving (2,2) to (3,3) lets the computer's (4,4) take white's only man, so move 4 ends
		// with the player losing.
		Host.tap(main, 2, 2);
		Host.tap(main, 3, 3);
		Host.waitUntil(() -> main.currentMove == 4);
		assertEquals("You Lose", message(dialog()));
		assertTrue(MainActivity.lose.isPlaying());
		// The negative button leaves for the menu, which finishes this activity.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void informationShowsTheRulesOfTheChosenRuleSet() {
		main = Host.play(R.id.button_t4, R.id.button_l1);
		click(R.id.button_info);
		assertTrue(message(dialog()).contains("Russian draughts is played on an 8x8 board"));
	}

	@Test
	public void spinnersChangeTheRuleSetAndTheTimePerMove() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// Position 1 of the rule-set spinner is International: a 10x10 board with 20 men a side.
		main.spinnerGameType.setSelection(1);
		Host.waitUntil(() -> main.board.getSize() == 10);
		assertEquals(MainActivity.GameRules.INTERNATIONAL, main.currentGame);
		assertEquals("White: 20    Black: 20", text(R.id.textInfo));

		// Spinner positions 0 to 4 give 0, 1, 2, 3 and 5 seconds. Stepping from 4 down to 0 makes
		// each selection differ from the one before.
		int[] seconds = {0, 1, 2, 3, 5};
		for (int position = 4; position >= 0; position--) {
			main.spinnerSecPerMove.setSelection(position);
			int p = position;
			Host.waitUntil(() -> main.secToThink == seconds[p]);
			// Easy play is on only at positions 0 and 1, the two shortest times.
			assertEquals(position < 2, main.game.isEasyPlay());
		}
	}

	@Test
	public void ratingOpensTheStorePageAndMenuOrBackCloseTheGame() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		click(R.id.button_rating);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The store address carries the app's package id.
		assertEquals("https://play.google.com/store/apps/details?id=com.teknobot.checkerskingdom",
				rate.getDataString());
		click(R.id.button_menu);
		assertTrue(main.isFinishing());

		main = Host.play(R.id.button_t3, R.id.button_l1);
		// The system Back button closes the game just as the Menu button does.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void optionsMenuOpensThePlayersSettingAndAbout() {
		main = Host.play(R.id.button_t3, R.id.button_l1);
		// the window fills its options panel through onCreateOptionsMenu, then picks the item
		assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL,
				mb.myandroidapp.R.id.settings_comp_human, 0));
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsCompHumanActivity.class.getName(), settings.getComponent().getClassName());

		SettingsCompHumanActivity screen = Robolectric.buildActivity(SettingsCompHumanActivity.class, settings).setup().get();
		// The settings screen opens showing the current mode, human against computer, as chosen in
		// the menu.
		assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.radioHumanComp)).isChecked());
		screen.findViewById(R.id.radioHumanHuman).performClick();
		// Close applies the two-player choice and finishes the screen.
		screen.findViewById(R.id.button_close).performClick();
		assertFalse(MainActivity.getHumanVsComp());
		assertTrue(screen.isFinishing());

		screen = Robolectric.buildActivity(SettingsCompHumanActivity.class, settings).setup().get();
		assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.radioHumanHuman)).isChecked());
		screen.findViewById(R.id.radioHumanComp).performClick();
		// Back leaves without applying the new choice, so the game stays two players.
		screen.onBackPressed();
		assertFalse(MainActivity.getHumanVsComp());
		assertTrue(screen.isFinishing());

		assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL,
				mb.myandroidapp.R.id.menu_settings, 0));
		Intent about = shadowOf(main).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertTrue(((TextView) aboutScreen.findViewById(R.id.about_text)).getText().toString().startsWith("A draughts game"));
	}
}
