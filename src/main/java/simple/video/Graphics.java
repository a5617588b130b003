/*
 * Wraps the Canvas of one onDraw call with one Paint that every call reconfigures, so colour and
 * style carry over between calls.
 */
package simple.video;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws on the game's canvas in game coordinates. Colours are 0xRRGGBB.
 */
public class Graphics
{
	private final Canvas pCanvas;
	private final Paint pPaint = new Paint();

	public Graphics(Canvas pCanvas)
	{
		this.pCanvas = pCanvas;
	}

	public Canvas getCanvas()
	{
		return pCanvas;
	}

	public void setColor(int iRGB)
	{
		// Forces full alpha, so 0x203060 becomes opaque 0xFF203060.
		pPaint.setColor(0xFF000000 | iRGB);
	}

	public void fillRect(int x, int y, int iWidth, int iHeight)
	{
		pPaint.setStyle(Paint.Style.FILL);
		// Width and height become right and bottom edges: x 40 with width 400 covers 40 to 440.
		pCanvas.drawRect(x, y, x + iWidth, y + iHeight, pPaint);
	}

	public void drawRect(int x, int y, int iWidth, int iHeight)
	{
		pPaint.setStyle(Paint.Style.STROKE);
		pCanvas.drawRect(x, y, x + iWidth, y + iHeight, pPaint);
	}
}
