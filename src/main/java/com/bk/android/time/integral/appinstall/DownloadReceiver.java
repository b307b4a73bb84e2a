/*
 * Turns download broadcasts into manager events, but only for cached or stored records whose
 * download type is 0. A progress broadcast copies the byte counts onto the AppInfo, and a state
 * broadcast copies the state; when that state is 3, it also shows the download-complete
 * notification. Both kinds fire onDataResult with the id boxed as an Integer.
 */
package com.bk.android.time.integral.appinstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bk.android.download.DownloadUriConfig;

class DownloadReceiver extends BroadcastReceiver {
	final AppInfoManager manager;
	
	DownloadReceiver(AppInfoManager manager) {
		this.manager=manager;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent!=null) {
			// The id arrives as a long extra and is narrowed to int; a missing extra gives -1,
			// which is ignored.
			int appInfoId=(int)intent.getLongExtra("id", -1);
			if (appInfoId>=0) {
				AppInfo retInfo=manager.getInfo(appInfoId);
				if (retInfo!=null&&retInfo.getDownloadType()==0) {
					if (DownloadUriConfig.progressChangeAction.equals(intent.getAction())) {
						// Missing size extras are stored as -1.
						long currentByteSize=intent.getLongExtra("file_byte_current_size", -1);
						long fileByteSize=intent.getLongExtra("file_byte_size", -1);
						retInfo.setCurrentSize(currentByteSize);
						retInfo.setFileSize(fileByteSize);
						manager.onDataResult("ON_DOWNLOAD_PROGRESS_CHANGE_KEY", Integer.valueOf(appInfoId),null);
					}else if (DownloadUriConfig.stateChangeAction.equals(intent.getAction())) {
						int state=intent.getIntExtra("state", -1);
						retInfo.setState(state);
						manager.onDataResult("ON_DOWNLOAD_STATE_CHANGE_KEY", Integer.valueOf(appInfoId),null);
						// Returns the same cached object that was just updated, so this reads the
						// state set above after listeners have run.
						AppInfo updated=manager.getInfo(appInfoId);
						if (updated!=null&&updated.getState()==3) {
							manager.showDownloadNotification(updated);
						}
					}
				}
			}
		}
	}
}
