package com.bk.android.time.integral.appinstall;

import com.bk.android.time.model.DataLoader;

class InitDataLoader extends DataLoader {
	final AppInfoManager manager;
	
	InitDataLoader(AppInfoManager manager) {
		super(manager);
		this.manager=manager;
	}

	@Override
	public Object loadData()
	{
		return AppInfoStore.getAll();
	}

	@Override
	public String getKey()
	{
		return "INIT_DOWNLOAD_DATA_KEY";
	}
}
