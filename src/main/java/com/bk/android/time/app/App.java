/*
 * Application object that sets up multidex, starts a resident service, and in the main process
 * only sets up analytics, crash reporting, updates, user models and broadcast receivers.
 * onAppStart posts a signature check (this Runnable) and a user-info refresh to the shared handler
 * and starts message polling. onAppExit clears pending network state, removes the refresh task,
 * stops audio and hides the overlay mask. refreshTask is the single instance that is posted,
 * removed on exit and removed on logout by AppLoginReceiver.
 */
package com.bk.android.time.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.bk.android.app.BaseApp;
import com.bk.android.time.app.resident.ResidentService;
import com.bk.android.time.data.RecordFlieNetUrlData;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.http.HttpDataClient;
import com.bk.android.time.integral.IntegralManager;
import com.bk.android.time.model.DataModel;
import com.bk.android.time.model.lightweight.NewServerMsgModel;
import com.bk.android.time.model.lightweight.UnlockImageCollectionModel;
import com.bk.android.time.model.lightweight.UserAccountModel;
import com.bk.android.time.update.UpdateManager;
import com.bk.android.time.util.AnalyticsHelper;
import com.bk.android.time.util.AppCacheDirs;
import com.bk.android.time.util.OverlayMask;
import com.bk.android.time.widget.media.SimpleAudioPlayerManager;
import com.bk.android.util.DeviceInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TCAgent;

import gueei.binding.BindingLog;

public class App extends BaseApp implements Runnable {

	public static App getInstance() {
		return (App) BaseApp.getApp();
	}
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before any code outside the primary
        // dex is loaded.
        MultiDex.install(this);
    }
	@Override
	public int getAppMode() {
		return super.getAppMode();
	}

	public boolean isSupportLogin(){
		return true;
	}

	/**
	 * Numeric form of the platform id; platformCode returns the same value as a string.
	 */
	public int platformId(){
		
		return 2;
	}

	public String platformCode() {
		return "2";
	}

	/***
	 * @return 当前应用路径
	 **/
	@Override
	public String getChannel() {
		// Returns the cache root path from AppCacheDirs, not a distribution channel.
		return AppCacheDirs.getRootPath();
	}

	@Override
	public boolean isDebugBuild() {
		return false;
	}

	private BroadcastReceiver loginReceiver;
    private DataModel dataModel;
	@Override
	public void onCreate() {
		super.onCreate();

		try{
			// Runs in every process; a failure to start the service is only printed.
			Intent stickyService= new Intent(this, ResidentService.class);
			startService(stickyService);
		}catch (Exception e){
			e.printStackTrace();
		}

		// All initialisation below runs only in the main process, so secondary processes skip
		// analytics, receivers and models.
		if(isMainProcess(this)) {

			TCAgent.LOG_ON = true;
			TCAgent.init(this,"YOUR_TALKINGDATA_APP_ID", "market_crack_01");
			TCAgent.setReportUncaughtExceptions(true);

			UpdateManager.initUpdater( this );

			BindingLog.isDebug = isDebugBuild();

			// The account model gets its data model before the login receiver is registered, so a
			// login broadcast never reaches an unwired model.
			lightweightModel = new UserAccountModel();
			dataModel = new AppDataModel(this);
			lightweightModel.setDataModel(dataModel);
			loginReceiver = new AppLoginReceiver(this);
			registerReceiver(loginReceiver, new IntentFilter("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE"));
			// 消息通知点击
			registerReceiver(new AppMessageReceiver(), new IntentFilter("com.bk.android.time.action.message"));

			// The crash report user id is the account id when logged in, otherwise the device id,
			// or an empty string when no device id is available.
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext()); //获取自定义策略
            strategy.setAppChannel(DeviceInfo.getChannel(this));
			Bugly.init(this, "YOUR_BUGLY_APP_ID", isDebugBuild(), strategy);
			String userId = UserPrefs.getUserId();
			if (UserPrefs.isLoggedIn()) {
				CrashReport.setUserId(userId);
			} else {
				String imeiCode = DeviceInfo.getDeviceId(this);
				CrashReport.setUserId(imeiCode == null ? "" : imeiCode);
			}

			AnalyticsHelper.setChannel(getApplicationContext());
			//文件地址缓存初始化
			RecordFlieNetUrlData.init();

			AppPreferences.getInstance().initGoToMarketIgnoreDate();
			IntegralManager.init();
			if (UserPrefs.isLoggedIn()) {
				UnlockImageCollectionModel.getInstance().ensureLoaded();
			}

			Log.v("APP", "channel: "+DeviceInfo.getChannel(this));
		}
	}

	public void sendCloseBroadcast() {
		Intent intent = new Intent("com.lectek.android.action.CLOSE_APP");
		sendBroadcast(intent);
	}

	@Override
	public boolean isDebug() {
		return false;
	}

	@Override
	public void onAppExit() {
		// Teardown order on exit: clear pending HTTP state, drop the queued user refresh, stop all
		// audio, release integral tracking, then hide the mask.
		HttpDataClient.clearPendingState();
		// 退出时清除刷新任务
		getHandler().removeCallbacks(refreshTask);
		//停止声音播放
		SimpleAudioPlayerManager.getInstance().stopAll();

		IntegralManager.release();
        OverlayMask.setMaskVisible(false);
	}
	/**
	 * One shared instance, so removeCallbacks here and in AppLoginReceiver matches the same
	 * Runnable that onAppStart posts.
	 */
	Runnable refreshTask = new AppRefreshTask(this);

	@Override
	public void onAppStart(Activity activity) {
		// Every app start resets the HTTP failure flag, rebuilds the root path and then posts its
		// two handler tasks.
		HttpDataClient.resetFailedFlag();
		// 初始化根目录
		AppCacheDirs.initRootPath();
		// 获取当前账户ID
		UserPrefs.getUserId();
		// 投递签名校验
		getHandler().post(this);
		// 刷新用户信息（退出时清除）
		getHandler().post(refreshTask);
		// 开始轮询新消息
		NewServerMsgModel.getInstance().startPolling(true);
		IntegralManager.onActivityStart(activity);
	}

	UserAccountModel lightweightModel;
	@Override
	public void run() {
        // Posted from onAppStart; a failed check broadcasts the close action, which every
        // AbsAppActivity answers by closing the app.
        if(!isSignatureValid()){
            sendCloseBroadcast();
        }
	}
    /**
     * Hashes the first signing certificate's char string and marks it invalid only when the hash
     * differs from a fixed value and isLoggedIn is true; any exception leaves the result true.
     */
    public static boolean isSignatureValid(){
        boolean valid = true;
        Context context = BaseApp.getApp();
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures[0] != null) {
                String signature = signatures[0].toCharsString();
                if (signature != null && signature.hashCode() != -1337901221 && getInstance().isLoggedIn()) {
                    valid = false;
                }
            }
        } catch (Exception e) {
        }
        return valid;
    }


	public boolean isLoggedIn() {
		return false;
	}
}
