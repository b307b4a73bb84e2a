/*
 * Feeds CollectionModel's local load with whatever CollectionProvider.queryAll() returns, keeping
 * the base class's request key, which CollectionModel records to recognise this load's result.
 */
package com.bk.android.time.model.lightweight;

import com.bk.android.time.data.dao.CollectionProvider;
import com.bk.android.time.model.BaseDataSource;

class CollectionDataSource extends BaseDataSource {
	
	final CollectionModel owner;
	
	CollectionDataSource(CollectionModel owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public Object getData() {
		return CollectionProvider.queryAll();
	}

	@Override
	public String getRequestKey() {
		return super.getRequestKey();
	}

}
