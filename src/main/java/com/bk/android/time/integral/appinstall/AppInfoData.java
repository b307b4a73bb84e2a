/*
 * The common entity envelope holding one AppInfo.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.time.entity.BaseEntity;

public class AppInfoData extends BaseEntity<AppInfo> {
	private static final long serialVersionUID = -7349810436625092114L;
}
