/*
 * A reply whose data holds the counts of the user's new messages.
 */
package com.bk.android.time.entity;

public class NewServerMsgData extends BaseEntity<NewServerMsgInfo> {
	private static final long serialVersionUID = 2238401961407705419L;
}
