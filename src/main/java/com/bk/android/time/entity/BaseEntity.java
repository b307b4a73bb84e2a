package com.bk.android.time.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: {"code":"0000","errmsg":"","message":"","data":...}. Code "0000"
 * means success.
 */
public class BaseEntity<T> extends BaseDataEntity {
	private static final long serialVersionUID = 5136724305571939618L;

	private String code;

	@SerializedName("errmsg")
	private String errMsg;

	private String message;

	private T data;

	/**
	 * Not part of the JSON: set by the client when the HTTP exchange itself failed.
	 */
	private transient String httpCode;

	public boolean isSuccess() {
		return "0000".equals(code);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public String getMessage() {
		return message;
	}

	public String getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(String httpCode) {
		this.httpCode = httpCode;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
