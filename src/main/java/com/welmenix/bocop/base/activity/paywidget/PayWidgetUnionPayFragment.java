/*
 * Shows a web page inside the pay widget. init loads the path /ucs/public/user/perregister from
 * the configured UCS server URL into the WebView, and the title bar's left button calls
 * PayWidgetActivity.showMainView. The fragment is a single shared instance created when the class
 * loads.
 */
package com.welmenix.bocop.base.activity.paywidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseFragment;

/**
 * 功能：银联支付
 */

public class PayWidgetUnionPayFragment extends BaseFragment implements View.OnClickListener {

    private static PayWidgetUnionPayFragment instance = new PayWidgetUnionPayFragment();
    private Button backButton;
    private WebView webView;

    public static PayWidgetUnionPayFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paywidget_unionpay, container, false);

        return view;
    }

    @Override
    public void init() {
        // The back button is the host activity's title-bar left button, found through the
        // activity, so the layout must be attached before init.
        backButton = (Button) getActivity().findViewById(R.id.titlebar_btn_left);
        webView = (WebView) getActivity().findViewById(R.id.wv_union_pay);

        // The page is loaded again each time init runs on this shared instance.
        webView.loadUrl(ServerConfig.ENVIRONMENT.ucsServerUrl + "/ucs/public/user/perregister");
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            PayWidgetActivity.showMainView();
        }
    }
}
