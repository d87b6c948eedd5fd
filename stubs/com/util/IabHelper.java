// Stand-in for the in-app billing helper and the store behind it, which are not rebuilt: it takes no key,
// the inventory holds what has been bought, and every purchase answers unpaid, so nothing is ever bought.
package com.util;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	private final Inventory inventory = new Inventory();

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context)
	{
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful"), inventory);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener)
	{
		queryInventoryAsync(listener);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
	{
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
	}
}
