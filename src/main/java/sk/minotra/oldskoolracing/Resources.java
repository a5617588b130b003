package sk.minotra.oldskoolracing;

import inlogic.android.app.InlogicSimpleActivity;
import inlogic.android.lcdui.Toolkit;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import simple.video.Graphics;
import simple.video.Image;
import simple.video.Sprite;

/**
 * The game's images, sizes and shared drawing. Images come from the class path and stay loaded
 * until released.
 */
public class Resources
{
	public static final int BORDER_WIDTH = 4;
	/** Border parts left out of the screen's width and height around the main menu box. */
	public static final int MINUS_MAIN_X_PARTS = 2;
	public static final int MINUS_MAIN_Y_PARTS = 2;
	private static final int LANGUAGES = 6;
	private static final String TITLE = "/mspl.png";
	private static final String LOGO = "/minl.png";

	public static int iScreenW;
	public static int iScreenH;
	/** The size of one part of the menu border. */
	public static int iBorderW = 40;
	public static int iBorderH = 40;

	/** The language menu's items, a frame each in the menu's order. */
	public static Sprite sprLang;
	public static int iLangW;
	public static int iLangH;

	public static Image imgBackground;
	public static Image imgIlust;
	public static int iIlustH;
	public static int iBigBtnW;
	public static int iBigBtnH;
	private static Image imgLeftButton;
	private static Image imgRightButton;

	/** The lines prepareMultiLineText made. */
	public static Vector<String> vecLines = new Vector<String>();

	private static Hashtable<String, Image> htImages = new Hashtable<String, Image>();

	/**
	 * Screen size, the language menu, the sounds mode and the sounds.
	 */
	public static void loadInitialResources()
	{
		Toolkit pToolkit = InlogicSimpleActivity.DEFAULT_ACTIVITY;
		iScreenW = pToolkit.getScreenWidth();
		iScreenH = pToolkit.getScreenHeight();

		Image imgLang = createImage("/lang.png");
		iLangW = imgLang.getWidth();
		iLangH = imgLang.getHeight() / LANGUAGES;
		sprLang = new Sprite(imgLang, iLangW, iLangH);
		iBigBtnW = iLangW;
		iBigBtnH = iLangH;

		imgIlust = createImage("/ilust.png");
		iIlustH = imgIlust.getHeight();
		imgLeftButton = createImage("/btnyes.png");
		imgRightButton = createImage("/btnno.png");

		Sounds.loadSounds();
	}

	/**
	 * The text data of every language.
	 */
	public static void loadLangResources()
	{
		try (Reader in = new InputStreamReader(Resources.class.getResourceAsStream("/texts.properties"), "UTF-8"))
		{
			Texts.prTexts.load(in);
		} catch (Exception e)
		{
			throw new RuntimeException("error loading texts", e);
		}
	}

	/** The title and logo images. */
	public static void loadSplashResources()
	{
		createImage(TITLE);
		createImage(LOGO);
	}

	public static void releaseSplashResources()
	{
		htImages.remove(TITLE);
		htImages.remove(LOGO);
		imgBackground = null;
	}

	/** The image at the path, loaded once. */
	public static Image createImage(String strPath)
	{
		Image img = htImages.get(strPath);
		if (img == null)
		{
			img = Image.createImage(strPath);
			htImages.put(strPath, img);
		}
		return img;
	}

	/** Draws imgBackground centred on the screen. */
	public static void paintBackground(Graphics g)
	{
		imgBackground.drawAtPoint(g, (iScreenW - imgBackground.getWidth()) / 2, (iScreenH - imgBackground.getHeight()) / 2);
	}

	/**
	 * Draws a bordered box of iItems by iParts border parts centred on the screen, filled when
	 * bFill is set.
	 */
	public static void paintMenuBG(int iItems, int iParts, Graphics g, boolean bFill)
	{
		int iW = iBorderW * iItems;
		int iH = iBorderH * iParts;
		int x = (iScreenW - iW) / 2;
		int y = (iScreenH - iH) / 2;

		g.setColor(0xC0C0C0);
		g.fillRect(x, y, iW, iH);
		g.setColor(bFill ? 0x203060 : 0x000000);
		g.fillRect(x + BORDER_WIDTH, y + BORDER_WIDTH, iW - 2 * BORDER_WIDTH, iH - 2 * BORDER_WIDTH);
	}

	/** Splits the text into lines that fit inside the menu border, into vecLines. */
	public static void prepareMultiLineText(String str)
	{
		int iMaxW = iScreenW - 2 * iBorderW;
		String strLine = "";
		vecLines.clear();

		for (String strWord : str.split(" "))
		{
			String strNext = strLine.length() == 0 ? strWord : strLine + " " + strWord;
			if (strLine.length() > 0 && Texts.getTextWidth(strNext) > iMaxW)
			{
				vecLines.add(strLine);
				strLine = strWord;
			}
			else
			{
				strLine = strNext;
			}
		}
		vecLines.add(strLine);
	}

	// The left (yes) and right (no) buttons stand below the menu box, at its left and right edges.

	private static int getButtonY(int iMaxParts)
	{
		return (iScreenH + iBorderH * iMaxParts) / 2;
	}

	private static int getButtonX(boolean bLeft, int iMaxItems)
	{
		int iBoxX = (iScreenW - iBorderW * iMaxItems) / 2;
		return bLeft ? iBoxX : iScreenW - iBoxX - imgRightButton.getWidth();
	}

	public static void paintLeftButton(Graphics g, int iMaxParts)
	{
		imgLeftButton.drawAtPoint(g, getButtonX(true, iScreenW / iBorderW - MINUS_MAIN_X_PARTS), getButtonY(iMaxParts));
	}

	public static void paintRightButton(Graphics g, int iMaxParts)
	{
		imgRightButton.drawAtPoint(g, getButtonX(false, iScreenW / iBorderW - MINUS_MAIN_X_PARTS), getButtonY(iMaxParts));
	}

	public static boolean pressedLeftButton(int x, int y, int iMaxItems, int iMaxParts)
	{
		return isInside(x, y, getButtonX(true, iMaxItems), getButtonY(iMaxParts), imgLeftButton);
	}

	public static boolean pressedRightButton(int x, int y, int iMaxItems, int iMaxParts)
	{
		return isInside(x, y, getButtonX(false, iMaxItems), getButtonY(iMaxParts), imgRightButton);
	}

	private static boolean isInside(int x, int y, int iLeft, int iTop, Image img)
	{
		return x >= iLeft && x < iLeft + img.getWidth() && y >= iTop && y < iTop + img.getHeight();
	}
}
