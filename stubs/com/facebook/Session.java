// Stand-in for the Facebook SDK's Session: there is no Facebook server here, so openForRead signs in at once.
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class Session
{
	private static Session activeSession;
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static void setActiveSession(Session session)
	{
		activeSession = session;
	}

	public SessionState getState()
	{
		return state;
	}

	public boolean isOpened()
	{
		return state == SessionState.OPENED;
	}

	public void openForRead(OpenRequest request)
	{
		state = SessionState.OPENED;
		request.callback.call(this, state, null);
	}

	public static class Builder
	{
		public Builder(Context context)
		{
		}

		public Builder setApplicationId(String applicationId)
		{
			return this;
		}

		public Session build()
		{
			return new Session();
		}
	}

	public static class OpenRequest
	{
		private StatusCallback callback;

		public OpenRequest(Activity activity)
		{
		}

		public OpenRequest setCallback(StatusCallback statusCallback)
		{
			callback = statusCallback;
			return this;
		}

		/**
		 * Permissions are discarded here, whereas the Facebook SDK requests them from the user
		 * when the session opens.
		 */
		public OpenRequest setPermissions(List<String> permissions)
		{
			return this;
		}
	}
}
