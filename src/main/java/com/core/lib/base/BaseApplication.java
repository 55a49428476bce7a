/*
 * Keeps the running application in a static field set in onCreate, so getInstance returns it, or
 * null before onCreate has run.
 */
package com.core.lib.base;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;

import com.core.lib.util.NullCheck;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {

	private static final String TAG = BaseApplication.class.getSimpleName();
	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		if (NullCheck.isNull(instance)) {
		}
		return instance;
	}

	/**
	 * 以弱引用的方式缓存Activity对象
	 */
	private List<WeakReference<Activity>> activityRefs;

	public BaseApplication() {
		// Starts the list of weak activity references empty.
		activityRefs = new LinkedList<WeakReference<Activity>>();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

	}

}
