/*
 * Shows the waiting counts at one bank branch and lets the user pick a queue to see how busy it
 * is. The branch arrives as the serializable "branchInfo" extra. Its name and address fill the
 * header, and its branch number drives a single request that asks for both the queue counts and a
 * money-management offer. setQueueData copies the four counts into their labels once
 * mBranchQueueInfo is set. Clicking a queue row highlights that row and moves the seek bar to a
 * coarse busy level, and other buttons pass the same BranchInfo to route search or open the
 * offer's web page.
 */
package com.welmenix.bocop.container.activity.location;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.PullToRefreshWebViewActivity;
import com.welmenix.bocop.container.bean.location.map.BranchInfo;
import com.welmenix.bocop.container.bean.location.queue.BankInfo;
import com.welmenix.bocop.container.bean.location.queue.BranchQueueCriteria;
import com.welmenix.bocop.container.bean.location.queue.BranchQueueInfo;
import com.welmenix.bocop.container.bean.location.queue.BranchQueueResponse;
import com.welmenix.bocop.container.bean.location.queue.ManageMoneyCriteria;
import com.welmenix.bocop.container.bean.location.queue.ManageMoneyInfo;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.request.RequestHelper2;
import com.welmenix.bocop.container.view.location.FixedSeekBar;
import com.dratania.ofa.ui.BocopImageView;

import java.util.ArrayList;
import java.util.List;

/**<pre>
 * desc    : 排队详情
 * </pre>
 */
public class BranchQueueActivity extends BaseActivity {

    /**
     * Wait counts below this are shown as comfortable, with the seek bar at 0.
     */
    private static final int COMFORTABLE_VALUE = 10;

    /**
     * Wait counts at or above this are shown as busy, with the seek bar at 100; counts from
     * COMFORTABLE_VALUE up to one less than this land at 50.
     */
    private static final int BUSY_VALUE = 20;

    private TextView tvBranchName;
    private TextView tvBranchLocation;
    private RelativeLayout rlManagerMoney;
    private BocopImageView bivIcon;
    private ImageView ivQueuePortrait;
    private Button btnGoThere;
    private FixedSeekBar fsbSlide;
    /**
     * The four rows and four labels pair up by their numeric suffix: public common, public VIP,
     * private common and private VIP, each tied to the matching wait-count getter.
     */
    private RelativeLayout rlPubCom;// 1
    private RelativeLayout rlPubVip;// 2
    private RelativeLayout rlPriCom;// 3
    private RelativeLayout rlPriVip;// 4

    private TextView tvPubCom;// 1
    private TextView tvPubVip;// 2
    private TextView tvPriCom;// 3
    private TextView tvPriVip;// 4

    private BranchInfo mBranchInfo;
    private ResponseHandler<BranchQueueResponse> responseHandler = new BranchQueueResponseHandler(this, BranchQueueResponse.class);
    /**
     * Both stay null until data is assigned; setQueueData and the click handlers check for null,
     * so a row click before data arrives only changes the highlight.
     */
    BranchQueueInfo mBranchQueueInfo;
    ManageMoneyInfo mManageMoneyInfo;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_loc_branch_queue);
    }

    @Override
    public void getDataFromBefore() {
        mBranchInfo = (BranchInfo) getIntent().getSerializableExtra("branchInfo");
    }

    @Override
    public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.loc_queue_branch_quene_info);
        getLoadingDialog().setCancelable(true);
    }

    @Override
    public void setData() {
        // Relies on getDataFromBefore having found a "branchInfo" extra; without it mBranchInfo is
        // null and this line throws.
        tvBranchName.setText(mBranchInfo.getBrchname());
        tvBranchLocation.setText(mBranchInfo.getAddr());
    }

    @Override
    public void loadData() {
        // 构造理财产品对象
        ManageMoneyCriteria da = new ManageMoneyCriteria();
        // 理财产品数组
        List<BankInfo> bfl = new ArrayList<>();
        // The money-management criteria carry a list holding a single BankInfo built from the "sm"
        // tag and this branch's number.
        bfl.add(new BankInfo("sm", mBranchInfo.getBrchno()));
        da.setApplist(bfl);

        // One call sends both the queue criteria and the money-management criteria, and
        // responseHandler receives the combined BranchQueueResponse.
        RequestHelper2.queryBranchQueue(this, new BranchQueueCriteria(mBranchInfo.getBrchno()), da, responseHandler);
    }

    final void setQueueData() {
        if (mBranchQueueInfo != null) {
            // String.valueOf turns each count into text; an int passed straight to setText would
            // be looked up as a string resource id.
            tvPubCom.setText(String.valueOf(mBranchQueueInfo.getCommon_pub_wait_num()));
            tvPubVip.setText(String.valueOf(mBranchQueueInfo.getVip_pub_wait_num()));
            tvPriCom.setText(String.valueOf(mBranchQueueInfo.getCommon_pri_wait_num()));
            tvPriVip.setText(String.valueOf(mBranchQueueInfo.getVip_pri_wait_num()));
        }
    }

    //========================================= Event Listener ======================================
    public void btnGoThereClick(View v) {
        Intent intent = new Intent(this, RouteSearchActivity.class);
        intent.putExtra("branchInfo", mBranchInfo);
        startActivity(intent);
    }

    public void rlPubComClick(View v) {
        setItemBackground(v);
        if (mBranchQueueInfo != null) {
            // For example, 15 people waiting lies between 10 and 20, so the bar moves to 50.
            setBusyLevel(fsbSlide, mBranchQueueInfo.getCommon_pub_wait_num());
        }
    }

    public void rlPubVipClick(View v) {
        setItemBackground(v);
        if (mBranchQueueInfo != null) {
            setBusyLevel(fsbSlide, mBranchQueueInfo.getVip_pub_wait_num());
        }
    }

    public void rlPriComClick(View v) {
        setItemBackground(v);
        if (mBranchQueueInfo != null) {
            setBusyLevel(fsbSlide, mBranchQueueInfo.getCommon_pri_wait_num());
        }
    }

    public void rlPriVipClick(View v) {
        setItemBackground(v);
        if (mBranchQueueInfo != null) {
            setBusyLevel(fsbSlide, mBranchQueueInfo.getVip_pri_wait_num());
        }
    }

    public void rlManagerMoneyClick(View v) {
        // The web page opens only when an offer is loaded and its bank URL is non-empty; otherwise
        // a toast says no offer is available.
        if (mManageMoneyInfo != null && !TextUtils.isEmpty(mManageMoneyInfo.getBankurl())) {
            Intent intent = new Intent(this, PullToRefreshWebViewActivity.class);
            intent.putExtra("url", mManageMoneyInfo.getBankurl());
            intent.putExtra("title", getString(R.string.manage_money));
            startActivity(intent);
        } else {
            showShortToast("暂无优惠信息");
        }
    }

    private void setItemBackground(View v) {
        // All four rows are cleared before the clicked one is tinted light grey, so only the
        // latest selection stays highlighted.
        rlPubCom.setBackgroundColor(Color.TRANSPARENT);
        rlPubVip.setBackgroundColor(Color.TRANSPARENT);
        rlPriCom.setBackgroundColor(Color.TRANSPARENT);
        rlPriVip.setBackgroundColor(Color.TRANSPARENT);
        v.setBackgroundColor(0xffefefef);
    }

    private void setBusyLevel(FixedSeekBar fsb, int value) {
        // Only three positions are possible: 9 gives 0, 10 through 19 give 50, and 20 or more give
        // 100.
        if (value < COMFORTABLE_VALUE) {
            fsb.setProgress(0);
        } else if (value >= BUSY_VALUE) {
            fsb.setProgress(100);
        } else {
            fsb.setProgress(50);
        }
    }

}
