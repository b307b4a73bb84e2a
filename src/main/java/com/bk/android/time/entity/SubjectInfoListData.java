/*
 * A reply whose data is the full list of carousel ads, unpaged.
 */
package com.bk.android.time.entity;

import java.util.ArrayList;

public class SubjectInfoListData extends BaseEntity<ArrayList<SubjectInfo>> {
	private static final long serialVersionUID = -2957301146648232019L;
}
