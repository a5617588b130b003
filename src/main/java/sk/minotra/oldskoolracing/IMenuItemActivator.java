package sk.minotra.oldskoolracing;

public interface IMenuItemActivator
{
	/** Called with the ID of the menu item that was picked. */
	public void onMenuItemActivated(int iIdx);
}
