/*
 * Screen for setting or changing the gesture password. init builds a SelectionPresenter, records
 * the isMore extra as its confirmed flag, binds the views and seeds the presenter with the gesture
 * saved in SecurePrefs. setEventListener then wires the three pad callbacks, the preview grid
 * adapter and the back button. The callbacks reach back into tipText, passwordView, presenter and
 * refreshGesture through package-private access, and move the pad between its input, confirm and
 * set modes.
 */
package com.welmenix.bocop.base.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.adapter.GestureGridAdapter;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.mvp.presenter.SelectionPresenter;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.view.oauth.LocusPassWordView;

public class SetGesturePasswordActivity extends BaseActivity implements GesturePasswordView {
    /**
     * Package-private so the gesture listeners can change the tip text and its color.
     */
    TextView tipText;
    LocusPassWordView passwordView;
    private View gestureLayout;
    private Button leftButton;
    private TextView titleText;
    private View titleLine;
    private GridView gridView;
    private GestureGridAdapter gridAdapter;

    /**
     * Created in init. The pad listeners and HomeRedirectRunnable read it, so it must exist before
     * the pad reports any drawing.
     */
    SelectionPresenter presenter;

    /**
     * These initializers run at construction and pass this before init. The listeners only store
     * the reference and touch views later, when the pad calls them.
     */
    private LocusPassWordView.InputCallback compareListener = new GestureCompareListener(this);
    private LocusPassWordView.ConfirmCallback checkListener = new GestureCheckListener(this);
    private LocusPassWordView.ComparePasswordCallback completeListener = new GestureCompleteListener(this);

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_more_gesture);
    }

    @Override
    public void init() {
        presenter = new SelectionPresenter(this);
        // isMore is false when the extra is missing. As the presenter's confirmed flag, it decides
        // whether HomeRedirectRunnable opens the home screen.
        boolean isMore = getIntent().getBooleanExtra("isMore", false);
        presenter.setConfirmed(isMore);

        tipText = (TextView) findViewById(R.id.tv_show);
        gridView = (GridView) findViewById(R.id.gv_show);
        titleText = (TextView) findViewById(R.id.titlebar_title_text);
        titleText.setText(R.string.more_text_gesture);
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleLine = findViewById(R.id.line_in_title);
        titleLine.setVisibility(View.INVISIBLE);
        gestureLayout = findViewById(R.id.layout_more_gesture);
        gestureLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        leftButton = (Button) findViewById(R.id.titlebar_btn_left);
        leftButton.setBackgroundResource(R.drawable.flat_btn_back_white);
        passwordView = (LocusPassWordView) findViewById(R.id.locus_password_view);

        // Called only after every view lookup, so any view callback it makes finds leftButton,
        // titleText, tipText and passwordView already set.
        presenter.checkConfirmed();

        // The home flag stays true while this screen is open; GestureCompleteListener sets it back
        // to false after a successful save.
        BaseApplication.getInstance().setHome(true);
        String pwd = SecurePrefs.getGesturePassword();

        // The stored gesture must be the presenter's selected value before checkSelectedValue
        // inspects it.
        presenter.setSelectedValue(pwd);
        presenter.checkSelectedValue();
    }

    @Override
    public void initData() {
        presenter.checkPendingValue();
    }

    @Override
    public void setEventListener() {
        passwordView.setInputCallback(compareListener);
        passwordView.setConfirmCallback(checkListener);
        passwordView.setCompareCallback(completeListener);

        // The adapter is built from presenter.getFlags(). refreshGesture calls
        // notifyDataSetChanged after parseFlags so the grid redraws.
        gridAdapter = new GestureGridAdapter(this, presenter.getFlags());
        gridView.setAdapter(gridAdapter);
        leftButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Parses a drawn pattern into the presenter's flags and redraws the preview grid. It needs
     * gridAdapter, which exists only after setEventListener has run.
     */
    final void refreshGesture(String password) {
        presenter.parseFlags(password);
        gridView.postInvalidate();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBaseTitle() {
        // Hides the back button, so the title bar offers no way to leave this screen.
        leftButton.setVisibility(View.GONE);
        titleText.setText(R.string.base_text_gesture);
    }

    @Override
    public void resetPasswordInput() {
        passwordView.setInputMode(false);
        passwordView.setConfirmMode(true);
    }

    @Override
    public void enablePasswordInput() {
        passwordView.setInputMode(true);
    }

    @Override
    public void showDefaultPasswordTip() {
        tipText.setText(R.string.setDefaultPassword);
    }

    @Override
    public void showSetPasswordTip() {
        tipText.setText(R.string.setpassword);
    }
}
