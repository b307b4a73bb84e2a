/*
 * Loads text for a BPixelNotEnoughView. doInBackground sends a GET for url through HttpDataClient
 * and decodes a non-null body as UTF-8. When the text is non-empty, it passes it to
 * view.saveParseResult and marks loaded; a TextLoadCallback for this task is then posted to the
 * view.
 */
package com.bk.android.time.ui.widget.binding;

import android.text.TextUtils;

import com.bk.android.data.http.HttpResult;
import com.bk.android.data.http.RequestData;
import com.bk.android.task.BackgroundTask;
import com.bk.android.time.data.http.HttpDataClient;

class TextLoadTask extends BackgroundTask {
		final BPixelNotEnoughView view;
		final String url;
		/**
		 * Stays false on a null body, on empty text or on any exception.
		 */
		boolean loaded = false;
		
		TextLoadTask(BPixelNotEnoughView view, String url) {
			this.view = view;
			this.url = url;
		}
		
		@Override
		public void doInBackground() {
			try {
				RequestData rq = new RequestData("GET", "", "");
				HttpResult result = HttpDataClient.getInstance().executeAt(url, rq);
				if (result.buffer != null)
				{
					String content = new String(result.buffer.toByteArray(),"UTF-8");
					if (!TextUtils.isEmpty(content)) {
						view.saveParseResult(url, content);
						loaded = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Posted to the view whether or not content was saved, also when the request or
			// decoding throws.
			view.post(new TextLoadCallback(this));
	     
		}
		
		
	}
