package com.bk.android.time.entity;

import java.util.ArrayList;

/**
 * The push notices on offer; interval is the least time between two shown notices, in ms.
 */
public class PushMsgInfoList extends BaseDataEntity {
	private static final long serialVersionUID = 5012467799813366271L;

	private String interval;

	private ArrayList<PushMsgInfo> list;

	public String getInterval() {
		return interval;
	}

	public ArrayList<PushMsgInfo> getList() {
		return list;
	}
}
