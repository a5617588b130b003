package simple.input;

import android.view.KeyEvent;

/**
 * A pressed key: its Android key code and its game action (1 up, 6 down, 2 left, 5 right, 8 fire,
 * 0 none).
 */
public class Key
{
	public final int iValue;
	public final int iGameAction;

	public Key(int iValue)
	{
		this.iValue = iValue;

		switch (iValue)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			iGameAction = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			iGameAction = 6;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			iGameAction = 2;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			iGameAction = 5;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			iGameAction = 8;
			break;
		default:
			iGameAction = 0;
		}
	}
}
