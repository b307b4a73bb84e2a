package com.bk.android.time.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One part of a message's content. The content is a JSON list of parts such as
 * [{"type":"text","text":"..."},{"type":"album","url":"..."}]; type is "text", "image", "album"
 * or "video".
 */
public class MixDataInfo extends BaseDataEntity {
	private static final long serialVersionUID = 8869530145317725006L;

	private String type;

	private String url;

	/**
	 * Content that is not such a list gives no parts.
	 */
	public static ArrayList<MixDataInfo> parse(String content) {
		ArrayList<MixDataInfo> parts = new ArrayList<MixDataInfo>();
		try {
			MixDataInfo[] array = new Gson().fromJson(content, MixDataInfo[].class);
			if (array != null) {
				parts.addAll(Arrays.asList(array));
			}
		} catch (RuntimeException e) {
			// not a list of parts
		}
		return parts;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
