/*
 * Tells whether an activity is an instance of the given class and is also the root of its task.
 */
package com.bk.android.util;

import android.app.Activity;

/**
 * 界面栈相关方法
 */
public class ActivityUtil {

	/**
	 * 该界面是否为其任务栈中的最后一个（即栈底），finish 后任务即结束
	 */
	public static boolean isLastInTask(Activity activity, Class<?> activityClass) {
		return activityClass.isInstance(activity) && activity.isTaskRoot();
	}
}
