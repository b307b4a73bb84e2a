/*
 * Value holder pairing an AsyncImageView and a url with a size and four margins.
 */
package com.bk.android.time.ui.widget;

class ImageSpec {
	final AsyncImageView view ;
	String url ;
	int widthPx;
	int heightPx;
	int marginLeft;
	int marginTop;
	int marginRight;
	int marginBottom;
	/**
	 * Every size and margin arrives as a string and is parsed with Integer.valueOf, so a null or
	 * non-numeric value throws NumberFormatException.
	 */
	public ImageSpec(AsyncImageView view,String url,String width, String height, String marginLeft,
                     String marginTop, String marginRight, String marginBottom) {
		super();
		this.view = view;
		this.url = url;
		this.widthPx = Integer.valueOf(width);
		this.heightPx = Integer.valueOf(height);
		this.marginLeft = Integer.valueOf(marginLeft);
		this.marginTop = Integer.valueOf(marginTop);
		this.marginRight = Integer.valueOf(marginRight);
		this.marginBottom = Integer.valueOf(marginBottom);
	}
}
