/*
 * A reply whose data is a single Boolean, null when the reply holds none.
 */
package com.bk.android.time.entity;

public class SimpleBoolData extends BaseEntity<Boolean> {
	private static final long serialVersionUID = 3367190357036146218L;
}
