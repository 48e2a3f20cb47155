/*
 * Holds one purchased item's product, quantity, price and currency details as public fields, and
 * is Serializable so it can be written as a Java object.
 */
package com.valdedex.emitter;

import java.io.Serializable;
import java.util.Map;

public class R1EmitterLineItem implements Serializable {
	
	public String itemCategory;
	public float msrPrice;
	public String productName;
	public int quantity;


	public String productId;
	public String unitOfMeasure;
	public float pricePaid;
	public String currency;
	public Map<String, Object> otherInfo;		// extra information
	
	/**
	 * Both createItem overloads ignore the receiver's fields and return a new item. They never set
	 * currency or itemCategory, so those stay null unless assigned afterwards.
	 */
	public R1EmitterLineItem createItem (String productId, String productName) {
		R1EmitterLineItem item = new R1EmitterLineItem();
		
		item.productId = productId;
		item.productName = productName;
		
		return item;
	}
	
	public R1EmitterLineItem createItem (String productId,
			String productName, int quantity, String unitOfMeasure,
			float msrPrice, float pricePaid, Map<String, Object> otherInfo) {
		
		R1EmitterLineItem item = new R1EmitterLineItem();

		item.productId = productId;
		item.productName = productName;
		
		item.quantity=quantity;
		item.unitOfMeasure=unitOfMeasure;
		item.msrPrice=msrPrice;
		item.pricePaid=pricePaid;
		item.otherInfo=otherInfo;
		
		return item;
	}

}
