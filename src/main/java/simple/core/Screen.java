/*
 * Connects Android's view callbacks to the Application. onDraw maps game coordinates to the view
 * by translating by the display gaps and then scaling, and onTouchEvent undoes that map in reverse
 * order. Drawing, touches and keys each hold the Application's monitor, the lock Application.start
 * holds around update, so none of them runs while an update is in progress.
 */
package simple.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicSimpleActivity;

import simple.input.Key;
import simple.video.Graphics;

/**
 * The game's view: draws the application scaled by the display scale and shifted by the gaps, and
 * hands touches (in game coordinates) and keys to it.
 */
public class Screen extends View
{
	private final Application pApplication;

	Screen(Context context, Application pApplication)
	{
		super(context);
		this.pApplication = pApplication;
		setBackgroundColor(Color.BLACK);
		// Focusable even in touch mode, so the requestFocus in Application.start takes hold and
		// key events reach onKeyDown and onKeyUp.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Has the view drawn again; callable from any thread. */
	public void _invalidateGraphics()
	{
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float fScale = (float) InlogicSimpleActivity.getDisplayScale();
		canvas.save();
		canvas.translate(InlogicSimpleActivity.getDisplayGapLeft(), InlogicSimpleActivity.getDisplayGapTop());
		canvas.scale(fScale, fScale);

		synchronized (pApplication)
		{
			pApplication.paint(new Graphics(canvas));
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		double dScale = InlogicSimpleActivity.getDisplayScale();
		// Inverse of onDraw: subtract the gap, then divide by the scale, truncating toward zero;
		// with gap 19 and scale 0.5875, view x 243 becomes (243 - 19) / 0.5875 = 381.
		int x = (int) ((event.getX() - InlogicSimpleActivity.getDisplayGapLeft()) / dScale);
		int y = (int) ((event.getY() - InlogicSimpleActivity.getDisplayGapTop()) / dScale);

		synchronized (pApplication)
		{
			// ACTION_CANCEL and secondary-pointer actions fall through the switch and reach no
			// handler.
			switch (event.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:
				pApplication.pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				pApplication.pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				pApplication.pointerReleased(x, y);
				break;
			}
		}
		// True for every event, so the view keeps getting the moves and the up of a gesture whose
		// down it took.
		return true;
	}

	/** Back is left to the activity. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);

		synchronized (pApplication)
		{
			pApplication.keyPressed(new Key(keyCode));
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return super.onKeyUp(keyCode, event);

		synchronized (pApplication)
		{
			pApplication.keyReleased(new Key(keyCode));
		}
		return true;
	}
}
