/*
 * An entity whose data is a ClientInfo, exposed through getClientInfo.
 */
package com.bk.android.time.update;

import com.bk.android.time.entity.BaseEntity;

public class ClientInfoEntity extends BaseEntity<ClientInfo> {
	private static final long serialVersionUID = -2894612003750925563L;

	public ClientInfo getClientInfo() {
		return getData();
	}
}
