package simple.core;

/**
 * The device the application runs on: its screen.
 */
public class Device
{
	private final Screen pScreen;

	Device(Screen pScreen)
	{
		this.pScreen = pScreen;
	}

	public Screen getScreen()
	{
		return pScreen;
	}
}
