/*
 * Feeds a list view of gadget store rows, each showing up to two gadgets from a CustomStoreItemSet
 * with title, description and price. Slot state comes from DataManager.gadgets. gadgetLevel is
 * read at the flat index position*2 or position*2+1, and activeGadget is compared against one more
 * than that index.
 */
package com.melrivia.dronerunner.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.DataManager;

import java.util.ArrayList;

public class CustomStoreAdapter extends BaseAdapter {

	private ArrayList<CustomStoreItemSet> items;
	private Context context;

	public CustomStoreAdapter(ArrayList<CustomStoreItemSet> items,
			Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on each call, ignoring convertView, so each slot starts from the
		// layout's defaults.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.custom_storeitem, null);
		TextView title;
		TextView desc;
		TextView price;
		Button buy;

		if (items.get(position).getItem(1) != null) {
			// Item 1

			title = (TextView) v.findViewById(R.id.csi_title);
			title.setText(items.get(position).getItem(1).title);

			desc = (TextView) v.findViewById(R.id.csi_description);
			desc.setText(items.get(position).getItem(1).desc);

			price = (TextView) v.findViewById(R.id.csi_price);
			price.setText("" + items.get(position).getItem(1).price);

			buy = (Button) v.findViewById(R.id.csi_buy);
			// The tag carries the gadget's flat index into gadgetLevel, for example 4 for row 2.
			buy.setTag(position * 2);

			if (DataManager.gadgets.gadgetLevel[position * 2] > 0) {
				buy.setText(R.string.st_equip_txt);
			} else
				buy.setText(R.string.st_buy_txt);

			// activeGadget counts from 1. The first slot of row 2 has index 4 and matches when
			// activeGadget is 5, which hides the button, price and price icon.
			if (DataManager.gadgets.activeGadget == position * 2 + 1) {
				buy.setVisibility(View.INVISIBLE);
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.csi_priceicon).setVisibility(
						View.INVISIBLE);
			}
			
			// Any level above 0 hides the price, so an owned but inactive gadget shows only the
			// equip button.
			if (DataManager.gadgets.gadgetLevel[position * 2] > 0) {
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.csi_priceicon).setVisibility(
						View.INVISIBLE);
			}
		}

		if (items.get(position).getItem(2) != null) {
			// Item 2

			title = (TextView) v.findViewById(R.id.csi_title2);
			title.setText(items.get(position).getItem(2).title);

			desc = (TextView) v.findViewById(R.id.csi_description2);
			desc.setText(items.get(position).getItem(2).desc);

			price = (TextView) v.findViewById(R.id.csi_price2);
			price.setText("" + items.get(position).getItem(2).price);

			buy = (Button) v.findViewById(R.id.csi_buy2);
			buy.setTag(position * 2 + 1);

			if (DataManager.gadgets.gadgetLevel[position * 2 + 1] > 0) {
				buy.setText(R.string.st_equip_txt);
			} else
				buy.setText(R.string.st_buy_txt);

			// The second slot of row 2 has index 5 and matches activeGadget 6.
			if (DataManager.gadgets.activeGadget == position * 2 + 2) {
				buy.setVisibility(View.INVISIBLE);
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.csi_priceicon2).setVisibility(
						View.INVISIBLE);
			}
			
			if (DataManager.gadgets.gadgetLevel[position * 2 + 1] > 0) {
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.csi_priceicon2).setVisibility(
						View.INVISIBLE);
			}
		} else {
			// With no second item, its container is set GONE, which removes its space, unlike the
			// INVISIBLE used by the skin adapter.
			RelativeLayout rl;
			rl = (RelativeLayout) v.findViewById(R.id.rl_item2);
			rl.setVisibility(View.GONE);
		}
		return v;
	}

}
