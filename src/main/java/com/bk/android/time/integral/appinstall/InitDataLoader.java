/*
 * Data source for the manager's init load: it returns every stored record, newest first, under the
 * fixed init key that onDataResult uses to rebuild both caches.
 */
package com.bk.android.time.integral.appinstall;

import com.bk.android.time.model.BaseDataSource;

class InitDataLoader extends BaseDataSource {
	final AppInfoManager manager;
	
	InitDataLoader(AppInfoManager manager) {
		super(manager);
		this.manager=manager;
	}

	@Override
	public Object getData()
	{
		return AppInfoStore.getAll();
	}

	@Override
	public String getRequestKey()
	{
		return "INIT_DOWNLOAD_DATA_KEY";
	}
}
