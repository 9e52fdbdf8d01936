package com.melrivia.dronerunner.other;

/**
 * One skin as read from data/skins.xml.
 */
public class CustomSkinStoreItem {

	public String title;
	public int price;
	public int id;

	public CustomSkinStoreItem(String title, int price, int id) {
		this.title = title;
		this.price = price;
		this.id = id;
	}
}
