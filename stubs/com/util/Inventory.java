// Stand-in for the in-app billing helper's Inventory: what has been bought.
package com.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku)
	{
		return purchases.containsKey(sku);
	}
}
