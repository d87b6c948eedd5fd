// Stand-in for the Facebook SDK's UiLifecycleHelper: it logs the share dialog call that it tracks.
package com.facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper
{
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback)
	{
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall)
	{
		Log.d("Facebook", "tracking pending dialog call");
	}
}
