/*
 * Saves the application context at startup for static access and initializes the image loader with
 * it.
 */
package com.norvotia.movies;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		Utils.initImageLoader(context);
	}

	public static Context getAppContext() {
		return context;
	}
}
