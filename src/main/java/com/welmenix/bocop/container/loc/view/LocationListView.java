/*
 * Shows a list of branches or one of three states (loading, failure, empty), swapping them through
 * a DefaultModeManager keyed by integer flags. The show methods go through switchMode, which keeps
 * the loading state up for a minimum time. onModeChange reacts to each switch by running or
 * stopping the spinner animation, refreshing the adapter, or filling the empty view according to
 * the manager's current type. retry shows loading before calling the RetryListener. openBranch
 * starts a different Activity for a branch depending on its type.
 */
package com.welmenix.bocop.container.loc.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.activity.LocBranchQueueActivity;
import com.welmenix.bocop.container.loc.activity.LocFavorableShopActivity;
import com.welmenix.bocop.container.loc.activity.LocRouteSearchActivity;
import com.welmenix.bocop.container.loc.adapter.BranchAdapter;
import com.dratania.ofa.activity.DefaultModeManager;

import java.util.List;

public class LocationListView extends RelativeLayout implements DefaultModeManager.OnModeChangeListener {
    private static final String TAG = LocationListView.class.getSimpleName();
    private ListView branchList;
    private View emptyView;
    private View failView;
    private View loadingView;

    private ImageView emptyIcon;
    private TextView emptyText;
    private TextView failText;
    private ImageView loadingIcon;
    private AnimationDrawable loadingAnimation;
    private TextView loadingText;

    /**
     * Time when loading was last shown; it stays 0 until then, so the first switch to another mode
     * happens at once.
     */
    private long lastShownTime;

    BranchAdapter branchAdapter;

    private RetryListener listener;

    DefaultModeManager modeManager = new DefaultModeManager();

    public LocationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loc_view_location_list, this);
        branchList = (ListView) findViewById(R.id.loc_lv_branch);
        emptyView = findViewById(R.id.loc_llt_empty);
        emptyIcon = (ImageView) findViewById(R.id.loc_iv_empty);
        emptyText = (TextView) findViewById(R.id.loc_tv_empty);
        failView = findViewById(R.id.loc_llt_fail);
        loadingView = findViewById(R.id.loc_llt_loading);
        loadingText = (TextView) findViewById(R.id.loc_tv_loading);
        failText = (TextView) findViewById(R.id.loc_tv_fail);
        loadingIcon = (ImageView) loadingView.findViewById(R.id.loc_iv_loading_progress_bar);
        // The animation resource is set as the background and read back as an AnimationDrawable,
        // which onModeChange starts and stops.
        loadingIcon.setBackgroundResource(R.anim.loc_progress_bar);
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        findViewById(R.id.loc_btn_retry).setOnClickListener(new ReloadClickListener(this));

        branchList.setOnItemClickListener(new LocationItemClickListener(this));
        branchAdapter = new BranchAdapter(getContext());
        branchList.setAdapter(branchAdapter);

        // mode flags: -2147483647 loading, -2147483646 list, -2147483645 fail, -2147483644 empty
        modeManager.setOnViewModeChangeListener(this);
        // Each flag is paired with the view it shows; the listener is set first so that it
        // receives every later change.
        modeManager.pushVisibleView(-2147483647, loadingView)
                .pushVisibleView(-2147483645, failView)
                .pushVisibleView(-2147483646, branchList)
                .pushVisibleView(-2147483644, emptyView);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showList() {
        switchMode(-2147483646);
    }

    public void showLoading() {
        switchMode(-2147483647);
    }

    public void showEmpty() {
        switchMode(-2147483644);
    }

    public void showFail() {
        switchMode(-2147483645);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    public interface RetryListener {
        public void onRetry();
    }

    // keeps the loading view visible for at least 500 ms
    private void switchMode(final int mode) {
        if (mode == -2147483647) {
            lastShownTime = System.currentTimeMillis();
            modeManager.changeModeByFlag(mode);
        } else if (System.currentTimeMillis() - lastShownTime < 500 && modeManager.getCurrentFlag() == -2147483647) {
            handler.postDelayed(new ChangeModeRunnable(this, mode), 500L - (System.currentTimeMillis() - lastShownTime));
        } else {
            modeManager.changeModeByFlag(mode);
        }
    }

    /**
     * Field initialisers run before the constructor body, so the handler is ready even though it
     * is declared here.
     */
    private Handler handler = new Handler();

    @Override
    public void onModeChange(int lastFlag, int currentFlag, Object data) {
        if (currentFlag == -2147483647) {
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }

        if (currentFlag == -2147483646) {
            // Data given through setBranches reaches the visible list here, when list mode is
            // entered.
            branchAdapter.notifyDataSetChanged();

        }
        if (currentFlag == -2147483644) {
            emptyText.setText(getContext().getString(R.string.loc_no_result_condition_extend));
            // Types 0, 1 and 2 each pick their own empty icon, and any other type uses the
            // card-list icon.
            emptyIcon.setImageResource(BaiduMapManager.getInstance().getType() == 0 ? R.drawable.loc_empty_branch_all
                    : BaiduMapManager.getInstance().getType() == 1 ? R.drawable.loc_empty_branch_atm : BaiduMapManager.getInstance().getType() == 2 ? R.drawable.loc_empty_branch_bank
                            : R.drawable.loc_iv_acc_card_list_empty);
        }


    }

    public void retry() {
        // Loading is shown first so that its minimum display time starts before the listener
        // reloads.
        showLoading();
        if (listener != null) {
            listener.onRetry();
        }
    }

    public void setBranches(List<BranchInfo> branches) {
        // The list view itself is refreshed when list mode is entered, in onModeChange.
        if (branchAdapter != null) {
            branchAdapter.setBranches(branches);
        }

    }

    public static void openBranch(Context context, BranchInfo info) {
        // Type 1 opens route search, type 2 the queue screen, and any other value the favorable
        // shop screen.
        Class sclass = info.getType() == 1 ? LocRouteSearchActivity.class : info.getType() == 2
                ? LocBranchQueueActivity.class : LocFavorableShopActivity.class;
        Intent intent = new Intent(context, sclass);
        // The whole BranchInfo is passed under the key "branchInfo".
        intent.putExtra("branchInfo", info);
        context.startActivity(intent);
    }

}
