/*
 * Shows the signed-in user's cards in a drag-sortable list and reacts to taps and drops on it. A
 * tap opens the credit or debit card detail screen. Dropping one card on another starts a
 * transfer; when the target is a credit card, it first queries the issued bill to choose between a
 * plain transfer and one that carries the bill amount. With no cards, a bind form appears:
 * real-name users go straight to password checking, while others have their input validated and
 * sent through one or two network checks before the bind screen opens. The card list lives in the
 * CardManager singleton, whose indexes match the list positions, and returning from a detail or
 * bind screen with RESULT_OK reloads it.
 */
package com.welmenix.bocop.container.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.account.AccountBindCardActivity;
import com.welmenix.bocop.container.activity.account.CreditCardInfoActivityFlat;
import com.welmenix.bocop.container.activity.account.DebitCardInfoActivity;
import com.welmenix.bocop.container.activity.more.CheckPasswordActivity;
import com.welmenix.bocop.container.adpter.account.AccountCardAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.SysDate;
import com.welmenix.bocop.container.bean.bill.IssuedBill;
import com.welmenix.bocop.container.bean.bill.IssuedBillQueryCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.container.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.container.bean.contractcard.CardCusInfo;
import com.welmenix.bocop.container.bean.contractcard.ContractCardFirstCriteria;
import com.welmenix.bocop.container.bean.contractcard.ContractCardFirstResponse;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsCriteria;
import com.welmenix.bocop.container.bean.register.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.container.bean.register.RegisterInfoTransfer;
import com.welmenix.bocop.container.core.TabFragment;
import com.welmenix.bocop.container.core.handler.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.logic.CardManager;
import com.welmenix.bocop.container.logic.TransferHelper;
import com.welmenix.bocop.container.service.RequestSender2;
import com.welmenix.bocop.container.service.ServerTimeRequest;
import com.welmenix.bocop.container.service.card.BalanceService;
import com.welmenix.bocop.container.service.card.RequestSender;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.CardnoEditText;
import com.welmenix.bocop.container.view.account.draglistview.DragSortListView;
import com.dratania.ofa.http.asynchttpclient.expand.HttpClientException;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的卡：点击卡片查看借记卡或信用卡详情，将一张卡拖到另一张卡上发起转账或还款。
 */
public class AccountFragment extends TabFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragSortListView.DropListener, DragSortListView.RemoveListener,
        DragSortListView.DragScrollProfile {

    /**
     * Created lazily by getInstance and reused afterwards, so every caller gets the same fragment
     * together with its field state.
     */
    private static AccountFragment sInstance;

    public static AccountFragment getInstance() {
        if (sInstance == null) {
            sInstance = new AccountFragment();
        }
        return sInstance;
    }

    private DragSortListView mDragList;
    private View mGuideRoot;
    private ImageView mGuideDetail, mGuideTransfer;// 卡列表引导界面“查看详情”、“转账还款”的指引图
    // 绑定新卡的界面
    private Button mBtnBindCard;
    private RelativeLayout mRlInputCard, mRlInputCardAlias;// 登陆了未绑卡显示的界面
    /**
     * These clear icons are shown only while their field holds text; the text watchers registered
     * in setEventListener toggle them.
     */
    ImageView mIvClearCardNo, mIvClearCardAlias;
    private EditText mEtCardAlias;
    private CardnoEditText mEtCardNo;
    /**
     * Trimmed alias captured by validateInput; jumpToComfirmActivity later copies it into the
     * transfer object for the bind screen.
     */
    private String cardAlias;

    private int CARD_MANAGE = 2;// 管理卡或者查看某个卡信息时,返回到当前界面需要更新数据
    private int SIGN_CARD = 3;// 绑卡返回到当前界面需要更新数据
    /**
     * Set on each qualifying resume from authority level 2. It decides whether the bind button
     * skips the card-number form and whether showRealnameOrNot shows the input rows.
     */
    private boolean isRealName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are looked up once here; the listeners, onResume and all response handlers use
        // these fields without null checks.
        View view = obtainTitleContentView(R.layout.fragment_account, container);
        mRlHasCardButNotshow = (RelativeLayout) view
                .findViewById(R.id.rl_has_card_but_notshow);
        mRefreshDetail = (TextView) view.findViewById(R.id.refresh_detail);
        mRlNoCard = (RelativeLayout) view.findViewById(R.id.rl_no_card);
        mRlInputCard = (RelativeLayout) view.findViewById(R.id.rl_input_card);
        mIvClearCardNo = (ImageView) view.findViewById(R.id.iv_clear_card_no);
        mEtCardNo = (CardnoEditText) view.findViewById(R.id.et_card_no);
        mRlInputCardAlias = (RelativeLayout) view.findViewById(R.id.rl_input_card_alias);
        mIvClearCardAlias = (ImageView) view.findViewById(R.id.iv_clear_card_alias);
        mEtCardAlias = (EditText) view.findViewById(R.id.et_card_alias);
        mBtnBindCard = (Button) view.findViewById(R.id.btn_bind_card);
        mDragList = (DragSortListView) view.findViewById(R.id.draglist);
        mGuideRoot = view.findViewById(R.id.guide_root);
        mGuideDetail = (ImageView) view.findViewById(R.id.iv_guide_content_detail);
        mGuideTransfer = (ImageView) view.findViewById(R.id.iv_guide_content_transfer);
        return view;
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.account).hideLeft();
        getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_asset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCardOut is set only by drop, so before any drag this button shows a hint toast
                // and stops.
                if (mCardOut == null) {
                    showShortToast(getString(R.string.acc_move_edit));
                    return;
                }
                // Asset checking is refused for credit cards, and an anonymous user is sent to
                // login before the password screen opens.
                if (mCardOut.isCreditCard()) {
                    showShortToast(R.string.acc_not_support_check_asset);
                    return;
                }
                if (!UserIdProvider.isLoggedIn()) {
                    LoginChecker.toLogin(getActivity());
                    return;
                }
                Intent i = new Intent(getActivity(), CheckPasswordActivity.class);
                // This launch passes flag value 1, while both bind paths pass 2; the value is what
                // tells these launches of the same activity apart.
                i.setFlags(1);
                startActivity(i);
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is created before any refresh, so the notifyDataSetChanged calls in onResume
        // and the handlers always have a target.
        mAdapter = new AccountCardAdapter(getActivity());
        mDragList.setAdapter(mAdapter);
        // Server time is fetched once per initData; its handler derives mTime, the previous month,
        // which getYetBill later sends as the bill date.
        getSystemTime();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reload work below runs only when the application's pending count equals 1.
        if (IApplication.getInstance().getPendingCount() == 1) {
            // The user id is re-read on each such resume, and both bind fields are cleared so the
            // form starts empty.
            mUserId = UserIdProvider.getUserId(getActivity());
            mEtCardNo.setText("");
            mEtCardAlias.setText("");

            // 判断用户是否实名
            isRealName = LoginChecker.getInstance().hasAuthority(getActivity(), 2);
            // Without authority level 1, both placeholder panels are hidden; refresh will then
            // skip the network request as well.
            if (!LoginChecker.getInstance().hasAuthority(getActivity(), 1)) {
                mRlHasCardButNotshow.setVisibility(View.GONE);
                mRlNoCard.setVisibility(View.GONE);
            }

            // Cached cards are cleared and the adapter notified first, so the list empties at once
            // while refresh reloads it.
            if (IApplication.getInstance().isSoundEnabled() && !mIsRequestCardList) {
                CardManager.getInstance().clearCards();

                mAdapter.notifyDataSetChanged();
                refresh();
            } else {
                // Otherwise the cached cards are kept; the placeholders are hidden and the guide
                // is recomputed only if the adapter has entries.
                if (mAdapter.getCount() > 0) {
                    mRlHasCardButNotshow.setVisibility(View.GONE);
                    mRlNoCard.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    refreshGuideState();
                }
            }
        }
    }

    @Override
    public void setEventListener() {
        // 按钮初始化
        mRlHasCardButNotshow.setOnClickListener(this);
        // 列表点击事件初始化
        mDragList.setRemoveListener(this);
        // Remove, click, scroll-speed and drop callbacks all come back to this fragment's
        // implementations below.
        mDragList.setOnItemClickListener(this);
        mDragList.setDragScrollProfile(this);
        mDragList.setDropListener(this);
        // 卡列表引导界面的点击事件初始化
        mGuideRoot.setOnClickListener(this);
        // 绑定新卡界面的点击事件初始化
        mBtnBindCard.setOnClickListener(this);
        mIvClearCardAlias.setOnClickListener(this);
        mIvClearCardNo.setOnClickListener(this);
        // Card-number and alias watchers only toggle their clear icons; validation happens later,
        // when the bind button is pressed.
        mEtCardNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cardNum = s.toString();
                if (StringUtils.isEmpty(cardNum)) {
                    mIvClearCardNo.setVisibility(View.GONE);
                } else {
                    mIvClearCardNo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtCardAlias.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String alias = s.toString();
                if (StringUtils.isEmpty(alias)) {
                    mIvClearCardAlias.setVisibility(View.GONE);
                } else {
                    mIvClearCardAlias.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void drop(int from, int to) {
        // Dropping a card on itself, or on the trailing entry past the last card, is ignored. With
        // 3 cards, drop(0,2) pairs card 0 as source and card 2 as target, while drop(0,3) does
        // nothing.
        if (from != to && to < CardManager.getInstance().getCardCount()) {
            // Both cards are kept in fields because the asynchronous bill handler and the title
            // button read them later.
            mCardOut = CardManager.getInstance().getCard(from);
            mCardIn = CardManager.getInstance().getCard(to);
            // The target's limit and account number are stored in fields for getYetBill's criteria
            // and for the TransferHelper calls made from the response handler.
            mInCardLmtamt = mCardIn.getLmtamt();// 转入账户限额
            mInCardNumber = mCardIn.getAccno();
            // A credit-card target needs the bill query first to pick the transfer variant; any
            // other target transfers immediately.
            if (CardUtils.isCreditCard(mInCardNumber.trim())) {
                getYetBill();
            }

            else {
                TransferHelper.startTransfer(getBocopActivity(), mCardOut.getAccno(), mCardOut
                        .getLmtamt(), mInCardNumber, mInCardLmtamt);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        int count = CardManager.getInstance().getCardCount();
        // With count cards, positions 0 to count-1 open card details, while position count, or any
        // click when the list is empty, starts binding. For example, with 2 cards, position 2
        // binds a new card.
        if (count >= 1 && position < count) {
            // 普通模式点击
            doNormalModeClick(position);
        } else if (count == 0 || (count >= 1 && (position == count))) {
            // 标签点击
            if (!UserIdProvider.isLoggedIn()) {
                LoginChecker.toLogin(getActivity());
            } else {
                // Binding goes through password checking with SIGN_CARD, so a RESULT_OK return
                // reloads the list in onActivityResult.
                Intent i = new Intent(getActivity(), CheckPasswordActivity.class);
                i.setFlags(2);
                startActivityForResult(i, SIGN_CARD);
            }
        }
    }

    @Override
    public void remove(int which) {
        // Removes only the locally held card at this index and redraws the list; no request is
        // sent.
        CardManager.getInstance().removeCard(which);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public float getSpeed(float w, long t) {
        // Above 0.8, returns the adapter count divided by 0.001 (5 items give 5000); otherwise it
        // scales linearly, so w of 0.5 gives 2.0.
        if (w > 0.8f) {
            // Traversal speed
            return mAdapter.getCount() / 0.001f;
        } else {
            return 4.0f * w;
        }
    }

    TextView mRefreshDetail;
    RelativeLayout mRlHasCardButNotshow, mRlNoCard;

    @Override
    public void onClick(View view) {
        if (view == mRlHasCardButNotshow) {
            // The loading dialog shown here is dismissed either by refresh when authority is
            // missing or by accountHandler once the request ends.
            showLoadingDialog();
            refresh();
        } else if (view == mGuideRoot) {
            // The stored flag makes refreshGuideState keep the guide hidden on every later
            // refresh.
            SharedPreferenceUtils.setBooleanDataIntoSP("spInfo", "accHideGuide",
                    true);
            mGuideRoot.setVisibility(View.GONE);
        } else if (view == mIvClearCardAlias) {
            mEtCardAlias.setText("");
        } else if (view == mIvClearCardNo) {
            mEtCardNo.setText("");
        } else if (view == mBtnBindCard) {
            // Real-name users skip the card-number form entirely; others must pass validateInput
            // before the contract-card query is sent.
            if (isRealName) {
                Intent i = new Intent(getActivity(), CheckPasswordActivity.class);
                i.setFlags(2);
                startActivityForResult(i, SIGN_CARD);
            } else {
                if (validateInput()) {
                    ContractCardFirstCriteria criteria = new ContractCardFirstCriteria();
                    criteria.setUserid(mUserId);
                    criteria.setCardno(cardNumber);
                    criteria.setPriority("02");
                    // mCheckCardnoResponse reads the cardNumber field set by validateInput, so the
                    // field must not change before the response arrives.
                    RequestSender.queryContractCard(getActivity(), criteria, mCheckCardnoResponse);
                }
            }
        }
    }

    /**
     * Sets cardNumber and cardAlias as side effects and reports only the first failing rule. A
     * 17-digit number fails the length rule, an empty alias passes, and a 6-character alias fails
     * the pattern, which allows 0 to 5 letters, digits or CJK ideographs.
     */
    private boolean validateInput() {
        // 账号校验
        cardNumber = StringUtils.deleteSpace(mEtCardNo.getCardNumber());
        cardAlias = mEtCardAlias.getText().toString().trim();
        String errorMessage = null;
        if (StringUtils.isEmpty(cardNumber)) {
            errorMessage = getString(R.string.register_card_num_not_empty);
        } else if (cardNumber.length() != 15 && cardNumber.length() != 16 && cardNumber.length() != 19) {
            errorMessage = getString(R.string.register_card_num_regex);
        } else if (!cardAlias.matches("[a-zA-Z0-9\u4e00-\u9fa5]{0,5}")) {
            errorMessage = getString(R.string.register_card_alias_format_error);
        }
        if (!StringUtils.isEmpty(errorMessage)) {
            showLongToast(errorMessage);
            return false;
        }
        return true;
    }

    /**
     * 卡号校验响应
     */
    private ResponseHandler<ContractCardFirstResponse> mCheckCardnoResponse = new ResponseHandler<ContractCardFirstResponse>(
            this, ContractCardFirstResponse.class) {

        // Chooses the credit or debit customer info by the type of the entered card number, then
        // decides how the bind flow continues.
        @Override
        protected void onSuccess(ContractCardFirstResponse result) {
            CardCusInfo info = null;
            if (CardUtils.isCreditCard(cardNumber)) {
                info = result.getCcCusinf();
            } else {
                info = result.getDcCusinf();
            }
            // With no info, the bind screen opens with neither a confirm case nor customer info.
            if (info == null) {
                jumpToComfirmActivity(null, null);
                return;
            }
            // An empty error message means the card is usable: a known mobile number leads
            // straight to the FIRST case, otherwise the mobile number is looked up through
            // queryMobileByBancs.
            if (StringUtils.isEmpty(info.getErrmsg())) {
                if (!StringUtils.isEmpty(info.getMobno())) {
                    jumpToComfirmActivity(RegisterInfoTransfer.FIRST, null);// 绑卡流程
                } else {
                    queryMobileByBancs();
                }
            } else {
                // A non-empty error message is shown and ends the flow here.
                showShortToast(info.getErrmsg());
            }
        }

        @Override
        protected void onFailure(HttpClientException e) {
            showShortToast(e.getMessage());
        }
    };

    /**
     * Sends the same cardNumber used by the contract-card query; mQueryMobileByBancsHandler
     * receives the response.
     */
    final void queryMobileByBancs() {
        QueryCusInfoToBancsCriteria criteria = new QueryCusInfoToBancsCriteria();
        criteria.setCardno(cardNumber);
        criteria.setCardsta("Y");
        RequestSender2.queryCusInfoToBancs(getActivity(), criteria, mQueryMobileByBancsHandler);
    }

    // 查询手机号
    private ResponseHandler<QueryCusInfoToBancsResponse> mQueryMobileByBancsHandler = new ResponseHandler<QueryCusInfoToBancsResponse>(
            this, QueryCusInfoToBancsResponse.class) {

        @Override
        protected void onSuccess(QueryCusInfoToBancsResponse result) {
            // The credit or debit part is chosen by card type in the same way as in
            // mCheckCardnoResponse.
            CardCusInfo info = CardUtils.isCreditCard(cardNumber) ? result.getCcCusinf() : result
                    .getDcCusinf();
            // The flow continues only with a non-empty id number, opening the bind screen in the
            // RE_FETCH case with this info; otherwise a warning toast is shown.
            if (info != null && !StringUtils.isEmpty(info.getIdnumb())) {
                jumpToComfirmActivity(RegisterInfoTransfer.RE_FETCH, info);
            } else {
                showShortToast(R.string.common_no_mobile_warning);
            }
        }

        @Override
        protected void onFailure(HttpClientException e) {
            // A failed request shows the same warning as a missing id number, but as a long toast.
            showLongToast(R.string.common_no_mobile_warning);
        }
    };

    /**
     * Packs the current cardNumber, cardAlias, info and case into one transfer object; SIGN_CARD
     * makes a RESULT_OK return trigger a reload.
     */
    final void jumpToComfirmActivity(String getCase, CardCusInfo cardInfo) {
        Intent intent = new Intent(getActivity(), AccountBindCardActivity.class);
        RegisterInfoTransfer cardTransferObj = new RegisterInfoTransfer();
        cardTransferObj.setCardNumber(cardNumber);
        cardTransferObj.setCardAlias(cardAlias);
        cardTransferObj.setCardCusInfo(cardInfo);
        cardTransferObj.setConfirmCase(getCase);
        intent.putExtra(AccountBindCardActivity.BIND_CARD_INFO, cardTransferObj);
        startActivityForResult(intent, SIGN_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context mContext = getActivity();
        // Only a RESULT_OK return from card management or binding reloads; cancelled returns leave
        // the list as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == CARD_MANAGE || requestCode == SIGN_CARD)) {
            // Both placeholders are hidden before the reload, so they don't flash while the
            // loading dialog is up.
            mRlHasCardButNotshow.setVisibility(View.GONE);
            mRlNoCard.setVisibility(View.GONE);
            showLoadingDialog();
            refresh();
        }
    }

    private void doNormalModeClick(int position) {
        CardInfo tmpCard = CardManager.getInstance().getCard(position);
        // A card recognized as neither credit nor debit opens nothing. Both detail screens receive
        // the card under "positionObj" with CARD_MANAGE, so changes made there cause a reload.
        if (CardUtils.isCreditCard(tmpCard.getAccno())) {
            Intent i = new Intent(getBocopActivity(), CreditCardInfoActivityFlat.class);
            i.putExtra("positionObj", tmpCard);
            startActivityForResult(i, CARD_MANAGE);
        } else if (CardUtils.isDebitCard(tmpCard.getAccno())) {
            Intent i = new Intent(getBocopActivity(), DebitCardInfoActivity.class);
            i.putExtra("positionObj", tmpCard);
            startActivityForResult(i, CARD_MANAGE);
        }
    }

    private void refresh() {
        // Without authority level 1, only the dialog is dismissed and the current card list stays
        // untouched.
        if (!LoginChecker.getInstance().hasAuthority(getActivity(), 1)) {
            dismissLoadingDialog();
        } else {
            // 发起网络请求数据
            getCardData();
        }
    }

    final void refreshGuideState() {
        // The guide is shown for one or more cards unless it was dismissed before. Two or more
        // cards show both hint images, while a single card shows only the detail hint, since a
        // transfer needs a second card.
        if (CardManager.getInstance().getCardCount() >= 1) {
            if (!SharedPreferenceUtils.getBooleanValueFromSP("spInfo",
                    "accHideGuide")) {
                mGuideRoot.setVisibility(View.VISIBLE);
                // 判断需要怎么配置底部的背景
                if (CardManager.getInstance().getCardCount() >= 2) {
                    mGuideDetail.setVisibility(View.VISIBLE);
                    mGuideTransfer.setVisibility(View.VISIBLE);
                } else {
                    mGuideDetail.setVisibility(View.VISIBLE);
                    mGuideTransfer.setVisibility(View.GONE);
                }
            } else {
                mGuideRoot.setVisibility(View.GONE);
            }
            // Having cards always hides both placeholder panels, whatever the guide state.
            mRlHasCardButNotshow.setVisibility(View.GONE);
            mRlNoCard.setVisibility(View.GONE);
        } else {
            // With no cards, the guide is hidden and the bind form is shown through
            // showRealnameOrNot.
            mGuideRoot.setVisibility(View.GONE);
            if (CardManager.getInstance().getCardCount() == 0) {
                showRealnameOrNot();
            }
        }

    }

    final void showRealnameOrNot() {
        // Real-name users see only the bind button; others also get the card-number and alias rows
        // that validateInput reads.
        mRlHasCardButNotshow.setVisibility(View.GONE);
        mRlNoCard.setVisibility(View.VISIBLE);
        if (isRealName) {
            mRlInputCard.setVisibility(View.GONE);
            mRlInputCardAlias.setVisibility(View.GONE);
        } else {
            mRlInputCard.setVisibility(View.VISIBLE);
            mRlInputCardAlias.setVisibility(View.VISIBLE);
        }
    }

    // 系统时间
    String mSysTime;
    String mTime;// 查询未出账单的月份，为当前月的上一月
    /**
     * Builds a "date time" string that must match the yyyy-MM-dd HH:mm:ss pattern in
     * getFormatDate, then shifts it back one month.
     */
    private ResponseHandler<SysDate> mSystemTimeHandler = new ResponseHandler<SysDate>(this,
            SysDate.class) {

        @Override
        protected void onSuccess(SysDate result) {
            mSysTime = result.getSysdat() + " " + result.getSystim();
            try {
                // If parsing fails, the exception is swallowed and mTime keeps its previous value.
                mTime = getFormatDate(mSysTime, -1);
            } catch (ParseException e) {
                // 时间格式不符时保留原值
            }
        }

        @Override
        protected void onFailure(HttpClientException e) {
            showShortToast(e.getMessage());
        }
    };

    /**
     * 获取系统时间
     */
    private void getSystemTime() {
        ServerTimeRequest.querySystemTime(getActivity(), mSystemTimeHandler, false, false);
    }

    /**
     * 查询我所有的卡
     */
    private void getCardData() {
        // Asks for the user's cards with empty filters and requests page 1 only.
        CardListInfoCriteria criteria = new CardListInfoCriteria();
        criteria.setUserid(mUserId);
        criteria.setAccno("");
        criteria.setAlias("");
        criteria.setIfncal("");
        criteria.setPageno("1");
        criteria.setTrntyp("");
        // The response goes to accountHandler, which replaces the cached list and dismisses the
        // loading dialog.
        BalanceService.queryCardList(getHomeActivity(), criteria, accountHandler, false, false);
    }

    /**
     * 账户列表查询handler
     */
    private ResponseHandler<CardListInfoResponse> accountHandler = new ResponseHandler<CardListInfoResponse>(
            this, CardListInfoResponse.class) {
        @Override
        protected void onSuccess(CardListInfoResponse result) {
            List<CardInfo> rows = result.getRows();
            // The list is stored in CardManager before refreshGuideState runs, because that method
            // reads the card count from there.
            CardManager.getInstance().setCardList(rows);
            refreshGuideState();
            mAdapter.notifyDataSetChanged();
            dismissLoadingDialog();
        }

        @Override
        protected void onFailure(HttpClientException e) {
            showLongToast(e.getMessage());
            dismissLoadingDialog();
        }
    };

    /**
     * 未出账单查询
     */
    final void getYetBill() {
        // Sends the target card's limit and the previous-month string in mTime; the response
        // handler then reads mCardOut and the in-card fields set by drop.
        IssuedBillQueryCriteria criteria = new IssuedBillQueryCriteria();
        criteria.setUserid(mUserId);
        criteria.setLimitamt(mInCardLmtamt);// 转入卡片额度
        criteria.setAccdate(String.valueOf(mTime));
        criteria.setStnum("1");
        criteria.setSelnum("10");
        BalanceService.queryIssuedBill(getHomeActivity(), criteria, getYetBillResponseHandler);
    }

    /**
     * 未出账单查询响应Handler
     */
    private ResponseHandler<IssuedBill> getYetBillResponseHandler = new ResponseHandler<IssuedBill>(
            this, IssuedBill.class) {
        @Override
        public void onSuccess(IssuedBill result) {
            // Only the first entry of the bill list is read; an empty list starts a plain
            // transfer. The out card's limit and available amount are parsed as whole numbers.
            if (result.getIssuedBillList().isEmpty()) {
                TransferHelper.startTransfer(getBocopActivity(), mCardOut.getAccno(), mCardOut
                        .getLmtamt(), mInCardNumber, mInCardLmtamt);
                return;
            }
            // Parses the source card's limit and available amount as whole numbers; any other
            // number format throws.
            int mOvltRepaMount = result.getIssuedBillList().get(0).getOvltrpm();
            int mCrdLmt = Integer.valueOf(mCardOut.getLmtamt());
            // 获取卡可用额度
            int mEnableAmount = Integer.valueOf(mCardOut.getAvaamt());
            // Suppose the bill amount is 3000. An available amount of 2000 takes the bill path.
            // With an available amount of 0 and a limit of 10000, a target limit of 8000 also
            // takes the bill path, since 10000 minus 3000 is 7000, which is below 8000. A target
            // limit of 5000 takes the plain path.
            if (mEnableAmount != 0 && mEnableAmount < mOvltRepaMount) {
                // 可用额度<未出账单
                TransferHelper.startTransferWithBill(getBocopActivity(), mCardOut.getAccno(), mCardOut
                        .getLmtamt(), mInCardNumber, mInCardLmtamt, mOvltRepaMount);
            } else if ((mCrdLmt - mOvltRepaMount) < Double.valueOf(mInCardLmtamt)) {
                TransferHelper.startTransferWithBill(getBocopActivity(), mCardOut.getAccno(), mCardOut
                        .getLmtamt(), mInCardNumber, mInCardLmtamt, mOvltRepaMount);
            } else {
                TransferHelper.startTransfer(getBocopActivity(), mCardOut.getAccno(), mCardOut
                        .getLmtamt(), mInCardNumber, mInCardLmtamt);
            }
        }

        @Override
        public void onFailure(HttpClientException e) {
            showLongToast(e.getMessage());
        }
    };

    /**
     * 日期加N个月，返回yyyyMM格式的月份
     * 
     * @throws ParseException 日期格式不符时
     */
    static String getFormatDate(String mSystem, int n) throws ParseException {
        // The same formatter parses with the full pattern and then formats with yyyyMM.
        // Calendar.add carries across years, so moving back one month from any January gives
        // December of the year before.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date sysDate = mFormat.parse(mSystem);
        mFormat.applyPattern("yyyyMM");
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(sysDate);
        currentDate.add(Calendar.MONTH, n);
        return mFormat.format(currentDate.getTime());
    }

    private CardInfo mCardIn;
    /**
     * Set only by drop; the title button and the bill handler both read it.
     */
    CardInfo mCardOut;

    /**
     * Set by validateInput and read by both bind response handlers and jumpToComfirmActivity.
     */
    String cardNumber;
    AccountCardAdapter mAdapter;
    private String mUserId;
    boolean mIsRequestCardList = false;// 是否请求过账户列表
    /**
     * Both stay empty until the first drop fills them from the target card.
     */
    String mInCardLmtamt = "";
    String mInCardNumber = "";
    int mCount = 0;
}
