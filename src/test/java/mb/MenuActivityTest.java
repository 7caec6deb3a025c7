/*
 * Tests the menu screen through its buttons. Rule-set buttons swap between plain and selected
 * images, and level and player buttons change background colour. Labels tx and tx2 show the chosen
 * names. It also checks the Rate Intent, and that a new menu reselects what the game screen stored
 * in Type and Level. @Before clears both stores, so each test starts with nothing picked.
 */
package mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.teknobot.checkerskingdom.R;

/**
 * The menu screen's jobs, through its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * These arrays run in button order, so index i of TYPES goes with PLAIN[i], SELECTED[i] and
	 * TYPE_NAMES[i], and LEVELS[i] goes with LEVEL_NAMES[i].
	 */
	static final int[] TYPES = {R.id.button_t1, R.id.button_t2, R.id.button_t3, R.id.button_t4};
	static final int[] PLAIN = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4};
	static final int[] SELECTED = {R.drawable.t1c, R.drawable.t2c, R.drawable.t3c, R.drawable.t4c};
	static final String[] TYPE_NAMES = {"BRAZILIAN CHECKERS", "INTERNATIONAL CHECKERS", "ENGLISH CHECKERS", "RUSSIAN DRAUGHTS"};
	static final int[] LEVELS = {R.id.button_l1, R.id.button_l2, R.id.button_l3, R.id.button_l4, R.id.button_l5, R.id.button_l6};
	static final String[] LEVEL_NAMES = {"BEGINNER LEVEL", "EASY LEVEL", "MIDDLE LEVEL", "HARD LEVEL", "VERY HARD LEVEL", "TWO PLAYERS"};
	/**
	 * Background of the chosen level or player button. An unchosen level button is black at alpha
	 * 200, and the unchosen player button is black at alpha 180.
	 */
	static final int HIGHLIGHT = Color.argb(227, 0, 131, 0);

	MenuActivity menu;

	@Before
	public void open() {
		Type.WriteData(null);
		Level.WriteData(null);
		Host.media();
		menu = Host.menu();
	}

	private int image(int button) {
		// The shadow reports which drawable resource the background was loaded from, which tells
		// the plain image from the selected one.
		return shadowOf(menu.findViewById(button).getBackground()).getCreatedFromResId();
	}

	private int color(int button) {
		return ((ColorDrawable) menu.findViewById(button).getBackground()).getColor();
	}

	private String text(int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void choosingRuleSetLevelAndPlayersHighlightsTheChoice() {
		for (int chosen = 0; chosen < 4; chosen++) {
			menu.findViewById(TYPES[chosen]).performClick();
			// Every click must leave exactly one rule-set button showing its selected image.
			for (int t = 0; t < 4; t++) assertEquals(t == chosen ? SELECTED[t] : PLAIN[t], image(TYPES[t]));
			assertEquals(TYPE_NAMES[chosen], text(R.id.tx));
		}
		for (int chosen = 0; chosen < 6; chosen++) {
			menu.findViewById(LEVELS[chosen]).performClick();
			for (int l = 0; l < 6; l++) assertEquals(l == chosen ? HIGHLIGHT : Color.argb(200, 0, 0, 0), color(LEVELS[l]));
			assertEquals(LEVEL_NAMES[chosen], text(R.id.tx2));
		}
		menu.findViewById(R.id.button_multi).performClick();
		assertEquals(HIGHLIGHT, color(R.id.button_multi));
		assertEquals(Color.argb(180, 0, 0, 0), color(R.id.button_single));
		menu.findViewById(R.id.button_single).performClick();
		assertEquals(HIGHLIGHT, color(R.id.button_single));
		assertEquals(Color.argb(180, 0, 0, 0), color(R.id.button_multi));
	}

	@Test
	public void rateOpensTheStorePage() {
		menu.findViewById(R.id.button_rate).performClick();
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.checkers", rate.getDataString());
	}

	@Test
	public void aNewMenuSelectsWhatTheGameScreenRecorded() {
		for (int l = 0; l < 6; l++) assertTrue(color(LEVELS[l]) != HIGHLIGHT);
		// With Level cleared, no level is highlighted and the level label is empty.
		assertEquals("", text(R.id.tx2));

		menu.findViewById(R.id.button_t4).performClick();
		menu.findViewById(R.id.button_l5).performClick();
		menu.findViewById(R.id.button_play).performClick();
		// The game screen has to start so that it records the choice, and is stopped at once so
		// its render loop ends.
		Host.stop(Host.game(menu));

		// A fresh menu reads the stored choice back: rule set 3 and level 4 select button_t4 and
		// button_l5.
		menu = Host.menu();
		assertEquals(SELECTED[3], image(R.id.button_t4));
		assertEquals(PLAIN[2], image(R.id.button_t3));
		assertEquals(TYPE_NAMES[3], text(R.id.tx));
		assertEquals(HIGHLIGHT, color(R.id.button_l5));
		assertEquals(LEVEL_NAMES[4], text(R.id.tx2));
		menu.findViewById(R.id.button_play).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		// Play on the new menu sends the stored zero-based values: button_t4 as type 3 and
		// button_l5 as level 4.
		assertEquals(3, play.getIntExtra("type", -1));
		assertEquals(4, play.getIntExtra("level", -1));
	}
}
