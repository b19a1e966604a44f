/*
 * Renders one bill's details: the activity supplies the bill as a serializable argument, init
 * looks up the text views in the inflated layout, and initData fills them. Account fields show the
 * holder's name with the account's trailing digits, the trade type code is mapped to a label, and
 * the amount is multiplied by 100 before formatting. When the bill is missing from the arguments,
 * the host activity is closed instead.
 */
package com.welmenix.bocop.container.activity.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.wav.WaveTradeBillFields;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.StringUtils;

/**
 * 
 * @Description: 流水订单详情
 */
public class BillDetailFragment extends BaseFragment
{
    /**
     * Read from the arguments in initData and null until then.
     */
    private WaveTradeBillFields mBillFields;	//流水详情数据

	//声明TextView
    private TextView mFlowNumberText;	//流水编号
    private TextView mPayAccountText;	//支付账号
    private TextView mDateText;	//日期
    private TextView mPayWayText;	//支付方式
    private TextView mPayMoneyText;	//支付金额
    private TextView mIncomeAccountText;	//收入账户
    
    @Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) 
    	{
    		// Inflated with no parent, so layout params for the pager container are not applied to
    		// the root view.
    		return	inflater.inflate(R.layout.fragment_bill_detail, null);
    	}
    
    
    /**
     * 
     * <初始化控件>
     * <BaseFragment中init()方法的重写>
     */
    @Override
    public void init()
    {
        // getView() is only non-null after onCreateView has returned, so init must run after it
        // and before initData writes to these fields.
        mFlowNumberText = (TextView)getView().findViewById(R.id.tv_bill_flow_number);
        mIncomeAccountText = (TextView)getView().findViewById(R.id.tv_bill_account_in);
        mPayAccountText = (TextView)getView().findViewById(R.id.tv_bill_account_out);
        mDateText = (TextView)getView().findViewById(R.id.tv_bill_date);
        mPayWayText = (TextView)getView().findViewById(R.id.tv_bill_pay_mode);
        mPayMoneyText = (TextView)getView().findViewById(R.id.tv_bill_pay_money);
    }
    
    @Override
    public void initData()
    {
        super.initData();
        // This key must match the one the activity sets for each page.
        mBillFields = (WaveTradeBillFields)getArguments().getSerializable(
                "billdetail_field");
        if (mBillFields == null)
        {
            // Without a bill there is nothing to show, so the whole activity closes, not just this
            // page.
            getActivity().finish();
        }
        else
        {
        	//设置文本
            mFlowNumberText.setText(mBillFields.getId());
            mIncomeAccountText.setText(formatAccount(
                    mBillFields.getIncomeAccount(),
                    mBillFields.getIncomeRealName()));
            mPayAccountText.setText(formatAccount(
                    mBillFields.getPayAccount(), mBillFields.getPayRealName()));
            mDateText.setText(mBillFields.getOverDate());
            
            String tranType = mBillFields.getTrantype();
            // A null or empty code shows the generic other label; a non-empty code must be
            // numeric, since parseInt throws on anything else.
            if (!StringUtils.isEmpty(tranType))
            {
                // Codes 0 through 10 each map to their own label; any other number falls to
                // default and shows the other label.
                switch (Integer.parseInt(tranType))	//将字符串转换为int类型
                {
                    case 0:	//交易类型为全部
                        mPayWayText.setText(getString(R.string.bill_query_mode_all));
                        break;
                    case 1:	//挥卡支付
                        mPayWayText.setText(getString(R.string.pay_wave));
                        break;
                    case 2:	//二维码支付
                        mPayWayText.setText(getString(R.string.bill_query_mode_qrcode));
                        break;
                    case 3:	//NFC
                        mPayWayText.setText(getString(R.string.nfc));
                        break;
                    case 4:	//摇一摇支付
                        mPayWayText.setText(getString(R.string.bill_query_mode_shake));
                        break;
                    case 5:
                        mPayWayText.setText(getString(R.string.pay_twodimencode));
                        break;
                    case 6:	//转账交易
                        mPayWayText.setText(getString(R.string.bill_query_mode_trans));
                        break;
                    case 7:	//网上支付
                        mPayWayText.setText(getString(R.string.bill_query_mode_online));
                        break;
                    case 8:	//行内转账
                        mPayWayText.setText(getString(R.string.bill_query_mode_china_bank_trans));
                        break;
                    case 9:	//行外转账
                        mPayWayText.setText(getString(R.string.bill_query_mode_other_bank_trans));
                        break;
                    case 10:	//信用卡还款
                        mPayWayText.setText(getString(R.string.bill_query_mode_credit_pay));
                        break;
                    default:
                        mPayWayText.setText(getString(R.string.bill_query_mode_other));
                }
            }
            else
            {
                mPayWayText.setText(getString(R.string.bill_query_mode_other));
            }
            // The money string is parsed as a double and multiplied by 100 before formatting; for
            // example 12.5 becomes 1250.0 and is passed on as the string "1250.0", with the
            // currency unit string prefixed.
            mPayMoneyText.setText(getString(R.string.flat_unit)
                    + CardUtils.formatAmount(Double.toString(Double.valueOf(mBillFields.getMoney()) * 100)));
        }
    }

	   /**
     * 姓名加账号尾号
     * @param account
     * @param name
     * @return
     */
    private String formatAccount(String account, String name)
    {
        // With no account, only the raw name is returned, without the formatName pass used below.
        if (account == null || account.equals(""))	//判断账号是否为空
        {
            return name;	//返回姓名
        }
        else
        {
            // Accounts of five characters or fewer are shown whole, and longer ones are cut to
            // their last four characters; for example 6222001234 gives 1234.
            String lastAccount = (account == null || account.isEmpty()
                    || account.length() <= 5)	//判断账号不为空和有效位数是否大于5
                    ? account : account.substring(account.length() - 4);	//截取指定位数字符串
            name = CardUtils.formatName(getActivity(), name);
            // Seven spaces separate the formatted name from the last-number text, which is built
            // from the string resource with lastAccount as its argument.
            return name + "       "
                    + getString(R.string.bill_detail_last_number, lastAccount);
        }
    }
}
