// Stand-in for what the Facebook SDK's dialog builders share: the story's fields.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

abstract class StoryBuilder<T extends StoryBuilder<T>>
{
	final Context context;
	final Bundle story;

	StoryBuilder(Context context, Bundle story)
	{
		this.context = context;
		this.story = story;
	}

	@SuppressWarnings("unchecked")
	private T put(String key, String value)
	{
		story.putString(key, value);
		return (T) this;
	}

	public T setLink(String link)
	{
		return put("link", link);
	}

	public T setName(String name)
	{
		return put("name", name);
	}

	public T setDescription(String description)
	{
		return put("description", description);
	}

	public T setPicture(String picture)
	{
		return put("picture", picture);
	}
}
