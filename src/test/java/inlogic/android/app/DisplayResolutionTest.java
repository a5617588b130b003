/*
 * Checks matching, distance and scale for 480 x 800 replacing 320 x 480.
 */
package inlogic.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DisplayResolutionTest
{
	@Test
	public void matchesItsReplacedSizesAndScalesToTheLargestFit()
	{
		DisplayResolution res = new DisplayResolution(480, 800);
		res.addResolutionToReplace(320, 480);

		assertTrue(res.equals(480, 800));
		assertTrue(res.equals(320, 480));
		// Matching needs exact width and height, so the landscape swap does not match.
		assertFalse(res.equals(800, 480));
		assertEquals(0, res.getResolutionDelta(320, 480));
		// Delta here is 0 + 50 = 50, and 100 for 480 x 900 below.
		assertTrue(res.getResolutionDelta(480, 850) > 0);
		assertTrue(res.getResolutionDelta(480, 900) > res.getResolutionDelta(480, 850));
		// The worked example: a 720 px wide view and 1120 px high fits 480 x 800 at 1.4.
		assertEquals(1.4, res.getScale(720, 1120), 1e-9);
		// min(720 / 480, 1280 / 800) = min(1.5, 1.6) = 1.5.
		assertEquals(1.5, res.getScale(720, 1280), 1e-9);
	}
}
