/*
 * Builds header values as lowercase hex MD5 digests of the server time, alone for the session and
 * joined with the client info for the token.
 */
package com.bk.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 网页请求头中的会话与令牌，均由服务器时间算出
 */
public class TokenUtil {

	public static String buildSession(long serverTime) {
		return md5(String.valueOf(serverTime));
	}

	/**
	 * @param info 客户端信息，与服务器时间一起签名
	 */
	public static String buildToken(long serverTime, String info) {
		// For time 1000 and info "abc" the hashed text is "1000-abc"; a null info becomes the text
		// "null".
		return md5(serverTime + "-" + info);
	}

	private static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so each byte gives
				// exactly two hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so their absence is reported as
			// an unchecked exception.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
