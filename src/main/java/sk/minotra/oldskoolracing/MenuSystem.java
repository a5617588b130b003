package sk.minotra.oldskoolracing;

import java.util.Vector;

import simple.input.Key;
import simple.video.Graphics;

/**
 * The shared menu: its renderer draws the items, keys move the selection, and a tap on an item
 * hands its ID to the activator. Menu type 1 lays the items out in two columns.
 */
public class MenuSystem
{
	private static MenuSystem pInstance;

	public int iMenuType;

	private final Vector<CMenuItem> vecItems = new Vector<CMenuItem>();
	private int iSelected;
	private IMenuItemActivator pActivator;
	private IMenuItemRenderer pRenderer;

	public static MenuSystem getInstance()
	{
		if (pInstance == null)
			pInstance = new MenuSystem();
		return pInstance;
	}

	public void setMenuItemActivator(IMenuItemActivator pActivator)
	{
		this.pActivator = pActivator;
	}

	public void setMenuItemRenderer(IMenuItemRenderer pRenderer)
	{
		this.pRenderer = pRenderer;
	}

	public void addMenuItem(CMenuItem pMenuItem)
	{
		vecItems.add(pMenuItem);
	}

	public void paintMenu(Graphics g)
	{
		for (int i = 0; i < vecItems.size(); i++)
			pRenderer.renderMenuItem(g, vecItems.elementAt(i), i == iSelected);
	}

	/**
	 * Up and down move by a row, left and right within a row; moves off the menu are ignored.
	 */
	public void keyPressed(Key pKey)
	{
		int iColumns = iMenuType == 1 ? 2 : 1;
		int iNew = iSelected;

		switch (pKey.iGameAction)
		{
		case 1:
			iNew -= iColumns;
			break;
		case 6:
			iNew += iColumns;
			break;
		case 2:
			if (iSelected % iColumns > 0)
				iNew--;
			break;
		case 5:
			if (iSelected % iColumns < iColumns - 1)
				iNew++;
			break;
		}

		if (iNew >= 0 && iNew < vecItems.size())
			iSelected = iNew;
	}

	public void pointerPressed(int x, int y)
	{
		for (CMenuItem pMenuItem : vecItems)
		{
			if (pMenuItem.contains(x, y))
			{
				pActivator.onMenuItemActivated(pMenuItem.getID());
				return;
			}
		}
	}
}
