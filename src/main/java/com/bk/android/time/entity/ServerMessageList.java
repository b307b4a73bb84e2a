/*
 * One offset-paged slice of system or post messages.
 */
package com.bk.android.time.entity;

public class ServerMessageList extends OffsetList<ServerMessageInfo> {
	private static final long serialVersionUID = 5560913470218947753L;
}
