/*
 * Drives StoreScreen's list rows by clicking buttons in adapter views and checks DataManager, the
 * saved preferences and the credits label after each click. open saves credits and a gadget
 * string, then builds the store; saved checks credits, one saved string and the label padded to
 * five digits. The last test hands the readers an asset manager without the game's data files.
 */
package com.melrivia.dronerunner.screens;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.other.GadgetReader;
import com.melrivia.dronerunner.other.SkinReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {
	private StoreScreen store;
	private ListView list;

	@Before public void reset() { MainMenuScreen.language = 0; MainMenuScreen.context = RuntimeEnvironment.getApplication(); }

	private void open(int credits, String gadgets) {
		MainMenuScreenTest.prefs("DRSaveGame").edit().putInt("credits", credits).putString("gadgets", gadgets).commit();
		store = Robolectric.buildActivity(StoreScreen.class).setup().get();
		list = store.findViewById(R.id.st_storeitems);
	}
	/**
	 * getView with a null view builds a fresh row, and the click goes to that row's button.
	 */
	private void buy(int row, int button) { list.getAdapter().getView(row, null, list).findViewById(button).performClick(); }
	private void saved(int credits, String key, String value) {
		assertEquals(credits, MainMenuScreenTest.prefs("DRSaveGame").getInt("credits", 0));
		assertEquals(value, MainMenuScreenTest.prefs("DRSaveGame").getString(key, null));
		assertEquals(String.format("%05d", credits), MainMenuScreenTest.text(store, R.id.st_tv_credits));
	}

	@Test public void gadgetsBuyWithMoreCreditsThanPriceAndEquipOwned() {
		// 30010 means gadget 3 active and levels 0, 0, 1, 0, with 1500 credits, more than the
		// price.
		open(1500, "30010");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bounty", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.csi_title2)).getText().toString());
		// Buying row 0 costs 500, raises the first level to 1 and makes gadget 1 active.
		buy(0, R.id.csi_buy);
		assertEquals(1, DataManager.gadgets.activeGadget);
		assertArrayEquals(new int[] {1, 0, 1, 0}, DataManager.gadgets.gadgetLevel);
		saved(1000, "gadgets", "11010");
		// The second button of that row, once bought, changes nothing.
		buy(0, R.id.csi_buy2);
		saved(1000, "gadgets", "11010");
		// Row 1 makes gadget 3 active again at no cost.
		buy(1, R.id.csi_buy);
		saved(1000, "gadgets", "31010");
	}

	@Test public void skinsTabBuysWithMoreCreditsThanPriceAndEquipsOwned() {
		// An empty skin string starts from the default 20020.
		open(2500, "");
		store.findViewById(R.id.st_skinsBtn).performClick();
		assertEquals(R.drawable.st_switcher_skins_active, MainMenuScreenTest.res(((ImageButton) store.findViewById(R.id.st_skinsBtn)).getDrawable()));
		assertEquals(R.drawable.st_switcher_gadgets, MainMenuScreenTest.res(((ImageButton) store.findViewById(R.id.st_gadgetBtn)).getDrawable()));
		assertEquals(3, list.getAdapter().getCount());
		// Buying row 0 costs 1000, makes skin 1 active and drops skin 0 to 1.
		buy(0, R.id.cssi_buy2);
		assertArrayEquals(new int[] {1, 2, 0, 2, 0}, DataManager.skins.skins);
		saved(1500, "skins", "12020");
		// Row 2's first button changes neither credits nor skins.
		buy(2, R.id.cssi_buy);
		saved(1500, "skins", "12020");
		// Row 0's first button makes skin 0 active free, so 12020 becomes 21020.
		buy(0, R.id.cssi_buy);
		saved(1500, "skins", "21020");
	}

	/**
	 * Each reader returns an empty list when its data file is absent from the assets.
	 */
	@Test public void readersGiveEmptyListsWhenTheFileIsMissing() {
		Context noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override public AssetManager getAssets() { return Resources.getSystem().getAssets(); }
		};
		assertTrue(GadgetReader.getGadgets(noAssets).isEmpty());
		assertTrue(SkinReader.getSkins(noAssets).isEmpty());
	}
}
