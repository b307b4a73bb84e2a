/*
 * Keeps search keywords in one comma-separated preference string, newest first and without
 * duplicates. Each save notifies the DATA_GROUP_SEARCH_HISTORY_KEY group so its views can reload.
 */
package com.bk.android.time.model.lightweight;

import android.text.TextUtils;

import com.bk.android.dao.PreferenceStore;
import com.bk.android.time.data.dao.DBPreferencesProvider;
import com.bk.android.time.model.BaseModel;

public class SearchHistoryModel extends BaseModel {

	private static PreferenceStore getPreferences() {
		return DBPreferencesProvider.getPreferences();
	}
	
	/**
	 * Moves the keyword to the front and removes its older copy; for example, stored "cat,dog" and
	 * keyword "dog" become "dog,cat". Keywords are not escaped, so one containing a comma reads
	 * back as two words.
	 */
	public void saveSearchWord(String keyword){
		if(!TextUtils.isEmpty(keyword)){
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(keyword);
			String[] keywords = getSearchWords();
			if (keywords != null) {
				for (String word : keywords) {
					if (!keyword.equals(word)) {
						sBuilder.append(",");
						sBuilder.append(word);
					}
				}
			}
			getPreferences().putString("SEARCH_WORD_LIST", sBuilder.toString(), "PREFERENCE_TYPE_DATA");
			notifyDataGroupChanged("DATA_GROUP_SEARCH_HISTORY_KEY");
		}
	}
	
	public String[] getSearchWords(){
		String keywords = getPreferences().getString("SEARCH_WORD_LIST", "PREFERENCE_TYPE_DATA", "");
		// An empty or missing value gives an empty array rather than one holding a single empty
		// string.
		if(!TextUtils.isEmpty(keywords)){
			return keywords.split(",");
		}
		return new String[0];
	}
}
