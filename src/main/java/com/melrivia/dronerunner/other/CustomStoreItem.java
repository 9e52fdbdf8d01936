/*
 * Holds one store gadget's title, description, price and id as public fields, each set once by the
 * constructor.
 */
package com.melrivia.dronerunner.other;

/**
 * One gadget as read from data/gadgets.xml.
 */
public class CustomStoreItem {

	public String title;
	public String desc;
	public int price;
	public int id;

	public CustomStoreItem(String title, String desc, int price, int id) {
		this.title = title;
		this.desc = desc;
		this.price = price;
		this.id = id;
	}
}
