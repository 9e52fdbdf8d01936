/*
 * Pairs two gadget items for one store row; getItem(1) and getItem(2) return them, and any other
 * number returns null.
 */
package com.melrivia.dronerunner.other;

public class CustomStoreItemSet {

	private CustomStoreItem item1;
	private CustomStoreItem item2;

	public CustomStoreItemSet(CustomStoreItem item1, CustomStoreItem item2){
		this.item1 = item1;
		this.item2 = item2;
	}
	
	public CustomStoreItem getItem(int id) {
		CustomStoreItem i = null;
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
