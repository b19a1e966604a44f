/*
 * Lets the user create or check a gesture (pattern) password. init reads the stored password from
 * AppEventLogger: an empty one puts LocusPassWordView in create mode, any other in compare mode.
 * The compare, check and complete listener objects get the pattern events, and
 * refreshGestureGridview mirrors a drawn pattern onto a 3x3 preview grid. The "isMore" extra
 * decides whether the back button shows.
 */
package com.welmenix.bocop.container.activity.more;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.adpter.gesture.GestureGridAdapter;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.utils.AppEventLogger;
import com.welmenix.bocop.container.view.more.LocusPassWordView;

public class SetGesturePasswordActivity extends BaseActivity {

    LocusPassWordView locusPasswordView;
    private GridView gvShow;
    TextView tvShow;
    private View layoutTitle;
    private Button titlebarBtnLeft;
    private View lineInTitle;
    private TextView titlebarTitleText;
    /**
     * Holds one entry per pattern node, where "1" marks a node in the last pattern. The adapter
     * reads this same array, so changing it in place updates the grid.
     */
    private String[] gridLists = new String[]{"0", "0", "0", "0", "0", "0", "0", "0", "0"};
    private GestureGridAdapter adapter;
    String defaultPassword = "";
    String resultPassword = "";
    boolean fromMore = false;
    int errorTimes = 0;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_more_gesture);
    }


    @Override
    public void getDataFromBefore() {
        Intent data = getIntent();

        // When the extra is missing, the value is false and the back button is hidden in init.
        fromMore = data.getBooleanExtra("isMore", false);
    }

    @Override
    public void init() {
        startInject();

        titlebarTitleText.setText(R.string.more_text_gesture);
        titlebarTitleText.setTextColor(getResources().getColor(R.color.white));
        lineInTitle.setVisibility(View.INVISIBLE);
        layoutTitle = findViewById(R.id.layout_more_gesture);

        layoutTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
        titlebarBtnLeft.setBackgroundResource(R.drawable.flat_btn_back_white);
        if (!fromMore) {
            titlebarBtnLeft.setVisibility(View.GONE);
        }

        // The card-added flag on the application is set each time this screen initialises.
        IApplication.getInstance().setCardAdded(true);
        defaultPassword = AppEventLogger.getGesturePassword();

    }

    @Override
    public void setEventListener() {
        // With no stored password, comparing is turned off so the first pattern drawn is recorded
        // as new; otherwise patterns are checked against the stored one.
        if ("".equals(defaultPassword)) {
            locusPasswordView.setCompareEnabled(false);
            locusPasswordView.setCreateEnabled(true);
        } else {
            locusPasswordView.setCompareEnabled(true);
        }
        locusPasswordView.setOnCompareListener(lpwvOnCompareListener);
        locusPasswordView.setOnCheckListener(lpwvOnCheckListener);
        locusPasswordView.setOnCompleteListener(lpwvOnCompleteListener);
        adapter = new GestureGridAdapter(this, gridLists);
        gvShow.setAdapter(adapter);
        titlebarBtnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // The prompt follows the same rule: verify if a password exists, set one if not.
        if (!"".equals(defaultPassword)) {
            tvShow.setText(R.string.setDefaultPassword);
        } else {
            tvShow.setText(R.string.setpassword);
        }
    }

    final void refreshGestureGridview(String message) {
        for (int i = 0; i < 9; i++) {
            gridLists[i] = "0";
        }
        // message is a comma-separated list of node indices, so "0,4,8" marks the diagonal. Each
        // index must be 0–8; an empty message splits to [""] and parseInt throws.
        String[] code = message.split(",");
        for (int i = 0; i < code.length; i++) {
            gridLists[Integer.parseInt(code[i])] = "1";
        }
        gvShow.postInvalidate();
        // notifyDataSetChanged makes the adapter rebind its cells from the updated array.
        adapter.notifyDataSetChanged();

    }


    /**
     * The listeners are built when the fields initialise and are attached in setEventListener.
     */
    private LocusPassWordView.OnCompareListener lpwvOnCompareListener = new CompareListener(this);

    private LocusPassWordView.OnCheckListener lpwvOnCheckListener = new CheckListener(this);

    private LocusPassWordView.OnCompleteListener lpwvOnCompleteListener = new CompleteListener(this);

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }
}
