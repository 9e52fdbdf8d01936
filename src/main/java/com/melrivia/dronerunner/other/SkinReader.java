/*
 * Reads data/skins.xml from the app assets with a pull parser. It builds one CustomSkinStoreItem
 * per skin element from its sname, sprice and sid children.
 */
package com.melrivia.dronerunner.other;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SkinReader {

	public static ArrayList<CustomSkinStoreItem> getSkins(Context context) {
		
		ArrayList<CustomSkinStoreItem> skins = new ArrayList<CustomSkinStoreItem>();
		// These values are not reset between skins, so a skin missing a child tag keeps the
		// previous skin's value.
		String name = "";
		int price = 0;
		int id = 0;
		
		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();

			InputStream in_s = context.getAssets().open("data/skins.xml");
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

			parser.setInput(in_s, null);

			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if (tag.equals("sname")) {
						// nextText consumes the child's text and stops on its end tag, which the
						// following parser.next() skips.
						name = parser.nextText();
					} else if (tag.equals("sprice")) {
						price = Integer.parseInt(parser.nextText());
					} else if (tag.equals("sid")) {
						id = Integer.parseInt(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String ename = parser.getName();
					// The closing skin tag, matched in any case, adds an item from the values last
					// read.
					if (ename.equalsIgnoreCase("skin")) {
						skins.add(new CustomSkinStoreItem(name, price, id));
					}
					break;
				default:
					break;

				}

				eventType = parser.next();
			}
			in_s.close();

		} catch (XmlPullParserException e) {
			// Parse errors or a non-numeric price or id are logged, and the skins read so far are
			// returned.
			Log.e("DRDebug", e.getMessage());
		} catch (Exception e) {
			Log.e("DRDebug", e.getMessage());
		}
		return skins;

	}
}
