/*
 * Runs the home tab: three action tabs (pay, scan, get), a draggable grid of favourite apps, and a
 * popup listing credit cards that have a repayment date. A refresh runs a chain of requests:
 * repayment settings, then server time, then the credit card list. refreshRepayDataAndTip turns
 * that list into a "days until repayment" tip for the grid adapter, or into the fast repay flow
 * when mIsClickFastPay is set. The mHas* flags let a later run skip requests already made. Card
 * actions go through CardInfoManager2.queryCards with one handler per action. Grid items are
 * dispatched by tag id to built-in screens, OAuth-authorized apps, or an install flow for apps
 * that are missing.
 */
package com.welmenix.bocop.container.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.PaymentBrowserActivity;
import com.welmenix.bocop.container.activity.account.CreditCardFastRepayActivity;
import com.welmenix.bocop.container.activity.favorate.AppDetailActivity;
import com.welmenix.bocop.container.activity.financial.FinancialActivity;
import com.welmenix.bocop.container.activity.location.LocationActivity;
import com.welmenix.bocop.container.activity.qrcode.MipcaActivityCapture;
import com.welmenix.bocop.container.adpter.first.FavAppAdapter;
import com.welmenix.bocop.container.adpter.first.RepayCardAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.bean.SysDate;
import com.welmenix.bocop.container.bean.UseridOnlyCriteria;
import com.welmenix.bocop.container.bean.app.FirstFavAppInfo;
import com.welmenix.bocop.container.bean.cardinfo.CreditCardInfo;
import com.welmenix.bocop.container.bean.cardinfo.CreditCardListInfo;
import com.welmenix.bocop.container.bean.cardinfo.CreditRepay;
import com.welmenix.bocop.container.bean.favorate.AppApkUrlResponse;
import com.welmenix.bocop.container.bean.favorate.GetOneAppInfoCriteria;
import com.welmenix.bocop.container.bean.favorate.GetOneAppInfoResponse;
import com.welmenix.bocop.container.bean.first.UserActQueryCriteria;
import com.welmenix.bocop.container.bean.first.UserActQueryResponse;
import com.welmenix.bocop.container.bean.hce.HceCardKeyReq;
import com.welmenix.bocop.container.bean.hce.HceCardKeyResp;
import com.welmenix.bocop.container.bean.hce.HceCardListItemResp;
import com.welmenix.bocop.container.bean.hce.HceCardListReq;
import com.welmenix.bocop.container.bean.hce.HceCardListResp;
import com.welmenix.bocop.container.bean.oauth.AppOauthInfo;
import com.welmenix.bocop.container.bean.user.UserInfoCriteria;
import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.core.TabFragment;
import com.welmenix.bocop.container.core.account.AppAuthorizer;
import com.welmenix.bocop.container.core.account.UserIdProvider;
import com.welmenix.bocop.container.core.http.BaseResponse;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.manager.CardInfoManager2;
import com.welmenix.bocop.container.nfc.ui.activity.NfcReadActivity;
import com.welmenix.bocop.container.request.CreditCardRequest;
import com.welmenix.bocop.container.request.HceRequest;
import com.welmenix.bocop.container.request.ServerTimeRequest;
import com.welmenix.bocop.container.request.UserActRequest;
import com.welmenix.bocop.container.request.app.AppInfoRequest;
import com.welmenix.bocop.container.request.balance.BalanceService;
import com.welmenix.bocop.container.utils.AppInstallChecker;
import com.welmenix.bocop.container.utils.AppSecurityUtil;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.DeviceUtil;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.welmenix.bocop.container.utils.StringUtils;
import com.welmenix.bocop.container.view.ConfirmDialog2;
import com.welmenix.bocop.container.view.DialogFactory;
import com.welmenix.bocop.container.view.DragGridView;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;

/**
 * @Description 首页Fragment
 */
public class FirstFragment extends TabFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Shared instance created lazily by getInstance. Every caller gets the same fragment object,
     * so its cached fields and request flags outlive any single use of the tab.
     */
    private static FirstFragment sInstance;

    public static FirstFragment getInstance() {
        if (sInstance == null) {
            sInstance = new FirstFragment();
        }
        return sInstance;
    }

    private View mTabPay;
    private View mTabScan;
    private View mTabGet;
    private DragGridView mFavAppGrid;
    private ListView mRepayListView;
    private Button mRepayCancel;

    private FavAppAdapter mFavAppAdapter;
    private RepayCardAdapter mRepayAdapter;

    ProgressDialog pDialog;

    /**
     * Tip text handed to FavAppAdapter by refreshUI. An empty string means no tip is shown.
     */
    private String mRepayTip = "";
    PopupWindow mRepayPopWin;
    /**
     * Parsed with Integer.parseInt as a day count in refreshRepayDataAndTip, so it must be numeric
     * whenever it is non-empty.
     */
    String mRepaySettingDate = "";// 设置的提醒还款日
    String mRepaySettingSwitch = "";// 快捷还款提醒开关
    /**
     * Date string compared with each card's repay date by CardUtils.daysBetween. If it is still
     * empty after the time request, afterRequestServerTime fills it with the device date as
     * yyyy-MM-dd.
     */
    String mServerTime = "";// 服务器时间
    /**
     * Passed to AppSecurityUtil.getCarrierNumber when the HCE key request is built. It is not
     * assigned anywhere in this class.
     */
    String cardBrand = "";
    /**
     * Set by PaymentOauthHandler for every pay code except "205", just before getUserData runs.
     */
    String accessToken;

    /******* 标记是否请求过服务器接口 **************/
    boolean mHasQueryCreditPay = false;// 信用卡缴费设置接口
    /**
     * Once true, getServerTimeAndCreditData skips the time request and goes straight to the card
     * list.
     */
    boolean mHasQuerySysDate = false;// 服务器时间接口
    /**
     * Once true, getCreditCardListInfo reuses mNeedRepayList instead of querying again. Only
     * clear() resets it.
     */
    boolean mHasRequestRepayList = false;// 信用卡列表接口
    /**
     * When true, the next card-list result, cached or fresh, triggers toResolveFastPay.
     * toResolveFastPay resets it to false.
     */
    boolean mIsClickFastPay = false;// 是否点击的快捷还款

    // 需要还款的信用卡列表
    private ArrayList<CreditCardInfo> mNeedRepayList = new ArrayList<CreditCardInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views that setEventListener and init use later. Those methods dereference
        // these fields, so they depend on this method having run first.
        View view = obtainTitleContentView(R.layout.fragment_first, container);
        mTabPay = view.findViewById(R.id.tab_pay);
        mTabScan = view.findViewById(R.id.tab_scan);
        mTabGet = view.findViewById(R.id.tab_get);

        // dialog阻塞运行
        pDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the back key cannot dismiss it. It is set up as a determinate
        // horizontal bar.
        pDialog.setCancelable(false);
        pDialog.setTitle("云支付插件下载中...");
        pDialog.setIcon(R.drawable.flat_ic_first_mlife);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setIndeterminate(false);

        mFavAppGrid = (DragGridView) view.findViewById(R.id.fav_app_grid);
        return view;
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        // All three tabs share onClick, which tells them apart by comparing view identity.
        mTabPay.setOnClickListener(this);
        mTabScan.setOnClickListener(this);
        mTabGet.setOnClickListener(this);
        mFavAppGrid.setOnItemClickListener(this);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.app_name);
        // Title bar actions are separate listener objects holding this fragment: a bill button on
        // the right and a refresh button on the left.
        getTitlebarView().initRightBtn(R.drawable.flat_btn_title_right_bill, new BillClickListener(this));
        getTitlebarView().initLeft(R.drawable.flat_btn_title_left_refresh, new RefreshClickListener(this));
        // The popup is built once here and reused each time showPopupWindow runs.
        initRepayPopWindow();
        // 收藏应用栏目
        initFavAppGrid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判断自动刷新
        if (IApplication.getInstance().getPendingCount() == 0) {
            if (IApplication.getInstance().isAutoRefresh()
                    && LoginChecker.getInstance().isAuthorized(getActivity(), 1)) {
                // Clearing first drops the cached card list, so refresh() fetches it again instead
                // of reusing stale data.
                clear();
                mIsClickFastPay = false;
                // 刷新所有数据
                refresh();
                // The auto-refresh flag is consumed here, so the next resume does not refresh
                // again unless something sets the flag again.
                IApplication.getInstance().setAutoRefresh(false);
            }
            // 更新收藏应用栏目
            mFavAppAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets only the card-list cache. Repayment settings and server time stay cached, so the next
     * chain starts at the card-list request.
     */
    final void clear() {
        mNeedRepayList.clear();
        mHasRequestRepayList = false;
    }

    /**
     * Does nothing when the user is not logged in. Otherwise it starts the repayment chain and, in
     * parallel, resets the card manager and re-queries cards with RefreshHandler.
     */
    final void refresh() {
        if (LoginChecker.getInstance().isLoggedIn(getActivity(), 1)) {
            // Either sends the settings request or, if that already ran, continues with server
            // time and the card list.
            getRepaySetting();
            CardInfoManager2.getInstance().reset();
            IApplication.getInstance().setSoundEnabled(true);
            CardInfoManager2.getInstance().queryCards(1, getActivity(),
                    new RefreshHandler(this), false, false);
        }
    }

    /**
     * Pushes mRepayTip into the adapter. Whether the grid redraws depends on the adapter.
     */
    private void refreshUI() {
        mFavAppAdapter.setRepayTip(mRepayTip);
    }

    /**
     * 刷新需要还款信用卡列表信息
     * 
     * @param result
     */
    final void refreshRepayDataAndTip(CreditCardListInfo result) {
        // 每次刷新清空一下列表
        mNeedRepayList.clear();

        // The array is sized for every card but filled compactly: index mNeedRepayList.size() is
        // the next free slot, so cards without a repay date leave no gap. For cards giving 5, none
        // and 2 days, the array is [5, 2, 0].
        int dif = -1;
        int length = result.getSaplist().size();
        int[] distanceDays = new int[length];
        for (int i = 0; i < length; i++) {
            CreditCardInfo cardInfo = result.getSaplist().get(i);
            String text = cardInfo.getRepaydate();
            if (!StringUtils.isEmpty(text)) {
                dif = CardUtils.daysBetween(mServerTime, text);// 返回日期间隔的天数
                distanceDays[mNeedRepayList.size()] = dif;
                mNeedRepayList.add(cardInfo);// 提醒的还款列表
            }
        }
        // Trimming to the kept count and sorting puts the nearest date first. The example becomes
        // [5, 2], then [2, 5].
        distanceDays = Arrays.copyOf(distanceDays, mNeedRepayList.size());
        Arrays.sort(distanceDays);// 数组升序

        // Fast repay runs before the tip is computed, so it uses the list rebuilt just above.
        if (mIsClickFastPay) {// 点击的快捷还款
            dismissLoadingDialog();
            // 处理快捷还款
            toResolveFastPay();
        }
        // 判断默认提醒天数/或系统默认提醒天数
        int defaultShowDateNum = -1;
        // A server-side reminder setting wins. Otherwise the local "repay" preferences apply, with
        // status defaulting to "y" and remindday to "7". If the local status is not "y", the value
        // stays -1 and no distance can qualify.
        if (!StringUtils.isEmpty(mRepaySettingDate)) {
            defaultShowDateNum = Integer.parseInt(mRepaySettingDate);
        } else {// 没有设置，取本地保存的提醒设置
            String status = SharedPreferenceUtils.getStringValueFromSP("repay", "status", "y");
            if (status.equals("y")) {
                String repayRemindDate = SharedPreferenceUtils.getStringValueFromSP("repay", "remindday", "7");
                defaultShowDateNum = Integer.parseInt(repayRemindDate);
            }
        }

        // 默认提示还款日期（当前日期在提示还款日期之内，提示还款）
        int daysToRepayDate = -1;
        // Only the smallest distance is checked and it must lie in 0..defaultShowDateNum. With a
        // setting of 7, [2, 5] gives 2. With [-3, 2], the overdue -3 comes first and fails the
        // test, so no tip appears.
        if (distanceDays.length != 0) {
            if (distanceDays[0] <= defaultShowDateNum && distanceDays[0] >= 0) {
                daysToRepayDate = distanceDays[0];
            }
        }
        // 在页面上提示还款（若当前日期在默认还款显示日期之内，在界面上显示距离还款日的天数）
        if ("n".equals(mRepaySettingSwitch)) {// 关闭时
            mRepayTip = "";
            refreshUI();
        } else {
            // Only 0 to 7 produce text: today, tomorrow, or an "N days" string filled with the
            // count. A setting above 7 with a distance of 8 or more falls to the default and shows
            // nothing.
            switch (daysToRepayDate) {
                case -1:// 距离天数大于设定提醒天数
                    mRepayTip = "";
                    break;
                case 0:
                    mRepayTip = getActivity().getString(R.string.first_item_fast_repay_date_today);
                    break;
                case 1:
                    mRepayTip = getActivity().getString(R.string.first_item_fast_repay_date_tomorrow);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    mRepayTip = getActivity().getString(R.string.first_item_fast_repay_date_several, daysToRepayDate);
                    break;
                default:
                    mRepayTip = "";
                    break;
            }
            refreshUI();
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab needs a login. Scan is the only tab allowed without a valid session, and the
        // others show a login prompt.
        if (LoginChecker.getInstance().isLoggedIn(getActivity(), 1)) {
            if (!UserIdProvider.isSessionValid() && v != mTabScan) {
                LoginChecker.showLoginPrompt(getActivity());
                return;
            }
            if (v == mTabPay) {
                pay();
            } else if (v == mTabScan) {
                scan();
            } else if (v == mTabGet) {
                get();
            }
        } else {
            LoginChecker.getInstance().showLogin(getActivity());
        }
    }

    /**
     * 摇一摇弹出框
     */
    private void showShakeDialog() {
        // The left button leads to shake pay and the right to shake get, through listener objects
        // holding this fragment.
        ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
        dialog.setMessage(R.string.first_dialog_msg_shake);
        dialog.setLeftButton(new ShakePayListener(this), R.string.first_title_pay);
        dialog.setRightButton(new ShakeGetListener(this), R.string.first_title_get);
        dialog.show();
    }

    /**
     * Same layout as the shake dialog, but the buttons lead to NFC pay and NFC get.
     */
    private void showNFCDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
        dialog.setMessage(R.string.first_dialog_msg_nfc);
        dialog.setLeftButton(new NfcPayListener(this), R.string.first_title_pay);
        dialog.setRightButton(new NfcGetListener(this), R.string.first_title_get);
        dialog.show();
    }

    /**
     * Stores the chosen default card index in CardInfoManager2, passing the activity as context.
     */
    final void setDefaultCard(int cardIndex) {
        CardInfoManager2.getInstance().setDefaultCardIndex(getActivity(), cardIndex);
    }

    /**
     * The pay, transfer, repay, shake-pay and NFC-pay queries pass 2 as the first argument. The
     * get, card-info, shake-get and NFC-get queries pass 1. The handler passed in decides what
     * happens with the result.
     */
    private void pay() {
        CardInfoManager2.getInstance().queryCards(2, getActivity(), new PayHandler(this));
    }

    private void scan() {
        Intent intent = new Intent(getActivity(), MipcaActivityCapture.class);
        startActivity(intent);
    }

    private void get() {
        CardInfoManager2.getInstance().queryCards(1, getActivity(), new GetHandler(this));
    }

    /**
     * 查询卡信息
     */
    private void getCardInfo() {
        CardInfoManager2.getInstance().queryCards(1, getActivity(), new CardGetHandler(this));
    }

    /**
     * 跳转至读取物理卡
     */
    private void transReadIcCard() {
        // The extra "type" is set to 1 for NfcReadActivity.
        Intent intent = new Intent(getActivity(), NfcReadActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void repay() {
        CardInfoManager2.getInstance().queryCards(2, getActivity(), new RepayHandler(this));
    }

    /**
     * 统一处理快捷还款逻辑
     */
    final void toResolveFastPay() {
        // The flag is reset first, so a later card-list refresh does not reopen the repay flow. No
        // cards shows a toast, exactly one opens repayment directly, and more than one opens the
        // selection popup.
        mIsClickFastPay = false;
        if (mNeedRepayList.isEmpty()) {// 没有可还款的信用卡
            showShortToast(getActivity().getString(R.string.first_toast_no_repay));
        } else if (1 == mNeedRepayList.size()) {// 只有一个有可还款的信用卡
            repay(0);// 直接去快捷还款
        } else {// 弹出列表，提示选择一张卡去还款
            // 显示可还款信用卡的popWindow
            showPopupWindow();
        }
    }

    /**
     * 开始还款
     */
    final void repay(int position) {
        // position indexes mNeedRepayList, the same list showPopupWindow gives the popup adapter,
        // so popup rows map straight to cards. An index out of range throws from List.get.
        CreditCardInfo cardInfo = mNeedRepayList.get(position);
        if (cardInfo == null) {
            showShortToast("信息为空，不能执行！");
            return;
        }
        // 进入信用卡还款
        Intent intent = new Intent(getActivity(), CreditCardFastRepayActivity.class);
        // Bill, amount due, minimum due, due date, card number and credit limit are copied from
        // the card. isTurnToTransfer marks the home page as the entry point.
        intent.putExtra("lastAccount", cardInfo.getThisbalance());// 本期账单
        intent.putExtra("repayAllMoney", cardInfo.getNeedRepayment());// 本期应还款
        intent.putExtra("repayBlowMoney", cardInfo.getNeedRepaySmallest());// 本期最低应还
        intent.putExtra("repayDate", cardInfo.getRepaydate());// 设置应还款日
        intent.putExtra("transferInCardNo", cardInfo.getCardno());// 卡号
        intent.putExtra("transferInLmtamt", cardInfo.getLmtamt());// 透支额度
        intent.putExtra("isTurnToTransfer", true);// 从首页过来的
        startActivity(intent);
    }

    final void shakePay() {
        CardInfoManager2.getInstance().queryCards(2, getActivity(), new ShakePayHandler(this));
    }

    final void shakeGet() {
        CardInfoManager2.getInstance().queryCards(1, getActivity(), new ShakeGetHandler(this));
    }

    private void transfer() {
        CardInfoManager2.getInstance().queryCards(2, getActivity(), new TransferHandler(this));
    }

    final void nfcPay() {
        CardInfoManager2.getInstance().queryCards(2, getActivity(), new NfcPayHandler(this));
    }

    final void nfcGet() {
        CardInfoManager2.getInstance().queryCards(1, getActivity(), new NfcGetHandler(this));
    }

    /**
     * Popup 还款信用卡列表
     */
    private void initRepayPopWindow() {
        // The view is inflated with no parent because it becomes the PopupWindow content.
        View mMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_credit_card_repay_popuw, null);
        mRepayListView = (ListView) mMenuView.findViewById(R.id.credit_repay_popu_card_list);
        mRepayCancel = (Button) mMenuView.findViewById(R.id.credit_repay_popu_cancel);
        mRepayAdapter = new RepayCardAdapter(getActivity());
        mRepayListView.setAdapter(mRepayAdapter);
        // Full-screen and focusable (the last argument), so the popup takes key and touch input
        // while open.
        mRepayPopWin = new PopupWindow(mMenuView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        // A touch outside the content dismisses the popup. The PaintDrawable gives it a
        // translucent dark backdrop.
        mRepayPopWin.setOutsideTouchable(true);// 点击外部消失
        mRepayPopWin.setBackgroundDrawable(new PaintDrawable(0xb2000000));
        // popuwindow取消按钮
        mRepayCancel.setOnClickListener(new RepayCancelListener(this));
        mRepayListView.setOnItemClickListener(new RepayItemClickListener(this));// popWindow item点击监听
    }

    private void initFavAppGrid() {
        mFavAppAdapter = new FavAppAdapter(this, getActivity());
        // A fully transparent selector hides the default press highlight on grid cells.
        mFavAppGrid.setSelector(new ColorDrawable(0x00000000));
        mFavAppGrid.setAdapter(mFavAppAdapter);
    }

    /**
     * Popup 显示可还款信用卡列表
     */
    private void showPopupWindow() {
        // Data is rebound on every call so the list matches the latest mNeedRepayList.
        mRepayAdapter.setData(mNeedRepayList);
        // The guard stops a second show call on a popup that is already open. The popup is
        // anchored under the title bar.
        if (!mRepayPopWin.isShowing()) {
            mRepayPopWin.showAsDropDown(this.getTitlebarView(), 0, 0);
        }
    }

    /**
     * 查询还款设置，已查询过则直接获取服务器时间和信用卡列表
     */
    final void getRepaySetting() {
        // mHasQueryCreditPay is not set in this class. After the first request, the settings step
        // is skipped only if something else marks it as done.
        if (!mHasQueryCreditPay) {// 没有请求过
            String userId = UserIdProvider.getUserId(getActivity());// 用户ID
            UserInfoCriteria criteria = new UserInfoCriteria(userId);
            CreditCardRequest.queryRepaySetting(getActivity(), criteria, mRepaySetHandler, false, false);
        } else {
            getServerTimeAndCreditData();
        }
    }

    /**
     * 获取服务器时间和信用卡列表
     */
    final void getServerTimeAndCreditData() {// 请求服务器时间，默认是false
        // First step after settings: fetch server time once, then always move on to the card list.
        if (!mHasQuerySysDate) {
            // 请求服务器时间接口
            ServerTimeRequest.requestServerTime(getActivity(), mTimeHandler, false, false);
        } else {
            // 获取信用卡列表
            getCreditCardListInfo();
        }
    }

    /**
     * 获取到服务器时间后回调方法 （请求信用卡列表）
     */
    final void afterRequestServerTime() {
        // Called after the time request. Because the device date stands in when the server gave
        // none, daysBetween always gets a date string.
        if (StringUtils.isEmpty(mServerTime)) {// 为空
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            mServerTime = simpleDateFormat.format(curDate);
        }
        // 获取信用卡列表
        getCreditCardListInfo();
    }

    /**
     * 获取信用卡列表信息
     */
    private void getCreditCardListInfo() {
        // A fresh query's result reaches this fragment through mCreditCardListHandler.
        if (!mHasRequestRepayList) {
            String userId = UserIdProvider.getUserId(getActivity());// 用户ID
            UseridOnlyCriteria criteria = new UseridOnlyCriteria();
            criteria.setUserid(userId);
            CreditCardRequest.queryCreditCardList(getActivity(), criteria, mCreditCardListHandler);
        } else {// 信用卡列表信息缓存
            // On the cached path nothing happens unless fast repay is pending, so the tip is not
            // recomputed from cached data.
            if (mIsClickFastPay) {
                dismissLoadingDialog();
                toResolveFastPay();
            }
        }
    }

    /************************ 接口请求回调 ***************************************************************************/
    /**
     * 还款设置查询接口请求回调
     */
    private ResponseHandler<CreditRepay> mRepaySetHandler = new RepaySettingHandler(this, CreditRepay.class);

    /**
     * 请求服务器时间接口回调
     */
    private ResponseHandler<SysDate> mTimeHandler = new ServerTimeHandler(this, SysDate.class);

    /**
     * 获取信用卡列表接口回调
     */
    private ResponseHandler<CreditCardListInfo> mCreditCardListHandler = new CreditCardListHandler(this, CreditCardListInfo.class);

    /**
     * Delegates to the adapter to persist the current favourites.
     */
    public void savaData2Xml() {
        mFavAppAdapter.saveData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Access rules by tag: 9 and 10 skip the level-1 authorization check. Tags 0, 1, 2, 3, 12
        // and 14 also need level-2 authorization. All other tags need only level 1. If level 1
        // fails, a login screen is shown. If level 2 fails, a login prompt is shown.
        FirstFavAppInfo app = mFavAppAdapter.getAppInfo(position);
        int tagId = app.getTagId();
        // 判断是否登录
        if (tagId == 9 || tagId == 10 || LoginChecker.getInstance().isAuthorized(getActivity(), 1)) {
            // 需要授权
            if ((tagId != 0 && tagId != 1 && tagId != 2 && tagId != 3 && tagId != 12 && tagId != 14)
                    || LoginChecker.getInstance().isAuthorized(getActivity(), 2)) {
                // Tags outside 0..14 match no case, so the tap does nothing. Tag 4 starts payment
                // with code "205". Tags 5, 6, 7, 8 and 11 all launch an external app.
                switch (tagId) {
                    case 0:
                        transfer();
                        break;
                    case 1:
                        repay();
                        break;
                    case 2:
                        // Re-reads the same position, so this returns the same item as app.
                        FirstFavAppInfo favAppInfo = mFavAppAdapter.getAppInfo(position);
                        startHideApp(favAppInfo.appCode, favAppInfo.packageName);
                        break;
                    case 3:
                        getCardInfo();
                        break;
                    case 4:
                        startPayment("205");
                        break;
                    case 5:
                        startApp(app.appCode, app.packageName);
                        break;
                    case 6:
                    case 7:
                        startApp(app.appCode, app.packageName);
                        break;
                    case 8:
                    case 11:
                        startApp(app.appCode, app.packageName);
                        break;
                    case 9:
                        Intent locationIntent = new Intent(getActivity(), LocationActivity.class);
                        startActivity(locationIntent);
                        break;
                    case 10:
                        Intent financeIntent = new Intent(getActivity(), FinancialActivity.class);
                        startActivity(financeIntent);
                        break;
                    case 12:
                        showShakeDialog();
                        break;
                    case 13:
                        transReadIcCard();
                        break;
                    case 14:
                        showNFCDialog();
                        break;
                }
            }
            // no auth
            else {
                LoginChecker.showLoginPrompt(getActivity());
            }

        } else {// 未登录
            LoginChecker.getInstance().showLogin(getActivity());
        }
    }

    private void startApp(String appCode, String packageName) {
        // An app counts as installed when the package manager returns a launch intent for it. If
        // not, an AppInstaller is created, which starts fetching the app's info at once.
        if (null != getActivity().getPackageManager().getLaunchIntentForPackage(packageName)) {
            // 请求服务器token ，同步到APPContaner
            if (UserIdProvider.isLoginValid(getActivity())) {// 登陆是否有效
                // Success only stores the OAuth result through AppOauthHandler. Nothing in this
                // class launches the app itself.
                startAppOauth(appCode, packageName);
            } else {
                ToastUtil.show(getActivity(), "请重新登录！");
            }
        } else {
            new AppInstaller(appCode);
        }
    }

    private void startHideApp(String appCode, String packageName) {

        // The whole flow runs only when AppSecurityUtil.checkAppSecurity passes. Otherwise the tap
        // has no effect.
        if (AppSecurityUtil.checkAppSecurity(getActivity())) {// 验证签名和包名

            // 当前安装应用包名
            List<PackageInfo> packageInfos = getActivity().getPackageManager().getInstalledPackages(0);
            // True means "still needs installing". It also ends the loop as soon as the matching
            // package has been handled.
            boolean isInstalled = true;// 是否需要安装小应用
            for (int i = 0; i < packageInfos.size() && isInstalled; i++) {
                if (packageInfos.get(i).packageName.equals(packageName)) {
                    // 获取本地签名
                    String[] signatures = AppSecurityUtil.getSignatures(getActivity(), packageName);
                    // Expects at least two signature digest strings for the package and compares
                    // both, ignoring case, with fixed values. A mismatch shows a warning asking
                    // the user to reinstall, and nothing is launched.
                    if (signatures[0].equalsIgnoreCase("72e2ba37aaa676287f4024c48a6d9676")
                            && signatures[1].equalsIgnoreCase("917f848c3fc3ce83a37c603553d84cfb58a15b6d")) {
                        if (UserIdProvider.isLoginValid(getActivity())) {
                            startAppOauth(appCode, packageName);
                            isInstalled = false;
                        } else {
                            ToastUtil.show(getActivity(), "请重新登录！");
                            isInstalled = false;
                        }
                    } else {
                        ToastUtil.show(getActivity(), "警告，您的小应用有问题，请卸载后重新安装使用！");
                        isInstalled = false;
                    }
                }
            }
            // Reached with true only when no installed package matched packageName.
            if (isInstalled) {
                new AppInstaller(appCode);
            }
        }
    }

    private void startAppOauth(String appCode, String packageName) {
        // The result is stored against packageName by AppOauthHandler.
        AppAuthorizer.authorize(getActivity(), appCode, new AppOauthHandler(AppOauthInfo.class, packageName));
    }

    private void startPayment(String payCode) {
        // PaymentOauthHandler keeps payCode so its success branch can tell the "205" payment page
        // apart from other codes.
        AppAuthorizer.authorize(getActivity(), payCode, new PaymentOauthHandler(AppOauthInfo.class, getActivity(),
                payCode));
    }

    /**
     * 应用安装类
     */
    class AppInstaller {
        /**
         * The handler fields are initialized before the constructor body runs, so they exist when
         * loadAppInfo sends the request. context is captured from the fragment's activity at
         * construction.
         */
        String appCode = ""; // 获取应用appCode
        private ResponseHandler<GetOneAppInfoResponse> appInfoHandler = new AppInfoHandler(this,
                GetOneAppInfoResponse.class);
        ResponseHandler<AppApkUrlResponse> apkUrlHandler = new ApkUrlHandler(this, AppApkUrlResponse.class);
        Context context = FirstFragment.this.getActivity();

        /**
         * Creating an instance starts the request. Callers do not keep the reference.
         */
        public AppInstaller(String appCode) {
            this.appCode = appCode;
            loadAppInfo();
        }

        // 获取应用信息
        private void loadAppInfo() {
            GetOneAppInfoCriteria criteria = new GetOneAppInfoCriteria();
            criteria.setClientkey(appCode);
            AppInfoRequest.requestAppInfo(getActivity(), criteria, appInfoHandler);
        }

        /**
         * 下载弹出提示框
         * 
         * @param url
         */
        final void showDownloadDialog(final String url) {
            // Not cancelable, so the user must pick cancel or confirm. The confirm listener
            // receives the download url.
            Dialog dialog = DialogFactory.createDialog(getActivity(), R.string.remindertitle, R.string.hce_download_hint,
                    R.string.cancel, R.string.confirm, new DownloadCancelListener(this), new DownloadConfirmListener(this,
                            url));
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * 安装Apk
         */
        final void installApk(String saveDir, String saveFile) {
            // ACTION_VIEW with the APK MIME type hands the file at saveDir/saveFile to the system
            // installer, using a file-scheme Uri.
            File file = new File(saveDir, saveFile);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.fromFile(file);
            String type = "application/vnd.android.package-archive";
            intent.setDataAndType(uri, type);
            getActivity().startActivity(intent);
        }

        /**
         * 判断路径是否存在
         * 
         * @param path
         */
        final void ensureDirectory(String path) {
            // Creates the directory, with any missing parents, when nothing exists at path or when
            // what exists is not a directory.
            File directory = new File(path);
            if (!directory.exists() || !directory.isDirectory()) {
                directory.mkdirs();
                directory.mkdir();
            }
        }

        /**
         * 跳转到详情
         */
        final void openAppDetail(String fullVersion) {
            // Opens the detail screen for this app code with the given version and item index 0.
            Intent intent = new Intent(context, AppDetailActivity.class);
            intent.putExtra("appCode", appCode);
            intent.putExtra("appVersion", fullVersion);
            intent.putExtra("item", 0);
            startActivity(intent);
        }
    }

    /**
     * 小应用授权委托
     */
    private class AppOauthHandler extends ResponseHandler<AppOauthInfo> {

        /**
         * Binds the OAuth result to the package it was requested for.
         */
        private String packageName;

        public AppOauthHandler(Class<AppOauthInfo> clazz, String packageName) {
            super(clazz);
            this.packageName = packageName;
        }

        /**
         * Both failure callbacks are empty, so a failed authorization shows nothing to the user.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, BaseResponse response) {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseText, AppOauthInfo data) {
            // A null body is ignored. Otherwise user id, access token, expiry and refresh token
            // are saved for packageName.
            if (null != data) {
                new AppInstallChecker().saveAuth(FirstFragment.this.getActivity(), packageName, data.getUser_id(),
                        data.getAccess_token(), data.getExpires_in(), data.getRefresh_token());
            }
        }
    }

    /**
     * yunzhifu授权
     */
    private class PaymentOauthHandler extends ResponseHandler<AppOauthInfo> {

        /**
         * The context is captured at construction and used to read the user id on success.
         */
        private Context context;
        private String payCode;

        public PaymentOauthHandler(Class<AppOauthInfo> clazz, Context context, String payCode) {
            super(clazz);
            this.context = context;
            this.payCode = payCode;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, BaseResponse response) {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseText, AppOauthInfo data) {
            if (null != data) {

                String userId = UserIdProvider.getUserId(context);
                // Code "205" opens the H5 payment page on the configured server, passing user id
                // and access token. Any other code keeps the token in accessToken and starts a
                // user-info query handled by userHandler.
                if (payCode.equals("205")) {
                    Intent intent = new Intent(getActivity(), PaymentBrowserActivity.class);
                    intent.putExtra("url", ServerConfig.ENVIRONMENT.h5ServerUrl + "/conPayH5/");
                    intent.putExtra("userid", userId);
                    intent.putExtra("accessToken", data.getAccess_token());
                    startActivity(intent);
                } else {
                    // 获取用户信息
                    accessToken = data.getAccess_token();// 保存
                    getUserData();
                }

            }
        }
    }

    /**
     * 查询用户信息
     */
    final void queryUserAct(String idNo) {
        // The request time comes from mServerTime, so it reflects whatever the refresh chain last
        // stored there, possibly an empty string. Merchant number and idNo are set directly.
        UserActQueryCriteria criteria = new UserActQueryCriteria();
        criteria.setMerchantNo("002");
        criteria.setRequireTime(DateUtils.toRequireTime(mServerTime));
        criteria.setIdNo(idNo);
        UserActRequest.queryUserAct(getActivity(), criteria, queryUserActHandler);
    }

    /**
     * 查询用户信息接口回调
     */
    private ResponseHandler<UserActQueryResponse> queryUserActHandler = new UserActQueryHandler(this, UserActQueryResponse.class);

    /**
     * 获取用户信息
     */
    private void getUserData() {
        // Sends the same request as queryHceUserInfo, but the reply goes to userHandler.
        UserInfoCriteria criteria = new UserInfoCriteria();
        criteria.setUserid(UserIdProvider.getUserId(getActivity()));
        BalanceService.queryUserInfo(getActivity(), criteria, userHandler, true, true);
    }

    /**
     * 获取用户信息接口回调
     */
    private ResponseHandler<UserInfoResponse> userHandler = new UserInfoHandler(this, UserInfoResponse.class);

    /**
     * Separate handler, so the same user-info reply can drive the HCE flow instead of the normal
     * one.
     */
    private ResponseHandler<UserInfoResponse> hceUserHandler = new HceUserHandler(this, UserInfoResponse.class);

    private void startHce() {
        // HCE starts only after the same app security check used for hidden apps.
        if (AppSecurityUtil.checkAppSecurity(getActivity())) {
            queryHceUserInfo();
        }
    }

    /**
     * hce查询用户信息
     */
    private void queryHceUserInfo() {
        // Same user-info request as getUserData, routed to hceUserHandler.
        UserInfoCriteria criteria = new UserInfoCriteria();
        criteria.setUserid(UserIdProvider.getUserId(getActivity()));
        BalanceService.queryUserInfo(getActivity(), criteria, hceUserHandler, true, true);
    }

    /**
     * hce获取卡列表
     */
    final void getHceCardList(String certType, String certNum) {
        // Identifies the user by certificate type and number, and the device by IMEI. seid is sent
        // empty and the transaction code is fixed.
        HceCardListReq hceCardListReq = new HceCardListReq();
        hceCardListReq.setCertNum(certNum);
        hceCardListReq.setCertType(certType);
        hceCardListReq.setImei(DeviceUtil.getImei(getActivity()));
        hceCardListReq.setSeid("");
        hceCardListReq.setTermTranCode("MCE009");
        HceRequest.sendRequest(getActivity(), hceCardListReq, hceCardListRespHandler);
    }

    /**
     * hce获取卡列表回调
     */
    private ResponseHandler<HceCardListResp> hceCardListRespHandler = new HceCardListHandler(this, HceCardListResp.class);

    /**
     * hce获取密钥
     */
    final void getHceLimitKey(HceCardListItemResp hceCardListItemResp) {
        // Card number comes from the chosen list item and carrier number from cardBrand. Key
        // count, channel and MAC are fixed constants. The reply goes to hceLimitKeyRespHandler.
        HceCardKeyReq hceCardKeyReq = new HceCardKeyReq();
        hceCardKeyReq.setCardNo(hceCardListItemResp.getAfficardNo());
        hceCardKeyReq
                .setCarrowNum(AppSecurityUtil.getCarrierNumber(getActivity(), cardBrand));
        hceCardKeyReq.setCkeyNum("5");
        hceCardKeyReq.setDeviceNum(DeviceUtil.getImei(getActivity()));
        hceCardKeyReq.setUpChennl("00");
        hceCardKeyReq.setMac("0000000000000000");

        HceRequest.sendRequest(getActivity(), hceCardKeyReq, hceLimitKeyRespHandler);
    }

    /**
     * hce查询密钥
     */
    private ResponseHandler<HceCardKeyResp> hceLimitKeyRespHandler = new HceLimitKeyHandler(this, HceCardKeyResp.class);

}
