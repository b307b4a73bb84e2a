/*
 * A reply carrying one comment; getComment returns the envelope's data.
 */
package com.bk.android.time.entity;

public class CommentData extends BaseEntity<Comment> {
	private static final long serialVersionUID = 1287065543960724818L;

	public Comment getComment() {
		return getData();
	}
}
