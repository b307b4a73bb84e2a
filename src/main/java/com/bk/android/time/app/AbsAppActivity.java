/*
 * Base activity that spreads login, data-refresh and network events to observers, listens for
 * app-wide broadcasts, chains queued intents, tints the status bar and sends the user to the main
 * screen when the last activity closes. Observers live in two places: strong ones in the
 * AppEventNotifier registry and weak ones in a list of weak references. Each dispatch method
 * notifies the registry first and then the weak list. onCreate builds both holders before
 * super.onCreate and before registering itself, so both exist for every later add or dispatch.
 */
package com.bk.android.time.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bk.android.app.BaseActivity;
import com.bk.android.app.BaseApp;
import com.bk.android.time.app.listener.ActivityObserver;
import com.bk.android.time.app.listener.AppEventNotifier;
import com.bk.android.time.app.listener.StatusObserver;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.ui.ActivityHost;
import com.bk.android.time.ui.activiy.MainActivity;
import com.bk.android.time.util.AnalyticsHelper;
import com.bk.android.time.util.DialogFactory;
import com.bk.android.time.util.OverlayMask;
import com.bk.android.time.util.TitleBarHelper;
import com.bk.android.util.ActivityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**自定义Activity基类，处理activity的观察者回调*/
public abstract class AbsAppActivity extends BaseActivity implements ActivityObserver,StatusObserver,ActivityHost{
	// 通知者
	private AppEventNotifier dispatcher;
	@Override
	public final void addObserver(StatusObserver observer) {
		// Final, so every observer registers through the same registry; it relies on onCreate
		// having created the dispatcher.
		dispatcher.addObserver(observer);
	}

	@Override
	protected void onConnectionChanged(boolean isConnect) {
		// Connectivity changes reported by the base class go through dispatchNetworkState, so both
		// strong and weak observers hear them, including this activity itself.
		dispatchNetworkState(isConnect);
	}

	@Override
	protected void initViews() {
		// Each receiver holds this activity: a close broadcast calls closeApp, a login change
		// re-reads the stored login state and dispatches it, and a language change is treated as a
		// data refresh.
		addReceiver("com.lectek.android.action.CLOSE_APP", new ActivityCloseReceiver(this));
		addReceiver("com.lectek.android.action.ACTION_USER_LOGIN_STATE_CHANGE", new ActivityLoginReceiver(this));
		addReceiver("com.lectek.android.action.LANGUAGE_CHANGE", new ActivityLanguageReceiver(this));
	}

	@Override
	public final void removeObserver(StatusObserver observer) {
		dispatcher.removeObserver(observer);
	}
	/**透明状态栏*/
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the translucent-status bit is set or cleared and other window flags stay as they
		// were; setAttributes is what makes the window apply the edited params.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}	
	/**关闭程序*/
	void closeApp() {
		// The hook runs first, then the app exit, then super.finish, which skips this class's
		// finish override, so closing the app never redirects to MainActivity.
		onBeforeFinish();
		BaseApp.getApp().exit();
		super.finish();
	}
	protected void onBeforeFinish(){
	}
	/**
	 * Read only in onCreate, and only when shouldTintStatusBar returns true.
	 */
	protected abstract int getStatusBarColorId();
	/**弹出对话框*/
	@Override
	public BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params) {
		return DialogFactory.createDialogByType(self, dialogType, data);
	}
	
	
	/**
	 * Weak references, so this activity does not keep observers alive; cleared entries stay in the
	 * list and are skipped during dispatch.
	 */
	private ArrayList<WeakReference<StatusObserver>> observers;
	
	private boolean containsObserver(StatusObserver observer){
		// Matches by equals on live entries only, so an observer whose reference was cleared
		// counts as absent.
		for(WeakReference<StatusObserver> weak : observers){
			if(weak.get() != null && weak.get().equals(observer)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void addWeakObserver(StatusObserver observer){
		// Adding an observer that is already present is ignored, so it is not notified twice from
		// this list.
		if(!containsObserver(observer)){
			observers.add(new WeakReference<StatusObserver>(observer));
		}
	}
	@Override
	public void onDataRefresh() {
	}
	@Override
	public void showLoadingView() {
	}
	@Override
	public void onPauseHook() {
	}
	@Override
	public void onLoginChanged(boolean isloggedIn) {
	}
	@Override
	public void onNetworkStateChanged(boolean connected) {
	}
	public final void dispatchLoginState(boolean isloggedIn){
		dispatcher.notifyLoginChanged(isloggedIn);
		// The registry is notified before the weak list, so strong observers, including this
		// activity, always react first.
		for(WeakReference<StatusObserver> weak : observers){
			if(weak.get() != null){
				weak.get().onLoginChanged(isloggedIn);
			}
		}
	}
	public final void dispatchRefresh(){
		dispatcher.notifyRefresh();
		for(WeakReference<StatusObserver> weak : observers){
			if(weak.get() != null){
				weak.get().onDataRefresh();
			}
		}
	}
	public final void dispatchNetworkState(boolean connected) {
		dispatcher.notifyNetworkStateChanged(connected);
		for(WeakReference<StatusObserver> weak : observers){
			if(weak.get() != null){
				weak.get().onNetworkStateChanged(connected);
			}
		}
	}
	protected boolean shouldTintStatusBar(){
		return true;
	}
	@Override
	public void finish() {
		// When ActivityUtil reports this activity as the last in its task, MainActivity is started
		// with NEW_TASK and CLEAR_TOP, so the user lands on the main screen instead of leaving the
		// app; subclasses opt out through shouldSkipMainRedirect.
		if (!shouldSkipMainRedirect() && ActivityUtil.isLastInTask(this, getClass())) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		super.finish();
	}
	protected boolean shouldSkipMainRedirect(){
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both holders are created before super.onCreate, so nothing reached from there finds them
		// null.
		observers = new ArrayList<WeakReference<StatusObserver>>();
		dispatcher = new AppEventNotifier();
		super.onCreate(savedInstanceState);
		// 当前对象作为观察者
		addObserver(this);
		//防止被异常回收
		BaseApp.getApp().onActivityCreate(this, savedInstanceState);
		try {
			// Each activity starts the first queued intent and hands it the rest under the same
			// key. For example, [A, B, C] here starts A carrying [B, C], A starts B carrying [C],
			// B starts C carrying an empty list, and C stops. Any failure is swallowed.
			ArrayList<Intent> intents = this.getIntent().getParcelableArrayListExtra("EXTRA_INTENT_ARR");
			if (intents != null && !intents.isEmpty()) {
				Intent intent = intents.remove(0);
				intent.putParcelableArrayListExtra("EXTRA_INTENT_ARR", intents);
				this.startActivity(intent);
			}
		} catch (Exception e) {
		}
		// The translucent window flag needs API 19 (KitKat) or later, but the TitleBarHelper setup
		// runs on every version once tinting is enabled.
		if(shouldTintStatusBar()){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
			}
			TitleBarHelper helper = new TitleBarHelper(this);
			helper.setTranslucent(true);
			helper.setStatusBarColorId(getStatusBarColorId());
			helper.apply(false, this);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the strong registry is cleared; the weak list holds no strong references and goes
		// away with the activity.
		dispatcher.clear();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the resume call below, so analytics sees each pause and resume of this
		// activity.
		AnalyticsHelper.onActivityPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onActivityResume(this);
        // Tells the overlay mask that the app is in the foreground each time any activity resumes.
        OverlayMask.onForegroundChanged(true);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//防止被异常回收
		BaseApp.getApp().onSaveState(outState);
	}
}
