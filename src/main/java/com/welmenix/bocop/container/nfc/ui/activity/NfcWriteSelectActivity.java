/*
 * Lets the user choose a write operation for the card currently held by CardInfoManager. On start
 * it checks the network and then sends the card's number, index, converted amounts and limits, and
 * formatted expiry to ReplenishNet.queryICCardProperty. setAction enables rows according to the
 * SelectAction in action. The package-level final methods and fields are reachable by the handler
 * classes, which each receive this activity. A tap on the quancun row, or on the budeng row under
 * TWO, starts a self-card check carrying a type code. Any other enabled tap queries user info, and
 * isCbudeng records which row it came from. transWriteActivity opens NfcWriteActivity, and a
 * RESULT_OK that comes back is passed upward before this screen closes.
 */
package com.welmenix.bocop.container.nfc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.user.UserInfoCriteria;
import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.balance.BalanceService;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.ICCardInfoCriteria;
import com.welmenix.bocop.container.nfc.bean.ICCardProperty;
import com.welmenix.bocop.container.nfc.bean.ICContractCriteria;
import com.welmenix.bocop.container.nfc.bean.ICContractResponse;
import com.welmenix.bocop.container.nfc.bean.ReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplQueryInfo;
import com.welmenix.bocop.container.nfc.bean.UserCardCriteria;
import com.welmenix.bocop.container.nfc.bean.UserCardResponse;
import com.welmenix.bocop.container.nfc.cmd.CardInfoManager;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.nfc.utils.Util;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.NetworkUtil;
import com.welmenix.bocop.container.view.CodeHelper;
import com.dratania.ofa.log.Logger;

public class NfcWriteSelectActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlQuancun;
    private RelativeLayout rlBudeng;
    private RelativeLayout rlAccount;

    private ImageView ivQuancun;
    private ImageView ivBudeng;
    private ImageView ivAccount;


    private ImageView ivQuancunArrow;
    private ImageView ivBudengArrow;
    private ImageView ivAccountArrow;


    /**
     * Filled from the "cardinfo" extra and used only by queryIsSelfCard; the other requests take
     * the card number from CardInfoManager instead.
     */
    private String cardSn;

    /**
     * Set to true for the budeng row outside TWO and to false for the account row, always before
     * queryCardInfo, so code that handles the user-info reply can tell the two taps apart.
     */
    boolean isCbudeng=false;

    /**
     * Null until assigned. setAction only compares it with the enum constants, so null matches no
     * branch and leaves every row without a listener.
     */
    SelectAction action;
    private CodeHelper progressBar;


    /**
     * Sent as the "positionObj" extra by transWriteActivity; no method shown in this class assigns
     * it.
     */
    ReplQueryInfo replQueryInfo;


    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.nfc_quancun_card);
        rlQuancun = (RelativeLayout) findViewById(R.id.rl_quancun);
        rlBudeng = (RelativeLayout) findViewById(R.id.rl_budeng);
        rlAccount = (RelativeLayout) findViewById(R.id.rl_accountqc);

        ivQuancun = (ImageView) findViewById(R.id.iv_quancun);
        ivBudeng = (ImageView) findViewById(R.id.iv_budeng);
        ivAccount = (ImageView) findViewById(R.id.iv_accountqc);

        getValueFromIntent();

        ivQuancunArrow = (ImageView) findViewById(R.id.iv_quancun_arrow);
        ivBudengArrow = (ImageView) findViewById(R.id.iv_budeng_arrow);
        ivAccountArrow = (ImageView) findViewById(R.id.iv_account_arrow);

        boolean networkAvailable = NetworkUtil.isNetworkAvailable((Context) this);
        // With no network a toast is shown and the screen closes before any request is sent.
        if (networkAvailable) {
            queryICCardProperty();
        } else {
            showShortToast(R.string.network_error);
            finish();
        }
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_nfc_writeselect);
        this.getTitlebarView().initLeft(R.drawable.btn_nfc_back_selector, new BackClickListener2(NfcWriteSelectActivity.this));
    }

    @Override
    public int getPermission() {
        return 1;
    }

    private void getValueFromIntent() {
        cardSn = getIntent().getStringExtra("cardinfo");
    }

    private void queryICCardProperty(){
        //查询IC卡属性
        ICCardInfoCriteria iCardInfoCriteria = new ICCardInfoCriteria();
        // The singleton must already hold card info, because toString is called on it before any
        // field is read.
        CardBalanceInfo cardInfo = CardInfoManager.getInstance().getCardInfo();
        Logger.e(cardInfo.toString());
        iCardInfoCriteria.setTrnpan(cardInfo.getCardSn());
        iCardInfoCriteria.setPansqn(cardInfo.getCardIdx());
        // Amounts and limits go through CardUtils.convertAmount and the expiry goes through
        // Util.formatCadexp, the same conversions queryICCardReplenishing applies.
        iCardInfoCriteria.setCadamt(CardUtils.convertAmount(cardInfo.getCardEcash1()));
        iCardInfoCriteria.setCadlmt(CardUtils.convertAmount(cardInfo.getCardDlimit1()));
        iCardInfoCriteria.setTrnlmt(CardUtils.convertAmount(cardInfo.getCardTlimit1()));
        iCardInfoCriteria.setCadexp(Util.formatCadexp(cardInfo.getCardDate()));
        ReplenishNet.queryICCardProperty(this, iCardInfoCriteria, responseHandler);
    }


    /**
     * Built when the field is initialized, so the handler already exists when init sends the
     * property query.
     */
    private ResponseHandler<ICCardProperty> responseHandler = new ICCardPropertyHandler(this, ICCardProperty.class);

    final void setAction() {
        // Rows left out of a branch get no click listener and keep their layout icons, so taps on
        // them do nothing. For example, THREE enables only budeng and account.
        if (action == SelectAction.NONE) {
            // No operation is possible, so a fixed message is shown and the screen closes.
            showShortToast("该卡目前不支持圈存、补登交易");
            finish();
        } else if (action == SelectAction.ONE) {
            rlBudeng.setOnClickListener(this);
            ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
            ivBudengArrow.setVisibility(View.VISIBLE);
        } else if (action == SelectAction.TWO) {
            rlQuancun.setOnClickListener(this);
            rlBudeng.setOnClickListener(this);
            ivQuancun.setImageResource(R.drawable.nfc_quancun_icon);
            ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
            ivQuancunArrow.setVisibility(View.VISIBLE);
            ivBudengArrow.setVisibility(View.VISIBLE);
        } else if (action == SelectAction.THREE) {
            rlBudeng.setOnClickListener(this);
            rlAccount.setOnClickListener(this);
            ivBudeng.setImageResource(R.drawable.nfc_budeng_icon);
            ivAccount.setImageResource(R.drawable.nfc_account_icon);
            ivBudengArrow.setVisibility(View.VISIBLE);
            ivAccountArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The quancun row has a listener only under TWO and sends code 2 to the self-card check.
        if (id == R.id.rl_quancun) {
            queryIsSelfCard(2);
        } else if (id == R.id.rl_budeng) {

            // For example, under TWO the budeng tap goes through the self-card check with code 4,
            // while under ONE or THREE it sets isCbudeng and queries user info instead.
            if (SelectAction.TWO == action) {
                queryIsSelfCard(4);
            } else {
                isCbudeng=true;
                queryCardInfo();
            }

        } else if (id == R.id.rl_accountqc) {

            // The account row has a listener only under THREE.
            isCbudeng=false;
            queryCardInfo();

        }
    }

    final void queryICCardReplenishing() {
        ReplQueryCriteria replQueryCriteria = new ReplQueryCriteria();
        CardBalanceInfo cardInfo = CardInfoManager.getInstance().getCardInfo();
        Logger.e(cardInfo.toString());
        replQueryCriteria.setTrnpan(cardInfo.getCardSn());
        replQueryCriteria.setPansqn(cardInfo.getCardIdx());
        replQueryCriteria.setCadamt(CardUtils.convertAmount(cardInfo.getCardEcash1()));
        replQueryCriteria.setCadlmt(CardUtils.convertAmount(cardInfo.getCardDlimit1()));
        replQueryCriteria.setTrnlmt(CardUtils.convertAmount(cardInfo.getCardTlimit1()));
        replQueryCriteria.setCadexp(Util.formatCadexp(cardInfo.getCardDate()));
        // Adds ICardPara.origdtcode to the same card fields that queryICCardProperty sends.
        replQueryCriteria.setOrigdtcode(ICardPara.origdtcode);

        // A new handler is built for each call, unlike the property, user-info and contract
        // requests, which reuse field handlers.
        ReplenishNet.queryICCardReplenishing(this, replQueryCriteria, new ReplQueryInfoHandler(this,ReplQueryInfo.class));
    }

    private ResponseHandler<UserInfoResponse> userHandler = new UserInfoHandler(this, UserInfoResponse.class);

    private void queryCardInfo() {
        UserInfoCriteria c = new UserInfoCriteria();
        c.setUserid(UserIdProvider.getUserId(this));
        BalanceService.query(NfcWriteSelectActivity.this, c, userHandler, true, true);
    }

    private ResponseHandler<ICContractResponse> iccardHandler = new ICContractHandler(this, ICContractResponse.class);

    final void icCardContract(String idno,String idtype) {
        ICContractCriteria ic = new ICContractCriteria();
        // The card number comes from CardInfoManager, while the identity number and type come from
        // the caller.
        ic.setCardno(CardInfoManager.getInstance().getCardInfo().getCardSn());
        ic.setIdno(idno);
        ic.setIdtype(idtype);
        ReplenishNet.queryICContract(this, ic, iccardHandler);
    }

    private void queryIsSelfCard(int type) {
        UserCardCriteria u = new UserCardCriteria();
        u.setUserid(UserIdProvider.getUserId(this));
        u.setCardno(cardSn);
        // The type code travels inside the handler, so the reply can be tied to the row that
        // started the check.
        ReplenishNet.queryIsSelfCard(this, u, new UserCardHandler(this, UserCardResponse.class,type));
    }

    final void transWriteActivity(int type) {
        // Passes the chosen type and replQueryInfo to the write screen and slides it in from the
        // left.
        Intent intent = new Intent(this, NfcWriteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("positionObj", replQueryInfo);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed on and closes this screen; any other result code keeps it open
        // for another choice.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Decides which rows setAction enables: NONE closes the screen, ONE enables budeng, TWO
     * enables quancun and budeng, THREE enables budeng and account.
     */
    enum SelectAction {
        NONE, ONE, TWO, THREE
    }
}
