/*
 * Splash screen that waits a short time and then moves on. On creation it shows its layout and
 * starts a zero-length fade-in, whose end listener schedules the launch runnable on the app
 * handler. That runnable opens the pending intents or the main screen. Finishing removes the
 * scheduled runnable, so a splash that closes first never launches. The host and lifecycle hooks
 * below are empty.
 */
package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bk.android.app.BaseActivity;
import com.bk.android.app.BaseApp;
import com.bk.android.time.app.App;
import com.bk.android.time.app.listener.StatusObserver;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.model.lightweight.RecommendAppFlagModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.util.DialogFactory;
import com.lion.belle.R;

import java.util.ArrayList;

public class WelcomeActiviy extends BaseActivity implements ContentStateHost {
	/**
	 * Set by the launch runnable once it has run, so a launch happens at most once.
	 */
	boolean finished;
	/**
	 * A single instance is kept so the same object can be both posted to the handler and removed
	 * from it.
	 */
	Runnable launchRunnable = new WelcomeRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean appStarted = App.getInstance().isStarted();
		super.onCreate(savedInstanceState);
		new RecommendAppFlagModel().loadRecommendAppFlag();
		// A started app whose task is only brought to front closes the splash at once
		if (!appStarted || getIntent() == null || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
			// Otherwise the splash layout is shown, and the launch timer starts through the
			// fade-in's end callback.
			setContentView(R.layout.uniq_welcome_lay);
			playFadeInAnimation();
		}else{
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Removes any pending launch, so a splash closed before its delay never opens the next
		// screen.
		BaseApp.getHandler().removeCallbacks(launchRunnable);
	}
	
	public void onResumeAction() {
	}

	public void onPauseAction() {
	}

	public void onRefresh() {
	}

	public void onDataLoaded() {
	}

	private void playFadeInAnimation() {
		Animation anim = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		// A duration of 0 makes the animation end at once, so its end callback marks the start of
		// the launch delay.
		anim.setDuration(0);
		anim.setAnimationListener(new WelcomeAnimationListener(this));
		findViewById(R.id.welcome_root_lay).setAnimation(anim);
	}

	/**
	 * Sent as a launcher MAIN intent with NEW_TASK. The intent list travels under the same extra
	 * that the launch runnable reads.
	 */
	public static void startWithIntents(Context context, ArrayList<Intent> intents) {
		Intent intent = new Intent(context, WelcomeActiviy.class);
		intent.putExtra("EXTRA_INTENT_ARR", intents);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		context.startActivity(intent);
	}

	@Override
	public BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params){
        // Dialogs are built by type through the factory, and the extra params are not passed on.
        return DialogFactory.createDialogByType(context, dialogType, data);
    }

	/**
	 * The splash shows no network error, login request or loading state, so these hooks do
	 * nothing.
	 */
	@Override
	public void showNetError(Runnable action, boolean showClose) {
	}

	@Override
	public void requestLogin(Runnable action) {
	}

    @Override
    public void dismissDialog() {
    }

    @Override
    public void onLoadingChanged(boolean showing) {

    }

	public void onProgressChanged(boolean showing) {

	}

	@Override
	public void addWeakObserver(StatusObserver statusObserver) {

    }

	@Override
	protected void initViews() {
	}

	@Override
	protected void onConnectionChanged(boolean connected) {

	}
}
