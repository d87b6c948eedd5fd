// Stand-in for the in-app billing helper's IabResult: the store's response code and message.
package com.util;

public class IabResult
{
	private final int response;
	private final String message;

	public IabResult(int response, String message)
	{
		this.response = response;
		this.message = message;
	}

	public boolean isFailure()
	{
		return response != IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public String toString()
	{
		return message + " (response " + response + ")";
	}
}
