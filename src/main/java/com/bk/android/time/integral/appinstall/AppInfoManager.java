/*
 * Keeps the app-install reward list in step with stored download records and installs in progress.
 * It holds two in-memory caches of the same AppInfo objects, one by numeric id and one by file
 * name, and pages the remote list through the base model's request machinery. The constructor
 * configures the store, registers a DownloadReceiver for download broadcasts, then starts the init
 * load, whose result rebuilds both caches in onDataResult. Broadcasts, install tasks and package
 * add/remove updates all report back through onDataResult under fixed string keys, which listeners
 * tell apart with the is...Key helpers. After an install, notifyReward launches the package and
 * schedules a delayed point request.
 */
package com.bk.android.time.integral.appinstall;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import com.bk.android.data.BaseDataRequest;
import com.bk.android.data.DataResult;
import com.bk.android.download.DownloadUriConfig;
import com.bk.android.time.app.App;
import com.bk.android.time.data.request.net.ActivityPointRequest;
import com.bk.android.time.data.request.net.AppInfoRequest;
import com.bk.android.time.data.request.net.AppListRequest;
import com.bk.android.time.model.common.BaseDataModel;
import com.bk.android.time.ui.activiy.NotificationActivity;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.DeviceInfo;
import com.bk.android.util.FileUtils;
import com.lion.belle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AppInfoManager extends BaseDataModel<AppInfoListData, AppInfo>{
	/**
	 * Created on the first getInstance call; each new instance registers another receiver and
	 * starts another init load.
	 */
	private static AppInfoManager instance;
	/**
	 * Set when a refresh-key result arrives or markDataLoaded is called.
	 */
	private boolean dataLoaded;
	/**
	 * Set once the init result has filled both caches.
	 */
	private boolean initialized;
	/**
	 * Field initializers run before the constructor body, so this uses the base class context
	 * before AppInfoStore.init is called.
	 */
	private NotificationManager notificationManager = (NotificationManager)getContext().getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * Both caches hold the same AppInfo instances, so a state change made through one lookup is
	 * visible through the other.
	 */
	private SparseArray<AppInfo> infoById=new SparseArray<AppInfo>();
	private HashMap<String, AppInfo> infoByName=new HashMap<String, AppInfo>();
	/**
	 * Keyed by file path with the file name as value; package-private so InstallFinishTask can
	 * remove the entry. While a path is present, startInstall refuses that file.
	 */
	HashMap<String, String> installingPackages=new HashMap<String, String>();
	/**
	 * Keyed by file name; onPendingInstall reads it to pass the AppInfo on to notifyReward.
	 */
	private HashMap<String, AppInfo> pendingInstalls=new HashMap<String, AppInfo>();
	
	/**
	 * Keys of the last request started of each kind; a newer request overwrites them, so only the
	 * most recent request's results match.
	 */
	private String appInfoKey;
	private String pointKey;
	private String refreshKey;
	
	AppInfoManager(){
		// Sets up the download URI config and task factory before the init load below queries the
		// content URI.
		AppInfoStore.init(App.getInstance());
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(DownloadUriConfig.stateChangeAction);
		intentFilter.addAction(DownloadUriConfig.progressChangeAction);
		App.getInstance().registerReceiver(new DownloadReceiver(this), intentFilter);
		loadInitData();
	}
	
	public static AppInfoManager getInstance(){
		if(instance==null){
			instance=new AppInfoManager();
		}
		return instance;
	}
	
	public boolean isRefreshKey(String key) {
		return key.equals(refreshKey);
	}
	
	public boolean isAppInfoKey(String key) {
		return key.equals(appInfoKey);
	}
	
	public boolean isInitKey(String key) {
		return key.equals("INIT_DOWNLOAD_DATA_KEY");
	}
	
	public boolean isPointKey(String key) {
		return key.equals(pointKey);
	}
	
	public boolean isProgressKey(String key) {
		return key.equals("ON_DOWNLOAD_PROGRESS_CHANGE_KEY");
	}
	
	public boolean isStateKey(String key) {
		return key.equals("ON_DOWNLOAD_STATE_CHANGE_KEY");
	}
	
	public boolean isAddKey(String key)
	{
		return key.equals("ON_ADD_APP_KEY");
	}
	
	public boolean isRemoveKey(String key)
	{
		return key.equals("ON_REMOVE_APP_KEY");
	}
	
	public boolean isInstallAction(String key)
	{
		return "ON_INSTALL_STATE_CHANGE_KEY".equals(key);
	}
	
	/**
	 * Checks the cache first. On a miss it reads the stored record by file name and adds it to
	 * both caches. It returns null when neither has the name, and misses are not remembered, so
	 * each one queries the resolver again.
	 */
	public AppInfo getInfoByName(String appName)
	{
		AppInfo retInfo=infoByName.get(appName);
		if(retInfo==null){
			retInfo=AppInfoStore.getByFileName(appName);
			if(retInfo!=null){
				infoById.put(retInfo.getId(), retInfo);
				infoByName.put(appName, retInfo);
			}
		}
		return retInfo;
	}
	
	/**
	 * Same cache-then-store lookup as getInfoByName, but keyed by id.
	 */
	public AppInfo getInfo(int appInfoId){
		AppInfo retInfo=infoById.get(appInfoId);
		if(retInfo==null){
			retInfo=AppInfoStore.getById(appInfoId);
			if(retInfo!=null){
				infoById.put(appInfoId, retInfo);
				infoByName.put(retInfo.getFileName(), retInfo);
			}
		}
		return retInfo;
	}
	
	public void loadAppInfo(String appName) {
		AppInfoRequest entityRequest = new AppInfoRequest(appName);
		appInfoKey=entityRequest.getRequestKey();
		startRequest(entityRequest);
	}
	
	@Override
	protected BaseDataRequest createRequest(AppInfoListData loadData, boolean useMore, boolean cache, boolean ignoreSameData) {
		if (loadData == null)
		{
			return new AppListRequest(0);
		} else {
			return new AppListRequest(loadData.getNextPage());
		}
	}

	@Override
	protected ArrayList<AppInfo> extractList(AppInfoListData loadData) {
		return loadData.getList();
	}

	@Override
	protected boolean isLoadComplete(AppInfoListData loadData, boolean useMore,
			boolean cache) {
		// Complete when nothing was loaded, or when loading more and the data reports its last
		// page; a plain load that returns data never counts as complete.
		return loadData == null || (useMore && loadData.isLastPage());
	}
	
	public boolean isInstalling(AppInfo selectInfo) {
		// Keyed by file path, the same key that startInstall adds and InstallFinishTask removes.
		return installingPackages.containsKey(selectInfo.getFilePath());
	}
	
	public void onPendingInstall(String packageName)
	{
		// retInfo is null when startInstall never ran for this name; notifyReward then falls back
		// to the name cache.
		AppInfo retInfo=pendingInstalls.get(packageName);
		notifyReward(packageName, retInfo);
	}
	
	public void onAppOpened(AppInfo selectInfo)
	{
		// Both the passed object and the cached one are reset, because they can be different
		// instances. Only the passed object is then saved, by insert or update on file name.
		selectInfo.setState(0);
		AppInfo stored=getInfoByName(selectInfo.getFileName());
		if(stored!=null){
			stored.setState(0);
		}else if(!selectInfo.isRewarded()){
			ToastUtil.showShortToast(getContext(), "安装打开可获得积分~");
		}
		AppInfoStore.save(selectInfo);
	}
	
	/**
	 * Example: a package with an install-confirmed mark gets state -1 and its downloaded file is
	 * deleted. An unconfirmed package whose state is -1 gets 3 if the file still exists, otherwise
	 * -2. Names with no record produce no event, and isAdded picks the add or remove key, with the
	 * package name as payload.
	 */
	public void updateAppState(String packageName, boolean isAdded)
	{
		AppInfo selectInfo=getInfoByName(packageName);
		boolean installConfirmed=PackageInstallHelper.isInstallConfirmed(packageName);
		if(selectInfo!=null){
			if(installConfirmed)
			{
				selectInfo.setState(-1);
				FileUtils.delete(selectInfo.getFilePath());
			}
			else if(selectInfo.getState()==-1)
			{
				if(FileUtils.isFileExists(selectInfo.getFilePath()))
					selectInfo.setState(3);
				else
					selectInfo.setState(-2);
			}
			
			if(isAdded)
				onDataResult("ON_ADD_APP_KEY", packageName, null);
			else
				onDataResult("ON_REMOVE_APP_KEY", packageName, null);
		}
	}
	
	public void startService() {
		AppInfoStore.startService(App.getInstance());
	}
	
	public void stopService() {
		AppInfoStore.stopService(App.getInstance());
	}
	
	/**
	 * The tracking call runs even for duplicate requests that are turned away below.
	 */
	public void startInstall(AppInfo selectInfo,boolean isShowToast)
	{
		com.bk.android.time.integral.InstallTracker.trackStartInstall(selectInfo.getFileName(), isShowToast);
		if(installingPackages.containsKey(selectInfo.getFilePath()))
		{
			if(isShowToast)
				ToastUtil.showShortToast(getContext(), "正在安装中...");
			return;
		}
		// Both maps are filled before the event fires, so listeners already see isInstalling true.
		// InstallFinishTask later removes the path and fires the same event again.
		pendingInstalls.put(selectInfo.getFileName(), selectInfo);
		installingPackages.put(selectInfo.getFilePath(), selectInfo.getFileName());
		onDataResult("ON_INSTALL_STATE_CHANGE_KEY", selectInfo.getFileName(), null);
		PackageInstallHelper.markInstalling(selectInfo.getFileName());
		new InstallThread(this, selectInfo).start();
	}
	
	@Override
	protected void onRunnableProgress(Runnable runnable, String key, int error) {
		// Point-request callbacks stop here and never reach the base class; the three overrides
		// below do the same for their callbacks.
		if(!isPointKey(key))
		{
			super.onRunnableProgress(runnable, key, error);
		}
	}
	
	@Override
	protected void onRunnableResult(Runnable runnable, String key, Object result) {
		if(!isPointKey(key))
		{
			super.onRunnableResult(runnable, key, result);
		}
	}
	
	@Override
	protected void onProgressStatus(String key, int status) {
		if(!isPointKey(key))
			super.onProgressStatus(key, status);
	}
	
	@Override
	protected void onStatusChanged(String key, int status) {
		if(!isPointKey(key))
		{
			super.onStatusChanged(key, status);
		}
	}
	
	public void loadPoints(String activityId) {
		ActivityPointRequest entityRequest = new ActivityPointRequest(activityId, "take_point");
		pointKey=entityRequest.getRequestKey();
		startRequest(entityRequest);
	}
	
	public void loadInitData()
	{
		// The loader's result comes back through onDataResult under the init key.
		loadFromSource(new InitDataLoader(this));
	}
	
	@Override
	protected void onDataResult(String key, Object object, DataResult<?> dataResult) {
		// The init result replaces both caches wholesale, and the cast relies on that key always
		// carrying an ArrayList of AppInfo. After that, every key, including the internal event
		// keys, is passed on to the base class.
		if(isInitKey(key))
		{
			ArrayList<AppInfo> datas=(ArrayList<AppInfo>)object;
			infoById.clear();
			infoByName.clear();
			for(AppInfo entity:datas)
			{
				infoById.put(entity.getId(), entity);
				infoByName.put(entity.getFileName(), entity);
			}
			initialized=true;
		}
		else if(isRefreshKey(key))
		{
			dataLoaded = true;
		}
		
		super.onDataResult(key, object, dataResult);
	}
	
	void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = true;
	}
	
	public void markDataLoaded(){
		setDataLoaded(true);
	}

	/**
	 * Sets state 2 on the passed object and on its cached copy, then saves the passed object.
	 */
	public void onDownloadComplete(AppInfo retInfo) {
		retInfo.setState(2);
		AppInfo stored=getInfoByName(retInfo.getFileName());
		if(stored!=null){
			stored.setState(2);
		}
		AppInfoStore.save(retInfo);
	}
	
	public void showDownloadNotification(AppInfo appInfo){
		// The file name's hashCode is used both as the notification id and as the PendingIntent
		// request code. A later notification for the same file replaces the earlier one, and
		// FLAG_UPDATE_CURRENT refreshes its intent.
		int code=appInfo.getFileName().hashCode();
		NotificationCompat.Builder builder=new NotificationCompat.Builder(getContext());
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(appInfo.getName()+"下载完成!");
		builder.setContentText("点击安装应用，获取奖励！");
		builder.setAutoCancel(true);
		builder.setTicker("下载完成!");
		builder.setDefaults(Notification.DEFAULT_SOUND);
		Intent intent=NotificationActivity.createIntent(getContext(),appInfo.getFileName());
		builder.setContentIntent(PendingIntent.getActivity(getContext(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		notificationManager.notify(code, builder.build());
		
	}
	
	/**
	 * Always launches the package first, even when no reward follows. When no AppInfo is passed,
	 * it looks in the name cache using the package name as the key. A null or already-rewarded
	 * entry stops there. Otherwise the point request runs 2000 ms later on the app handler, while
	 * the toast with the point count shows at once.
	 */
	public void notifyReward(String packageName, AppInfo selectInfo){
		DeviceInfo.launchApp(getContext(), packageName);
		if(selectInfo==null)
		{
			selectInfo=infoByName.get(packageName);
		}
		if(selectInfo==null||selectInfo.isRewarded())
			return;
		String activityId=selectInfo.getActivityId();
		App.getHandler().postDelayed(new PointRequestTask(this, activityId), 2000);
		ToastUtil.showLongToast(getContext(), "恭喜您获得"+selectInfo.getPoints()+"积分~");
	}
}
