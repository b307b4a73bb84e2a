package com.bk.android.time.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lion.belle.R;

/**
 * Shows toasts with a custom layout, reusing one static Toast. Each call sets the duration,
 * inflates a fresh layout into it, and fills in the message before the public method shows it.
 */
public final class ToastUtil {
	private static Toast toast;

	private static Toast createToast(Context context, String message,
			int gravity, int duration) {
		if (toast == null) {
			// Built from the application context, so the cached static Toast never holds the
			// caller's Context.
			toast = new Toast(context.getApplicationContext());
		}
		toast.setDuration(duration);
		// The toast is always centred on screen; the gravity parameter only aligns the text inside
		// it.
		toast.setGravity(Gravity.CENTER, 0, 0);
		View layout = LayoutInflater.from(context.getApplicationContext())
				.inflate(R.layout.com_toast_lay, null);
		toast.setView(layout);
		TextView tv = (TextView) layout.findViewById(R.id.toast_content);
		tv.setGravity(gravity);
		// A null or empty message hides the text view instead of showing a blank line.
		if (!TextUtils.isEmpty(message)) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(message);
		} else {
			tv.setVisibility(View.GONE);
		}
		return toast;
	}

	public static void showToastRes(Context context, int strId) {
		createToast(context, context.getString(strId), Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String message) {
		createToast(context, message, Gravity.CENTER_HORIZONTAL, Toast.LENGTH_LONG).show();
	}
	
	public static void showShortToast(Context context,String message)
	{
		createToast(context, message, Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT).show();
	}
}
