/*
 * Kinds of promotional dialog that DialogFactory.showDialog can handle.
 */
package sk.minotra.oldskoolracing.dialog;

public enum DialogType
{
	ZOMBIES
}
