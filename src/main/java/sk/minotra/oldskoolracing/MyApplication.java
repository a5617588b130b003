/*
 * Hands every game callback to the screen held in the static pActiveScreen, so switching screens
 * means reassigning that field; the splash is installed when start runs.
 */
package sk.minotra.oldskoolracing;

import inlogic.android.app.InlogicSimpleActivity;

import simple.core.Application;
import simple.input.Key;
import simple.video.Graphics;

/**
 * The game, as named in application.properties: it hands its work to the active screen.
 */
public class MyApplication extends Application
{
	public static IScreen pActiveScreen;
	public static ScreenSplash pScrSplash;
	public static ScreenMenu pScrMenu;

	public MyApplication()
	{
		// Registers 480 x 800 as the size the game draws at; Application's constructor has already
		// built the device and screen by this point.
		InlogicSimpleActivity.addSupportedResolution(480, 800);
	}

	public static MyApplication getInstance()
	{
		return (MyApplication) getSingleton();
	}

	@Override
	public void start()
	{
		pScrSplash = new ScreenSplash();
		// Set before super.start, which shows the view and loops update, so the first paint and
		// update find a screen.
		pActiveScreen = pScrSplash;
		super.start();
	}

	public void repaintScreen()
	{
		// Goes through postInvalidate, so the update loop's worker thread may call this.
		getDevice().getScreen()._invalidateGraphics();
	}

	@Override
	public void pause()
	{
		super.pause();
		pActiveScreen.onPause();
	}

	@Override
	public void resume()
	{
		super.resume();
		pActiveScreen.onResume();
	}

	@Override
	public void update(long lTick)
	{
		pActiveScreen.update(lTick);
	}

	@Override
	public void paint(Graphics g)
	{
		pActiveScreen.paintScreen(g);
	}

	@Override
	public void keyPressed(Key pKey)
	{
		pActiveScreen.keyPressed(pKey);
	}

	@Override
	public void keyReleased(Key pKey)
	{
		pActiveScreen.keyReleased(pKey);
	}

	@Override
	public void pointerPressed(int x, int y)
	{
		pActiveScreen.pointerPressed(x, y);
	}

	@Override
	public void pointerReleased(int x, int y)
	{
		pActiveScreen.pointerReleased(x, y);
	}

	@Override
	public void pointerDragged(int x, int y)
	{
		pActiveScreen.pointerDragged(x, y);
	}
}
