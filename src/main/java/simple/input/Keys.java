package simple.input;

import android.view.KeyEvent;

/**
 * Key codes the game names.
 */
public class Keys
{
	/** The left soft key: Android's menu key. */
	public static final int KEY_FNLEFT = KeyEvent.KEYCODE_MENU;
}
