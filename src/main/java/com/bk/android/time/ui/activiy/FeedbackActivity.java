package com.bk.android.time.ui.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bk.android.time.model.lightweight.FeedbackViewModel;
import com.bk.android.time.ui.BaseAppActivity;
import com.lion.belle.R;

import gueei.binding.Binder.InflateResult;

/**
 * 意见反馈：the form for new feedback, and the feedback sent before.
 */
public class FeedbackActivity extends BaseAppActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InflateResult inflateResult = inflateView(R.layout.uniq_feedback_lay);
		FeedbackViewModel viewModel = new FeedbackViewModel(this, this);
		bindViewModel(inflateResult, viewModel);
		setContentView(inflateResult.rootView);
		setTitle(R.string.user_center_feedback);
		viewModel.onReload(false);
	}
}
