/*
 * Interim transfer status page. init rebuilds a TransDetail from eleven string extras and hands it
 * to a TransResultPresenter; 3 seconds later TransStatusCheckRunnable asks the presenter to query
 * the result by reference number. The presenter answers through TransStatusView. onResult shows
 * the checking text and image, and a second later TransStatusResultRunnable opens the success
 * page. openFalsePage opens the failure page at once. Both pages get their details from the
 * presenter's TransDetail.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.bean.TransDetail;
import com.welmenix.bocop.container.trans.mvp.presenter.TransResultPresenter;

import pl.droidsonroids.gif.GifImageView;

/**
 * The transfer verify status page.
 */
public class TransStatusActivity extends BaseActivity implements TransStatusView {
    @Override
    public int getPermission() {
        return 3;
    }

    private TextView statusText;
    private GifImageView gifView;
    TransResultPresenter statusPresenter;

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.trans_activity_status);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(getString(R.string.trans_account));
        // Hiding the title bar's left button removes the on-screen back control while the result
        // is pending.
        getTitlebarView().getLeftBtn().setVisibility(View.GONE);
        statusText = (TextView) findViewById(R.id.trans_tv_status);
        gifView = (GifImageView) findViewById(R.id.trans_gif_view);
        String refNum = getIntent().getStringExtra("refNum");
        String money = getIntent().getStringExtra("money");
        String userId = getIntent().getStringExtra("userId");
        String rcvBankId = getIntent().getStringExtra("rcvBankId");
        String rcvBankName = getIntent().getStringExtra("rcvBankName");
        String rcvCardNumber = getIntent().getStringExtra("rcvCardNumber");
        String rcvRealName = getIntent().getStringExtra("rcvRealName");
        String outCardNumber = getIntent().getStringExtra("outCardNumber");
        String outRealName = getIntent().getStringExtra("outRealName");
        String fee = getIntent().getStringExtra("fee");
        String dealTime = getIntent().getStringExtra("dealTime");
        // The argument order must match the TransDetail constructor; any missing extra arrives as
        // null.
        TransDetail transDetail = new TransDetail(refNum, money, userId, rcvBankId, rcvBankName, rcvCardNumber, rcvRealName, outCardNumber, outRealName, fee, dealTime);
        statusPresenter = new TransResultPresenter(this, transDetail);
        // The Handler binds to the thread running init, so the status query runs there 3000 ms
        // later.
        new Handler().postDelayed(new TransStatusCheckRunnable(this), 3000);
    }

    @Override
    public void onResult(String code, String message) {
        showCheckingState();
        // The 1000 ms delay keeps the checking state on screen before the success page opens; code
        // and message are carried along unchanged.
        new Handler().postDelayed(new TransStatusResultRunnable(this, code, message), 1000);
    }

    @Override
    public void openFalsePage(String regCode, String regMsg) {
        // The failure page gets the codes and payee details but no amount, fee, payer or time; its
        // message goes under regMsg, while the success page uses retMsg.
        TransDetail transDetail = statusPresenter.getTransDetail();
        Intent intent = new Intent(getApplicationContext(), TransOtherFalseActivity.class);
        intent.putExtra("resCode", regCode);
        intent.putExtra("regMsg", regMsg);
        intent.putExtra("userId", transDetail.getUserId());
        intent.putExtra("rcvRealName", transDetail.getRcvRealName());
        intent.putExtra("rcvBankId", transDetail.getRcvBankId());
        intent.putExtra("rcvCardNumber", transDetail.getRcvCardNumber());
        intent.putExtra("rcvBankName", transDetail.getRcvBankName());
        startActivity(intent);
    }

    private void showCheckingState() {
        statusText.setText(R.string.trans_status_checking);
        gifView.setImageResource(R.drawable.transfer_finish);
    }

    /**
     * Package-private so TransStatusResultRunnable can call it; it forwards every TransDetail
     * field except the reference number.
     */
    final void openSuccessPage(String code, String message) {
        TransDetail transDetail = statusPresenter.getTransDetail();
        Intent intent = new Intent(getApplicationContext(), TransOtherSuccessActivity.class);
        intent.putExtra("resCode", code);
        intent.putExtra("retMsg", message);
        intent.putExtra("userId", transDetail.getUserId());
        intent.putExtra("fee", transDetail.getFee());
        intent.putExtra("money", transDetail.getMoney());
        intent.putExtra("rcvRealName", transDetail.getRcvRealName());
        intent.putExtra("rcvBankId", transDetail.getRcvBankId());
        intent.putExtra("rcvCardNumber", transDetail.getRcvCardNumber());
        intent.putExtra("rcvBankName", transDetail.getRcvBankName());
        intent.putExtra("outCardNumber", transDetail.getOutCardNumber());
        intent.putExtra("outRealName", transDetail.getOutRealName());
        intent.putExtra("dealTime", transDetail.getDealTime());
        startActivity(intent);
    }
}
