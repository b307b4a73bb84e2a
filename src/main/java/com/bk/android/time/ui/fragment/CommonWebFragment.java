/*
 * Shows a web page in a WebView inside the host activity. Building the view sets up the error tip,
 * WebView settings, web and chrome clients and the script bridge, then hands a marked URL to an
 * outside app or loads it with identifying headers. Back presses walk the page history before
 * leaving. Leaving can first call a page script with the safety token. Activity results answer the
 * page's upload callback or reload the page, and release destroys the WebView.
 */
package com.bk.android.time.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bk.android.time.app.App;
import com.bk.android.time.data.UserPrefs;
import com.bk.android.time.data.http.HttpDataClient;
import com.bk.android.time.model.common.ShareDialogViewModel;
import com.bk.android.time.model.lightweight.AddImgModel.BitmapInfo;
import com.bk.android.time.thridparty.ShareEntity;
import com.bk.android.time.app.BaseFragment;
import com.bk.android.time.ui.activiy.ActivityNavigator;
import com.bk.android.time.ui.common.WXShareDialog;
import com.bk.android.util.DeviceInfo;
import com.bk.android.util.TokenUtil;
import com.bk.android.util.UrlUtils;
import com.lion.belle.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonWebFragment extends BaseFragment {
    /**
     * Pending upload callback; onActivityResult answers it once, with the picked Uri or null, then
     * clears it so the same callback is not answered twice.
     */
    ValueCallback<Uri> uploadMessage;
    /**
     * Read only while the view is built; if it is null or attaching fails, the ad layout keeps the
     * visibility it was inflated with.
     */
    private AdHelper adHelper;
    View errorTipLayout;
    TextView errorTipText;
    boolean keepAlive;
    protected WebView webView;
    ProgressBar progressBar;
    /**
     * URL from the arguments, loaded on view creation and loaded again after a 3001 activity
     * result.
     */
    String pageUrl;
    private TextView errorTipButton;
    /**
     * This and safetyEnabled must both be set, with a non-empty token, before onPrepareLeave calls
     * the page's safety function.
     */
    private String safetyToken;
    private boolean safetyEnabled;

    /**
     * Bridge exposed to page scripts under the name "client".
     */
    public class JSObject {

        @JavascriptInterface
        public void createTimeBook(String param) {
            // Bridge calls arrive off the UI thread, so the work is posted to it and runs only
            // while the activity exists and is not finishing.
            App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                    }
                }
            });
        }

        @JavascriptInterface
        public void photoAlbumPrint(String param) {
            App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                    }
                }
            });
        }

        /**
         * Expects a JSON object string whose url field is opened with a view intent; bad JSON, a
         * missing url or no app to open it all throw into the catch and are dropped.
         */
        @JavascriptInterface
        public void qqCustomerService(final String param) {
            App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            JSONObject qqUrl = new JSONObject(param);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(qqUrl.getString("url")));
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        /**
         * Returns straight to the calling script; e.g. version code 25 gives "android:25".
         */
        @JavascriptInterface
        public String getClientVersion() {
            return "android:" + App.getInstance().getVersionCode();
        }

        /**
         * Expects a JSON array of objects; entries that are not objects or whose src is empty are
         * skipped, and each kept src becomes a BitmapInfo with both other arguments zero.
         */
        @JavascriptInterface
        public void goImages(final String param, int displayIndex) {
            App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        try {
                            JSONArray imageArray = new JSONArray(param);
                            ArrayList<BitmapInfo> infos = new ArrayList<>();
                            for (int i = 0; i < imageArray.length(); i++) {
                                JSONObject imgJsonObject = imageArray.optJSONObject(i);
                                if (imgJsonObject != null) {
                                    String url = imgJsonObject.optString("src");
                                    if (!TextUtils.isEmpty(url)) {
                                        infos.add(new BitmapInfo(url, 0, 0));
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void editAddress() {
            App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                    }
                }
            });
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.uniq_common_web_lay, null);
        ViewGroup adLayout = (ViewGroup) rootView.findViewById(R.id.adLayout);
        if (this.adHelper != null && this.adHelper.attachAdView(adLayout)) {
            adLayout.setVisibility(View.VISIBLE);
        }
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.web_progress);
        this.errorTipLayout = rootView.findViewById(R.id.err_tip_lay);
        this.errorTipText = (TextView) rootView.findViewById(R.id.err_tip_tv);
        this.errorTipButton = (TextView) rootView.findViewById(R.id.err_tip_btn);
        // Retry is handled by ErrorRetryListener, which is given this fragment.
        this.errorTipButton.setOnClickListener(new ErrorRetryListener(this));
        this.webView = (WebView) rootView.findViewById(R.id.common_web_wv);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setNeedInitialFocus(false);
        this.webView.getSettings().setBuiltInZoomControls(false);
        // Scripts must be on for page code to reach the client bridge added below.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Xiaomi HM devices render the page with a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.indexOf("HM") > -1) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.webView.setWebViewClient(new WebViewClientImpl(this));
        this.webView.setWebChromeClient(new WebChromeClientImpl(this));
        // Page scripts reach JSObject as "client"; it is added before the first load, since the
        // WebView exposes an added bridge only to pages loaded afterwards.
        this.webView.addJavascriptInterface(new JSObject(), "client");
        this.pageUrl = getArguments().getString("extra_name_url");
        // A URL containing banketime=out goes to an outside app with a view intent, and this
        // fragment finishes; if starting it throws, e.g. no app handles the URI, the page loads
        // here instead.
        if (this.pageUrl != null && this.pageUrl.indexOf("banketime=out") > -1) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(this.pageUrl));
                getActivity().startActivity(intent);
                finish();
            } catch (Exception e) {
                loadUrl(this.pageUrl);
            }
        } else {
            loadUrl(this.pageUrl);
        }
        return rootView;
    }

    /**
     * Stops any current load and clears the view first, so a retry starts blank; a null URL does
     * only this clearing. The error tip is hidden on every call.
     */
    public void loadUrl(String url) {
        this.webView.stopLoading();
        this.webView.clearView();
        if (url != null) {
            this.webView.loadUrl(url, buildHeaders());
        }
        this.errorTipLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the headers sent with each load. The uid is "0" when logged out, and a missing device
     * id becomes an empty string. Session and token headers are added only when HttpDataClient has
     * a server time.
     */
    private HashMap<String, String> buildHeaders() {
        String clientCode = DeviceInfo.getDeviceId(getActivity());
        String clientVersion = String.valueOf(App.getInstance().getVersionCode());
        if (clientCode == null) {
            clientCode = "";
        }
        if (clientVersion == null) {
            clientVersion = "";
        }
        String uid = "0";
        if (UserPrefs.isLoggedIn()) {
            uid = UserPrefs.getUserId();
        }
        HashMap<String, String> headers = new HashMap<>();
        // clientCode holds the device id and is sent as x-device-id, while x-client-code carries
        // the version code; x-client-type is fixed at 1.
        headers.put("x-uid", uid);
        headers.put("x-client-code", clientVersion);
        headers.put("x-client-type", "1");
        headers.put("x-device-id", clientCode);
        headers.put("x-device-name", DeviceInfo.getDeviceName());
        headers.put("x-system-version", DeviceInfo.getSystemVersion());
        headers.put("x-channel", DeviceInfo.getChannel(getActivity()));
        headers.put("x-source-type", App.getInstance().getAppType());
        Long serverTime = HttpDataClient.getServerTime();
        // With no server time both x-session and x-token are left out.
        if (serverTime != null) {
            headers.put("x-session", TokenUtil.buildSession(serverTime.longValue()));
            // The token input joins device id, user id and version, in that order, with a fixed
            // separator between them.
            headers.put("x-token", TokenUtil.buildToken(serverTime.longValue(), clientCode + "-abcdefgh-" + uid + "-abcdefgh-" + clientVersion));
        }
        return headers;
    }

    // Links marked "&istaobao=1" are opened outside the web view without the marker.
    boolean handleTaobaoLink(String url) {
        // Everything from the marker on is cut, so parameters after it are dropped too; e.g. a?x=1
        // followed by the marker and &y=2 opens only a?x=1.
        int taobaoIndex = url.indexOf("&istaobao=1");
        if (taobaoIndex <= -1) {
            return false;
        }
        String taobaoUrl = url.substring(0, taobaoIndex);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(taobaoUrl));
        // The link counts as handled even when no app can open it; the failure is ignored.
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * URL-decodes a query value with the platform default decoder; null passes through, a value
     * that fails to decode comes back unchanged, and e.g. "a%20b" becomes "a b".
     */
    private String decodeParam(String param) {
        if (param != null) {
            try {
                param = URLDecoder.decode(param);
            } catch (Exception e) {
            }
        }
        return param;
    }

    // Handles "baby" scheme links; every such link counts as handled.
    boolean handleNativeScheme(String url) {
        if (!UrlUtils.getUrlScheme(url).equals("baby")) {
            return false;
        }
        // normalizeUrl's result picks the action; an empty value, opennews or any unknown action
        // does nothing but still returns true.
        String sheme = UrlUtils.normalizeUrl(url);
        HashMap<String, String> params = UrlUtils.parseQueryParams(url);
        if (!TextUtils.isEmpty(sheme) && !sheme.equals("opennews")) {
            if (sheme.equals("edit_info")) {
                // edit_info opens the person info editor and then finishes this fragment.
                ActivityNavigator.openPersonInfoEdit(getActivity());
                finish();
            } else if ((sheme.equals("friend_share") || sheme.equals("web_share")) && params != null) {
                ShareEntity shareData = new ShareEntity();
                String type = decodeParam(params.get("type"));
                if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
                    shareData.type = Integer.valueOf(type);
                }
                // The id is always "0", and the icon, when present, becomes the only image URL.
                shareData.id = "0";
                shareData.title = decodeParam(params.get("title"));
                shareData.summary = decodeParam(params.get("des"));
                shareData.webUrl = decodeParam(params.get("url"));
                String icon = decodeParam(params.get("icon"));
                if (!TextUtils.isEmpty(icon)) {
                    shareData.imgUrls = new ArrayList<>();
                    shareData.imgUrls.add(icon);
                }
                ShareDialogViewModel shareModel = new ShareDialogViewModel(getActivity(), shareData);
                // The dialog object is not kept: its constructor attaches it to shareModel, and
                // the model calls below are made after that.
                new WXShareDialog(getActivity(), shareModel);
                shareModel.setCancelable(true);
                shareModel.setCanceledOnTouchOutside(true);
                shareModel.show();
            }
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back walks the page history first; only with no history, or no WebView yet, does the
        // base handler decide.
        if (this.webView == null || !this.webView.canGoBack()) {
            return super.onBackPressed();
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public boolean onPrepareLeave() {
        // The token is put into a javascript: URL inside single quotes to call the page's safety
        // function before the base leave check runs.
        if (this.safetyEnabled && !TextUtils.isEmpty(this.safetyToken)) {
            this.webView.loadUrl("javascript:safety('" + this.safetyToken + "')");
        }
        return super.onPrepareLeave();
    }

    @Override
    public void onRelease() {
        // Releasing destroys the WebView, so loadUrl must not be called on this fragment
        // afterwards.
        destroyWebView();
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 delivers the file picked for the page's upload callback.
        if (requestCode == 1001) {
            if (this.uploadMessage != null) {
                // A cancelled pick or a missing intent gives null, which still answers the page's
                // callback.
                Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
                this.uploadMessage.onReceiveValue(result);
                this.uploadMessage = null;
            }
        } else {
            // 3001 reloads the page URL with fresh headers; 3001 and every other code except 1001
            // also reach the base handler.
            if (requestCode == 3001) {
                loadUrl(this.pageUrl);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void destroyWebView() {
        // Loading stops and child views are removed before destroy; webView still refers to the
        // destroyed instance afterwards, so it must not be used again.
        this.webView.stopLoading();
        this.webView.removeAllViews();
        this.webView.setVisibility(View.GONE);
        this.webView.destroy();
    }
}
