/*
 * Feeds a list view of skin store rows, where each row shows up to two skins from a
 * CustomSkinStoreItemSet. getView fills each slot from the item's title, price and id. It reads
 * the shared DataManager.skins.skins array at a flat index to choose the button text and what to
 * hide: position*2 for the first slot and position*2+1 for the second. The row count equals the
 * number of item sets, so n sets cover up to 2n skins.
 */
package com.melrivia.dronerunner.other;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.DataManager;

import java.util.ArrayList;

public class CustomSkinStoreAdapter extends BaseAdapter {

	private ArrayList<CustomSkinStoreItemSet> items;
	private Context context;
	private Resources res;

	public CustomSkinStoreAdapter(ArrayList<CustomSkinStoreItemSet> items, Context context, Resources res) {
		this.items = items;
		this.context = context;
		this.res = res;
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
		// Every row reports id 0, so rows are not told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so each slot starts
		// from the layout's defaults.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.custom_skinstoreitem, null);
		TextView title;
		ImageView img;
		TextView price;
		Button buy;

		// If the first item is null, the first slot is left as the layout defines it.
		if (items.get(position).getItem(1) != null) {
			// Item 1

			title = (TextView) v.findViewById(R.id.cssi_title);
			title.setText(items.get(position).getItem(1).title);

			img = (ImageView) v.findViewById(R.id.cssi_image);

			price = (TextView) v.findViewById(R.id.cssi_price);
			price.setText("" + items.get(position).getItem(1).price);

			buy = (Button) v.findViewById(R.id.cssi_buy);
			// The tag holds the skin's flat index, the same one used below for the skins array;
			// for row 3 it is 6.
			buy.setTag(position * 2);

			// The item id picks the image: ids 0 to 4 map to fixed drawables and any other id
			// falls back to gen_credits.
			switch (items.get(position).getItem(1).id) {
			case 0:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_default));
				break;
			case 1:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_skin1));
				break;
			case 2:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_skin2));
				break;
			case 3:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_rocket_default));
				break;
			case 4:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_rocket_skin1));
				break;
			default:
				img.setImageDrawable(res.getDrawable(R.drawable.gen_credits));
				break;
			}

			// A skins entry of 1 or more shows the equip text, and 2 or more also hides the
			// button. So 0 shows buy with its price, 1 shows equip without the price, and 2 hides
			// both button and price.
			if (DataManager.skins.skins[position * 2] >= 1) {
				buy.setText(R.string.st_equip_txt);
			} else
				buy.setText(R.string.st_buy_txt);

			if (DataManager.skins.skins[position * 2] >= 2) {
				buy.setVisibility(View.INVISIBLE);
			}

			if (DataManager.skins.skins[position * 2] >= 1) {
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.cssi_priceicon).setVisibility(
						View.INVISIBLE);
			}
		}

		if (items.get(position).getItem(2) != null) {
			// Item 2

			title = (TextView) v.findViewById(R.id.cssi_title2);
			title.setText(items.get(position).getItem(2).title);

			img = (ImageView) v.findViewById(R.id.cssi_image2);
			img.setImageDrawable(res.getDrawable(R.drawable.gen_credits));

			price = (TextView) v.findViewById(R.id.cssi_price2);
			price.setText("" + items.get(position).getItem(2).price);

			buy = (Button) v.findViewById(R.id.cssi_buy2);
			// The second slot uses flat index position*2+1, for example 7 for row 3.
			buy.setTag(position * 2 + 1);

			switch (items.get(position).getItem(2).id) {
			case 0:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_default));
				break;
			case 1:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_skin1));
				break;
			case 2:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_player_skin2));
				break;
			case 3:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_rocket_default));
				break;
			case 4:
				img.setImageDrawable(res
						.getDrawable(R.drawable.sk_rocket_skin1));
				break;
			default:
				img.setImageDrawable(res.getDrawable(R.drawable.gen_credits));
				break;
			}

			if (DataManager.skins.skins[position * 2 + 1] >= 1) {
				buy.setText(R.string.st_equip_txt);
			} else
				buy.setText(R.string.st_buy_txt);

			if (DataManager.skins.skins[position * 2 + 1] >= 2) {
				buy.setVisibility(View.INVISIBLE);
			}

			if (DataManager.skins.skins[position * 2 + 1] >= 1) {
				price.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.cssi_priceicon2).setVisibility(
						View.INVISIBLE);
			}
		} else {
			// With no second item, its container is made INVISIBLE, which keeps its space in the
			// row.
			RelativeLayout rl;
			rl = (RelativeLayout) v.findViewById(R.id.rl_item2);
			rl.setVisibility(View.INVISIBLE);
		}
		return v;
	}

}
