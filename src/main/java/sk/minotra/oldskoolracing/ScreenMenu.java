/*
 * Asks for a redraw on every update tick and paints a black screen with a filled menu box; its
 * input and pause hooks do nothing.
 */
package sk.minotra.oldskoolracing;

import simple.input.Key;
import simple.video.Graphics;

/**
 * The main menu that the splash hands over to: it shows the menu background.
 */
public class ScreenMenu implements IScreen
{
	public void update(long lTick)
	{
		MyApplication.getInstance().repaintScreen();
	}

	public void paintScreen(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
		// On a 480 x 800 screen with 40 px parts: 480/40 - 2 = 10 by 800/40 - 2 = 18 parts, a 400
		// x 720 box at 40, 40.
		Resources.paintMenuBG(Resources.iScreenW / Resources.iBorderW - Resources.MINUS_MAIN_X_PARTS,
				Resources.iScreenH / Resources.iBorderH - Resources.MINUS_MAIN_Y_PARTS, g, true);
	}

	public void keyPressed(Key pKey)
	{}

	public void keyReleased(Key pKey)
	{}

	public void pointerPressed(int x, int y)
	{}

	public void pointerReleased(int x, int y)
	{}

	public void pointerDragged(int x, int y)
	{}

	public void onPause()
	{}

	public void onResume()
	{}
}
