/*
 * Tests the splash screen: picking a language by tap or key, the title that follows, the hand-over
 * to the menu, and whether music plays by the stored options. A last test builds a MenuSystem by
 * hand to check key movement over a two-column grid and tap hits. Sounds are checked on the sound
 * pool's shadow, whose played list GameTest clears before each test.
 */
package sk.minotra.oldskoolracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import simple.input.Key;
import sk.minotra.retro.car.racing.R;

public class SplashTest extends GameTest
{
	private static boolean played(int iResId)
	{
		return shadowOf(Sounds.pSoundPool).wasResourcePlayed(iResId);
	}

	@Test
	public void aTapOnALanguagePicksItThenTheTitlePlaysAndHandsOverToTheMenu()
	{
		ScreenSplash splash = MyApplication.pScrSplash;
		// DEUTSCH, the right item of the first row: x 380 to 460, y 324 to 364.
		tap(400, 340);
		assertEquals(1, Texts.iLanguage);
		assertTrue(played(R.raw.fx9));
		assertEquals(splash.MODE_TITLE, splash.iMode);
		assertTrue(played(R.raw.music));

		idleUntil(() -> MyApplication.pActiveScreen instanceof ScreenMenu);
		// Once the menu takes over, the splash screen is released.
		assertNull(MyApplication.pScrSplash);
	}

	@Test
	public void aMissedTapDoesNothingAndKeysGoOnKeepingTheLanguage()
	{
		ScreenSplash splash = MyApplication.pScrSplash;
		// This point hits no language item, so the splash stays on the languages.
		tap(10, 10);
		assertEquals(splash.MODE_LANGUAGES, splash.iMode);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(splash.MODE_TITLE, splash.iMode);
		assertEquals(0, Texts.iLanguage);

		// A centre key on the title hands over to the menu at once.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(MyApplication.pActiveScreen instanceof ScreenMenu);
	}

	@Test
	public void storedOptionsWithMusicOffAreLoadedAndNoMusicPlays() throws Exception
	{
		// The option is committed before the restart, so the new game loads it when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("music", false).commit();
		stopGame();
		startGame();
		assertFalse(Profile.bMusic);
		tap(400, 340);
		assertEquals(MyApplication.pScrSplash.MODE_TITLE, MyApplication.pScrSplash.iMode);
		assertFalse(played(R.raw.music));
	}

	@Test
	public void keysMoveTheSelectionWithinTwoColumnsAndATapActivatesTheItemHit()
	{
		MenuSystem menu = new MenuSystem();
		menu.iMenuType = 1;
		for (int i = 0; i < 6; i++)
			menu.addMenuItem(new CMenuItem(i, "", (i % 2) * 100, (i / 2) * 50, 80, 40));
		int[] aiSelected = new int[1];
		menu.setMenuItemRenderer((g, item, bSelected) -> {
			if (bSelected)
				aiSelected[0] = item.getID();
		});
		List<Integer> activated = new ArrayList<Integer>();
		menu.setMenuItemActivator(activated::add);

		// Starting on item 0: down gives 2, right gives 3, right again stays at the edge, down
		// gives 5 and stays, left gives 4 and stays, and up gives 2.
		int[][] aiMoves = { { KeyEvent.KEYCODE_DPAD_DOWN, 2 }, { KeyEvent.KEYCODE_DPAD_RIGHT, 3 }, { KeyEvent.KEYCODE_DPAD_RIGHT, 3 },
				{ KeyEvent.KEYCODE_DPAD_DOWN, 5 }, { KeyEvent.KEYCODE_DPAD_DOWN, 5 }, { KeyEvent.KEYCODE_DPAD_LEFT, 4 },
				{ KeyEvent.KEYCODE_DPAD_LEFT, 4 }, { KeyEvent.KEYCODE_DPAD_UP, 2 } };
		for (int[] aiMove : aiMoves)
		{
			menu.keyPressed(new Key(aiMove[0]));
			// The renderer only records the selected item, so no canvas is needed.
			menu.paintMenu(null);
			assertEquals(aiMove[1], aiSelected[0]);
		}

		menu.pointerPressed(150, 60);
		// 150, 60 lies inside item 3; 90, 10 falls in the gap between items 0 and 1, so only 3 is
		// activated.
		menu.pointerPressed(90, 10);
		assertEquals(List.of(3), activated);
	}
}
