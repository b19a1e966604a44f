/*
 * Presents the payment home screen: the back button closes it, the title-bar right button opens
 * card settings, and two buttons open the trade-detail and card-info screens. It builds on the
 * BaseActivity and resources of the base and hce modules, and the settings screen it opens is the
 * one in the hce.activity package, not the class of the same name in this package.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.hce.R;
import com.welmenix.bocop.container.hce.activity.HceCardSettingActivity;

public class HceCardPayActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton btnLeft;
    private Button btnRight, btnTradeDetail, btnPay;
    private TextView tvTitle;

    @Override
    public void setLayout() {
        setContentView(R.layout.hce_activity_pay_main);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnRight = (Button) findViewById(R.id.titlebar_btn_right);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        btnTradeDetail = (Button) findViewById(R.id.btn_trade_detail);
        btnPay = (Button) findViewById(R.id.btn_pay);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        btnTradeDetail.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void init() {
        // The title reuses the add-card title string, and the right button's label is set here
        // rather than in setLayout.
        tvTitle.setText(getResources().getText(R.string.hce_str_addcard_title));
        btnRight.setText(getResources().getText(R.string.hce_setting));
    }

    @Override
    public int getPermission() {
    	return 0x03;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each launch starts a screen with no extras and expects no result; only the back button
        // ends this screen.
        switch (v.getId()) {
        case R.id.btn_trade_detail:
            intent=new Intent(this,CardTradeDetailActivity.class);
            startActivity(intent);
            break;
        case R.id.btn_pay:
            intent=new Intent(this, HceCardInfoActivity.class);
            startActivity(intent);
            break;
        case R.id.titlebar_btn_left:
            finish();
            break;
        case R.id.titlebar_btn_right:
            intent=new Intent(this,HceCardSettingActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
   
}
