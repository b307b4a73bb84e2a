package com.bk.android.time.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lion.belle.R;

/**
 * Links of the web page: "&istaobao=1" and "baby://" links are the fragment's to handle, every
 * other link loads in the page. A page that fails to load shows the error tip with its retry.
 */
class WebViewClientImpl extends WebViewClient {
    final CommonWebFragment fragment;

    WebViewClientImpl(CommonWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return fragment.handleTaobaoLink(url) || fragment.handleNativeScheme(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorTipText.setText(R.string.tip_web_load_failed);
        fragment.errorTipLayout.setVisibility(View.VISIBLE);
    }
}
