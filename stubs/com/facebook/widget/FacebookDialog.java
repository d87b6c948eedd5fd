// Stand-in for the Facebook SDK's FacebookDialog: the share dialog that the Facebook app presents, when it is installed.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog
{
	private static final String FACEBOOK_APP = "com.facebook.katana";
	private final Context context;
	private final Bundle story;

	public enum ShareDialogFeature
	{
		SHARE_DIALOG
	}

	public static class PendingCall
	{
	}

	FacebookDialog(Context context, Bundle story)
	{
		this.context = context;
		this.story = story;
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features)
	{
		try
		{
			context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	// Hands the story to the Facebook app, which shows the share dialog
	public PendingCall present()
	{
		context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).putExtras(story));
		return new PendingCall();
	}

	public static class ShareDialogBuilder extends StoryBuilder<ShareDialogBuilder>
	{
		public ShareDialogBuilder(Activity activity)
		{
			super(activity, new Bundle());
		}

		public FacebookDialog build()
		{
			return new FacebookDialog(context, story);
		}
	}
}
