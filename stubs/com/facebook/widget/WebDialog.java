// Stand-in for the Facebook SDK's WebDialog: the feed dialog is a plain Dialog that shows the story.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.Session;

public class WebDialog extends Dialog
{
	WebDialog(Context context, Bundle story)
	{
		super(context);
		TextView text = new TextView(context);
		text.setText(story.getString("name") + "\n" + story.getString("description") + "\n" + story.getString("link"));
		setContentView(text);
	}

	public static class FeedDialogBuilder extends StoryBuilder<FeedDialogBuilder>
	{
		public FeedDialogBuilder(Context context, Session session, Bundle params)
		{
			super(context, params);
		}

		public WebDialog build()
		{
			return new WebDialog(context, story);
		}
	}
}
