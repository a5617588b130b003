/*
 * Starts the game and checks the first screen: the window is full screen, the game view sits in
 * the game layout, and the splash is active. After a few updates, drawing the view onto a 320 x
 * 470 canvas must show six bitmaps 80 wide.
 */
package sk.minotra.oldskoolracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.WindowManager;

import org.junit.Test;

import simple.core.Application;

/** The program's start, as README gives it: `mvn -q test -Dtest=StartTest`. */
public class StartTest extends GameTest
{
	@Test
	public void startsTheGameFullScreenAndShowsTheLanguageMenu()
	{
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(activity.getWindow().findViewById(Application.LAYOUT_ID), gameView().getParent());
		assertTrue(MyApplication.pActiveScreen instanceof ScreenSplash);

		long lCount = Application.getUpdateCounter();
		// Waiting for more than two updates gives the splash time to draw its language menu.
		idleUntil(() -> Application.getUpdateCounter() > lCount + 2);

		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		gameView().draw(canvas);
		String strDrawn = shadowOf(canvas).getDescription();
		System.out.println("The language menu draws:\n" + strDrawn);
		// Robolectric's canvas description lists each bitmap drawn, so the number of 80-wide draws
		// is counted from it.
		assertEquals(6, strDrawn.split("width=80 taken from").length - 1);
	}
}
