/*
 * Runs the game's opening screen as a small state machine on iMode. The constructor starts in
 * MODE_LOADINGRES, so the first update loads the initial resources, builds a six-item language
 * menu and switches to MODE_LANGUAGES. Choosing a language calls nextMode, which loads the splash
 * resources, starts menu music and shows the title. In logo and title modes, update counts
 * iModeDelay down to the next switch, and a tap or game action 8 switches sooner. Leaving the
 * title installs a new ScreenMenu as the active screen, while paintScreen and keyPressed dispatch
 * on the current iMode.
 */
package sk.minotra.oldskoolracing;

import inlogic.android.app.InlogicSimpleActivity;

import simple.core.Application;
import simple.input.Key;
import simple.input.Keys;
import simple.video.Graphics;

public class ScreenSplash implements IScreen, IMenuItemActivator, IMenuItemRenderer
{
	final int MODE_VOID = 0;
	final int MODE_LOADINGRES = 1;
	final int MODE_LANGUAGES = 2;
	final int MODE_SOUNDS = 3;
	final int MODE_LOGO = 4;
	final int MODE_TITLE = 5;
	
	final int TIME_DELAY = 3000;

	MyApplication pMyApplication;
	/**
	 * Only moves forward through nextMode or updateModeLoadingRes; MODE_VOID ends the screen.
	 */
	int iMode;
	/**
	 * Countdown in the same units as lTick, reset to TIME_DELAY by every nextMode call.
	 */
	int iModeDelay;

	MenuSystem pMenuSystem;

	
	public ScreenSplash()
	{
		pMyApplication = MyApplication.getInstance();
		iMode = MODE_LOADINGRES;

		InlogicSimpleActivity.showChartboostAd();
		
			// chcek for stored preferences
		if (Profile.canLoadOptions())
		Profile.loadOptions();
	}

	private void prepareEnableSounds()
	{
			// get text
		String str = Texts.getString(6);
			// prepare it
		Resources.prepareMultiLineText(str);
	}

	public void update(long lTick)
	{
			// if waiting
		if (iMode > MODE_SOUNDS)
		{
			// Only MODE_LOGO and MODE_TITLE count down; with TIME_DELAY 3000 and lTick 16, the
			// 188th update takes it to -8 and calls nextMode.
			if (iModeDelay > 0)
			{
					// check for screen switch
				iModeDelay -= lTick;
				if (iModeDelay <= 0)
					nextMode();
			}
		}
			// repaint
		pMyApplication.repaintScreen();

		// Loading runs after a repaint, and paintScreen has no case for MODE_LOADINGRES, so that
		// repaint draws nothing.
		if (iMode == MODE_LOADINGRES)
			updateModeLoadingRes();
	}

	private void updateModeLoadingRes()
	{
			// repaint immediatelly
		pMyApplication.repaintScreen();
			// loading resources
		Resources.loadInitialResources();
			//
		pMenuSystem = MenuSystem.getInstance();
			//
		pMenuSystem.setMenuItemActivator(this);
		pMenuSystem.setMenuItemRenderer(this);
			//
		int i, j, iMenuW, iGapX, iGapY, iPosX, iPosY, iMenuH;
			// create menu items
		iGapX = Resources.iLangW / 5;
		// Lays out a 2-by-3 grid centred vertically in the right half; e.g. screen height 480 and
		// a 100x100 cell give gap 20, block height 340 and rows at y 70, 190 and 310.
		iMenuW = Resources.iLangW;
		iMenuH = Resources.iLangH;
		j = Resources.iScreenH / Resources.iBorderH - Resources.MINUS_MAIN_Y_PARTS;
		iGapY = iGapX;
		iPosY = (Resources.iScreenH - (iMenuH*3 + iGapY*2)) / 2;
			// first coordinate left
		iPosX = Resources.iScreenW / 2 + Resources.iBorderH/2;
		i = 0;
		// Item IDs 0 to 5 become the sprite frame in renderMenuItem and the Texts.iLanguage index
		// in onMenuItemActivated, so the order of these calls must match both.
		pMenuSystem.addMenuItem(new CMenuItem(i++, "ENGLISH", iPosX, iPosY, iMenuW, iMenuH));
		pMenuSystem.addMenuItem(new CMenuItem(i++, "DEUTSCH", iPosX + Resources.iLangW + Resources.iBorderH, iPosY, iMenuW, iMenuH));
		iPosY += iMenuH + iGapY;
		pMenuSystem.addMenuItem(new CMenuItem(i++, "FRANÇAIS", iPosX, iPosY, iMenuW, iMenuH));
		pMenuSystem.addMenuItem(new CMenuItem(i++, "ESPAÑOL",  iPosX + Resources.iLangW + Resources.iBorderH, iPosY, iMenuW, iMenuH));
		iPosY += iMenuH + iGapY;
		pMenuSystem.addMenuItem(new CMenuItem(i++, "TÜRKİYE",  iPosX, iPosY, iMenuW, iMenuH));
		pMenuSystem.addMenuItem(new CMenuItem(i++, "PORTUGUÊS", iPosX + Resources.iLangW + Resources.iBorderH, iPosY, iMenuW, iMenuH));

			//
		pMenuSystem.iMenuType = 1;
			// next mode
		iMode = MODE_LANGUAGES;
			//
		Resources.loadLangResources();
			//
		pMyApplication.repaintScreen();
	}
	
	public void paintScreen(Graphics g)
	{
		switch (iMode)
		{
		case MODE_VOID:
			break;
		case MODE_LANGUAGES:
			paintModeLanguage(g);
			break;
		case MODE_SOUNDS:
			paintModeSounds(g);
			break;
		case MODE_LOGO:
			paintModeLogo(g);
			break;
		case MODE_TITLE:
			paintModeTitle(g);
			break;
		}
	}
	
	private void paintModeLanguage(Graphics g)
	{
			// fill it black
		g.setColor(0x000000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
			// draw the menu
		pMenuSystem.paintMenu(g);
	}
	
	/**
	 * Draws frame getID() of sprLang at the item's top-left corner, so each language cell shows
	 * its own image; bSelected does not change the drawing.
	 */
	public void renderMenuItem(Graphics g, CMenuItem pMenuItem, boolean bSelected)
	{
			// calc pos
		int iTextW = Texts.getTextWidth(pMenuItem.getCaption());
		int iTextX = (pMenuItem.getWidth() - iTextW) / 2;
			// get free y
		int iFontH = Texts.getFontHeight();
			//
		Resources.sprLang.setFrame(pMenuItem.getID());
		Resources.sprLang.setPosition(pMenuItem.getLeft(), pMenuItem.getTop());
		Resources.sprLang.paint(g);
			//
		int iGapY = iFontH / 2;
		int iMaxParts = Resources.iScreenH / Resources.iBorderH - Resources.MINUS_MAIN_Y_PARTS;
		int iPosY = (Resources.iScreenH - Resources.iBorderH * iMaxParts) / 2 + Resources.iBorderH * iMaxParts;
		iPosY -= iFontH + iGapY;
	}
	
	private void paintModeSounds(Graphics g)
	{
		int iPosY, iPosX, iw;
			//
		int iMaxItems = Resources.iScreenW / Resources.iBorderW - Resources.MINUS_MAIN_X_PARTS;
		int iMaxParts = Resources.iScreenH / Resources.iBorderH - Resources.MINUS_MAIN_Y_PARTS;
		Resources.paintMenuBG(iMaxItems, iMaxParts, g, true);
		int iGapY = (Resources.iScreenH - Resources.iBorderH * (iMaxParts-1)) / 2;
		int iGapX = (Resources.iScreenW - Resources.iBorderW * iMaxItems) / 2;
			// compute static needed sizes
		iPosX = iGapX + Resources.iBorderW;
		iPosY = (Resources.iScreenH - Resources.iBorderH * iMaxParts) / 2 + Resources.iBorderH * iMaxParts - Resources.BORDER_WIDTH;
			//
		Resources.imgIlust.drawAtPoint(g, iPosX, iPosY-Resources.iIlustH);
			// button position in the right half
		iw = Resources.iScreenW / 2;
		iPosX = iw + (iw - Resources.iBigBtnW) / 2 - Resources.iBorderW;
			//
		iPosY = (Resources.iScreenH - Resources.iBigBtnH) / 2;
			//
		Resources.sprLang.setFrame(0);
			//
		int angle = (int)(Application.getUpdateCounter() % 360);
		Resources.sprLang.defineReferencePixel(Resources.iLangW/2, Resources.iLangH/2);
		Resources.sprLang.setRotationAngle(angle);
		Resources.sprLang.setPosition(iPosX+Resources.iLangW/2, iPosY+Resources.iLangH/2);
			//
		Resources.sprLang.paint(g);
			//
		g.setColor(0xFF0000);
		g.drawRect(iPosX, iPosY, Resources.iBigBtnW, Resources.iBigBtnH);
			//
		iw = Texts.getTextWidth(Texts.getString(6));
		iPosY = (Resources.iScreenH - Resources.iBorderH * iMaxParts) / 2 + Resources.iBorderH * iMaxParts;
		iPosY -= Texts.getFontHeight() + Texts.getFontHeight() / 2;
			//
		if (Resources.iScreenH == 240 && Resources.iScreenW == 320)
			Texts.drawTextAtPos(g, (Resources.iScreenW - iw) / 2, iPosY, Texts.getString(6));
		else
			Texts.drawTextAtPos(g, Resources.iScreenW / 2, iPosY, Texts.getString(6));
			// draw buttons
		Resources.paintLeftButton(g, iMaxParts);
		Resources.paintRightButton(g, iMaxParts);
	}
	
	private void paintModeLogo(Graphics g)
	{
			//
		g.setColor(0xFF0000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
			// paint logo
		Resources.imgBackground = Resources.createImage("/minl.png");
		Resources.paintBackground(g);
	}
	
	private void paintModeTitle(Graphics g)
	{
			//
		g.setColor(0xFF0000);
		g.fillRect(0, 0, Resources.iScreenW, Resources.iScreenH);
			// paint title
		Resources.imgBackground = Resources.createImage("/mspl.png");
		Resources.paintBackground(g);
	}
	
	public void keyPressed(Key pKey)
	{
		switch (iMode)
		{
		case MODE_LANGUAGES:
			keyPressedModeLanguages(pKey);
			break;
		case MODE_SOUNDS:
			keyPressedModeSounds(pKey);
			break;
		case MODE_LOGO:
		case MODE_TITLE:
			keyPressedModeSplash(pKey);
			break;
		}
	}
	
	private void keyPressedModeLanguages(Key pKey)
	{
		pMenuSystem.keyPressed(pKey);
		// The menu sees the key first; FNLEFT or game action 8 then moves on with whatever
		// Texts.iLanguage already holds.
		if (pKey.iValue == Keys.KEY_FNLEFT || pKey.iGameAction == 8)
			nextMode();
	}
	
	void keyPressedModeSounds(Key pKey)
	{}
	
	void keyPressedModeSplash(Key pKey)
	{
		if (pKey.iGameAction == 8)
			nextMode();
	}
	
	void nextMode()
	{
		// Reset before the switch so the mode entered next gets the full delay.
		iModeDelay = TIME_DELAY;
			//
		switch (iMode)
		{
		case MODE_LANGUAGES:
			// Language selection jumps straight to the title, so MODE_SOUNDS and MODE_LOGO are not
			// entered along this path.
			Resources.loadSplashResources();
			Sounds.playMenuMusic();
			iMode = MODE_TITLE;
			break;
		case MODE_SOUNDS:
			iMode = MODE_LOGO;
			break;
		case MODE_LOGO:
			iMode = MODE_TITLE;
			break;
		case MODE_TITLE:
				// release resources
			Resources.releaseSplashResources();
			// Handing over to the menu screen and clearing the splash reference lets this screen
			// be collected; MODE_VOID then stops both the countdown and painting.
			MyApplication.pScrMenu = new ScreenMenu();
			MyApplication.pActiveScreen = MyApplication.pScrMenu;
			MyApplication.pScrSplash = null;
			System.gc();
			iMode = MODE_VOID;
			break;
		}
	}
	
	public void keyReleased(Key pKey)
	{}
	
	public void pointerPressed(int x, int y)
	{
			//
		if (iMode == MODE_SOUNDS)
		{
				//
			int iMaxParts = Resources.iScreenH / Resources.iBorderH - Resources.MINUS_MAIN_Y_PARTS;
			int iMaxItems = Resources.iScreenW / Resources.iBorderW - Resources.MINUS_MAIN_X_PARTS;
				// left button
			if (Resources.pressedLeftButton(x, y, iMaxItems, iMaxParts))
			{
				// The left button turns music on and the right one turns it off, and both leave
				// the screen at once.
				Profile.bMusic = true;
				nextMode();
				return;
			}
				// right button
			if (Resources.pressedRightButton(x, y, iMaxItems, iMaxParts))
			{
				Profile.bMusic = false;
				nextMode();
				return;
			}
		}
		else if (iMode == MODE_LOGO || iMode == MODE_TITLE)
		{
			nextMode();
			return;
		}
		// A tap outside both buttons in sound mode, or any tap in language mode, goes to the menu,
		// which may call onMenuItemActivated.
		pMenuSystem.pointerPressed(x, y);
	}
	
	public void pointerReleased(int x, int y)
	{}
	
	public void onMenuItemActivated(int iIdx)
	{
			// is it caller?
		if (iMode == MODE_LANGUAGES)
		{
			// iIdx is the CMenuItem ID, so 0 selects the ENGLISH entry and 5 the PORTUGUÊS entry.
			Texts.iLanguage = iIdx;
			Sounds.playSoundFX(9);
			nextMode();
		}
	}
	
	public void pointerDragged(int x, int y)
	{}

	@Override
	public void onPause()
	{}

	@Override
	public void onResume()
	{}
}
