// Stand-in for the Umeng analytics SDK's configuration (an outside analytics service): records nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void setChannel(String channel) {
	}
}
