package com.bk.android.util;

import java.util.HashMap;

/**
 * Url操作相关方法
 */
public class UrlUtils {

	/**
	 * 规范Url，格式：忽略URL中协议(scheme)部分以及请求参数(“?”后面的部分)，并转为小写
	 * 例如原Url:http://m.example.com/dir/file.jpg?k=v
	 *         -->m.example.com/dir/file.jpg
	 * @param url
	 * @return
	 */
	public static String normalizeUrl(String url) {
		String retUrl = url.trim().toLowerCase();
		int nIndex = retUrl.indexOf("://");
		if (nIndex > -1) {
			retUrl = retUrl.substring(nIndex + 3);
		}
		// A '?' at index 0 is kept. "a.com/x?" splits into a single part, "a.com/x".
		if (retUrl.indexOf("?") > 0) {
			String[] urls = retUrl.split("[?]");
			if (retUrl.length() > 0 && urls.length > 0 && urls[0] != null)
				retUrl = urls[0];
			else
				retUrl = null;
		}
		return retUrl;
	}
	
	/**
	 * 获取url scheme部分
	 * @param url
	 * @return
	 */
	public static String getUrlScheme(String url) {
		String retUrl = url.trim().toLowerCase();
		// The scheme is the text before the first ':' ("tel:1" gives "tel"); a '/' or '?' before
		// it means there is none.
		String[] urls = retUrl.split(":", 2);
		if (retUrl.length() > 0 && urls.length > 1 && urls[0].matches("[a-z][a-z0-9+.-]*")) {
			return urls[0];
		}
		return null;
	}
	
	/**
	 * 解析一条http的请求字符串，返回一个HashMap，内容为"key""="""value"<br>
	 * 例如：k1=v1&k2=v2
	 * ==>
	 * 	k1:v1
	 *  k2:v2
	 * @param strQry http request str, eg://k1=v1&k2=v2
	 * @return HashMap<String, String> with k/v pairs.
	 */
    public static HashMap<String, String> parseQueryParams(String strQry) {
		HashMap<String, String> retMap = new HashMap<String, String>();
		
		// Text up to the first '?' is dropped, so a full URL and a bare query both work.
		int nIndex = strQry.indexOf("?");
		if (nIndex > -1) {
			strQry = strQry.substring(nIndex + 1);
		}
		
		if (strQry != null) {
	        String[] arParams = strQry.split("[&]");
	        for (String param : arParams) {
	            // "k=v=w" keeps only "v", "k" and "k=" map to "", and a later duplicate key
	            // replaces the earlier one.
	            String[] keyValue = param.split("[=]");
	            if (keyValue.length > 1) {
	            	retMap.put(keyValue[0], keyValue[1]);
	            }
				else if (!"".equals(keyValue[0])){
					retMap.put(keyValue[0], "");
				}
	        }
		}
		
        return retMap;
	}

}
