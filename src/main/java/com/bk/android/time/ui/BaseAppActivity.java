/*
 * Base screen that wraps a subclass's layout in a shared root holding a header bar, a loading
 * overlay and a network-retry overlay, and can show a full-size popup over it. onCreate must run
 * first: it installs the root and finds the header and overlay views the other methods write to.
 * Content set through setContentView is tagged with the root's hash, so later calls replace only
 * that content. Header taps go through notifyHeadClick to weakly held listeners, newest first,
 * with the activity asked last so it can handle the back icon. Loading, error and login flows keep
 * the pending retry or result action in fields until it is run, cancelled or replaced.
 */
package com.bk.android.time.ui;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bk.android.time.app.AbsAppActivity;
import com.bk.android.time.common.ViewAnimUtil;
import com.bk.android.time.model.BaseDialogViewModel;
import com.bk.android.time.ui.activiy.LoginActivity;
import com.bk.android.time.ui.widget.MainRootLayout;
import com.bk.android.time.util.ToastUtil;
import com.lion.belle.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class BaseAppActivity extends AbsAppActivity implements
		ContentStateHost, ContentActionHost, HeadBarListener {

	private InputMethodManager inputMethodManager;

	private ViewGroup loadingLayout;
	private View netRetryLayout;
	private TextView loadingText;
	// 左边按钮
	private TextView leftButtonText;
	private ImageView leftButtonIcon;
	// 标题
	private TextView titleText;
	private ViewGroup titleLayout;
	// 右边按钮
	private TextView rightButtonText;
	private ImageView rightButtonIcon;
	// 网络提示
	private ImageView netRetryIcon;
	private TextView netRetryTipText;
	private Button netRetryButton;

	// 标题栏点击监听
	private ArrayList<WeakReference<HeadBarListener>> listeners = new ArrayList<WeakReference<HeadBarListener>>();

	/**
	 * Created by PopupShowTask and replaced on each show; null until the first popup is built.
	 */
	DismissablePopupWindow popupWindow;
	MainRootLayout rootLayout;
	/**
	 * Last view model made through createViewModel; dismissDialog closes only this one.
	 */
	private BaseDialogViewModel dialog;

	// 上次重试的任务
	Runnable retryAction;
	// 延时显示的任务
	Runnable pendingShowTask;
	// 上次点击返回键的时间
	private long lastBackPressTime;
	/**
	 * Set by setTranslucentContent; decides how setViewHighlight paints the loading overlay.
	 */
	private boolean translucent;
	/**
	 * Action waiting on the login result; while non-null, requestLogin does not open another login
	 * screen.
	 */
	private Runnable pendingResultAction;
	/**
	 * Holds one listener only; a later setBackPressListener replaces the earlier one.
	 */
	private BackPressListener backPressListener;

	/** 根布局尚未完成布局或位置尚未就绪时返回true */
	final boolean isRootNotReady() {
		// Not ready unless the root is attached to a window and is either laid out or already has
		// a nonzero size; only then is its window location read.
		if (rootLayout.getWindowToken() != null
				&& (!rootLayout.isLayoutRequested()
						|| rootLayout.getWidth() != 0 && rootLayout.getHeight() != 0)) {
			final boolean fullscreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
			final int[] xy = new int[2];
			rootLayout.getLocationInWindow(xy);
			// In fullscreen the top must be exactly 0; outside fullscreen a top of 0 or less
			// counts as not ready, e.g. y = 0 returns true and y = 48 returns false.
			if (fullscreen)
				return xy[1] != 0;
			return xy[1] <= 0;
		}

		return true;
	}

	/** 取消窗口的显示 */
	final void dismissPopup() {
		// super: a completed swipe-back already counts as finishing here, and its finish() must
		// still close the popup.
		if (!super.isFinishing() && popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismissNow();
		}
	}

	/**
	 * Removes only children tagged by addContentView with this root's hash, so the header and
	 * overlay views inside the root stay.
	 */
	private void removeContentViews() {
		final int childCount = rootLayout.getChildCount();
		final ArrayList<View> list = new ArrayList<View>();
		for (int i = 0; i < childCount; i++) {
			View child = rootLayout.getChildAt(i);
			if (Integer.valueOf(rootLayout.hashCode()).equals(
					child.getTag(R.id.base_activity_content))) {
				list.add(child);
			}
		}

		// Removal runs after the scan, since removing inside the index loop would shift later
		// children and skip some.
		for (View view : list) {
			rootLayout.removeView(view);
		}
	}

	/** 是否已经开启模拟半透明模式 */
	private boolean isTranslucent() {
		return translucent;
	}

	/** 取消重试 */
	final void cancelRetry() {
		// A Cancelable action is told to stop before being dropped; a plain Runnable is only
		// forgotten.
		if (retryAction instanceof Cancelable) {
			((Cancelable) retryAction).cancel();
		}
		retryAction = null;
	}

	/**
	 * In translucent mode the overlay is tinted and touch-absorbing only when enabled; otherwise
	 * it is painted opaque and clickable whatever enabled says.
	 */
	private void setViewHighlight(View view, boolean enabled) {
		if (isTranslucent()) {
			if (enabled) {
				final int color = getResources().getColor(
						getHighlightColorRes());
				// Subtracting lowers the alpha byte: an opaque 0xFF336699 becomes 0x98336699, so
				// the content behind shows through.
				view.setBackgroundColor(color - 0x67000000);
				view.setClickable(true);
			} else {
				view.setBackgroundDrawable(null);
				view.setClickable(false);
			}
		} else {
			final int color = getResources().getColor(getHighlightColorRes());
			view.setBackgroundColor(color);
			view.setClickable(true);
		}
	}

	private void showAllChildren(ViewGroup parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			parent.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An icon (resource id above 0 or a drawable) wins over text and blanks it; with no icon the
	 * text shows and the image is cleared.
	 */
	private void setHeadButton(boolean leftBut, String text, int iconId,
			Drawable drawable, int bgResId) {
		text = TextUtils.isEmpty(text) ? "" : text;
		TextView buttonText = leftButtonText;
		ImageView buttonIcon = leftButtonIcon;
		if (!leftBut) {
			buttonText = rightButtonText;
			buttonIcon = rightButtonIcon;
		}
		buttonText.setBackgroundColor(Color.TRANSPARENT);
		buttonIcon.setBackgroundColor(Color.TRANSPARENT);
		if (iconId > 0 || drawable != null) {
			text = "";
			buttonText.setText("");
			if (iconId > 0) {
				buttonIcon.setImageResource(iconId);
			}

			if (drawable != null) {
				buttonIcon.setImageDrawable(drawable);
			}
		} else {
			buttonText.setText(text);
			buttonIcon.setImageBitmap(null);
		}

		// The width is picked from this button's text but written to both header text views, e.g.
		// a three-character label widens the left and right buttons alike; icon buttons count as
		// empty text and get the normal width.
		int buttonWdith = getResources().getDimensionPixelSize(
				R.dimen.head_bar_but_width);
		if (text.length() > 2) {
			buttonWdith = getResources().getDimensionPixelSize(
					R.dimen.head_bar_but_width_long);
		}
		LayoutParams layoutParams = leftButtonText.getLayoutParams();
		layoutParams.width = buttonWdith;
		leftButtonText.setLayoutParams(layoutParams);
		layoutParams = rightButtonText.getLayoutParams();
		layoutParams.width = buttonWdith;
		rightButtonText.setLayoutParams(layoutParams);
		// A bgResId of 0 or less falls back to the default header button selector.
		if (bgResId > 0) {
			buttonText.setBackgroundResource(bgResId);
		} else {
			buttonText.setBackgroundResource(R.drawable.title_bar_but_selector);
		}
		// Clears the back marker that onHeadButtonClick checks.
		buttonIcon.setTag(null);
	}

	private void hideAllChildren(ViewGroup parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			parent.getChildAt(i).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Walks a copy of the list from newest to oldest so the live list can be pruned inside the
	 * loop; once a listener returns true the rest are not asked, but the loop still runs on to
	 * drop cleared references.
	 */
	void notifyHeadClick(boolean leftClick) {
		boolean dispatched = false;
		ArrayList<WeakReference<HeadBarListener>> list = new ArrayList<WeakReference<HeadBarListener>>(
				listeners);
		for (int i = list.size() - 1; i >= 0; i--) {
			WeakReference<HeadBarListener> curWeakRef = list.get(i);
			if (curWeakRef.get() != null) {
				if (!dispatched) {
					dispatched = curWeakRef.get().onHeadButtonClick(leftClick);
				}
			} else {
				listeners.remove(curWeakRef);
			}
		}
	}

	/** 设备是否带有SmartBar */
	private boolean hasSmartBar() {
		// Below API 14 the answer is always false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return false;
		try {
			Method m = Class.forName("android.os.Build").getMethod(
					"hasSmartBar");
			return ((Boolean) m.invoke(null)).booleanValue();
		} catch (Exception e) {
			if (Build.DEVICE.equals("mx2")) {
				return true;
			} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
				return false;
			}
			return false;
		}
	}

	/** 返回到顶层 */
	void notifyGoToTop() {
		// Same newest-first dispatch and pruning as notifyHeadClick, but asking each listener to
		// scroll to the top.
		boolean dispatched = false;
		ArrayList<WeakReference<HeadBarListener>> list = new ArrayList<WeakReference<HeadBarListener>>(
				listeners);
		for (int i = list.size() - 1; i >= 0; i--) {
			WeakReference<HeadBarListener> curWeakRef = list.get(i);
			if (curWeakRef.get() != null) {
				if (!dispatched) {
					dispatched = curWeakRef.get().scrollToTop();
				}
			} else {
				listeners.remove(curWeakRef);
			}
		}
	}
	/**
	 * Both values are stored before a single refresh, so the root repaints once with the new pair.
	 */
	public void setBackgroundStyle(int resTextureId,int color){
		rootLayout.setBGColor(color);
		rootLayout.setBGTexture(resTextureId);
		rootLayout.refreshBackground();
	}
	/**
	 * Storing the task in pendingShowTask turns any earlier task that has not run yet into a
	 * no-op, since PopupShowTask acts only while it is still the pending one.
	 */
	public void showPopupAt(View view, boolean translucent, DismissGuard guard) {
		if (!isFinishing()) {
			final PopupShowTask showTask = new PopupShowTask(this, view, guard,
					translucent);
			pendingShowTask = showTask;
			// A ready root posts the task to run after the current message; otherwise a pre-draw
			// listener takes it and invalidate forces a draw pass so that listener is reached.
			if (!isRootNotReady()) {
				rootLayout.post(showTask);
			} else {
				rootLayout.getViewTreeObserver().addOnPreDrawListener(
						new PopupPreDrawListener(this, showTask));
				rootLayout.invalidate();
			}
		}
	}
	public void addHeadBarListener(HeadBarListener listener) {
		// Listeners are held weakly, so registering does not keep them alive; the same listener
		// added twice gets two entries.
		listeners.add(new WeakReference<HeadBarListener>(listener));
	}

	/**
	 * Shows the server-error overlay and keeps action for onContentRetry, replacing the previous
	 * retry action without cancelling it. With showClose the tip icon becomes a clickable close
	 * icon handled by RetryTipCloseListener.
	 */
	@Override
	public void showNetError(Runnable action, boolean showClose) {
		netRetryLayout.setVisibility(View.VISIBLE);
		netRetryTipText.setText(R.string.tip_err_server);
		netRetryButton.setText(R.string.btn_text_retry);
		if (showClose) {
			netRetryIcon.setImageResource(R.drawable.load_and_retry_close_icon);
		} else {
			netRetryIcon.setImageResource(R.drawable.loading_tip_icon);
		}
		netRetryIcon.setClickable(showClose);
		retryAction = action;
		netRetryButton.setOnClickListener(new RetryClickListener(this));

		// The loading layout stays shown as a backdrop, with its spinner and text hidden and its
		// highlight turned off.
		hideAllChildren(loadingLayout);
		setViewHighlight(loadingLayout, false);
		ViewAnimUtil.show(loadingLayout, false);
		ViewAnimUtil.show(netRetryLayout, false);
	}

	public void setLeftButton(String text, int iconId, int bgResId) {
		setHeadButton(true, text, iconId, null, bgResId);
	}

	@Override
	protected boolean isSmartBarActionMode() {
		return isSmartBarMode();
	}
	public void setTitleLayoutVisible(boolean visible){
		titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	/**
	 * Tags the view with the root's hash so removeContentViews can tell page content from the
	 * root's own header and overlays; null params leave the root's default layout params.
	 */
	@Override
	public void addContentView(View view, LayoutParams params) {
		view.setTag(R.id.base_activity_content,
				Integer.valueOf(rootLayout.hashCode()));
		if (params != null) {
			rootLayout.addView(view, params);
		} else {
			rootLayout.addView(view);
		}
	}
	/**
	 * Opens the login screen only when no login result is pending; a second call while one is open
	 * just replaces the action, so only the latest one runs on success.
	 */
	@Override
	public void requestLogin(Runnable action) {
		if (pendingResultAction == null) {
			startActivityForResult(LoginActivity.createIntent(this, 2), 17911);
		}
		pendingResultAction = action;
	}

	public void setRightButton(String text, int iconId, int bgResId) {
		setHeadButton(false, text, iconId, null, bgResId);
	}

	public void setTranslucentContent(boolean translucent) {
		this.translucent = translucent;
	}

	/**
	 * Unlike showNetError this cancels and clears the retry action first, and the button opens
	 * network settings instead of retrying.
	 */
	public void showNoNetwork(boolean showClose) {
		cancelRetry();
		netRetryLayout.setVisibility(View.VISIBLE);
		netRetryTipText.setText(R.string.tip_on_net);
		netRetryButton.setText(R.string.btn_text_setting);
		if (showClose) {
			netRetryIcon.setImageResource(R.drawable.load_and_retry_close_icon);
		} else {
			netRetryIcon.setImageResource(R.drawable.loading_tip_icon);
		}
		netRetryIcon.setClickable(showClose);
		netRetryButton.setOnClickListener(new SettingClickListener(this));

		hideAllChildren(loadingLayout);
		setViewHighlight(loadingLayout, false);
		ViewAnimUtil.show(loadingLayout, false);
		ViewAnimUtil.show(netRetryLayout, false);
	}
	/**
	 * Scrolls each visible AdapterView under the root to its first item; as the oldest listener it
	 * runs only when no newer listener handled the tap.
	 */
	@Override
	public boolean scrollToTop() {
		setAdapterViewGoToTop(rootLayout);
		return false;
	}
	@Override
	public void onNetworkStateChanged(boolean connected) {
		super.onNetworkStateChanged(connected);
		// Told on every connectivity change: connected again hides the overlays, disconnected
		// shows the no-network one.
		if (connected) {
			handleNetRestored();
		} else {
			showNoNetwork(true);
		}
	}

	@Override
	protected int getStatusBarColorId() {
		return R.color.com_color_1;
	}

	/**
	 * Status bar tinting is skipped on devices reported to have a smart bar.
	 */
	@Override
	protected boolean shouldTintStatusBar() {
		return super.shouldTintStatusBar() && !hasSmartBar();
	}

	/**
	 * Puts titleText back if setTitleView swapped in a wrapper with the same id, then restores the
	 * default title, hides the right button and sets the left button to a back icon or hides it.
	 */
	public void resetHeadBar() {
		if (!titleLayout.equals(titleText.getParent())) {
			View oldChild = titleLayout.findViewById(titleText.getId());
			if (oldChild != null) {
				titleLayout.removeView(oldChild);
				if (oldChild instanceof ViewGroup) {
					((ViewGroup) oldChild).removeAllViews();
				}
			}
			titleLayout.addView(titleText, titleText.getLayoutParams());
		}
		setTitleLayoutVisible(true);
		titleText.setText(R.string.app_name);
		setRightButtonVisible(false);
		setRightButton("", 0, 0);
		if (isBackMode()) {
			setLeftButtonVisible(true);
			setLeftButton(null, R.drawable.btn_back, 0);
			// The tag must be set after setLeftButton, which clears it; onHeadButtonClick treats
			// the left button as back only while this tag is present.
			leftButtonIcon.setTag(R.drawable.btn_back);
		} else {
			setLeftButton("", 0, 0);
			setLeftButtonVisible(false);
			leftButtonIcon.setTag(null);
		}
		// 隐藏提示图标
		View findViewById = findViewById(R.id.base_head_left_but_new_iv);
		if (findViewById != null) {
			findViewById.setVisibility(View.INVISIBLE);
		}
		findViewById = findViewById(R.id.base_head_right_but_new_iv);
		if (findViewById != null) {
			findViewById.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Consumes a left tap only when the left icon carries the back tag set by resetHeadBar; any
	 * other tap returns false.
	 */
	@Override
	public boolean onHeadButtonClick(boolean leftClick) {
		if (leftClick && Integer.valueOf(R.drawable.btn_back).equals(leftButtonIcon.getTag())) {
			onBackPressed();
			return true;
		}
		return false;
	}

	public void setRightButtonVisible(boolean visible) {
		rightButtonIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		rightButtonText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Any showing popup is closed before finishing, bypassing its DismissGuard through dismissNow.
	 */
	@Override
	public void finish() {
		dismissPopup();
		super.finish();
	}

	public void setTouchBackAllowed(boolean allowed) {
		rootLayout.setTouchBackEnabled(allowed);
	}

	/**
	 * Drops the retry button's listener and, unless finishing, closes the last dialog and hides
	 * both overlays; cancelRetry false keeps retryAction for onContentRetry.
	 */
	protected void resetState(boolean cancelRetry) {
		if (cancelRetry) {
			cancelRetry();
		}
		netRetryButton.setOnClickListener(null);
		if (!isFinishing()) {
			dismissDialog();
			ViewAnimUtil.hide(loadingLayout, needsLoadingAnim());
			ViewAnimUtil.hide(netRetryLayout, needsLoadingAnim());
		}
	}

	public void setLeftButtonVisible(boolean visible) {
		leftButtonIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		leftButtonText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Also true once a swipe-back gesture on the root is active and done, so showPopupAt,
	 * showPopup and resetState treat the screen as closing; before onCreate only the platform
	 * answer counts.
	 */
	@Override
	public boolean isFinishing() {
		return super.isFinishing() || rootLayout != null && rootLayout.isTouchBackActive()
				&& rootLayout.isTouchBackDone();
	}

	/**
	 * Cancels any pending retry, hides the retry overlay at once rather than animating it, and
	 * shows the loading layout highlighted with all its children visible.
	 */
	@Override
	public void showLoadingView() {
		cancelRetry();
		loadingText.setText(getLoadingText());
		netRetryLayout.setVisibility(View.GONE);
		setViewHighlight(loadingLayout, true);
		showAllChildren(loadingLayout);
		ViewAnimUtil.show(loadingLayout, false);
	}

	/**
	 * Pausing cancels the retry and hides the loading and error overlays through resetContent.
	 */
	@Override
	public void onPauseHook() {
		resetContent();
	}

	public void handleNetRestored() {
		resetContent();
	}

	@Override
	public BaseDialogViewModel createViewModel(String dialogType, Object data, Object... params) {
		// Kept so dismissDialog can close it.
		dialog = super.createViewModel(dialogType, data, params);
		return dialog;
	}

	/**
	 * Hiding is skipped while the retry overlay is visible, since the loading layout is its
	 * backdrop; e.g. setRefreshing after showNetError leaves the error on screen.
	 */
	@Override
	public void onLoadingChanged(boolean showing) {
		if (showing) {
			showLoadingView();
		} else if (netRetryLayout.getVisibility() != View.VISIBLE) {
			ViewAnimUtil.hide(loadingLayout, needsLoadingAnim());
		}
	}

	@Override
	public void setBackPressListener(BackPressListener listener) {
		backPressListener = listener;
	}

	@Override
	public void setPageState(String state, int what, int arg1) {
		// A page shows its own state in its own views; the screen's overlays follow only
		// setLoading and setRefreshing.
	}

	/** 重新执行上次失败的任务 */
	@Override
	public void onContentRetry() {
		// Read into a local first: the action may call showLoadingView, which clears retryAction
		// through cancelRetry, while resetState(false) leaves the field set.
		Runnable action = retryAction;
		resetState(false);
		if (action != null) {
			action.run();
		}
	}

	/**
	 * isForTop does not change the result: setLoading shows the loading overlay and setRefreshing
	 * hides it.
	 */
	@Override
	public void setLoading(boolean isForTop) {
		onLoadingChanged(true);
	}

	@Override
	public void setRefreshing(boolean isForTop) {
		onLoadingChanged(false);
	}

	/**
	 * Only the dialog from the latest createViewModel call is closed.
	 */
	@Override
	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the login request code is handled, and only while an action is pending; the action
		// runs on RESULT_OK, is cancelled either way if Cancelable, and is cleared so the next
		// requestLogin opens a new login screen.
		if (requestCode == 17911 && pendingResultAction != null) {
			if (resultCode == RESULT_OK) {
				pendingResultAction.run();
			}
			if (pendingResultAction instanceof Cancelable) {
				((Cancelable) pendingResultAction).cancel();
			}
			pendingResultAction = null;
		}
	}

	@Override
	public void onBackPressed() {
		// A page (fragment) may take the press first, e.g. a web page going back in its history.
		if (backPressListener != null && backPressListener.onBackPressed()) {
			return;
		}
		// Where shouldSkipMainRedirect is true, leaving takes two presses within 2000 ms: a press
		// at t=0 shows the exit tip, one at t=1500 closes the app, one at t=2500 only shows the
		// tip again. lastBackPressTime starts at 0, so the first press always shows the tip.
		if (shouldSkipMainRedirect()) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showToastRes(getApplicationContext(),
						R.string.tip_exit_app);
				lastBackPressTime = System.currentTimeMillis();
				return;
			}
			// Broadcasts the app-wide close action before this activity finishes itself.
			sendBroadcast(new Intent("com.lectek.android.action.CLOSE_APP"));
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = getLayoutInflater().inflate(R.layout.com_activity_lay, null);
		rootLayout = (MainRootLayout) contentView;
		getWindow().getDecorView().setBackgroundDrawable(rootLayout.getWindowBGDrawable());
		// super.setContentView is needed because this class's override would add the root as
		// content inside itself.
		super.setContentView(rootLayout);
		rootLayout.init();
		// Swipe-back is turned off where leaving needs the double press of onBackPressed.
		rootLayout.setTouchBackEnabled(!shouldSkipMainRedirect());

		// Must be reset before addHeadBarListener(this) below, so the activity is the oldest listener
		// and is asked last.
		listeners = new ArrayList<WeakReference<HeadBarListener>>();

		titleLayout = (ViewGroup) findViewById(R.id.base_head_title_lay);
		titleText = (TextView) findViewById(R.id.base_head_title_tv);
		leftButtonIcon = (ImageView) findViewById(R.id.base_head_left_but_iv);
		leftButtonText = (TextView) findViewById(R.id.base_head_left_but_tv);
		rightButtonIcon = (ImageView) findViewById(R.id.base_head_right_but_iv);
		rightButtonText = (TextView) findViewById(R.id.base_head_right_but_tv);

		leftButtonText.setOnClickListener(new LeftHeadClickListener(this));
		rightButtonText.setOnClickListener(new RightHeadClickListener(this));
		titleText.setOnClickListener(new TitleClickListener(this));
		addHeadBarListener(this);
		// Runs after the header views are found and the activity is registered, since resetHeadBar
		// writes to all of them.
		resetHeadBar();
		
		netRetryIcon = (ImageView) findViewById(R.id.net_retry_tip_iv);
		netRetryIcon.setOnClickListener(new RetryTipCloseListener(this));
		loadingLayout = (ViewGroup) findViewById(R.id.loading_lay);
		loadingText = (TextView) findViewById(R.id.loading_tv);
		netRetryLayout = findViewById(R.id.net_retry_lay);
		netRetryTipText = (TextView) findViewById(R.id.net_retry_tip_tv);
		netRetryButton = (Button) findViewById(R.id.net_retry_but);

		// In smart-bar action mode the title layout is detached from the root and becomes the
		// action bar's full-size custom view; otherwise it stays and gets the smart-bar height.
		if (isSmartBarMode()) {
			setTheme(R.style.SmartBarTheme);
			getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
			if (isSmartBarActionMode()) {
				ActionBar actionBar = getActionBar();
				if (actionBar != null) {
					((ViewGroup) titleLayout.getParent()).removeView(titleLayout);
					actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
					actionBar.setCustomView(titleLayout,
							new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				}
			} else {
				LayoutParams params = titleLayout.getLayoutParams();
				if (params != null) {
					params.height = getResources().getDimensionPixelSize(R.dimen.smart_bar_height_max);
				}
				titleLayout.setLayoutParams(params);
			}
		}

		inputMethodManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * A completed, uncancelled back release hides the soft keyboard when an input method is
	 * active; the key is still passed on afterwards.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled() && inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(getWindow()
					.getDecorView().getWindowToken(), 0);
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Menu items with the same id as the right or left header text view are dispatched as that
	 * header tap.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null) {
			if (item.getItemId() == rightButtonText.getId()) {
				notifyHeadClick(false);
			} else if (item.getItemId() == leftButtonText.getId()) {
				notifyHeadClick(true);
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Subclasses return true to get the smart-bar theme and split action bar in onCreate.
	 */
	protected boolean isSmartBarMode() {
		return false;
	}

	/** 显示窗口 */
	public void showPopup() {
		// Needs a popup built by PopupShowTask; it is made focusable, sized to the root's current
		// size and placed at the root's window position.
		if (!isFinishing() && popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.setFocusable(true);
			int[] location = new int[2];
			rootLayout.getLocationInWindow(location);
			popupWindow.setWidth(rootLayout.getWidth());
			popupWindow.setHeight(rootLayout.getHeight());
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, location[0], location[1]);
		}
	}

	/** 获取根布局ID */
	protected int getRootLayoutId() {
		return rootLayout.getId();
	}

	/**
	 * 移出控件对象
	 */
	public void removeTitleView(View view) {
		// Only a view sitting directly inside the title wrapper made by setTitleView is removed.
		View findViewById = titleLayout.findViewById(titleText.getId());
		if (view != null && view.getParent() == findViewById) {
			((ViewGroup) findViewById).removeView(view);
		}
	}

	/** 加载视图的颜色ID */
	protected int getHighlightColorRes() {
		return R.color.com_color_5;
	}

	/** 将可见的AdapterView滚动到顶部 */
	public void setAdapterViewGoToTop(View topView) {
		// Depth-first over shown views: an AdapterView is set to position 0 and not searched
		// further, other groups are searched child by child.
		if (topView.isShown()) {
			if (topView instanceof AdapterView<?>) {
				((AdapterView<?>) topView).setSelection(0);
			} else if (topView instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) topView;
				for (int i = 0; i < parent.getChildCount(); i++) {
					setAdapterViewGoToTop(parent.getChildAt(i));
				}
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so getLayoutParams is normally null and addContentView uses the
		// root's defaults.
		View contentView = getLayoutInflater().inflate(layoutResID, null);
		setContentView(contentView, contentView.getLayoutParams());
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, view.getLayoutParams());
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		// Only earlier page content is removed; the header and overlays in the root stay.
		removeContentViews();
		addContentView(view, params);
	}

	// 弹出视图
	public void setForwardView(View view) {
		// Shows the view in a translucent popup with no DismissGuard, so any dismiss request
		// closes it.
		showPopupAt(view, true, null);
	}
	
	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	/** 设置标题 **/
	@Override
	public void setTitle(CharSequence title) {
		// A null title is ignored; otherwise titleText is put back in place of any wrapper added
		// by setTitleView or after clearTitleLayout removed it.
		if (title != null) {
			titleText.setText(title);
			if (!titleLayout.equals(titleText.getParent())) {
				View oldChild = titleLayout.findViewById(titleText.getId());
				if (oldChild != null) {
					titleLayout.removeView(oldChild);
					if (oldChild instanceof ViewGroup) {
						((ViewGroup) oldChild).removeAllViews();
					}
				}
				titleLayout.addView(titleText, titleText.getLayoutParams());
			}
		}
	}

	/** 设置标题展示的视图对象 */
	public void setTitleView(View view) {
		// A null view or one that already has a parent is ignored.
		if (view == null || view.getParent() != null)
			return;
		LinearLayout wrapLayout = null;
		View oldTitle = titleLayout.findViewById(titleText.getId());
		// A wrapper from an earlier call is reused; otherwise whatever holds the title id,
		// titleText included, is replaced by a centered LinearLayout that takes that id and
		// titleText's layout params.
		if (oldTitle instanceof LinearLayout) {
			wrapLayout = (LinearLayout) oldTitle;
		} else {
			if (oldTitle != null) {
				titleLayout.removeView(oldTitle);
			}
			wrapLayout = new LinearLayout(this);
			wrapLayout.setGravity(Gravity.CENTER);
			wrapLayout.setId(titleText.getId());
			titleLayout.addView(wrapLayout, titleText.getLayoutParams());
		}
		wrapLayout.removeAllViews();
		wrapLayout.addView(view);
	}

	protected boolean needsLoadingAnim() {
		return true;
	}

	/** 获取加载的提示 */
	protected String getLoadingText() {
		return getString(R.string.tip_loading);
	}

	protected void resetContent() {
		resetState(true);
	}

	/**
	 * False only when smart-bar mode and smart-bar action mode are both on.
	 */
	protected boolean isBackMode() {
		return !isSmartBarMode() || !isSmartBarActionMode();
	}

	/** 清除标题栏 */
	public void clearTitleLayout() {
		// Removes titleText too; setTitle or resetHeadBar add it back.
		titleLayout.removeAllViews();
	}


}
