package com.bk.android.time.entity;

/**
 * A reply whose data is a plain string; "id" names the object the call acted on (the unlocked
 * collection, for example).
 */
public class SimpleData extends BaseEntity<String> {
	private static final long serialVersionUID = -4739204728150736155L;

	private String id;

	/**
	 * Not sent by the server: the request tags the reply with it.
	 */
	private String extra;

	public String getId() {
		return id;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
