/*
 * Displays one bill's details. initData reads the bill from the fragment arguments, fills the text
 * views, maps the numeric transaction type to a label and formats the amount. Bills with a flow id
 * and type 9 get a query button. The BillFlowPresenter built from that flow id answers through
 * showPending or showStatus, which hide the button and show a result text chosen from letters in
 * the status. CheckingHandler animates trailing dots on the button while the presenter is
 * querying. init must bind the views before initData and setEventListener use them.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.utils.AmountUtils;
import com.welmenix.bocop.base.utils.ApkInstaller;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;
import com.welmenix.bocop.container.wallet.mvp.presenter.BillFlowPresenter;
import com.dratania.ofa.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @describe 账单明细页面
 */
public class WalletBillDetailFragment extends BaseFragment implements BillView {

    BillFlowPresenter presenter;
    Button queryButton;
    private TextView flowNumberView;
    private TextView accountInView;
    private TextView accountOutView;
    private TextView dateView;
    private TextView payModeView;
    private TextView payMoneyView;
    private TextView resultView;

    /**
     * The handler is created with the fragment and bound to the Looper of the thread that
     * constructs it. It holds the fragment only weakly.
     */
    CheckingHandler statusHandler = new CheckingHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so the inflater does not apply the root element's own layout
        // parameters.
        return inflater.inflate(R.layout.wallet_fragment_bill_detail, null);
    }

    @Override
    public void init() {
        // Uses getView(), so this only works once onCreateView has returned the view.
        flowNumberView = (TextView) getView().findViewById(R.id.tv_bill_flow_number);
        accountInView = (TextView) getView().findViewById(R.id.tv_bill_account_in);
        accountOutView = (TextView) getView().findViewById(R.id.tv_bill_account_out);
        dateView = (TextView) getView().findViewById(R.id.tv_bill_date);
        payModeView = (TextView) getView().findViewById(R.id.tv_bill_pay_mode);
        payMoneyView = (TextView) getView().findViewById(R.id.tv_bill_pay_money);
        resultView = (TextView) getView().findViewById(R.id.tv_bill_result);
        queryButton = (Button) getView().findViewById(R.id.bt_bill_transquery);
    }

    @Override
    public void initData() {
        //取出账单详情字段
        WalletWaveTradeBillFields fields = (WalletWaveTradeBillFields) getArguments().getSerializable("billdetail_field");
        // A page without bill data closes the whole host activity, not just this page, and returns
        // before presenter is set.
        if (fields == null) {
            getActivity().finish();
            return;
        }

        String flowId = fields.getVgsFlowId();
        // A presenter is created for every bill, even when the flow id is empty and the query
        // button stays hidden.
        presenter = new BillFlowPresenter(this, flowId);

        //账单流水号存在且账单为他行转账时，可以状态查询
        if (!StringUtils.isEmpty(fields.getVgsFlowId())
                && "9".equals(fields.getTrantype())) {// 9:其他行转账
            // Only bills with a non-empty flow id and type code 9 get the query button. Any other
            // bill keeps the visibility the layout gives it.
            queryButton.setVisibility(View.VISIBLE);
        }
        flowNumberView.setText(fields.getId());
        accountInView.setText(presenter.formatAccount(getActivity(), fields.getIncomeAccount(), fields.getIncomeRealName()));
        accountOutView.setText(presenter.formatAccount(getActivity(), fields.getPayAccount(), fields.getPayRealName()));
        dateView.setText(fields.getOverDate());

        /*************交易方式判断********************/
        if (!ApkInstaller.isEmpty(fields.getTrantype())) {
            // A non-empty type is parsed as an int. Codes 0 to 10 each have their own label, and
            // any other number falls to the 'other' label, as does an empty type.
            switch (Integer.parseInt(fields.getTrantype())) {
                case 0:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_all));
                    break;
                case 1:
                    payModeView.setText(getString(R.string.wallet_pay_wave));
                    break;
                case 2:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_qrcode));
                    break;
                case 3:
                    payModeView.setText(getString(R.string.wallet_nfc));
                    break;
                case 4:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_shake));
                    break;
                case 5:
                    payModeView.setText(getString(R.string.wallet_pay_twodimencode));
                    break;
                case 6:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_trans));
                    break;
                case 7:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_online));
                    break;
                case 8:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_china_bank_trans));
                    break;
                case 9:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_other_bank_trans));
                    break;
                case 10:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_credit_pay));
                    break;
                default:
                    payModeView.setText(getString(R.string.wallet_bill_query_mode_other));
                    break;
            }
        }else {
            payModeView.setText(getString(R.string.wallet_bill_query_mode_other));
        }
        // The amount string is parsed as a double, multiplied by 100 and turned back into a string
        // before formatAmount, then prefixed with the unit text. For example, "12.5" becomes
        // 1250.0 and is passed on as "1250.0".
        String money = getResources().getString(R.string.flat_unit) + AmountUtils.formatAmount(Double.toString(Double.valueOf(fields.getMoney()) * 100));
        payMoneyView.setText(money);
    }

    @Override
    public void setEventListener() {
        queryButton.setOnClickListener(new QueryClickListener(this));
    }

    @Override
    public void showBills(ArrayList<WalletWaveTradeBillFields> field) {
    }

    @Override
    public void showStatus(String status) {
        // Spaces are stripped first. showResult only looks for the letters G, A and B anywhere in
        // the result.
        String result = StringUtils.removeSpace(status);
        queryButton.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        showResult(result);
    }

    @Override
    public void showPending() {
        queryButton.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // 'G' picks the same text that a status containing G would show.
        showResult("G");
    }

    /**
     * 状态查询中动画效果
     */
    static class CheckingHandler extends Handler {
        /**
         * Weak, so that a message still queued after the page is gone does not keep the page
         * reachable. handleMessage checks for null and isAdded before touching views.
         */
        WeakReference<WalletBillDetailFragment> fragmentRef;
        /**
         * Counts dot frames. The count persists across messages and goes back to 0 once it passes
         * 3 or when querying stops.
         */
        private int dotCount = 0;

        public CheckingHandler(WalletBillDetailFragment fragment) {
            this.fragmentRef = new WeakReference<WalletBillDetailFragment>(
                    fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WalletBillDetailFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            if (msg.what == 0) {
                StringBuilder dotBuider = new StringBuilder();
                // Trace: dotCount runs 0, 1, 2, 3, reaches 4 after the fourth frame, and resets to
                // 0 on the next call. So the text gets none, one, two or three dots.
                dotCount = dotCount > 3 ? 0 : dotCount;
                for (int i = 0; i < (dotCount > 3 ? 0 : dotCount); i++) {
                    dotBuider.append(".");
                }
                dotCount++;
                String text = fragment.getResources().getString(
                        R.string.wallet_bill_status_checking)
                        + dotBuider.toString();
                fragment.queryButton.setText(text);
                // A three-dot frame is stripped back to the bare text, so the visible cycle is
                // none, one, two, none. This also removes any "..." that appears in the string
                // resource itself.
                if (fragment.queryButton.getText().toString().contains("...")) {
                    fragment.queryButton.setText(fragment.queryButton
                            .getText().toString().replace("...", ""));
                }
                // Re-posts itself every 300 ms only while the presenter is querying. Once querying
                // stops, the count resets so a later query starts without dots.
                if (fragment.presenter.isQuerying()) {
                    fragment.statusHandler.sendEmptyMessageDelayed(0, 300);
                } else {
                    dotCount = 0;
                }
            }
        }

    }

    private void showResult(String result) {
        // Checks in the order G, A, B, so a result containing several of these letters shows the
        // text for the first one. A result with none of them leaves the text unchanged.
        if (result.contains("G")) {
            resultView.setText("\u7b49\u5f85\u5904\u7406");
        } else if (result.contains("A")) {
            resultView.setText("\u8f6c\u8d26\u6210\u529f");
        } else if (result.contains("B")) {
            resultView.setText("\u8f6c\u8d26\u5931\u8d25");
        }
    }

}
