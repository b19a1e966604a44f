/*
 * Handles the security-check pairing result. A second value of "0" builds the startpage address
 * from the configured H5 server URL. It appends the URL-encoded access token, user id and login
 * cookie, the real-name flag as 1 or 0, and the fragment's current date as formatted by DateUtil,
 * then routes to SubAppSecurityActivity under the url key. Any other non-null second value shows a
 * confirm dialog whose CustomerWebClickListener opens the cust_id page instead. A null second
 * value does nothing.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.container.bocopshell.bean.ShellPairInfo;
import com.welmenix.bocop.container.bocopshell.util.DateUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.Header;

class SecurityCheckCallback extends JsonResponseHandler<ShellPairInfo> {

    final ShellFirstFragment fragment;

    SecurityCheckCallback(ShellFirstFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response,
            ShellPairInfo data) {
        if (data.getSecond() != null) {
            if ("0".equals(data.getSecond())) {
                boolean isRealName = SessionStore.isRealName();
                String cookie = SecurePrefs.getLoginCookie();
                String realname = isRealName ? "1" : "0";
                String url = ServerConfig.ENVIRONMENT.h5ServerUrl + "/ebs/startpage.html?accessToken=" + encode(fragment.accessToken)
                        + "&userId=" + encode(SessionStore.getCurrentEasyPayUserId(fragment.getActivity()))
                        + "&cookie=" + encode(cookie) + "&realname=" + realname
                        + "&dateStr=" + DateUtil.formatCurrentDate(fragment.currentDate);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                ProtocolRouter.navigateWithParams(fragment.getActivity(), "SubAppSecurityActivity", params);
            } else {
                // 弹出对话框
                DialogFactory.createDialog(fragment.getActivity(), "提示",
                        "请切换外网在点确认按钮测试。。。", "确认", new CustomerWebClickListener(this, data)).show();

            }
        }
    }

    /**
     * Encodes any value as UTF-8 form data through String.valueOf, so null is sent as the text
     * null and a space becomes +; for example "a b" becomes "a+b". The catch falls back to the raw
     * text, although every Java platform supports UTF-8.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }

    /**
     * Server errors show their return message as a short toast, while exceptions are swallowed.
     */
    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        fragment.showShortToast(error.getRtnmsg());
    }

}
