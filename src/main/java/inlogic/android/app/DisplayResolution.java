package inlogic.android.app;

import java.util.Vector;

/**
 * A resolution the game can run at, with the device sizes it replaces.
 */
public class DisplayResolution
{
	private int iWidth;
	private int iHeight;
	private Vector<int[]> vecReplacedResolutions = new Vector<int[]>();

	public DisplayResolution(int iWidth, int iHeight)
	{
		this.iWidth = iWidth;
		this.iHeight = iHeight;
	}

	/**
	 * True for this size and for every size it replaces.
	 */
	public boolean equals(int iWidth, int iHeight)
	{
		if (this.iWidth == iWidth && this.iHeight == iHeight)
			return true;

		for (int[] aiSize : vecReplacedResolutions)
		{
			if (aiSize[0] == iWidth && aiSize[1] == iHeight)
				return true;
		}

		return false;
	}

	/**
	 * 0 for a size this resolution matches, else how far the sizes are apart.
	 */
	public int getResolutionDelta(int iWidth, int iHeight)
	{
		if (equals(iWidth, iHeight))
			return 0;

		return Math.abs(this.iWidth - iWidth) + Math.abs(this.iHeight - iHeight);
	}

	/**
	 * The largest scale at which this resolution fits the given size.
	 */
	public double getScale(int iWidth, int iHeight)
	{
		return Math.min((double) iWidth / this.iWidth, (double) iHeight / this.iHeight);
	}

	public void addResolutionToReplace(int iWidth, int iHeight)
	{
		vecReplacedResolutions.add(new int[] { iWidth, iHeight });
	}

	public int getWidth()
	{
		return iWidth;
	}

	public int getHeight()
	{
		return iHeight;
	}
}
