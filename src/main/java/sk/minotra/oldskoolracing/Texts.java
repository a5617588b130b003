package sk.minotra.oldskoolracing;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Properties;

import simple.video.Graphics;

/**
 * The game's texts in the current language, and the font they are drawn in. Languages follow the
 * language menu: 0 English, 1 German, 2 French, 3 Spanish, 4 Turkish, 5 Portuguese.
 */
public class Texts
{
	public static int iLanguage = 0;

	/** Text data, keyed "id.language"; Resources.loadLangResources fills it. */
	static Properties prTexts = new Properties();

	private static final Paint pFont = new Paint(Paint.ANTI_ALIAS_FLAG);

	static
	{
		pFont.setColor(Color.WHITE);
		pFont.setTextSize(24);
	}

	public static String getString(int iId)
	{
		return prTexts.getProperty(iId + "." + iLanguage);
	}

	public static int getTextWidth(String str)
	{
		return (int) pFont.measureText(str);
	}

	public static int getFontHeight()
	{
		return (int) Math.ceil(pFont.descent() - pFont.ascent());
	}

	/** Draws the text with its top left corner at x, y. */
	public static void drawTextAtPos(Graphics g, int x, int y, String str)
	{
		g.getCanvas().drawText(str, x, y - pFont.ascent(), pFont);
	}
}
