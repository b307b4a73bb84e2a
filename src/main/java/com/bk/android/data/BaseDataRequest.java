package com.bk.android.data;

import android.content.Context;

import java.io.Serializable;

/**
 * A piece of data work a model runs off the UI thread. The request key tells requests apart: a
 * model matches replies by it, and one key runs once at a time.
 */
public abstract class BaseDataRequest implements Serializable {
	private static final long serialVersionUID = -2716493251208046625L;

	public abstract String getRequestKey();

	/**
	 * Runs the request on the calling thread. Null when the request may not run; refresh passes
	 * over any stored result.
	 */
	public abstract DataResult<Serializable> execute(Context context, boolean refresh);
}
