package com.bk.android.time.entity;

import java.io.Serializable;

/**
 * Base of every object read from the server's JSON or kept in caches and Intents.
 */
public class BaseDataEntity implements Serializable {
	private static final long serialVersionUID = -2436519620847317553L;
}
