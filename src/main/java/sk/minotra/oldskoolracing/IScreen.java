package sk.minotra.oldskoolracing;

import simple.input.Key;
import simple.video.Graphics;

/**
 * A screen of the game; MyApplication hands its work to the active one.
 */
public interface IScreen
{
	public void update(long lTick);

	public void paintScreen(Graphics g);

	public void keyPressed(Key pKey);

	public void keyReleased(Key pKey);

	public void pointerPressed(int x, int y);

	public void pointerReleased(int x, int y);

	public void pointerDragged(int x, int y);

	public void onPause();

	public void onResume();
}
