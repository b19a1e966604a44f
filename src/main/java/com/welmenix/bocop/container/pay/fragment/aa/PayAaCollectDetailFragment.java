/*
 * Shows the detail of an AA collection record. init reads the values passed from the previous page
 * into fields and picks the title by type. initData fills the texts and inflates the empty-state
 * view. setData marks closed or expired records and starts the detail query, and setEventListener
 * wires the close and continue buttons. Each step uses views or fields set by the one before, so
 * init, initData and setData must run in that order. Many fields are package-private so the
 * callbacks and listeners given this fragment can read and update them.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.adapter.PayAaCollectDetailAdapter;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordCloseCriteria;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCriteria;
import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.log.Logger;

/**
 * Description:收款记录详情页面
 * 
 */
public class PayAaCollectDetailFragment extends BaseFragment {

    /**
     * Set in onCreateView; every findViewById call in init depends on it.
     */
    private View contentView;
    // 关闭收款
    private Button closeCollectButton;
    // 继续收款
    private Button continueButton;
    // 关闭标签
    ImageView defaultCloseImage;
    // 付款详情标签
    ListView detailList;
    // 无人付款时的详情布局
    View detailEmptyView;
    // 无人付款提示
    TextView noBodyText;

    // AA收款记录适配器
    PayAaCollectDetailAdapter detailAdapter;
    // 收款详情title
    TextView titleText;
    // 收款详情标题
    private TextView detailTitleText;
    // 收款日期
    TextView detailDateText;
    // 款详情
    private TextView detailText;

    /**
     * Holds the close and continue buttons. It is hidden for type "payaa" and for any non-empty
     * status other than "1".
     */
    private LinearLayout handleLayout;

    // 单例模式
    private static PayAaCollectDetailFragment instance;
    // 上一页面传过来的参数
    // 付款单号
    String paymentNo;
    // 发起日期
    String promotersTime;
    // 参加人数
    String joinNum;
    // 备注
    String notes;
    // 已付款人数
    private String joinedNum;
    // 付款金额
    String totalAmount;
    // 已付款金额
    private String payedAmount;
    /**
     * The current user id from SessionStore, sent with the close request.
     */
    private String userId;
    private Context activity;
    /**
     * Status "1" is treated as open, "4" as expired, and "2" or "3" as closed. An empty status
     * leaves the record shown as open.
     */
    String paymentStatus;
    // 按人平均金额
    double perPersonAmount;
    String ownerName;
    String payerName;
    // 过期时间
    String invalidTime;
    /**
     * "getaa", "payaa" or "qrresult" selects the title. Any other value leaves the title unset.
     */
    String type;
    // 关闭付款回调函数
    private JsonResponseHandler<ResultOnlyResponse> closeCallback = new CloseCollectCallback(this,
            ResultOnlyResponse.class);

    /**
     * Lazily creates one shared instance under a class lock, so the same object is reused and its
     * fields keep the previous record's values until init overwrites them.
     */
    public static PayAaCollectDetailFragment getInstance() {
        synchronized (PayAaCollectDetailFragment.class) {
            if (instance == null) {
                instance = new PayAaCollectDetailFragment();
            }
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = obtainTitleContentView(R.layout.pay_fragment_aa_records_detail, container);
        return contentView;
    }

    @Override
    public void init() {
        // The back button's listener receives this fragment so it can act on it.
        getTitlebarView().getLeftBtn().setOnClickListener(new BackClickListener(this));

        detailList = (ListView) contentView.findViewById(R.id.pay_lv_detail);
        closeCollectButton = (Button) contentView.findViewById(R.id.pay_bt_close_collect);
        continueButton = (Button) contentView.findViewById(R.id.pay_bt_continue);
        titleText = (TextView) contentView.findViewById(R.id.pay_tv_title);
        detailTitleText = (TextView) contentView.findViewById(R.id.pay_tv_detail_title);
        detailDateText = (TextView) contentView.findViewById(R.id.pay_tv_detail_date);
        handleLayout = (LinearLayout) contentView.findViewById(R.id.pay_llt_handle);
        detailText = (TextView) contentView.findViewById(R.id.pay_tv_detail);

        activity = getActivity();
        userId = SessionStore.getCurrentEasyPayUserId(activity);

        // getTransferData must return a Bundle. Note that the expiry key is the lowercase
        // "invalidtime".
        Bundle bundle = (Bundle) getTransferData();
        paymentNo = bundle.getString("paymentNo");
        promotersTime = bundle.getString("promotersTime");
        joinNum = bundle.getString("joinNum");
        notes = bundle.getString("notes");
        joinedNum = bundle.getString("joinedNum");
        totalAmount = bundle.getString("totalAmount");
        payedAmount = bundle.getString("payedAmount");
        paymentStatus = bundle.getString("paymentStatus");
        invalidTime = bundle.getString("invalidtime");
        type = bundle.getString("type");
        Logger.d("Logger", "继续收款:" + joinNum + ":" + totalAmount);
        // Splits totalAmount among joinNum + 1 people; for example, joinNum "3" and totalAmount
        // "100" call divideAmount(4, 100.0). Both strings must parse, or init throws
        // NumberFormatException.
        perPersonAmount = AmountUtil
                .divideAmount(Integer.parseInt(joinNum) + 1, Double.parseDouble(totalAmount));

        if ("getaa".equals(type)) {
            getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
        }
        else if ("payaa".equals(type)) {
            getTitlebarView().setTitle(R.string.pay_aa_pay_money_title);
            hideHandleLayout();
        } else if ("qrresult".equals(type)) {
            getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
        }
    }
    
    @Override
    public void initData() {
        super.initData();
        // perPersonAmount is multiplied by 100 and turned into a string before centsToYuan. For
        // example, 25.0 becomes "2500.0", and that string is what centsToYuan receives.
        detailText.setText(AmountFormatter.centsToYuan(Double.toString(perPersonAmount * 100.0)) + "元×"
                + joinNum + "人");
        // With blank notes, the layout's own title text stays.
        if (!TextHelper.isBlank(notes)) {
            detailTitleText.setText(notes);
        }
        detailDateText.setText(promotersTime);
        // payedAmount goes to centsToYuan unchanged, as it arrived from the previous page.
        titleText.setText("已有" + joinedNum + "人付款，共收取" + AmountFormatter.centsToYuan(payedAmount) + "元");

        // Inflated with no parent and not attached here. defaultCloseImage lives in this view, so
        // setData must run after initData.
        detailEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_aa_detail_framlayout, null);
        defaultCloseImage = (ImageView) detailEmptyView.findViewById(R.id.pay_iv_default_close);
        noBodyText = (TextView) detailEmptyView.findViewById(R.id.pay_tv_nobody);
    }

    @Override
    public void setData() {
        // Any non-empty status other than "1" hides the buttons and shows the close image. The
        // branches below then choose the overdue or off picture for "4", "2" and "3". Any other
        // such status keeps the image's layout background.
        if (!TextUtils.isEmpty(paymentStatus) && !"1".equals(paymentStatus)) {
            hideHandleLayout();
            defaultCloseImage.setVisibility(View.VISIBLE);
        }
        // 已过期状态显示
        if (!TextUtils.isEmpty(paymentStatus) && "4".equals(paymentStatus)) {
            defaultCloseImage.setVisibility(View.VISIBLE);
            defaultCloseImage.setBackgroundResource(R.drawable.pay_iv_aa_overdue);
        }
        //关闭收款状态
        else if (!TextUtils.isEmpty(paymentStatus) && ("2".equals(paymentStatus) || "3".equals(paymentStatus))) {
            defaultCloseImage.setVisibility(View.VISIBLE);
            defaultCloseImage.setBackgroundResource(R.drawable.pay_iv_aa_off);
        }

        // 查询收款详情
        queryRecordDetail(activity, paymentNo);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        // Each listener gets this fragment, so it can call closeCollect and read the record
        // fields.
        closeCollectButton.setOnClickListener(new CloseCollectClickListener(this));
        continueButton.setOnClickListener(new CollectDetailActionListener(this));
    }

    /**
     * A new CollectDetailCallback is made for each query, and it receives the detail reply for
     * paymentNo.
     */
    private void queryRecordDetail(Context context, String paymentNo) {
        // 设置查询AA详情本地参数
        PayAaRecordCriteria detailCriteria = new PayAaRecordCriteria(paymentNo);
        // 查询账户流水信息详情
        PayApi.queryAaPaymentFlow(context, detailCriteria, new CollectDetailCallback(this,
                PayAARecordDetailResponse.class));
    }

    /**
     * 关闭收款
     */
    final void closeCollect() {
        // 设置关闭参数
        PayAARecordCloseCriteria closeCriteria = new PayAARecordCloseCriteria(paymentNo, userId);
        // The same closeCallback instance is reused for every close request. The request pairs
        // paymentNo with the session user id read in init.
        PayApi.closeAaPayment(activity, closeCriteria, closeCallback);
    }

    /**
     * Called from init for "payaa", from setData, and from package-level callers. handleLayout is
     * found in init, so this works only after init has run.
     */
    final void hideHandleLayout() {
        handleLayout.setVisibility(View.GONE);
    }

}
