package inlogic.android.lcdui;

import android.os.Handler;
import android.view.View;

/**
 * What the simple framework needs of its Android host: the main thread, the screen size that the
 * game runs at, and layouts.
 */
public interface Toolkit
{
	public Handler getHandler();

	/** Runs the runnable on the main thread and returns once it has run. */
	public void invokeAndWait(Runnable runnable);

	public int getScreenHeight();

	public int getScreenWidth();

	public View inflate(int resourceId);
}
