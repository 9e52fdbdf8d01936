/*
 * Checks DataManager against Robolectric's shared preferences: the defaults of a fresh load, a
 * full save and reload, and the four-argument save, which keeps the higher best score and adds
 * credits. A second test buys and activates skins through the loaded Skins and reloads to see the
 * array was stored.
 */
package com.melrivia.dronerunner.manager;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Test public void savedDataRoundTripsKeepsBestScoreAndAddsCredits() {
		DataManager.initializeDataManager(RuntimeEnvironment.getApplication());
		DataManager.loadData();
		assertEquals(-1, DataManager.highscore.getScore());
		assertEquals(0, DataManager.credits.getCredits());
		assertEquals(0, DataManager.gadgets.activeGadget);
		assertArrayEquals(new int[4], DataManager.gadgets.gadgetLevel);
		assertArrayEquals(new int[] {2, 0, 0, 2, 0}, DataManager.skins.skins);
		// The gadget string's first digit becomes the active gadget and the next four the levels,
		// so 31010 gives active 3 and levels 1, 0, 1, 0.
		DataManager.initializeDataManager(RuntimeEnvironment.getApplication(), new Highscore(500), new Credits(300),
				new Gadgets("31010"), new Skins("12012"));
		DataManager.saveData();
		DataManager.loadData();
		assertEquals(500, DataManager.highscore.getScore());
		assertEquals(300, DataManager.credits.getCredits());
		assertEquals(3, DataManager.gadgets.activeGadget);
		assertArrayEquals(new int[] {1, 0, 1, 0}, DataManager.gadgets.gadgetLevel);
		assertArrayEquals(new int[] {1, 2, 0, 1, 2}, DataManager.skins.skins);
		// This save merges with what is stored: 400 loses to the kept 500, 50 credits are added to
		// 300 for 350, the gadget string replaces the old one, and an empty Skins reloads as the
		// default 20020.
		DataManager.saveData(new Highscore(400), new Credits(50), new Gadgets("21100"), new Skins(""));
		DataManager.loadData();
		assertEquals(500, DataManager.highscore.getScore());
		assertEquals(350, DataManager.credits.getCredits());
		assertEquals("21100", DataManager.gadgets.toString());
		assertEquals("20020", DataManager.skins.toString());
		DataManager.saveData(new Highscore(900), new Credits(0), DataManager.gadgets, DataManager.skins);
		DataManager.loadData();
		assertEquals(900, DataManager.highscore.getScore());
		Credits bonus = new Credits(10);
		// Fractional credits are truncated: 10 plus 2.9 gives 12.
		bonus.addCredits(2.9);
		assertEquals(12, bonus.getCredits());
	}

	@Test public void skinsKeepOneActivePerGroupAndOwnedOnesAreNotRebought() {
		DataManager.initializeDataManager(RuntimeEnvironment.getApplication());
		DataManager.loadData();
		Skins s = DataManager.skins;
		// From the default 20020, buying skin 2 sets it to 2 and drops skin 0 from 2 to 1; buying
		// skin 4 does the same to skin 3.
		s.buySkin(2);
		s.buySkin(4);
		assertArrayEquals(new int[] {1, 0, 2, 1, 2}, s.skins);
		s.setActiveSkin(0);
		s.setActiveSkin(3);
		// Skin 2 is already held, so buying it again changes nothing, and setting skin 1, still at
		// 0, active also changes nothing.
		s.buySkin(2);
		s.setActiveSkin(1);
		assertArrayEquals(new int[] {2, 0, 1, 2, 1}, s.skins);
		// No saveData call came after the changes, yet the reload shows them.
		DataManager.loadData();
		assertEquals("20121", DataManager.skins.toString());
	}
}
