/*
 * Dialog-styled screen that the update controller draws on. onCreate centres the window and
 * registers it as the controller's UpdateView, and the controller then calls the show methods to
 * switch between the offer, download progress and failure layouts. Each screen first sets whether
 * an outside touch closes it, and every setContentView route ends with a width of 80% of the
 * screen. Only showDownloading looks up the progress views, so onDownloadProgress does nothing
 * before it. finish tells the controller before closing.
 */
package com.bk.android.time.update;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bk.android.app.BaseActivity;
import com.bk.android.time.data.AppPreferences;
import com.bk.android.update.UpdateController;
import com.bk.android.update.UpdateInfo;
import com.bk.android.update.UpdateView;
import com.lion.belle.R;

public class UpdateActivity extends BaseActivity implements UpdateView {
	private ProgressBar progressBar;
	private TextView downloadSizeText;

	@Override
	protected void onConnectionChanged(boolean enabled) {

	}

	/**
	 * Outside touches close the screen only for optional updates; setFinishOnTouchOutside exists
	 * from Honeycomb on, so older devices keep the default.
	 */
	private void configureCancelable(UpdateInfo info) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(!info.isMustUpdate());
		}
	}

	@Override
	protected void initViews() {

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowGravity(getGravity());
        // Stretches the window to the full screen width; setContentView then narrows the content
        // to 80% of it.
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(mLayoutParams);
        // Hands this screen to the controller, which drives it through the UpdateView methods from
        // then on.
        UpdateController.getInstance().setUpdateView(this);
    }
    
    public void setWindowGravity(int gravity) {
        getWindow().setGravity(gravity);
    }
    
    private int getGravity() {
    	return Gravity.CENTER;
    }

	@Override
	public void showUpdateDetails(UpdateInfo info, View.OnClickListener onClickUpdate,
			View.OnClickListener onClickCancel) {
		configureCancelable(info);
		// Records the version as shown before building the views; DelegatingUpdateListener
		// compares a stored preference value with the version name when deciding whether to
		// prompt.
		AppPreferences.getInstance().setShowUpdateInfo(info.getVersionName(), true);
		setContentView(R.layout.uniq_update_details_lay);
		((TextView) findViewById(R.id.update_client_title))
				.setText(getString(R.string.check_client_update_version_tip,
						info.getVersionName()));
		TextView message = (TextView) findViewById(R.id.update_message);
		message.setText(info.getUpdateMessage());

		message.setMovementMethod(ScrollingMovementMethod.getInstance());

		Button dialogUpdateNowButton = (Button) findViewById(R.id.dialog_update_now);
		Button dialogUpdateLaterButton = (Button) findViewById(R.id.dialog_update_later);

		// A mandatory update hides the later button, and configureCancelable has already stopped
		// outside touches from closing the screen.
		if (info.isMustUpdate()) {
			dialogUpdateLaterButton.setVisibility(View.GONE);
		} else {
			dialogUpdateLaterButton.setVisibility(View.VISIBLE);
		}

		dialogUpdateNowButton.setOnClickListener(new UpdateDismissClickListener(this, onClickUpdate, info));
		dialogUpdateLaterButton.setOnClickListener(new UpdateCancelClickListener(this, onClickCancel, info));

	}

	@Override
	public void showDownloading(UpdateInfo info,
			View.OnClickListener onClickBackgroundDownload,
			View.OnClickListener onCancelDownload,
			long downloadSize, long totalSize) {

		configureCancelable(info);
		setContentView(R.layout.uniq_update_waitting_lay);
		((TextView) findViewById(R.id.update_client_title))
				.setText(getString(R.string.check_client_update_version_tip,
						info.getVersionName()));
		TextView message = (TextView) findViewById(R.id.update_message);
		message.setText(info.getUpdateMessage());

		message.setMovementMethod(ScrollingMovementMethod.getInstance());

		// onDownloadProgress writes to these fields; until this runs they are null and progress
		// updates are dropped.
		progressBar = (ProgressBar) findViewById(R.id.update_pb);
		downloadSizeText = (TextView) findViewById(R.id.update_tv);

		// Draws the starting progress at once instead of waiting for the next update.
		onDownloadProgress(info, downloadSize, totalSize);

		// A mandatory update hides both the cancel and the background buttons, so the download
		// stays on this screen.
		if (info.isMustUpdate()) {
			findViewById(R.id.update_cancel_btn).setVisibility(View.GONE);
			findViewById(R.id.update_back_btn).setVisibility(View.GONE);
		} else {
			findViewById(R.id.update_cancel_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.update_back_btn).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.update_cancel_btn).setOnClickListener(onCancelDownload);
		findViewById(R.id.update_back_btn).setOnClickListener(onClickBackgroundDownload);

	}

	@Override
	public void onDownloadProgress(UpdateInfo info, long downloadSize,
			long totalSize) {
		configureCancelable(info);
		// Negative sizes, or a screen not yet showing the downloading layout, are ignored.
		if (downloadSize < 0 || totalSize < 0 || progressBar == null || downloadSizeText == null) {
			return;
		}
		// A total of zero means the size is unknown, so no percentage can be computed and the bar
		// is hidden.
		if (totalSize > 0) {
			// The multiplication is done in long before dividing, so no precision is lost:
			// 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
			int progress = (int) (downloadSize * 100 / totalSize);
			if (progressBar != null) {
				progressBar.setProgress(progress);
			}
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}

		if (downloadSizeText != null) {
			// Builds "downloaded/total" in readable units, or only the downloaded size when the
			// total is unknown, then fills the tip string with it.
			StringBuilder sbBuilder = new StringBuilder();
			sbBuilder.append(Formatter.formatFileSize(this, downloadSize));
			if (totalSize > 0) {
				sbBuilder.append("/").append(
						Formatter.formatFileSize(this, totalSize));
			}
			downloadSizeText.setText(getString(
					R.string.update_download_size_tip, sbBuilder));
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating without a parent drops the root's own layout params; the width set below
		// replaces them.
		View content = getLayoutInflater().inflate(layoutResID, null);
		setContentView(content);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, null);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {

		// Any params passed in are replaced: the width is always 80% of the screen width, for
		// example 864 px on a 1080 px screen, and the height wraps the content.
		params = new ViewGroup.LayoutParams(
				(int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		super.setContentView(view, params);
	}

	@Override
	public void showDownloadFailed(UpdateInfo info,
			View.OnClickListener onClickRetry,
			View.OnClickListener onClickCancel) {

		configureCancelable(info);
		// Reuses the downloading layout with the progress views hidden, relabelling the back
		// button to retry and the cancel button to call onClickCancel.
		setContentView(R.layout.uniq_update_waitting_lay);
		((TextView) findViewById(R.id.update_client_title))
				.setText(getString(R.string.check_client_update_version_tip,
						info.getVersionName()));
		TextView message = (TextView) findViewById(R.id.update_message);
		message.setText(R.string.update_download_fail_tip);

		findViewById(R.id.update_pb).setVisibility(View.GONE);
		findViewById(R.id.update_tv).setVisibility(View.GONE);

		Button redownButton = (Button) findViewById(R.id.update_back_btn);
		redownButton.setText(R.string.update_download_now_redownload);
		redownButton.setOnClickListener(onClickRetry);

		Button nextDo = (Button) findViewById(R.id.update_cancel_btn);
		nextDo.setText(R.string.btn_text_next_do);
		nextDo.setOnClickListener(onClickCancel);
	}

	@Override
	public void showUpdateReminder(UpdateInfo info, View.OnClickListener onClickUpdate,
			View.OnClickListener onClickCancel) {
		configureCancelable(info);
		// Like showUpdateDetails, records the version as shown, but the buttons here use the
		// install and later click listeners instead of the dismiss and cancel ones.
		AppPreferences.getInstance().setShowUpdateInfo(info.getVersionName(), true);
		setContentView(R.layout.uniq_update_details_lay);
		((TextView) findViewById(R.id.update_client_title))
				.setText(getString(R.string.check_client_update_version_tip,
						info.getVersionName()));
		TextView message = (TextView) findViewById(R.id.update_message);
		message.setText(info.getUpdateMessage());

		message.setMovementMethod(ScrollingMovementMethod.getInstance());

		Button dialogUpdateNowButton = (Button) findViewById(R.id.dialog_update_now);
		dialogUpdateNowButton.setOnClickListener(new UpdateInstallClickListener(
				this, onClickUpdate, info));

		Button dialogUpdateLaterButton = (Button) findViewById(R.id.dialog_update_later);

		if (info.isMustUpdate()) {
			dialogUpdateLaterButton.setVisibility(View.GONE);
		} else {
			dialogUpdateLaterButton.setVisibility(View.VISIBLE);
		}

		dialogUpdateLaterButton.setOnClickListener(new UpdateLaterClickListener(
				this, onClickCancel, info));
	}

	@Override
	public void finish() {
		// Every close that goes through finish notifies the controller first, including an outside
		// touch on an optional update.
		UpdateController.getInstance().onActivityFinished(this);
		super.finish();
	}

	@Override
	public Activity getActivity() {
		return this;
	}
}
