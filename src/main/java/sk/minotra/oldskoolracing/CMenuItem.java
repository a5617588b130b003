/*
 * Holds one menu item's ID, caption and box, fixed after construction; MenuSystem hit-tests taps
 * against the box and passes the ID to the activator.
 */
package sk.minotra.oldskoolracing;

/**
 * A menu item: its ID, caption and box in game coordinates.
 */
public class CMenuItem
{
	private final int iID;
	private final String strCaption;
	private final int iLeft;
	private final int iTop;
	private final int iWidth;
	private final int iHeight;

	public CMenuItem(int iID, String strCaption, int iLeft, int iTop, int iWidth, int iHeight)
	{
		this.iID = iID;
		this.strCaption = strCaption;
		this.iLeft = iLeft;
		this.iTop = iTop;
		this.iWidth = iWidth;
		this.iHeight = iHeight;
	}

	public int getID()
	{
		return iID;
	}

	public String getCaption()
	{
		return strCaption;
	}

	public int getLeft()
	{
		return iLeft;
	}

	public int getTop()
	{
		return iTop;
	}

	public int getWidth()
	{
		return iWidth;
	}

	public boolean contains(int x, int y)
	{
		// Half-open box: an item at left 380 and width 80 takes x 380 to 459, so two boxes sharing
		// an edge never both match.
		return x >= iLeft && x < iLeft + iWidth && y >= iTop && y < iTop + iHeight;
	}
}
