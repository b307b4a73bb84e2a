/*
 * Base for the app's network requests: subclasses supply loadData, a key base and two flags, and
 * this class turns them into cache and request keys, allows a request only when its login rule
 * holds, and accepts only successful BaseEntity results. The static helpers build encoded query
 * strings and send RequestData through the HttpDataClient singleton. The error helpers either
 * format a failed reply into a message for ErrorUploadThread or post one submiterror call per
 * distinct params and function pair.
 */
package com.bk.android.time.data.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bk.android.data.BaseNetDataRequest;
import com.bk.android.data.http.ParamEncoder;
import com.bk.android.data.http.RequestData;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.http.HttpDataClient;
import com.bk.android.time.entity.BaseEntity;
import com.bk.android.time.entity.SimpleData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class AbsNetDataRequest extends BaseNetDataRequest {
	
	protected static final int DEFAULT_CACHE_TIME = 300000;
	
	private static final long serialVersionUID = -9085174890593149806L;
	
	/**
	 * Read once when the request is built, so both keys keep this id even if the stored user
	 * changes later; isUserLoggedIn reads UserPrefs afresh on each call.
	 */
	protected String mUserId = UserPrefs.getUserId();
	
	/**
	 * @param params 请求的参数，键值对; values are URL-encoded, so "&" or "=" in a value stays in it
	 */
	public static String joinParams(String... params) {
		return HttpDataClient.buildQuery(new ParamEncoder() {
			@Override
			public String encode(String key, String value) {
				return Uri.encode(value);
			}
		}, params);
	}
	
	public static  <T> T fetchData(RequestData request, Class<T> cls) {
		return getRequestManager().request(request, cls);
	}
	
	public static HttpDataClient getRequestManager() {
		return HttpDataClient.getInstance();
	}
	
	@Override
	public final String getCacheKey() {
		// A non-null custom key wins and, for user-scoped data, gets "_" plus the user id: key "K"
		// with user "123" gives "K_123". A null custom key falls back to the parent's key with no
		// suffix.
		String key = getCustomCacheKey();
		if (key != null) {
			StringBuffer buffer = new StringBuffer(key);
			if (isUserScoped()) {
				buffer.append("_").append(mUserId);
			}
			return buffer.toString();
		}
		return super.getCacheKey();
	}
	
	@Override
	public final String getRequestKey() {
		// Unlike getCacheKey, this is always built from getCacheKeyBase, with the same user suffix
		// rule.
		StringBuffer buffer = new StringBuffer(getCacheKeyBase());
		if (isUserScoped()) {
			buffer.append("_").append(mUserId);
		}
		return buffer.toString();
	}

	@Override
	protected void onPrepare() {
	}
	
	@Override
	protected boolean isValidResult(Serializable data) {
		// Parsed as (instanceof && isSuccess) ? super : false, so null, a non-BaseEntity or an
		// unsuccessful envelope is rejected before the parent check runs.
		return data instanceof BaseEntity 
				&& ((BaseEntity<?>)data).isSuccess() ? super.isValidResult(data) : false;
	}
	
	@Override
	public int getCacheTime() {
		return 0;
	}
	
	@Override
	protected boolean canRequest(Context context) {
		return true;
	}
	
	@Override
	public String[] getRelatedKeys() {
		return null;
	}
	
	/**
	 * 用户是否已登录
	 */
	protected boolean isUserLoggedIn() {
		// Any stored id other than the literal "000000" counts as logged in.
		return !"000000".equals(UserPrefs.getUserId());
	}
	
	/**
	 * 是否需要登录后才能获取到的数据
	 */
	protected abstract boolean requiresLogin();
	
	/**
	 * 数据是否与用户相关
	 */
	protected abstract boolean isUserScoped();
	
	protected abstract String getCacheKeyBase();
	
	protected String getCustomCacheKey() {
		return null;
	}
	
	@Override
	protected final boolean isRequestAllowed() {
		// Requests that need no login are allowed; the rest are allowed only while isUserLoggedIn
		// holds.
		return requiresLogin() ? isUserLoggedIn() : true;
	}
	
	/**
	 * 上报数据
	 */
	public static void reportError(BaseEntity<?> data, String reqParams, String function) {
		uploadError(data, reqParams, null, function);
	}
	
	public static void uploadError(BaseEntity<?> data, String reqParams, String exp, String function) {
		try {
			// 只有网络内容获取出错才上报
			if (data != null && data.isSuccess()) {
				return;
			}
			StringBuffer errMsg = new StringBuffer();
			if (data != null)
			{
				// A code of "0" with a non-empty HTTP code reports the HTTP code instead: code "0"
				// and httpCode "500" give httpCode:'500';. A null data skips this block and
				// reports only the request data.
				if ("0".equals(data.getCode()) && !TextUtils.isEmpty(data.getHttpCode())) {
					errMsg.append("httpCode:'" + data.getHttpCode() + "';");
				} else {
					errMsg.append("code:'" + data.getCode() + "';");
				}
				if (!TextUtils.isEmpty(data.getErrMsg())) {
					errMsg.append("errmsg:'" + data.getErrMsg() + "';");
				}
			}
			errMsg.append("data:'" + reqParams + "';");
			if (exp != null) {
				errMsg.append("Exception:'" + exp + "';");
			}
			new ErrorUploadThread(errMsg, function).start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Static and never cleared here, so a pair that succeeds stays marked for the life of the
	 * process; every read and write locks on the map itself.
	 */
	private static HashMap<Integer, Boolean> sSubmitErrMap = new HashMap<Integer, Boolean>();
	
	public static void submitError(final String params, final String func) {
		try {
			// Because the strings are concatenated, "ab"+"c" and "a"+"bc" get the same key, as do
			// any pairs whose joined strings share a hashCode.
			int key = (params + func).hashCode();
			synchronized (sSubmitErrMap) {
				if (sSubmitErrMap.containsKey(key)) {
					return;
				}
				// Marked before the request, so a second call for the same key returns at once,
				// even while this one is still in flight.
				sSubmitErrMap.put(key, true);
			}
			HashMap<String, Object> postParams = new HashMap<String, Object>();
			postParams.put("params", params);
			postParams.put("function", func);
			// Runs on the calling thread; if it throws, the catch leaves the key marked and the
			// pair is not tried again.
			SimpleData data = fetchData(new RequestData("POST", 
					postParams, "submiterror"), SimpleData.class);
			synchronized (sSubmitErrMap) {
				if (data == null || !data.isSuccess()) {
					// 提交失败重置
					sSubmitErrMap.remove(key);
				}
			}
		} catch (Exception e) {
			// 防止应用退出
		}
	}
}
