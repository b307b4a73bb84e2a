/*
 * Backs the feedback page: it holds the text bound to the content and contact inputs, keeps a
 * remaining-character hint up to date while the user types, and submits the form through one
 * FeedbackListModel that also pages in earlier feedback. A click checks the content, sorts the
 * contact into phone, email or qq, then calls submitFeedback. The model reports back by request
 * tag: a submit result clears the form, shows a toast and refreshes the list, while a list result
 * replaces bItems. A loading dialog opens on each progress callback and closes on each status
 * change.
 */
package com.bk.android.time.model.lightweight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bk.android.binding.command.ClickCommand;
import com.bk.android.binding.command.TextChangedCommand;
import com.bk.android.data.DataResult;
import com.bk.android.time.entity.FeedbackInfo;
import com.bk.android.time.model.ResourceStrings;
import com.bk.android.time.model.common.BaseDataModel;
import com.bk.android.time.model.common.PagingLoadViewModel;
import com.bk.android.time.ui.ContentStateHost;
import com.bk.android.time.util.ToastUtil;
import com.bk.android.util.StringValidator;
import com.lion.belle.R;

import gueei.binding.collections.ArrayListObservable;
import gueei.binding.observables.BooleanObservable;
import gueei.binding.observables.StringObservable;

/**
 * 功能：意见反馈页面的ViewModel类
 */

public class FeedbackViewModel extends PagingLoadViewModel {
    /**
     * 反馈内容
     */
    public final StringObservable bContent = new StringObservable();
    /**
     * 剩余可以增加的字数内容
     */
    public final StringObservable bSurplusContentSize = new StringObservable();
    /**
     * 联系方式
     */
    public final StringObservable bContact = new StringObservable();

    /**
     * 以前的反馈
     */
    public final ArrayListObservable<FeedbackInfo> bItems = new ArrayListObservable<FeedbackInfo>(FeedbackInfo.class);

    /**
     * 是否可以反馈
     */
    public final BooleanObservable bIsFeedbackEnabled = new BooleanObservable(false);
    /**
     * 当反馈输入框文本改变的时候调用
     */
    public final TextChangedCommand bOnTextChangedCommand = new TextChangedCommand() {

        @Override
        public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
            bIsFeedbackEnabled.set(view.length() > 0);
            // The hint counts down from MAX_CONTENT_SIZE by the raw length of the input, spaces
            // included; typing 12 characters shows 988.
            bSurplusContentSize.set(ResourceStrings.getString(R.string.tip_surplus_content_size, MAX_CONTENT_SIZE - view.length()));
        }
    };

    /**
     * 网络请求对象
     */
    FeedbackListModel feedbackRequest;

    public FeedbackViewModel(Context context, ContentStateHost host) {
        super(context, host);
        // Before any typing the hint shows the full 1000.
        bSurplusContentSize.set(getString(R.string.tip_surplus_content_size, MAX_CONTENT_SIZE));

        feedbackRequest = new FeedbackListModel();
        // This view model listens to the request model, so the onProgressStatus, onDataResult and
        // onStatusChanged callbacks below receive its events.
        feedbackRequest.addListener(this);
    }

    /**
     * 最大字符限制
     */
    private static final int MAX_CONTENT_SIZE = 1000;

    /**
     * 当发布按钮被点击的时候调用
     */
    public final ClickCommand bFeedbackClickCommand = new ClickCommand() {

        @Override
        public void onClick(View v) {
            String contact = bContact.get();
            String contactType = "";
            if (!TextUtils.isEmpty(contact)) {
                // Phone is tested before digits-only, so a digit string that StringValidator takes
                // as a phone is sent as "phone", and other all-digit strings as "qq"; anything
                // else gets null and is rejected further down.
                contactType = StringValidator.isPhone(contact) ? "phone" : (StringValidator.isEmail(contact) ? "email" : (TextUtils.isDigitsOnly(contact) ? "qq" : null));
            }
            String content = bContent.get();
            // Whitespace-only content counts as empty, and this check comes before the contact
            // check, so a blank form reports the missing content first.
            if (TextUtils.isEmpty(content) || content.trim().length() == 0) {
                ToastUtil.showToastRes(getContext(), R.string.feedback_check_content_is_not_null);
                return;
            }
            content = content.trim();
            if (!TextUtils.isEmpty(contact) && contactType == null) {
                ToastUtil.showToastRes(getContext(), R.string.feedback_check_contact_is_fail);
                return;
            }
            // A null contact becomes an empty string here, so submitFeedback gets empty strings
            // rather than null when no contact was given.
            if (TextUtils.isEmpty(contact)) {
                contact = "";
                contactType = "";
            }
            feedbackRequest.submitFeedback("3", contact, contactType, content);
        }
    };

    public void onLoadError() {

    }

    public void onDataEmpty() {

    }

    @Override
    public void onReload(boolean manual) {
        // A reload starts again from the first page of earlier feedback.
        feedbackRequest.reloadFirstPage();
    }

    @Override
    protected BaseDataModel<?, ?> getDataModel() {
        return feedbackRequest;
    }

    @Override
    protected boolean canRetry(String netWorkTag) {
        return false;
    }

    @Override
    public boolean onProgressStatus(String netWorkTag, int msg) {
        showLoadingDialog();
        // The loading dialog opens when any request of this model starts, and onStatusChanged closes
        // it, whether the request succeeded or failed.
        return false;
    }

    @Override
    public boolean onDataResult(String netWorkTag, Object returnObj, DataResult<?> dataResult) {
        // The submit request and the list request share this one model and are told apart by tag;
        // in both cases the result still goes on to the base class.
        if (feedbackRequest.isRequestKey(netWorkTag)) {
            bContent.set("");
            bContact.set("");
            ToastUtil.showToastRes(getContext(), R.string.feedback_success);
            // The list is loaded again, so the feedback just sent is listed.
            feedbackRequest.refresh();
        } else if (feedbackRequest.isListRequest(netWorkTag)) {
            bItems.setAll(feedbackRequest.getItems());
        }
        return super.onDataResult(netWorkTag, returnObj, dataResult);
    }

    @Override
    public boolean onStatusChanged(String netWorkTag, int msg) {
        hideLoadingDialog();
        return false;
    }
}
