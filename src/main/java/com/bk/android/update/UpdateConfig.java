package com.bk.android.update;

/**
 * 更新器配置，由应用在 {@link UpdateController#init} 时给出
 */
public class UpdateConfig {
	/** 安装包的下载目录，以 "/" 结尾；不存在时由更新器创建 */
	public String downloadDir;
	public ConnectionFactory connectionFactory;
	public UpdateNotificationFactory notification;
	public CloseAppHandler closeHandler;
	/** 显示更新界面的 Activity，须实现 {@link UpdateView} */
	public Class<?> activityClass;
}
