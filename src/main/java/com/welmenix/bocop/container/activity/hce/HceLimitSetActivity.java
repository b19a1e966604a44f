/*
 * Collects a spending limit for a card and starts the cloud-card application for it. The main card
 * number, card type and brand come from the launching intent, and the type picks the day or
 * single-transaction label. Confirm checks the amount and the device IMEI, then sends the
 * application request, whose reply goes to a handler built in the field initializers.
 * hceCreditEdit, queryCardUsrInfo, queryCusInfoToBancs and jumpToOther are package-private steps
 * that reuse these fields, each reply going to its own handler.
 */
package com.welmenix.bocop.container.activity.hce;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.hce.HceCardApplyReq;
import com.welmenix.bocop.container.bean.hce.HceCardApplyResp;
import com.welmenix.bocop.container.bean.hce.HceCreditQueryAndEditReq;
import com.welmenix.bocop.container.bean.hce.HceCreditQueryResp;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.request.HceRequest;
import com.welmenix.bocop.container.request.RequestSender2;
import com.welmenix.bocop.container.utils.AppSecurityUtil;
import com.welmenix.bocop.container.utils.DeviceUtil;
import com.welmenix.bocop.container.utils.StringUtils;

public class HceLimitSetActivity extends BaseActivity implements View.OnClickListener{
    private ImageButton btnLeft;
    private Button btnConfirm;
    private TextView tvTitle, dayOrSingle;
    private EditText etSingleLimit;
    /**
     * Static and assigned first in init, because initData reads the IMEI through it.
     */
    static Context mContext;
    private String cardType;
    /**
     * hceCardNo and phoneNo are not assigned in this class; jumpToOther forwards whatever they
     * hold.
     */
    String hceCardNo;
    private String mainCardNo;
    String phoneNo;
    String cardBrand;
    private String phoneIMEI;
    private ResponseHandler<HceCardApplyResp> hceCardAppplyRespHandler = new ApplyResponseHandler(this, HceCardApplyResp.class);
    private ResponseHandler<HceCreditQueryResp> hceCreditQueryAndEditRespHandler =  new CreditEditResponseHandler(this, HceCreditQueryResp.class);
    private ResponseHandler<CardCusInfo> userInforesponseHandler = new LimitCardInfoHandler(this, CardCusInfo.class); 
    private ResponseHandler<QueryCusInfoToBancsResponse> queryMobileByBancsHandler 
      = new LimitBancsMobileHandler(this, QueryCusInfoToBancsResponse.class); 
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_hce_setlimit);
        btnLeft = (ImageButton) findViewById(R.id.titlebar_btn_left);
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        tvTitle = (TextView) findViewById(R.id.titlebar_title_text);
        dayOrSingle=(TextView)findViewById(R.id.day_or_single);
        etSingleLimit=(EditText)findViewById(R.id.et_single_limit);
        btnLeft.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }
    
    @Override
    public void init() {
    	// Must come before initData, which passes mContext to DeviceUtil.getPhoneIMEI; initView
    	// runs last because cardType is read in initData.
    	mContext = this;
        tvTitle.setText(getResources().getText(R.string.str_setlimit_title));
        initData();
        initView();
    }
    
    @Override
    public int getPermission() {
    	return 0x03;
    }
    @Override
    public void initData(){
        if(getIntent()!=null){
            mainCardNo=getIntent().getStringExtra("mainCardNo");
            cardType=getIntent().getStringExtra("cardType");
            cardBrand=getIntent().getStringExtra("cardBrand");
            etSingleLimit.setHint("最高1000元");
            // An empty IMEI is stored as it is and later keeps the confirm button from sending the
            // application.
            phoneIMEI = DeviceUtil.getPhoneIMEI(mContext);
        }
    }

    private void initView(){
    	//"01"==单日限额，其他==单笔限额
        if("01".equals(cardType)){
            dayOrSingle.setText(R.string.str_day_limit);
        }else{
            dayOrSingle.setText(R.string.str_single_limit);
        }
    }
    
    /**
     * Checks run in this order: empty, above 1000, then the exact string "0". Text that is not an
     * int, e.g. "12.5" or "99999999999", gets the input-money hint.
     */
    private boolean checkInputInfo(){
        String amount = etSingleLimit.getText().toString().trim();
        if(StringUtils.isEmpty(amount)) {
            showShortToast(getResources().getString(R.string.nfc_please_input_money));
            return false;
        }
        int value;
        try {
            // Needs whole digits that fit an int: "800" goes on, while "1001" parses and then
            // fails the limit check below.
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            showShortToast(getResources().getString(R.string.nfc_please_input_money));
            return false;
        }
        if(value>1000) {
            showShortToast("单笔限额最多1000");
            return false;
        }
        if("0".equals(amount)){
            showShortToast(getResources().getString(R.string.nfc_amount_no_zero));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_confirm:
            if(checkInputInfo()){
            	// Validation runs first; the request is sent only when the IMEI read in initData
            	// is non-empty.
            	if (TextUtils.isEmpty(phoneIMEI)) {
               		showLongToast(R.string.agree_get_phoneimei);
				} else {
					applyHceCard();
				}
            }
            
            break;
        case R.id.titlebar_btn_left:
            finish();
            break;
        default:
            break;
        }
    }
    
    /* 卡的申请 */
	private void applyHceCard() {
		HceCardApplyReq req = new HceCardApplyReq();
		req.setCardNo(mainCardNo);
		req.setCkeyNum("5");
		req.setDeviceNum(phoneIMEI);
		// The plate number is derived from the card brand taken from the intent.
		req.setPlateNum(AppSecurityUtil.getPlateNum(cardBrand));
		req.setUpChennl("00");
		req.setMac("0000000000000000");
		// The reply goes to hceCardAppplyRespHandler.
		HceRequest.send(mContext, req, hceCardAppplyRespHandler);
	}
	
	/* 卡的额度设置 */
	final void hceCreditEdit(String virtualCardNo) {
		// The virtual card number comes from the caller; the main card number and the limit come
		// from this screen.
		HceCreditQueryAndEditReq req = new HceCreditQueryAndEditReq();
		req.setCardNo(mainCardNo);
		req.setInstitutionId("BOCK");
		req.setVirtualCardNo(virtualCardNo);
		// Reads the edit text again when sending, not a value kept by checkInputInfo.
		req.setSingleTransactionAmountLimit(etSingleLimit.getText().toString());
		HceRequest.send(mContext, req, hceCreditQueryAndEditRespHandler);
	}
	 /* 查询卡的个人信息 */
  final void queryCardUsrInfo() {
    // Keyed by mainCardNo and the current user id; the reply goes to LimitCardInfoHandler.
    CardCusInfoCriteria req = new CardCusInfoCriteria();
    req.setCardno(mainCardNo);
    req.setAccrem("");
    req.setUserid(UserIdProvider.getUserId(mContext));
    req.setPriority("02");
    req.setSyschannel("01");
    RequestSender2.query(mContext, req, userInforesponseHandler);
  }
 
 /* 查询卡的个人信息 */
 final void queryCusInfoToBancs() {
    // Queries by mainCardNo with status "Y"; the reply goes to LimitBancsMobileHandler.
    QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
    criteria.setCardno(this.mainCardNo);
    criteria.setCardsta("Y");
    
    RequestSender2.query(mContext, criteria, queryMobileByBancsHandler);
  }
  
 final void jumpToOther(){
		// Opens activation with plain startActivity, so no result comes back to this screen.
		Intent intent=new Intent(mContext,ActivateCardActivity.class);
		intent.putExtra("mainCardNo", mainCardNo);
		intent.putExtra("hceCardNo", hceCardNo);
		intent.putExtra("phoneNo", phoneNo);
		startActivity(intent);
	}
}
