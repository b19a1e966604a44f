/*
 * Shows the detail of one push message. init reads the PushMessage from the "msg" extra, marks it
 * read, stores that through MessageReadMarker and then calls showMessage. showMessage takes the
 * receive time from the message id, parses the message into a MessageInfo and fills either the
 * trade layout (types 1 to 4) or the general text layout (type 0). btnShareClick opens the share
 * dialog for this activity.
 */
package com.welmenix.bocop.container.gopush;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.db.MessageReadMarker;
import com.welmenix.bocop.container.gopush.model.MessageInfo;
import com.welmenix.bocop.container.gopush.parser.MessageParser;
import com.welmenix.bocop.container.gopush.util.MessageTypeUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.welmenix.bocop.container.utils.CardUtils;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.utils.StrUtils;

import java.util.Date;

/**
 * 消息详情
 * 
 */
public class MsgDetailActivity extends BaseActivity {
	// 消息的图标
	private ImageView mMsgTypeIcon;
	// 消息的标题
	private TextView mTypeText;
	// 消息接收时间
	private TextView mTimeText;
	// 交易是否成功
	private TextView mSuccessText;
	// 交易流水号
	private TextView mFlowIdText;
	// 收款人
	private TextView mReceiverText;
	// 付款人
	private TextView mPayerText;
	// 收款时间
	private TextView mReceiverTimeText;
	// 交易金额
	private TextView mAmountText;
	// 交易详细布局
	private RelativeLayout mTradeLayout;
	// 其他消息布局
	private LinearLayout mOtherLayout;
	// 其他消息内容
	private TextView mOtherContentText;
	// 分享按钮
	private Button mShareButton;

	/**
	 * The raw message from the intent; mDetail holds its parsed form and is read by the show
	 * methods.
	 */
	private PushMessage mMessage;
	private MessageInfo mDetail;

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.activity_pushmsg_detail);
	}

	@Override
	public void init() {
		startInject();
		getTitlebarView().setTitle("消息详情");
		bindViews();
		mMessage = (PushMessage) getIntent().getSerializableExtra("msg");
		// The read flag is set and stored before the message is displayed, so the list shows it as
		// read even if this screen is left at once.
		mMessage.isRead = "1";
		new MessageReadMarker(this).update(mMessage);
		showMessage(mMessage);
	}

	public void bindViews() {
		mMsgTypeIcon = (ImageView) findViewById(R.id.msg_type_icon);
		mTypeText = (TextView) findViewById(R.id.msg_detail_type);
		mTimeText = (TextView) findViewById(R.id.msg_detail_time);
		mSuccessText = (TextView) findViewById(R.id.tv_success);
		mFlowIdText = (TextView) findViewById(R.id.tv_flow_id);
		mReceiverText = (TextView) findViewById(R.id.tv_receiver);
		mPayerText = (TextView) findViewById(R.id.tv_payer);
		mReceiverTimeText = (TextView) findViewById(R.id.tv_receiver_time);
		mAmountText = (TextView) findViewById(R.id.tv_trade_amount);
		mTradeLayout = (RelativeLayout) findViewById(R.id.trade_msg_layout);
		mOtherLayout = (LinearLayout) findViewById(R.id.orther_msg_layout);
		mOtherContentText = (TextView) findViewById(R.id.orther_msg_content);
		mShareButton = (Button) findViewById(R.id.btn_share);
	}

	public void showMessage(PushMessage msg) {
		// Long 时间转换date
		String dateStr = String.valueOf(msg.mid).substring(0, String.valueOf(msg.mid).length() - 4);
		String timeStr = DateUtils.formatDate(new Date(Long.parseLong(dateStr)));
		mDetail = MessageParser.parse(this, msg);
		// When parsing gives null, the title, time and icon are left unset and neither layout is
		// shown.
		if (mDetail != null) {
			int type = mDetail.type;
			String title = MessageTypeUtils.getTypeName(type);
			mTypeText.setText(title);
			mTimeText.setText(timeStr);
			// Type 0 is a general message and types 1 to 4 are trades; any other type leaves the
			// icon and layout visibility unchanged.
			switch (type) {
			case 0:
				mMsgTypeIcon.setBackgroundResource(R.drawable.flat_ic_msgtype_sysout_default);
				showOtherDetail();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				mMsgTypeIcon.setBackgroundResource(R.drawable.flat_ic_msgtype_trade_default);
				showTradeDetail();
				break;
			default:
				break;
			}
		}
	}

	public void showTradeDetail() {
		mTradeLayout.setVisibility(View.VISIBLE);
		mOtherLayout.setVisibility(View.GONE);

		// Each field defaults to an empty string so that missing values show as blank instead of
		// null.
		String success = "", flowId = "", receiver = "", receiverCardNum = "", payer = "", payerCardNum = "", receiverTime = "", tradeAmount = "";

		// Direction 0 shows receipt success and 1 shows transfer-out success; any other direction
		// leaves the status blank.
		if (mDetail.direction == 0)// 0收款
		{
			success = "收款成功";
		} else if (1 == mDetail.direction)// 1转出
		{
			success = "转出成功";
		}

		flowId = StrUtils.StringIsEmpty(mDetail.flowId) ? "" : mDetail.flowId;
		receiver = StrUtils.StringIsEmpty(mDetail.receiverName) ? "" : mDetail.receiverName;
		receiverCardNum = StrUtils.StringIsEmpty(mDetail.receiverCardNo) ? "" : mDetail.receiverCardNo;
		payer = StrUtils.StringIsEmpty(mDetail.payerName) ? "" : mDetail.payerName;
		payerCardNum = StrUtils.StringIsEmpty(mDetail.payerCardNo) ? "" : mDetail.payerCardNo;
		receiverTime = StrUtils.StringIsEmpty(mDetail.receiveTime) ? "" : mDetail.receiveTime;
		tradeAmount = StrUtils.StringIsEmpty(mDetail.amount + "") ? "" : mDetail.amount + "";

		mSuccessText.setText(success);
		mFlowIdText.setText(flowId);
		// Name and card are shown only when a card number exists, as the formatted name, two
		// spaces, then "尾号" and the last four digits; for example "6222001234" shows as "尾号1234".
		if (!StrUtils.StringIsEmpty(receiverCardNum)) {
			mReceiverText.setText(CardUtils.formatName(this, receiver) + "  " + "尾号"
					+ receiverCardNum.substring(receiverCardNum.length() - 4, receiverCardNum.length()));
		}
		if (!StrUtils.StringIsEmpty(payerCardNum)) {
			mPayerText.setText(CardUtils.formatName(this, payer) + "  " + "尾号"
					+ payerCardNum.substring(payerCardNum.length() - 4, payerCardNum.length()));
		}
		mReceiverTimeText.setText(receiverTime);
		// Any "元" already in the amount is removed before one is appended, so both "12.50元" and
		// "12.50" show as "12.50元".
		mAmountText.setText(tradeAmount.replaceAll("元", "") + "元");
	}

	public void showOtherDetail() {
		mTradeLayout.setVisibility(View.GONE);
		mOtherLayout.setVisibility(View.VISIBLE);
		// Guarded because this method only reads mDetail, which is null when parsing fails.
		if (mDetail != null) {
			mOtherContentText.setText(mDetail.content);
		}
	}

	@Override
	public int getPermission() {
		return 0;
	}

	public void btnShareClick(View v) {
		// The share dialog is opened with this activity as its context.
		ShareUtil.showShare(this);
	}

}
