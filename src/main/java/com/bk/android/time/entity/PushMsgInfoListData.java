/*
 * A reply whose data holds the push notices and their interval.
 */
package com.bk.android.time.entity;

public class PushMsgInfoListData extends BaseEntity<PushMsgInfoList> {
	private static final long serialVersionUID = -8625230877013395016L;
}
