/*
 * A reply whose data lists the ids of unlocked collections as strings.
 */
package com.bk.android.time.entity;

import java.util.ArrayList;

public class UnlockImageCollectionListData extends BaseEntity<ArrayList<String>> {
	private static final long serialVersionUID = -1593380427718253406L;
}
