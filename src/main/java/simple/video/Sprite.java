package simple.video;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Frames of equal size cut from one image, left to right and then down. The position is where the
 * reference pixel is drawn, and the frame turns about it.
 */
public class Sprite
{
	private final Image pImage;
	private final int iFrameW;
	private final int iFrameH;
	private int iFrame;
	private int iX;
	private int iY;
	private int iRefX;
	private int iRefY;
	private int iAngle;

	public Sprite(Image pImage, int iFrameW, int iFrameH)
	{
		this.pImage = pImage;
		this.iFrameW = iFrameW;
		this.iFrameH = iFrameH;
	}

	public void setFrame(int iFrame)
	{
		this.iFrame = iFrame;
	}

	public void setPosition(int x, int y)
	{
		iX = x;
		iY = y;
	}

	public void defineReferencePixel(int x, int y)
	{
		iRefX = x;
		iRefY = y;
	}

	/** In degrees, clockwise. */
	public void setRotationAngle(int iAngle)
	{
		this.iAngle = iAngle;
	}

	public void paint(Graphics g)
	{
		int iColumns = pImage.getWidth() / iFrameW;
		int iLeft = (iFrame % iColumns) * iFrameW;
		int iTop = (iFrame / iColumns) * iFrameH;

		Canvas pCanvas = g.getCanvas();
		pCanvas.save();
		pCanvas.translate(iX, iY);
		pCanvas.rotate(iAngle);
		pCanvas.drawBitmap(pImage.pBitmap, new Rect(iLeft, iTop, iLeft + iFrameW, iTop + iFrameH),
				new Rect(-iRefX, -iRefY, iFrameW - iRefX, iFrameH - iRefY), null);
		pCanvas.restore();
	}
}
