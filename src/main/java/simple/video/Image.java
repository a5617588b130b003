/*
 * Decodes a class-path resource into a Bitmap; Sprite reads it through the package-private field,
 * and drawAtPoint draws it unscaled with no Paint.
 */
package simple.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image loaded from the class path.
 */
public class Image
{
	final Bitmap pBitmap;

	private Image(Bitmap pBitmap)
	{
		this.pBitmap = pBitmap;
	}

	public static Image createImage(String strPath)
	{
		// The stream is closed whether decoding returns or throws; a missing resource or a read
		// error surfaces as an unchecked RuntimeException.
		try (InputStream in = Image.class.getResourceAsStream(strPath))
		{
			if (in == null)
				throw new RuntimeException("image not found: " + strPath);

			return new Image(BitmapFactory.decodeStream(in));
		} catch (IOException e)
		{
			throw new RuntimeException("error loading " + strPath, e);
		}
	}

	public int getWidth()
	{
		return pBitmap.getWidth();
	}

	public int getHeight()
	{
		return pBitmap.getHeight();
	}

	public void drawAtPoint(Graphics g, int x, int y)
	{
		g.getCanvas().drawBitmap(pBitmap, x, y, null);
	}
}
