/*
 * Shows one bill per page in a swipeable pager, built from the bill list and start position in the
 * launching intent. The presenter owns the fragment list that the inner adapter reads, and a
 * load-more entry stays at its end; addBillPages inserts each new bill page just before that
 * entry. Swiping onto that tail page makes onPageSelected step back one page and then either
 * report that there are no more bills or ask the presenter for the next page. showBills appends
 * fetched bills and advances one page.
 */
package com.welmenix.bocop.container.wallet.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields;
import com.welmenix.bocop.container.wallet.mvp.presenter.BillDetailPresenter;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 账单明细页
 */
public class WalletBillDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BillView {

    private ViewPager pager;
    private BillDetailPresenter presenter;
    LinearLayout guideLayout;

    private BillDetailPagerAdapter adapter;

    @Override
    public int getPermission() {
        return 1;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_bill_detail);
    }

    @Override
    public void init() {
        pager = (ViewPager) findViewById(R.id.viewpager);
        guideLayout = (LinearLayout) findViewById(R.id.ll_guide);
        getTitlebarView().setTitle(R.string.wallet_receipt_detail_title);
        // Every extra except the list has a fallback: 'last' defaults to false, 'index' (the page
        // index given to the presenter) to 1, and 'init_position' to 0, the first bill.
        List<WalletWaveTradeBillFields> list = (List<WalletWaveTradeBillFields>) getIntent().getSerializableExtra("data");
        boolean eod = getIntent().getBooleanExtra("last", false);
        int currentPage = getIntent().getIntExtra("index", 1);
        int position = getIntent().getIntExtra("init_position", 0);

        presenter = new BillDetailPresenter(this, list, eod, currentPage);
        adapter = new BillDetailPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        //创建尾页用来加载更多
        presenter.addLoadMorePage();
        // This must run after addLoadMorePage. addBillPages inserts at size() - 1, so it needs the
        // tail entry to be present already; on an empty list that index would be -1.
        addBillPages(list);
        // No animation, so the pager opens straight on the chosen bill instead of scrolling there
        // from page 0.
        pager.setCurrentItem(position, false);
    }

    @Override
    public void initData() {
        guideLayout.setOnClickListener(new GuideClickListener(this));
        // The overlay stays visible until the 'billHideGuide' flag in 'spInfo' reads true.
        if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "billHideGuide")) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPending() {

    }

    @Override
    public void showBills(ArrayList<com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields> field) {
        //展示更多账单
        addBillPages(field);
        // After onPageSelected steps back from the tail, the pager normally sits on the last old
        // bill, so +1 lands on the first new one. For example, with 10 bills on pages 0-9, the new
        // pages start at 10.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * The tail page sits at index bills.size(), one past the last bill. With 10 bills, selecting
     * page 10 steps back to page 9 and then either shows the last-page toast or requests the
     * presenter's current page index.
     */
    @Override
    public void onPageSelected(int position) {
        //翻页到尾页时
        if (position == presenter.getBills().size()) {
            pager.setCurrentItem(position - 1, true);
            if (presenter.isLastPage()) {
                showShortToast(R.string.wavepay_shopbill_lasttip);
            } else {
                presenter.loadBills(this, presenter.getPageIndex());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Wraps each bill in its own WalletBillDetailFragment and passes the bill under
     * 'billdetail_field', which the fragment reads back in initData. A single notifyDataSetChanged
     * covers the whole batch.
     */
    public void addBillPages(List<com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeBillFields> list) {

        for (WalletWaveTradeBillFields walletWaveTradefields : list) {
            WalletBillDetailFragment detailFragment = new WalletBillDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("billdetail_field", walletWaveTradefields);
            detailFragment.setArguments(bundle);
            //总在列表尾增加更多账单
            presenter.getFragments().add(presenter.getFragments().size() - 1, detailFragment);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * @describe 账单ViewPager适配器
     */
    public class BillDetailPagerAdapter extends FragmentStatePagerAdapter {

        public BillDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only the load-more fragment reports POSITION_NONE, so after notifyDataSetChanged the
         * pager re-places it at its new last index. Bill pages keep the default unchanged
         * position.
         */
        @Override
        public int getItemPosition(Object object) {
            return object == presenter.getLoadMoreFragment() ? POSITION_NONE : super
                    .getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem and getCount read the presenter's list directly, so the order of that list
            // is the page order.
            if (presenter.getFragments() != null) {
                return (Fragment) presenter.getFragments().get(position);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (presenter.getFragments() != null) {
                return presenter.getFragments().size();
            } else {
                return 0;
            }
        }
    }
}
