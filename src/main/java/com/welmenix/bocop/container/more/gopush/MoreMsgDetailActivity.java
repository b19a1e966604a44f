/*
 * Shows one stored push message on the detail screen and marks it read. init binds the views,
 * reads the PushMessage passed in the "msg" extra, sets its isRead to "1" and writes it back
 * through PushMessageStore, then showMessage parses the body into the tradeMsgContent field. The
 * parsed trantype picks what is shown: 1 to 4 fill the trade panel through showTradeMsg, 0 shows
 * the plain text panel through showOtherMsg, and any other value leaves both panels as the layout
 * declares them.
 */
package com.welmenix.bocop.container.more.gopush;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtil;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.db.PushMessageStore;
import com.welmenix.bocop.base.gopush.constant.MessageType;
import com.welmenix.bocop.base.gopush.util.MsgParser;
import com.welmenix.bocop.base.gopush.bean.TradeMsgContent;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.R;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.bocop.gopushlibrary.utils.StrUtils;

import java.util.Date;

public class MoreMsgDetailActivity extends BaseActivity {

	private ImageView typeIcon; //交易类型图标
	private TextView typeText; //交易类型
	private TextView timeText;//交易时间
	
	private TextView successText; //交易结果
	private TextView flowIdText; //交易流水
	private TextView receiverText;  //收款方
	private TextView payerText; //付款方
	private TextView receiverTimeText; //收款时间
	private TextView tradeAmountText; //交易金额
	
	private Button shareButton;
	
	private PushMessage pushMessage;
	private TradeMsgContent tradeMsgContent; //收付款消息
	private RelativeLayout tradeMsgLayout;
	private LinearLayout otherMsgLayout;
	private TextView otherMsgContent;
	
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.more_activity_pushmsg_detail);
	}

	@Override
	public void init() {
		getTitlebarView().setTitle("消息详情");
		initViews();
		
		Intent intent = getIntent();
		// The message arrives serialized from the list screen under the key "msg", and it is used
		// with no null check, so this screen needs that extra.
		pushMessage = (PushMessage) intent.getSerializableExtra("msg");
		
		// The message is marked read and saved before it is shown, so the list screen, which
		// reloads from the store when it resumes, draws this item with its read colour and icon.
		pushMessage.isRead = "1";
		PushMessageStore msgStore = new PushMessageStore(this);
		msgStore.updateMessage(pushMessage);
		
		showMessage(pushMessage);
	}
	

	public void initViews(){
		typeIcon = (ImageView)findViewById(R.id.msg_type_icon);
		typeText = (TextView)findViewById(R.id.msg_detail_type);
		timeText = (TextView)findViewById(R.id.msg_detail_time);
		
		successText = (TextView)findViewById(R.id.tv_success);
		flowIdText = (TextView)findViewById(R.id.tv_flow_id);
		receiverText = (TextView)findViewById(R.id.tv_receiver);
		payerText = (TextView)findViewById(R.id.tv_payer);
		receiverTimeText = (TextView)findViewById(R.id.tv_receiver_time);
		tradeAmountText = (TextView)findViewById(R.id.tv_trade_amount);
		
		tradeMsgLayout = (RelativeLayout)findViewById(R.id.trade_msg_layout);
		otherMsgLayout = (LinearLayout)findViewById(R.id.orther_msg_layout);
		otherMsgContent = (TextView)findViewById(R.id.orther_msg_content);
		
		shareButton = (Button)findViewById(R.id.btn_share);
	}
	
	public void showMessage(PushMessage pushMessage){
		//pushMessage.mid 去掉末四位后为毫秒时间戳
		String string = pushMessage.mid+"";
		// Example: a mid of 123456789 becomes "12345", which is used as epoch milliseconds; mid
		// needs more than four digits for the substring and parse to work.
		string=string.substring(0, string.length()-4);
		long millis=Long.parseLong(string);
		
		String messageTime = DateFormatUtil.toString(new Date(millis));
		tradeMsgContent=MsgParser.parseTradeMsg(this, pushMessage);
		if(tradeMsgContent!=null){
			// The value stays -1 when trantype is blank or not a number, so labelOf gets -1 and
			// the switch below falls to default, which sets no icon and changes no panel.
			int trantype=-1;
			if(!TextHelper.isBlank(tradeMsgContent.trantype)){
				try {
					trantype = Integer.parseInt(tradeMsgContent.trantype);
				} catch (NumberFormatException e) {
					// TODO 消息类型分类错误！！！此处应记录错误日志
					e.printStackTrace();
				}
			}
			String typeLbl = MessageType.labelOf(trantype);

			typeText.setText(typeLbl);
			timeText.setText(messageTime);
			switch (trantype) {
			case 1:
			case 2:
			case 3:
			case 4:	// 交易消息
				typeIcon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_trade_default);
				showTradeMsg();
				break;
			case 0:	// 系统通知
				typeIcon.setBackgroundResource(R.drawable.more_flat_ic_msgtype_sysout_default);
				showOtherMsg();
				break;
			default:
				break;
			}
		
		}
		
	}
	
	public void showTradeMsg(){
		tradeMsgLayout.setVisibility(View.VISIBLE);
		otherMsgLayout.setVisibility(View.GONE);
		
		String transStatus = "";
		// Type 0 shows as a received payment and 1 as a transfer out; any other type leaves the
		// status empty.
		if(tradeMsgContent.type==0){
			transStatus = "收款成功";
		} else if(1==tradeMsgContent.type){
			transStatus = "转出成功";
		} else{
			transStatus = "";
		}
		
		String receiverUserId = "";
		String receiverName = "";
		String receiverPhone = "";
		String receiverTime = "";
		String payName = "";
		String payPhone = "";
		String transAmount = "";
		// Each local starts as "" and takes the source field only when StrUtils reports that field
		// as non-empty.
		if(StrUtils.StringIsEmpty(tradeMsgContent.id)){
			receiverUserId = "";
		} else{
			receiverUserId = tradeMsgContent.id;
		}
		if(StrUtils.StringIsEmpty(tradeMsgContent.incomeRealName)){
			receiverName = "";
		} else{
			receiverName = tradeMsgContent.incomeRealName;
		}
		if(StrUtils.StringIsEmpty(tradeMsgContent.incomeAccount)){
			receiverPhone = "";
		} else{
			receiverPhone = tradeMsgContent.incomeAccount;
		}
		
		if(StrUtils.StringIsEmpty(tradeMsgContent.payRealName)){
			payName = "";
		} else{
			payName = tradeMsgContent.payRealName;
		}
		if(StrUtils.StringIsEmpty(tradeMsgContent.payAccount)){
			payPhone = "";
		} else{
			payPhone = tradeMsgContent.payAccount;
		}
		
		if(StrUtils.StringIsEmpty(tradeMsgContent.overDate)){
			receiverTime = "";
		} else{
			receiverTime = tradeMsgContent.overDate;
		}
		if(StrUtils.StringIsEmpty(tradeMsgContent.money+"")){
			transAmount = "";
		} else{
			transAmount = tradeMsgContent.money+"";
		}
		
		
		successText.setText(transStatus);
		flowIdText.setText(receiverUserId);
		// The receiver line is set only when an account is present. It shows the masked name, then
		// the account's last four characters, so an account ending in 1234 gives "<masked name>
		// 尾号1234". The account needs at least four characters for the substring.
		if(!StrUtils.StringIsEmpty(receiverPhone)){
			receiverText.setText(TextHelper.maskName(this, receiverName) + "  " + "尾号" + receiverPhone.substring(receiverPhone.length() - 4, receiverPhone.length()));
		}
		
		if(!StrUtils.StringIsEmpty(payPhone)){
			payerText.setText(TextHelper.maskName(this, payName) + "  " + "尾号" + payPhone.substring(payPhone.length() - 4, payPhone.length()));
		}
		receiverTimeText.setText(receiverTime);
		// Any 元 already in the amount is removed before a single one is appended, so both "12.5"
		// and "12.5元" show as "12.5元".
		tradeAmountText.setText(transAmount.replaceAll("元", "") + "元");
	}
	
	public void showOtherMsg(){
		tradeMsgLayout.setVisibility(View.GONE);
		otherMsgLayout.setVisibility(View.VISIBLE);
		// showMessage calls this method only after parsing has succeeded, and this check keeps any
		// other caller from failing when tradeMsgContent is null.
		if(tradeMsgContent!=null){
			otherMsgContent.setText(tradeMsgContent.msg);
		}
		
	}

	@Override
	public int getPermission() {
		return 0;
	}
	
	public void btnShareClick(View v){
		ShareUtil.showShare(this);
	}
}
