/*
 * Handles the SMS code request. On code 0000000 it picks the mobile to display, masks it, shows a
 * notice with the masked part in red, shows a toast and starts the countdown. Any other result,
 * and both error hooks, stop the countdown.
 */
package com.welmenix.bocop.container.trans.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;

import org.apache.http.Header;

class SmsCodeCallback extends JsonResponseHandler<TransSMSResponse>
{

    final TransMsgCodeActivity activity;

    SmsCodeCallback(TransMsgCodeActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransSMSResponse object)
    {
        // A non-null object must also carry a serviceResponse, or this throws.
        if (object != null && "0000000".equals(object.getServiceResponse().getResponseCode()))
        {
            String securityStr = activity.getResources().getString(R.string.base_pay_security);
            // Only an 11-character screenMobile replaces pendingText. Otherwise the number stored
            // earlier, for example by QueryMobileCallback, is used, and it must be non-null.
            if (!TextHelper.isBlank(object.getScreenMobile()) && object.getScreenMobile().trim().length() == 11)
            {
                activity.pendingText = object.getScreenMobile();
            }
            // "13812345678" becomes "138****5678". A pendingText shorter than 7 characters is shown
            // as it is.
            String partMobile = activity.pendingText;
            if (partMobile.length() >= 7) {
                partMobile = activity.pendingText.substring(0, 3) + "****" + activity.pendingText.substring(7, activity.pendingText.length());
            }
            String res = "已向" + partMobile + securityStr;
            SpannableStringBuilder builder = new SpannableStringBuilder(res);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.flat_default_text_red_dark));
            // The text begins with two characters before the number, so the red span runs from
            // index 2 to 2 + partMobile.length(). For "138****5678" that is 2 to 13.
            builder.setSpan(redSpan, 2, partMobile.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activity.noticeText.setText(builder);
            activity.noticeText.setVisibility(View.VISIBLE);
            activity.phoneNumShowLayout.setVisibility(View.VISIBLE);
            activity.showShortToast("短信验证码已发往您的手机，请注意查看！");
            // Only a successful response starts the countdown.
            activity.startCountdown();
        }
        else
        {
            activity.showShortToast("短信验证码获取失败，请重试！");
            activity.stopCountdown();
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
        activity.stopCountdown();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
        activity.stopCountdown();
    }

}
