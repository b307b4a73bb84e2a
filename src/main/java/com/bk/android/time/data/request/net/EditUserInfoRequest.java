/*
 * Posts profile fields to edituser and parses the reply as UserInfoData. Only non-empty fields go
 * into the request, so a null or empty argument leaves that field out of it. The icon is sent only
 * when its value does not parse to the http scheme. It needs login and is user-scoped, and every
 * constructor argument plus saveType goes into the request key.
 */
package com.bk.android.time.data.request.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.request.AbsNetDataRequest;
import com.bk.android.time.entity.UserInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class EditUserInfoRequest extends AbsNetDataRequest {

	private static final int SAVE_TYPE_ALL = 0;

	private static final int SAVE_TYPE_NAME = 1;

	private static final int SAVE_TYPE_ADDRESS = 2;
	
	private static final long serialVersionUID = -8884994922874799L;
	
	private String name;
	private String sex;
	private String city;
	private String hobby;
	private String headicon;
	private String address;
	private String consignee;
	private String contact;
	private String zipCode;
	
	/**
	 * Never assigned here, so it adds its default 0 to the request key.
	 */
	private int saveType;

	public EditUserInfoRequest(String name, String sex, String city, String hobby, String headicon, String address,
			String consignee, String contact, String zipCode) {
		this.name = name;
		this.sex = sex;
		this.city = city;
		this.hobby = hobby;
		this.headicon = headicon;
		this.address = address;
		this.consignee = consignee;
		this.contact = contact;
		this.zipCode = zipCode;
	}

	/**
	 * 修改用户信息
	 */
	@Override
	protected Serializable loadData(Context context) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if(!TextUtils.isEmpty(name))
			params.put("name", name);
		if(!TextUtils.isEmpty(sex))
			params.put("sex", sex);
		if(!TextUtils.isEmpty(city))
			params.put("city", city);
		if(!TextUtils.isEmpty(hobby))
			params.put("hobby", hobby);
		// Some fields take other names in the request: address goes as delivery_address, contact
		// as phone and zipCode as zip_code.
		if(!TextUtils.isEmpty(address))
			params.put("delivery_address", address);
		if(!TextUtils.isEmpty(consignee))
			params.put("consignee", consignee);
		if(!TextUtils.isEmpty(contact))
			params.put("phone", contact);
		if(!TextUtils.isEmpty(zipCode))
			params.put("zip_code", zipCode);
		
		if (!TextUtils.isEmpty(headicon)) {
			boolean skip = false;
			Uri uri = Uri.parse(headicon);
			// Only the exact scheme "http" skips the icon; a value with no scheme, such as a file
			// path, is sent as it is.
			if (uri != null && "http".equals(uri.getScheme())) {
				skip = true;
			}
			if (!skip)
				params.put("icon", headicon);
		}
		return fetchData(new RequestData("POST", params, "edituser"), UserInfoData.class);
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected boolean isUserScoped() {
		return true;
	}

	@Override
	protected String getCacheKeyBase() {
		return buildCacheKey(this, name, sex, city, hobby, headicon, address, consignee, contact, zipCode, saveType);
	}

	@Override
	public int getCacheTime() {
		return 0;
	}
}
