/*
 * Base activity that pairs tab buttons with ViewStubs by array index and shows one stub at a time.
 * A subclass calls initTabs once its layout is set. initTabs gives every button one shared
 * TabClickListener and inflates the stub at currentIndex, so setCurrentTab must come before it to
 * take effect. On a click, the listener records the last and current buttons, restyles the two pay
 * tabs, shows the matching stub and hides the rest. It then calls the onTabClick hook with the
 * clicked button id so the subclass can use the views just made visible.
 */
package com.welmenix.bocop.container.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.BaseActivity;

/**
 * 切换tab关联viewstub
 */
public abstract class ViewStubActivity extends BaseActivity {

    /** 按钮组id数组 */
    private int[] tabResIds_;
    /** viewstub的id数组 */
    private int[] viewStubIds_;
    /** 按钮组viewstub数组 */
    private ViewStub[] viewStub; // viewstubs
    /** 按钮组 */
    private Button[] tabBtn;
    private Button lastBtn; // 上一次点击的按钮
    private Button currentBtn; // 当前点击的按钮
    /**
     * Read only by initTabs; a value outside the array range falls back to 0 there.
     */
    private int currentIndex = 0; // 当前的下标
    private int currentImage = R.drawable.flat_btn_wave_tab_wave_selected;
    /**
     * Static, set to the newest instance in onCreate; subclasses may reassign it.
     */
    public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 默认选择按钮下标
     * 
     * @param index
     */
    protected void setCurrentTab(int index) {
        currentIndex = index;
    }

    /**
     * 默认选择按钮背景图片，传0则保持默认
     * 
     * @param currentImage
     */
    protected void setCurrentImage(int currentImage) {
        if (currentImage != 0) {
            this.currentImage = currentImage;
        }
    }

    /**
     * 上一次点击的按钮id
     * 
     * @return
     */
    protected int getLastBtnId() {
        // Returns -1 until a first click has recorded a previous button.
        return lastBtn != null ? lastBtn.getId() : -1;
    }

    /**
     * 当前点击的按钮id
     * 
     * @return
     */
    protected int getCurrentBtnId() {
        return currentBtn != null ? currentBtn.getId() : -1;
    }

    /**
     * 初始化tab组件,必须在<code> super.onCreate(savedInstanceState)</code>之后调用
     * 
     * @param tabResIds
     *            带监听的按钮
     * @param viewStubIds
     *            与按钮点击事件一一对应的view
     */
    protected void initTabs(int[] tabResIds, int[] viewStubIds) {
        // Stored before validation, so an early return still leaves these fields holding the null
        // or mismatched arrays.
        tabResIds_ = tabResIds;
        viewStubIds_ = viewStubIds;
        if (tabResIds_ == null || viewStubIds_ == null) {
            return;
        }
        // On mismatched lengths nothing gets a listener and no stub becomes visible.
        if (tabResIds_.length != viewStubIds_.length) {
            return;
        }
        viewStub = new ViewStub[tabResIds_.length];
        tabBtn = new Button[tabResIds_.length];
        TabClickListener listener = new TabClickListener();
        for (int i = 0; i < tabResIds_.length; i++) {
            // An inflated ViewStub is removed from the view tree, so this lookup works only while
            // the stubs are still uninflated, i.e. when initTabs runs before any stub is shown.
            viewStub[i] = (ViewStub) findViewById(viewStubIds_[i]);// 注意预加载
            tabBtn[i] = (Button) findViewById(tabResIds_[i]);
            tabBtn[i].setOnClickListener(listener);
        }
        if (currentIndex < 0 || currentIndex >= tabResIds_.length) {
            currentIndex = 0; // 默认选取第一个
        }
        // Sets currentBtn but leaves lastBtn null, so getLastBtnId gives -1 until the first click.
        currentBtn = (Button) findViewById(tabResIds_[currentIndex]);
        // Making a ViewStub visible inflates its layout, so the default tab's content exists as
        // soon as initTabs returns.
        viewStub[currentIndex].setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件增强
     * 
     * @param btnId
     */
    protected void onTabClick(int btnId) {

    }

    // ///////////// 内部类 /////////////////////
    /**
     * 监听类
     * 
     */
    protected class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // On the first click lastBtn takes the button initTabs chose, so the comparison below
            // needs initTabs to have completed.
            lastBtn = currentBtn;
            currentBtn = (Button) v;
            // Clicking the tab that is already selected returns here: no restyling and no
            // onTabClick.
            if (currentBtn.getId() == lastBtn.getId()) {
                return;
            }
            // The fixed indexes 0 and 1 assume tabBtn holds at least the wave button and the code
            // button in that order.
            switch (v.getId()) {

            case R.id.btn_pay_wave:// 挥卡支付
                tabBtn[0].setBackgroundResource(R.drawable.flat_btn_wave_tab_wave_selected);
                tabBtn[0].setTextColor(getResources().getColor(R.color.white));
                tabBtn[1].setBackgroundResource(R.drawable.flat_btn_wave_tab_tdcode_default);
                tabBtn[1].setTextColor(getResources().getColor(R.color.flat_default_text_red_dark));
                break;
            case R.id.btn_pay_twodimencode:// 二维码
                tabBtn[1].setBackgroundResource(R.drawable.flat_btn_wave_tab_tdcode_selected);
                tabBtn[1].setTextColor(getResources().getColor(R.color.white));
                tabBtn[0].setBackgroundResource(R.drawable.flat_btn_wave_tab_wave_default);
                tabBtn[0].setTextColor(getResources().getColor(R.color.flat_default_text_red_dark));
                break;
            }

            int tabId = currentBtn.getId();// 当前选择的tabid
            // Walks every pair, showing the stub whose button matches and hiding the others; the
            // text colours set in the switch are reapplied here.
            for (int i = 0; i < viewStub.length; i++) {
                if (tabId == tabResIds_[i]) {
                    // After inflation, setVisibility on the same ViewStub is applied to the
                    // inflated view, so switching back and forth toggles the existing layouts
                    // instead of inflating again.
                    viewStub[i].setVisibility(View.VISIBLE);
                    tabBtn[i].setTextColor(getResources().getColor(R.color.white));
                } else {
                    viewStub[i].setVisibility(View.GONE);
                    tabBtn[i].setTextColor(getResources().getColor(R.color.flat_default_text_red_dark));
                }
            }

            // Called last so the subclass can find views inside a stub this click has just
            // inflated.
            onTabClick(currentBtn.getId());
        }
    }
}
