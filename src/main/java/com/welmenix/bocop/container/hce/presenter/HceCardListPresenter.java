/*
 * Backs the HCE card list screen: cancelling a virtual card and finding the reserved mobile number
 * of a card. queryCusCardInfo asks for card details; its callback stores the returned number in
 * mPhoneNo and, when that is empty, asks the view to start queryCusInfoToBancs as a fallback
 * lookup. Either lookup moves the view on with jumpToOther only when a number was found, after
 * which getPhoneNo returns it.
 */
package com.welmenix.bocop.container.hce.presenter;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.hce.activity.iview.IHceCardListView;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelCriteria;
import com.welmenix.bocop.container.hce.bean.HceCardUnlockOrCancelResponse;
import com.welmenix.bocop.container.hce.model.HceModel;
import com.dratania.ofa.utils.StringUtils;

/**
 * HCE支付的卡列表中Presenter
 */
public class HceCardListPresenter {

    private Context mContext;
    private IHceCardListView hceCardListView;

    /**
     * Overwritten by each successful lookup, even with an empty value; null before any lookup
     * succeeds.
     */
    private String mPhoneNo;//绑定的手机号码

    public HceCardListPresenter(IHceCardListView hceCardListView, Context context) {
        this.hceCardListView = hceCardListView;
        this.mContext = context;
    }

    /**
     * 获取绑定的手机号码
     * @return 手机号码
     */
    public String getPhoneNo() {
        return mPhoneNo;
    }


    /**
     * hce卡撤销
     * @param hceCardNo HCE虚拟卡号
     */
    public void hceCardCancel(String hceCardNo){

        HceCardUnlockOrCancelCriteria cardUnlockOrCancelCriteria =new HceCardUnlockOrCancelCriteria();
        cardUnlockOrCancelCriteria.setTermTranCode("MCE011");//交易代码
        cardUnlockOrCancelCriteria.setAffiCardNo(hceCardNo);//hce卡号
        cardUnlockOrCancelCriteria.setFunctionCode("CANC");

        // Uses the application-wide context from BaseApplication rather than the one given to this
        // presenter.
        HceModel.hceCardCancel(BaseApplication.mContext,cardUnlockOrCancelCriteria,new HceCardCancelCallBack());
    }


    /**
     * 卡片信息查询
     * @param cardNo 卡号
     */
    public void queryCusCardInfo(String cardNo){
        CardCusInfoCriteria cardCusInfoCriteria=new CardCusInfoCriteria();
        cardCusInfoCriteria.setCardno(cardNo);//卡号
        cardCusInfoCriteria.setAccrem("");//账户备注
        cardCusInfoCriteria.setUserid(SessionStore.getCurrentEasyPayUserId(mContext));//用户唯一标识
        cardCusInfoCriteria.setPriority("02");//查询优先级
        cardCusInfoCriteria.setSyschannel("01");//渠道类型

        HceModel.queryCardUsrInfo(mContext,cardCusInfoCriteria,new HceQueryCusCardInfoCallBack());


    }

    /**
     * bancs查询hce用户信息
     * @param context	上下文 Context
     * @param criteria	查询条件
     */
    public void queryCusInfoToBancs(Context context, QueryCusInfoToBancsCriteria criteria ){

        // The card number is taken from the criteria here so the reply handler can pick out that
        // card's details.
        HceModel.queryCusInfoToBancs(context,criteria,new HceQueryCusInfoToBancsCallBack(criteria.getCardno()));
    }

    //查询卡信息
    public class HceQueryCusCardInfoCallBack extends JsonResponseCallback<CardCusInfoResponse>{

        /**
         * Only success is overridden; errors and network failures fall to the base
         * JsonResponseCallback handling.
         */
        @Override
        public void onSuccess(CardCusInfoResponse response) {
            if (response == null) {//返回数据为空

                hceCardListView.showLongToastResDataNull();
            }
            else {

                hceCardListView.setCardCusInfo(response);//设置卡片信息

                //判断预留手机号码是否为空
                mPhoneNo = response.getMobleno();

                // An empty number here leads to the fallback lookup rather than an error.
                if (StringUtils.isEmpty(mPhoneNo)){//为空查询Bancs手机号码

                    hceCardListView.queryCusInfoToBancs();
                }else {

                    hceCardListView.jumpToOther();
                }

            }
        }
    }

    //hce卡注销
    public class HceCardCancelCallBack extends JsonResponseCallback<HceCardUnlockOrCancelResponse>{

        @Override
        public void onSuccess(HceCardUnlockOrCancelResponse response) {

            // A null reply gets the empty-data toast; only issucceed "DC000" counts as cancelled,
            // and any other value, error or network failure shows the same withdraw-failed toast.
            if (response==null){
                hceCardListView.showLongToastResDataNull();

            }else if ("DC000".equals(response.getIssucceed())){

                hceCardListView.hceCardCancelSuccess();

            }else {

                hceCardListView.showToastHceWithdrawFail();
            }
        }

        @Override
        public void onError(ResponseError error) {
            // Overrides without calling super, so the base error handling does not run for a
            // cancel request.
            hceCardListView.showToastHceWithdrawFail();
        }

        @Override
        public void onFailure() {
            hceCardListView.showToastHceWithdrawFail();
        }
    }

    //Bancs查询hce用户信息
    public class HceQueryCusInfoToBancsCallBack extends JsonResponseCallback<QueryCusInfoToBancsResponse>{

        private final String cardNo;//查询的卡号

        public HceQueryCusInfoToBancsCallBack(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        public void onSuccess(QueryCusInfoToBancsResponse response) {
            if (response == null) {//返回数据为空

                hceCardListView.showLongToastResDataNull();
            }
            else {

                // Card details are looked up in the response by the card number captured at
                // construction.
                hceCardListView.setCardCusInfo(response.getCardCusInfo(cardNo));//设置卡片信息

                //判断预留手机号码是否为空
                mPhoneNo = response.getMobleno();

                // No fallback remains, so an empty number ends the flow with the no-mobile toast.
                if (StringUtils.isEmpty(mPhoneNo)){//为空提示未预留手机号码

                    hceCardListView.showLongToastRegisterErrorNoMobile();
                }else {

                    hceCardListView.jumpToOther();
                }

            }

        }

        @Override
        public void onError(ResponseError error) {
            // Any error is reported as a missing mobile number, without the base error handling.
            hceCardListView.showLongToastRegisterErrorNoMobile();
        }
    }


}
