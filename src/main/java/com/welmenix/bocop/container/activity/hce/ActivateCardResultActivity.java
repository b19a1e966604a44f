/*
 * Shows the activation result with the back button hidden; Confirm requests the cloud card list
 * through HceService, and the response goes to CardListRespHandler.
 */
package com.welmenix.bocop.container.activity.hce;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.hce.HceCardListReq;
import com.welmenix.bocop.container.bean.hce.HceCardListResp;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.service.HceService;
import com.welmenix.bocop.container.utils.DeviceUtils;

/**
 * 名称：ActivateCardResultActivity<br>
 * 描述：激活云支付卡结果<br>
 */
public class ActivateCardResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnLeft;
    private Button btnConfirm;
    private TextView tvTitle;

    private ResponseHandler<HceCardListResp> hceCardListRespHandler = new CardListRespHandler(this,
            HceCardListResp.class);

    @Override
    public void init() {
        tvTitle.setText(getResources().getString(R.string.str_activatecardresult_title));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_activatecardresult);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        // The back button is hidden and gets no listener, leaving Confirm as the only control
        // wired here.
        btnLeft.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(this);
    }


    @Override
    public int getPermission() {
        return 3;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            getHceCardList();
            break;
        default:
            break;
        }
    }

    /**
     * 卡列表
     */
    private void getHceCardList() {
        // The request is built from fixed certificate, SEID and terminal code values plus the
        // device id. Only the device id varies from one device to another.
        HceCardListReq cardListReq = new HceCardListReq();
        cardListReq.setCertNum("123");
        cardListReq.setCertType("01");
        cardListReq.setImei(DeviceUtils.getDeviceId(this));
        cardListReq.setSeid("1");
        cardListReq.setTermTranCode("123");
        HceService.send(this, cardListReq, hceCardListRespHandler);
    }

}
