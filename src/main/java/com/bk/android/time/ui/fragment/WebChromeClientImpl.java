package com.bk.android.time.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bk.android.time.widget.media.FullscreenVideoHost;

/**
 * The web page's chrome: its loading progress, its title in the head bar, its videos full screen,
 * and its file chooser, whose pick the fragment gets back (request 1001) for the page.
 */
class WebChromeClientImpl extends FullscreenVideoHost {
    final CommonWebFragment fragment;

    WebChromeClientImpl(CommonWebFragment fragment) {
        super(fragment.getActivity(), fragment.webView);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.progressBar.setProgress(newProgress);
        fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        fragment.setTitle(title);
    }

    /** The file chooser of WebViews before Android 5 (called by its name). */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        fragment.uploadMessage = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        fragment.startActivityForResult(Intent.createChooser(intent, null), 1001);
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        String[] types = params.getAcceptTypes();
        openFileChooser(new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
            }
        }, types != null && types.length > 0 ? types[0] : null, null);
        return true;
    }
}
