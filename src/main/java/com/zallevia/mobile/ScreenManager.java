/*
 * Tracks open activities in a static stack shared by every caller. BaseActivity pushes on create
 * and pops on destroy.
 */
package com.zallevia.mobile;

import android.app.Activity;

import java.util.Stack;

public class ScreenManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static ScreenManager instance;

	public static ScreenManager getScreenManager() {
		if (instance == null)
			instance = new ScreenManager();
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 结束并移除 activity, null 为栈顶 */
	public void popActivity(Activity activity) {
		if (activity == null && !activityStack.isEmpty())
			activity = activityStack.lastElement();
		if (activity != null) {
			activity.finish();
			// The activity is finished first and then dropped from the stack.
			activityStack.remove(activity);
		}
	}

	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 从栈顶依次结束, 直到遇到列出的类 */
	public void popAllActivityExceptOne(Class<?>... cls) {
		// Each pass finishes the current top, which shrinks the stack. The loop stops at the first
		// top whose class is listed; with no classes listed, it empties the stack.
		while (!activityStack.isEmpty()) {
			Activity activity = currentActivity();
			for (Class<?> c : cls)
				if (activity.getClass().equals(c))
					return;
			popActivity(activity);
		}
	}
}
