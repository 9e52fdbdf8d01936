/*
 * Holds a pair of skin items for one store row; getItem(1) and getItem(2) return them, and any
 * other number returns null.
 */
package com.melrivia.dronerunner.other;

public class CustomSkinStoreItemSet {

	private CustomSkinStoreItem item1;
	private CustomSkinStoreItem item2;

	public CustomSkinStoreItemSet(CustomSkinStoreItem item1,
			CustomSkinStoreItem item2) {
		this.item1 = item1;
		this.item2 = item2;
	}

	public CustomSkinStoreItem getItem(int id) {
		CustomSkinStoreItem i = null;
		switch (id) {
		case 1:
			i = item1;
			break;
		case 2:
			i = item2;
			break;
		}
		return i;
	}

}
