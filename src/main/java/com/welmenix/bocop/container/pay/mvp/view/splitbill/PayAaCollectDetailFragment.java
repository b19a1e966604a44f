/*
 * Shows the details of one split-bill collection and lets its owner close it or continue
 * collecting. Arguments arrive as a Bundle that a caller sets on the shared instance through
 * setTag. init wires the views, copies those arguments into a PayAaCollectDetailGetBefore, hands
 * it to an AaCollectDetailPresenter and computes the per-person amount. initData fills the header
 * from the presenter and inflates the list footer, and setData asks the presenter to update the
 * buttons and load the record list. The remaining overrides are view callbacks the presenter can
 * invoke; they change the title, the handle layout or the footer's status image, and they rely on
 * init and initData having set the views and the presenter first.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.adapter.PayAaCollectDetailAdapter;
import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;
import com.welmenix.bocop.container.pay.bean.aa.PayAaCollectDetailGetBefore;
import com.welmenix.bocop.container.pay.bean.aa.PayDetailRecord;
import com.welmenix.bocop.container.pay.mvp.aapay.AaCollectDetailPresenter;
import com.welmenix.bocop.container.pay.util.AmountUtil;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * AA收款详情和AA付款列表
 */
public class PayAaCollectDetailFragment extends BaseFragment implements
		PayAaDetailView {
	private TextView titleView, dateView, detailTitleView, detailView;
	private Button closeButton, continueButton;
	private LinearLayout handleLayout;
	private ListView listView;
	private PayAaCollectDetailAdapter adapter;
	private static PayAaCollectDetailFragment instance;
	private View  rootView;
	private TextView nobodyView;
	String userId;
	private View footerView;
	private ImageView closeImageView;
	Context context;
	/**
	 * Set in initArgs and read only in initData, so initArgs must run before initData.
	 */
	double perPersonAmount;
	AaCollectDetailPresenter presenter;
	/**
	 * One shared fragment is created lazily under the class lock; callers reuse it, so each
	 * setTag call replaces the previous arguments.
	 */
	public static PayAaCollectDetailFragment getInstance() {
		synchronized (PayAaCollectDetailFragment.class) {
			if (null == instance) {
				instance = new PayAaCollectDetailFragment();
			}
		}
		return instance;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = obtainTitleContentView(
				R.layout.pay_fragment_aa_records_detail, container);
		return rootView;
	}

	@Override
	public void init() {
		initViews();
		initArgs();
	}


	private void initViews() {
		context = getActivity();
		userId = SessionStore.getCurrentEasyPayUserId(context);
		listView = (ListView) rootView.findViewById(R.id.pay_lv_detail);
		closeButton = (Button) rootView.findViewById(R.id.pay_bt_close_collect);
		continueButton = (Button) rootView.findViewById(R.id.pay_bt_continue);
		titleView = (TextView) rootView.findViewById(R.id.pay_tv_title);
		detailTitleView = (TextView) rootView
				.findViewById(R.id.pay_tv_detail_title);
		dateView = (TextView) rootView.findViewById(R.id.pay_tv_detail_date);
		handleLayout = (LinearLayout) rootView.findViewById(R.id.pay_llt_handle);
		detailView = (TextView) rootView.findViewById(R.id.pay_tv_detail);
		getTitlebarView().getLeftBtn().setOnClickListener(
				new CollectDetailBackListener(this));
	}

	private void initArgs(){
		// The Bundle comes from the setTag call made before this fragment is shown, for example by
		// the QR result screen. Without a tag, args is null and this method throws; a missing key
		// gives null.
		Bundle args = (Bundle) getTagObject();
		String paymentNo = args.getString("paymentNo");
		String promotersTime = args.getString("promotersTime");
		String joinNum = args.getString("joinNum");
		String notes = args.getString("notes");
		String joinedNum = args.getString("joinedNum");
		String totalAmount = args.getString("totalAmount");
		String payedAmount = args.getString("payedAmount");
		String paymentStatus = args.getString("paymentStatus");
		String invalidTime = args.getString("invalidtime");
		String type = args.getString("type");
		
		PayAaCollectDetailGetBefore target = new PayAaCollectDetailGetBefore();
		target.invalidTime = invalidTime;
		target.joinedNum = joinedNum;
		target.joinNum = joinNum;
		target.notes = notes;
		target.payedAmount = payedAmount;
		target.paymentStatus = paymentStatus;
		target.totalAmount = totalAmount;
		target.type = type;
		target.paymentNo = paymentNo;
		target.promotersTime = promotersTime;
		presenter = new AaCollectDetailPresenter(target,this);
		
		//计算单人应该收取的金额
		Logger.d("Logger","继续收款:"+joinNum+":"+totalAmount);
		// joinNum and totalAmount must be numeric strings, or parsing throws
		// NumberFormatException. The count passed is joinNum plus one, so a joinNum of "3" gives
		// 4.
		perPersonAmount = AmountUtil.divideAmount(
				Integer.parseInt(joinNum)+ 1,
				Double.parseDouble(totalAmount));
		presenter.dispatchAction();
	}
	
	@Override
	public void initData() {
		super.initData();
		// The per-person yuan amount is scaled back to cents as a double string before formatting,
		// e.g. 12.5 becomes "1250.0". The result is followed by 元×, the presenter's join count and
		// 人.
		detailView.setText(AmountFormatter.centsToYuan(Double
				.toString(perPersonAmount * 100))
				+ "元×" + presenter.getJoinNum() + "人");
		// The notes replace the layout's default detail title only when they are non-blank.
		if (!TextHelper.isBlank(presenter.getNotes())) {
			detailTitleView.setText(presenter.getNotes());
		}
		dateView.setText(presenter.getPromotersTime());
		titleView.setText("已有" + presenter.getJoinedNum() + "人付款，共收取"
				+ AmountFormatter.centsToYuan(presenter.getPayedAmount()) + "元");
		// The footer is inflated here, before any status callback touches closeImageView or
		// nobodyView; those callbacks would hit null fields if they ran earlier.
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.pay_fragment_aa_detail_framlayout, null);
		closeImageView = (ImageView) footerView
				.findViewById(R.id.pay_iv_default_close);
		nobodyView = (TextView) footerView.findViewById(R.id.pay_tv_nobody);

	}

	@Override
	public void setData() {
		//设置那些按钮是显示的
		presenter.updateStatusView();
		//加载页面信息
		presenter.loadDetail(context);
	}

	@Override
	public void setEventListener() {
		closeButton.setOnClickListener(new CloseConfirmListener(this));
		continueButton.setOnClickListener(new CollectDetailActionListener(this));
	}
	
	private void hideHandleLayout() {
		handleLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void showEmpty() {
		getTitlebarView().setTitle(R.string.pay_aa_collect_money_title);
	}


	@Override
	public void showError() {
		getTitlebarView().setTitle(R.string.pay_aa_pay_money_title);
		hideHandleLayout();
	}


	@Override
	public void hideLoading() {
		hideHandleLayout();
		closeImageView.setVisibility(View.VISIBLE);
	}


	@Override
	public void showContent() {
		closeImageView.setVisibility(View.VISIBLE);
		closeImageView
				.setBackgroundResource(R.drawable.pay_iv_aa_off);
	}


	@Override
	public void showNetworkError() {
		closeImageView.setVisibility(View.VISIBLE);
		closeImageView
				.setBackgroundResource(R.drawable.pay_iv_aa_overdue);
	}

	@Override
	public void showDetail(PayAARecordDetailResponse result){
		dateView.setText(result.getPromotersTime());

		String amount = "";
		// An empty total leaves amount as "", so the red span is blank rather than failing in the
		// formatter.
		if (!TextUtils.isEmpty(result.getTotalamount())) {
			amount = AmountFormatter.centsToYuan(result.getTotalamount());
		}
		// Html.fromHtml renders the payer count and surrounding text in black and the amount in
		// red.
		titleView.setText(Html
				.fromHtml("<font color=\"#000000\">已有"
						+ result.getTotalnum()
						+ "人付款，共收取</font><font color=\"#ff0000\">"
						+ amount
						+ "</font><font color=\"#000000\">元</font>"));
		List<PayDetailRecord> saplist = new ArrayList<PayDetailRecord>();
		// The records are copied into a new list that is handed to the adapter; getSaplist must
		// not return null, or addAll throws.
		saplist.addAll(result.getSaplist());
		// The "nobody" note shows only when the total count is exactly the string "0"; any other
		// value, including null, hides it.
		if (!"0".equals(result.getTotalnum())) {
			nobodyView.setVisibility(View.GONE);
		} else {
			nobodyView.setVisibility(View.VISIBLE);
		}
		// The footer is added as non-selectable before setAdapter, so it sits below the record
		// rows.
		listView.addFooterView(footerView, null, false);
		adapter = new PayAaCollectDetailAdapter(getActivity(), saplist);
		listView.setAdapter(adapter);
	}

	@Override
	public void showRetry(){
		showShortToast("AA收款单已关闭");
		hideHandleLayout();
	}
}
