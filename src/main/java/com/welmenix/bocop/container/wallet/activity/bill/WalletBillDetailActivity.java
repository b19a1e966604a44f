/*
 * Shows a swipeable pager of bill detail pages, one fragment per bill record passed in the
 * launching intent, followed by one trailing placeholder page. init wires the adapter, seeds the
 * placeholder, reads the intent extras, inserts a detail fragment per record ahead of the
 * placeholder and jumps to the requested start page. When the user swipes onto the placeholder,
 * onPageSelected snaps back one page and either shows a last-page toast or requests the next page,
 * building the query from the filter values that WalletBillFilterActivity stores in shared
 * preferences. initData shows or hides the guide overlay from a stored flag.
 */
package com.welmenix.bocop.container.wallet.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletApi;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBill;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeCriteria;
import com.welmenix.bocop.container.wallet.fragment.WalletBillDetailFragment;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletBillDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	ViewPager viewPager;
    LinearLayout guideLayout;

    private DetailPagerAdapter pagerAdapter;

    List<WalletWaveTradeBillFields> mData;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    // 末尾的占位fragment,getItemPosition对其返回POSITION_NONE,滑到此页时加载下一页
    private Fragment placeholderFragment = new Fragment();
    
    private int initPosition = 0;
    private WalletWaveTradeCriteria criteria = new WalletWaveTradeCriteria();

    boolean isLast = false;
    int index = 1;

    @Override
    public void init() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The placeholder must be in the list before addFragments runs, because each detail
        // fragment is inserted at size() - 1: starting from [P], adding A gives [A, P], then B
        // gives [A, B, P].
        fragments.add(placeholderFragment);

        readIntent();
        addFragments(mData);
        // Runs after addFragments so the adapter count already includes the target page; false
        // jumps there without the scroll animation.
        viewPager.setCurrentItem(initPosition, false);
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_bill_detail);
        getTitlebarView().setTitle(R.string.wallet_receipt_detail_title);
    }

    @Override
    public void initData() {
        guideLayout.setOnClickListener(new HideGuideClickListener(this));
        if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "billHideGuide"))
            guideLayout.setVisibility(View.GONE);
        else
            guideLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getPermission() {
        return 1;
    }

    private void readIntent() {
        Intent intent = getIntent();
        // The intent must carry a "data" list, since addFragments iterates it directly and
        // onPageSelected reads its size.
        mData = (List<WalletWaveTradeBillFields>) intent.getSerializableExtra("data");

        isLast = intent.getBooleanExtra("last", false);
        // Page number sent to the server when the user reaches the placeholder; it defaults to 1
        // when the extra is absent.
        index = intent.getIntExtra("index", 1);
        initPosition = intent.getIntExtra("init_position", 0);

    }

    void addFragments(List<WalletWaveTradeBillFields> data) {
        for (WalletWaveTradeBillFields item : data) {
            WalletBillDetailFragment fragment = new WalletBillDetailFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("billdetail_field", item);
            fragment.setArguments(bundle);

            fragments.add(fragments.size() - 1, fragment);
        }

        // Makes the pager re-query getCount and getItemPosition, which is how the placeholder
        // moves to the new end of the list.
        pagerAdapter.notifyDataSetChanged();
    }

    private void loadBillPage(int pageIndex) {
        // Fills the criteria from the same preference keys and defaults that
        // WalletBillFilterActivity writes, so the next page uses the filters currently saved.
        criteria.setUserid(SessionStore.getCurrentEasyPayUserId(this));

        criteria.setTrantype(SharedPreferenceUtils
                .getStringValueFromSP(
                        "spInfo",
                        "billTransMode",
                        WalletBillFilterActivity.DEFAULT_MODE));
        criteria.setDatesection(SharedPreferenceUtils.getStringValueFromSP(
                "spInfo",
                "billTransTime",
                WalletBillFilterActivity.DEFAULT_TIME));
        criteria.setPayorpayee(SharedPreferenceUtils.getStringValueFromSP(
                "spInfo",
                "billTransType",
                WalletBillFilterActivity.DEFAULT_TYPE));
        // The server takes the page number as a string.
        criteria.setPageno(String.valueOf(pageIndex));

        WalletApi.queryWaveTrade(this, criteria, callback);
    }

    /**
     * Built once with the activity, so every page request shares this one response handler.
     */
    private JsonResponseHandler<WalletWaveTradeBill> callback = new BillDetailCallback(
            this, WalletWaveTradeBill.class);

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // With three records, pages 0 to 2 are details and page 3 is the placeholder, so selecting
        // 3 scrolls back to 2 before the toast or load. This match holds while the fragment list
        // has one detail page per entry of mData.
        if (pos == mData.size()) {
            viewPager.setCurrentItem(pos - 1, true);
            if (isLast) {
                showShortToast(R.string.wavepay_shopbill_lasttip);
            } else {
                loadBillPage(index);
            }
        }
    }

    private class DetailPagerAdapter extends FragmentStatePagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the adapter drop and re-place the placeholder on every
            // notifyDataSetChanged, while detail fragments keep the default position, so only the
            // placeholder is moved after new pages are inserted.
            return object == placeholderFragment ? POSITION_NONE
                    : super.getItemPosition(object);
        }

    }
}
