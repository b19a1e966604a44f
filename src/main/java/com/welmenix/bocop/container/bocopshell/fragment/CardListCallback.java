/*
 * Handles the card-list request for ShellAccountFragment. onStart raises the fragment's
 * isCardListLoading flag; onFinish dismisses the loading dialog, refreshes the card views and then
 * clears the flag, so the flag spans the whole request. Success replaces the CardListCache
 * contents and sets the application's refresh-card-list mark to false. A handled error empties the
 * cache and picks between the no-card and has-card layouts. An exception sets the refresh mark to
 * true.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.text.TextUtils;
import android.view.View;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;

import org.apache.http.Header;

/**
 * 获取卡列表回调
 */
class CardListCallback extends JsonResponseHandler<CardListInfoResponse> {

    final ShellAccountFragment fragment;

    CardListCallback(ShellAccountFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.isCardListLoading = true;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
            CardListInfoResponse data) {
        // Clearing before setData means the cache holds only this response's cards, never a mix
        // with the previous list.
        CardListCache.getInstance().clear();
        CardListCache.getInstance().setData(data.getCustCardList());

        // 通知界面修改
        fragment.cardAdapter.notifyDataSetChanged();

        // 设置更新卡列表注记
        BaseApplication.getInstance().setRefreshCardList(false);
    }

    @Override
    public void handleErrorResponse(int statusCode, Header[] headers, String response,
            ResponseError error) {
        // Code 3800015 alone switches to the no-card layout. Any other code keeps the card layout
        // and shows the empty-error text in refreshDetailView.
        String errorNum = error.getMsgcde().trim();
        if (!TextUtils.isEmpty(errorNum) && "3800015".equals(errorNum)) {
            fragment.hasCardLayout.setVisibility(View.GONE);
            fragment.noCardLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.hasCardLayout.setVisibility(View.VISIBLE);
            fragment.noCardLayout.setVisibility(View.GONE);
            fragment.refreshDetailView.setText(R.string.shell_flat_acc_empty_error);
        }
        // Both branches end with an empty cache and a notified adapter, so no earlier cards remain
        // listed after an error.
        CardListCache.getInstance().clear();
        fragment.cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onErrorCode(int statusCode, Header[] headers, String response,
            ServiceResponseHolder holder) {
        ToastUtil.showLongToast(fragment.getActivity(), holder.getResponse().getResponseMsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        // 设置更新卡列表注记
        BaseApplication.getInstance().setRefreshCardList(true);
    }

    @Override
    public void onFinish() {
        fragment.dismissLoadingDialog();
        fragment.updateCardViews();
        fragment.isCardListLoading = false;
    }

}
