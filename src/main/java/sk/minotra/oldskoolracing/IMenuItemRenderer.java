/*
 * Draws one menu item; MenuSystem passes bSelected for the keyboard selection.
 */
package sk.minotra.oldskoolracing;

import simple.video.Graphics;

public interface IMenuItemRenderer
{
	public void renderMenuItem(Graphics g, CMenuItem pMenuItem, boolean bSelected);
}
