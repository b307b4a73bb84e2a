package com.bk.android.time.entity;

/**
 * A notice the app shows on its own (not read from the server); it travels in an Intent.
 */
public class MessageInfo extends BaseDataEntity {
	private static final long serialVersionUID = -5586236410398142170L;

	private int type;

	private int id;

	private String title;

	private String content;

	private String ticker;

	private boolean soundOn;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTicker() {
		return ticker;
	}

	public boolean isSoundOn() {
		return soundOn;
	}
}
