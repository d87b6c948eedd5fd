// Stand-in for the in-app billing helper's Purchase: the sku that was bought.
package com.util;

public class Purchase
{
	private final String sku;

	public Purchase(String sku)
	{
		this.sku = sku;
	}

	public String getSku()
	{
		return sku;
	}
}
