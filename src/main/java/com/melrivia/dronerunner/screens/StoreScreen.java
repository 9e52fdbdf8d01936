/*
 * Runs the in-game store screen, where one list view switches between a gadgets tab and a skins
 * tab. On creation it applies the chosen language, loads saved progress through DataManager, shows
 * the highscore and credits, and opens the gadgets tab. Each tab rebuilds its list by pairing the
 * reader's items two per row and attaching a new adapter. The click handler turns a buy button's
 * integer tag into a row and slot, then either buys the item with credits or makes an owned item
 * active, and refreshes the list.
 */
package com.melrivia.dronerunner.screens;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.Credits;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.manager.Highscore;
import com.melrivia.dronerunner.other.CustomSkinStoreAdapter;
import com.melrivia.dronerunner.other.CustomSkinStoreItem;
import com.melrivia.dronerunner.other.CustomSkinStoreItemSet;
import com.melrivia.dronerunner.other.CustomStoreAdapter;
import com.melrivia.dronerunner.other.CustomStoreItem;
import com.melrivia.dronerunner.other.CustomStoreItemSet;
import com.melrivia.dronerunner.other.GadgetReader;
import com.melrivia.dronerunner.other.SkinReader;

import java.util.ArrayList;
import java.util.Locale;

public class StoreScreen extends Activity implements View.OnClickListener {

    /**
     * Backs the gadgets tab; both this adapter and the data list are replaced each time that tab
     * is opened.
     */
    private CustomStoreAdapter adapter;
    private TextView tvHighscore, tvCredits;
    private Highscore highscore;
    private Credits credits;
    private ListView storeItems;
    private ImageButton gadgetsBtn, skinsBtn;
    private ArrayList<CustomStoreItemSet> data;
    /**
     * Backs the skins tab, rebuilt the same way as the gadgets pair whenever that tab is opened.
     */
    private CustomSkinStoreAdapter adapterS;
    private ArrayList<CustomSkinStoreItemSet> dataS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Maps the language setting from MainMenuScreen to a locale; any unknown value falls back
        // to English.
        Locale loc;
        switch (MainMenuScreen.language) {
            case Constant.LANG_EN:
                loc = new Locale("en");
                break;
            case Constant.LANG_DE:
                loc = new Locale("de");
                break;
            case Constant.LANG_HU:
                loc = new Locale("hu");
                break;
            default:
                loc = new Locale("en");
                break;
        }
        // Copies the current configuration, swaps in the locale and pushes it to
        // MainMenuScreen.context's resources, all before the layout is set.
        Configuration config = new Configuration(MainMenuScreen.context.getResources().getConfiguration());
        config.locale = loc;
        MainMenuScreen.context.getResources().updateConfiguration(config,
                MainMenuScreen.context.getResources().getDisplayMetrics());

        setContentView(R.layout.ly_store);

        // DataManager must be initialised and loaded before its static highscore and credits
        // fields are read below.
        DataManager.initializeDataManager(getApplicationContext());
        DataManager.loadData();
        highscore = DataManager.highscore;
        credits = DataManager.credits;
        // if these are null, simple create them.

        tvHighscore = (TextView) findViewById(R.id.st_tv_highscore);
        tvCredits = (TextView) findViewById(R.id.st_tv_credits);
        Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "font/cs_regular.ttf");

        tvHighscore.setTypeface(myTypeface);
        tvCredits.setTypeface(myTypeface);

        // With no saved highscore, fresh Highscore and Credits objects are made and both labels
        // keep their layout text.
        if (highscore == null) {
            highscore = new Highscore();
            credits = new Credits();
        } else {
            // Only positive values replace the label text; a stored zero leaves the layout
            // default.
            if (highscore.getScore() > 0) {
                tvHighscore.setText(highscore.getScoreText());
            }

            if (credits.getCredits() > 0) {
                tvCredits.setText(credits.getCreditsText());
            }
            // if these are not empty, set the values
        }

        gadgetsBtn = (ImageButton) findViewById(R.id.st_gadgetBtn);
        // Each tab button rebuilds its list from scratch through its load method.
        gadgetsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadGadgetsScreen();
            }
        });

        skinsBtn = (ImageButton) findViewById(R.id.st_skinsBtn);
        skinsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadSkinsScreen();
            }
        });

        // The store always opens on the gadgets tab.
        loadGadgetsScreen();
    }

    /**
     * Marks the gadgets button as active, fills a new data list from GadgetReader and attaches a
     * new adapter to the shared list view.
     */
    private void loadGadgetsScreen() {
        gadgetsBtn.setImageDrawable(getResources().getDrawable(R.drawable.st_switcher_gadgets_active));
        skinsBtn.setImageDrawable(getResources().getDrawable(R.drawable.st_switcher_skins));
        storeItems = (ListView) findViewById(R.id.st_storeitems);
        storeItems.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A new list each time keeps repeated tab switches from adding duplicate rows.
        data = new ArrayList<CustomStoreItemSet>();
        adapter = new CustomStoreAdapter(data, getApplicationContext());

        getGadgets();

        storeItems.setAdapter(adapter);
        storeItems.invalidate();
        // Turns off click handling on each row view that is attached at this moment.
        for (int i = 0; i < storeItems.getChildCount(); i++) {
            ((TableRow) storeItems.getChildAt(i)).setClickable(false);
        }
    }

    private void loadSkinsScreen() {
        gadgetsBtn.setImageDrawable(getResources().getDrawable(R.drawable.st_switcher_gadgets));
        skinsBtn.setImageDrawable(getResources().getDrawable(R.drawable.st_switcher_skins_active));
        storeItems = (ListView) findViewById(R.id.st_storeitems);
        storeItems.setOverScrollMode(View.OVER_SCROLL_NEVER);

        dataS = new ArrayList<CustomSkinStoreItemSet>();
        adapterS = new CustomSkinStoreAdapter(dataS, getApplicationContext(), getResources());

        getSkins();

        storeItems.setAdapter(adapterS);
        storeItems.invalidate();
        for (int i = 0; i < storeItems.getChildCount(); i++) {
            ((TableRow) storeItems.getChildAt(i)).setClickable(false);
        }
    }

    /**
     * Groups gadgets two per row: five gadgets give rows (0,1), (2,3) and (4,null), so the last
     * row may hold one item.
     */
    private void getGadgets() {
        CustomStoreItem i1, i2;
        ArrayList<CustomStoreItem> gadgets = GadgetReader.getGadgets(getApplicationContext());
        for (int i = 0; i < gadgets.size(); i++) {
            i1 = null;
            i2 = null;
            if (i < gadgets.size() && gadgets.get(i) != null)
                i1 = gadgets.get(i);
            // The extra increment, together with the loop's own, moves two items per pass.
            i++;
            if (i < gadgets.size() && gadgets.get(i) != null)
                i2 = gadgets.get(i);

            data.add(
                    new CustomStoreItemSet(i1, i2)
            );
        }
    }

    /**
     * Same pairing as getGadgets, applied to the skins from SkinReader.
     */
    private void getSkins() {
        CustomSkinStoreItem i1, i2;
        ArrayList<CustomSkinStoreItem> skins = SkinReader.getSkins(getApplicationContext());
        for (int i = 0; i < skins.size(); i++) {
            i1 = null;
            i2 = null;
            if (i < skins.size() && skins.get(i) != null)
                i1 = skins.get(i);
            i++;
            if (i < skins.size() && skins.get(i) != null)
                i2 = skins.get(i);

            dataS.add(
                    new CustomSkinStoreItemSet(i1, i2)
            );
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is an item's index in the flat list; index / 2 gives the row and an even index
        // is slot 1, an odd one slot 2, so tag 5 means row 2, slot 2.
        if (view.getId() == R.id.csi_buy || view.getId() == R.id.csi_buy2) {
            int t = ((Integer) view.getTag()) % 2 == 0 ? 1 : 2;
            // A level of 0 means the gadget is not owned, so a press tries to buy it.
            if (DataManager.gadgets.gadgetLevel[(Integer) view.getTag()] == 0) {
                // Buying needs more credits than the price: with 100 credits an item priced 100 is
                // not bought.
                if (DataManager.credits.getCredits() >
                        data.get(((Integer) view.getTag()) / 2).getItem(t).price) {
                    DataManager.credits.spendCredits(
                            data.get(((Integer) view.getTag()) / 2).getItem(t).price
                    );
                    DataManager.gadgets.buyGadget(
                            data.get(((Integer) view.getTag()) / 2).getItem(t).id
                    );

                    // Redraws the rows so the new state shows, then updates the credits label.
                    adapter.notifyDataSetChanged();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCredits.setText(DataManager.credits.getCreditsText());
                        }
                    });
                }
            } else if (DataManager.gadgets.gadgetLevel[(Integer) view.getTag()] == 1) {
                // An owned gadget at level 1 is made the active one instead of being bought again.
                DataManager.gadgets.setActiveGadget(
                        data.get(((Integer) view.getTag()) / 2).getItem(t).id
                );
                adapter.notifyDataSetChanged();
            }
        }

        if (view.getId() == R.id.cssi_buy || view.getId() == R.id.cssi_buy2) {
            int t = ((Integer) view.getTag()) % 2 == 0 ? 1 : 2;
            // A skin entry of 0 means not owned; buying follows the same credit check as gadgets.
            if (DataManager.skins.skins[(Integer) view.getTag()] == 0) {
                if (DataManager.credits.getCredits() >
                        dataS.get(((Integer) view.getTag()) / 2).getItem(t).price) {
                    DataManager.credits.spendCredits(
                            dataS.get(((Integer) view.getTag()) / 2).getItem(t).price
                    );
                    DataManager.skins.buySkin(
                            dataS.get(((Integer) view.getTag()) / 2).getItem(t).id
                    );

                    adapterS.notifyDataSetChanged();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCredits.setText(DataManager.credits.getCreditsText());
                        }
                    });
                }
            } else if (DataManager.skins.skins[(Integer) view.getTag()] >= 1) {
                // Any skin entry of 1 or more means owned, so the press makes that skin active.
                DataManager.skins.setActiveSkin(
                        dataS.get(((Integer) view.getTag()) / 2).getItem(t).id
                );
                adapterS.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the transition animation is turned off, and the default handling then runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
