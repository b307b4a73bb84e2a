package com.bk.android.time.thridparty;

import java.util.ArrayList;

/**
 * What a share carries: a web page (webUrl) with its title, summary and pictures; type and id tell
 * the share's reply what was shared.
 */
public class ShareEntity {
	public int type;
	public String id;
	public String title;
	public String summary;
	public String webUrl;
	public ArrayList<String> imgUrls;
}
