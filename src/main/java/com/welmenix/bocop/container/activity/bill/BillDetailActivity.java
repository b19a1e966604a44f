/*
 * Shows one bill per page in a horizontally swiping pager, built from a list of bills passed in
 * through the launching intent. init reads the extras, fills mPage with one detail fragment per
 * bill followed by a blank trailing fragment, and jumps to the requested start page. Swiping onto
 * that trailing fragment bounces back to the last bill and then either shows a last-page toast or
 * sends a query for page mIndex using the filter choices saved in shared preferences. The adapter
 * reads mPage directly, so any change to the list must be followed by notifyDataSetChanged.
 */
package com.welmenix.bocop.container.activity.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bean.wav.WaveTradeBill;
import com.welmenix.bocop.container.bean.wav.WaveTradeBillFields;
import com.welmenix.bocop.container.bean.wav.WaveTradeCriteria;
import com.welmenix.bocop.container.core.BaseActivity;
import com.welmenix.bocop.container.core.http.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.service.trade.NormCheckService;
import com.dratania.ofa.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 多张详情票据类
 */
public class BillDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Extra keys the launching intent must use; EXTRA_DATA carries a serializable List of
     * WaveTradeBillFields.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_LAST = "last";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_INITPOSITION = "init_position";
    
    // 数据源
    List<WaveTradeBillFields> mData;
    
    ViewPager mViewPager;	//每个页面滚动的容器
    
    LinearLayout mGuideLayout;
    private BillPagerAdapter mAdapter;
    /**
     * Holds the bill fragments in display order with mLastPage kept as the final element; the
     * adapter serves pages straight from this list.
     */
    private ArrayList<Fragment> mPage = new ArrayList<Fragment>();	//页面集合
    /**
     * Blank page that only marks the end: reaching it triggers the bounce-back and the load or
     * last-page hint in onPageSelected.
     */
    private Fragment mLastPage = new Fragment();	//最后一页
    private int mInitPosition = 0;	//第一个处于界面的位置
    
    private WaveTradeCriteria mCriteria = new WaveTradeCriteria();
    boolean mIsLastPage = false;	//是否最后一页
    /**
     * Page number sent as pageno when more bills are requested; defaults to 1 when the intent has
     * no index.
     */
    int mIndex = 1;	//请求的页码
    
    /** 获取流水结果处理器 */
    private ResponseHandler<WaveTradeBill> mResponseHandler = new BillResponseHandler(
            BillDetailActivity.this, WaveTradeBill.class);
    
    /**
     * 
     * <初始化基本控件>
     * <重写BaseActivity的init()>
     * @return void
     */
    @Override
    public void init()
    {
        mViewPager = (ViewPager)findViewById(R.id.viewpager);
        mGuideLayout = (LinearLayout)findViewById(R.id.ll_guide);
        mAdapter = new BillPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        // The trailing page must be in the list before refresh, which inserts at size() - 1; on an
        // empty list that index would be -1 and add would throw.
        mPage.add(mLastPage);
        // getData must run before refresh because refresh iterates the mData it reads from the
        // intent.
        getData();	//获取活动传过来的值
        refresh(mData);	//数据加载
        // Jumps without animation, so the pages before the start position are not scrolled
        // through.
        mViewPager.setCurrentItem(mInitPosition, false);	//设置当前第一页位置
       
    }
    
    /**
     * 
     * <设置当前的布局文件>
     * <重写BaseActivity的setLayout()>
     */
    @Override
    public void setLayout()
    {
        setTitleContentView(R.layout.activity_bill_detail);
        getTitlebarView().setTitle(R.string.wavepay_receipt_detail_title);
        
    }
    
    @Override
    public void initData()
    {
        // 设置单击事件
        mGuideLayout.setOnClickListener(new GuideClickListener(this));
        
        // Visibility is reapplied from the saved spInfo flag each time initData runs.
        if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "billHideGuide"))
        {
            mGuideLayout.setVisibility(View.GONE);
        }
        else
        {
            mGuideLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 
     * <重写getPermission>
     * @return
     */
    @Override
    public int getPermission()
    {
        return 1;
    }
    
    /**
     * 
     * <获取传递过来的值>
     */
    @SuppressWarnings("unchecked")
    private void getData()
    {
        Intent i = getIntent();
        // The cast is unchecked; if the extra is missing, mData stays null, and both refresh and
        // onPageSelected dereference it.
        mData = (List<WaveTradeBillFields>)i.getSerializableExtra(EXTRA_DATA);	//获取序列化对象
        mIsLastPage = i.getBooleanExtra(EXTRA_LAST, false);	//获取是否最后一页
        mIndex = i.getIntExtra(EXTRA_INDEX, 1);	//获取页码
        mInitPosition = i.getIntExtra(EXTRA_INITPOSITION, 0);	//获取第一页的具体页数
    }
    
    /**
     * 初始化界面
     */
    final void refresh(List<WaveTradeBillFields> posts)
    {
        // Each bill becomes its own fragment, and its argument key must match the one
        // BillDetailFragment reads.
        for (WaveTradeBillFields e : posts)
        {
            BillDetailFragment f = new BillDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("billdetail_field", e);	//set的键值对 ，"billdetail_field",e
            f.setArguments(args);
            // Starting from mPage = [last], three bills give [b0, b1, b2, last]; later calls keep
            // inserting just before last.
            mPage.add(mPage.size() - 1, f);	//插入到最后一页之前
        }
        // Without this the pager would not pick up the new pages; getItemPosition then lets the
        // trailing page move to its new index.
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * 
     * <请求流水数据>
     * @param pageno
     */
    private void buildDataFromHttpWithDialog(int pageno)
    {
        mCriteria.setUserid(UserIdProvider.getUserId(BillDetailActivity.this));	//设置id
        // Each filter falls back to BillFilterActivity's default when the preference is unset, so
        // the query follows the last saved filter choices.
        mCriteria.setTrantype(SharedPreferenceUtils.getStringValueFromSP("spInfo",
                "billTransMode", BillFilterActivity.DEFAULT_VALUE_MODE));	//设置交易方式
        mCriteria.setDatesection(SharedPreferenceUtils.getStringValueFromSP("spInfo",
                "billTransTime", BillFilterActivity.DEFAULT_VALUE_DATE));	//设置交易时间
        mCriteria.setPayorpayee(SharedPreferenceUtils.getStringValueFromSP("spInfo",
                "billTransType", BillFilterActivity.DEFAULT_VALUE_TYPE));	//设置收付类型
        // The page number travels as a string; the reply goes to mResponseHandler.
        mCriteria.setPageno(String.valueOf(pageno));
        NormCheckService.queryTradeBill(BillDetailActivity.this, mCriteria, mResponseHandler);	
    }
    
    /**
     * adapter
     *
     */
    private class BillPagerAdapter extends FragmentStatePagerAdapter
    {
        
        public BillPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position)
        {
            return mPage != null ? mPage.get(position) : null;
        }
        
        @Override
        public int getCount()
        {
            return mPage != null ? mPage.size() : 0;
            
        }
        
        @Override
        public int getItemPosition(Object object)
        {
            // Only the trailing page reports POSITION_NONE, so after notifyDataSetChanged the
            // pager re-places it at its new index while existing bill pages keep theirs.
            return object == mLastPage
                    ? FragmentStatePagerAdapter.POSITION_NONE
                    : super.getItemPosition(object);
        }
        
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        
    }
    
    @Override
    public void onPageSelected(int position)
    {
        // mPage holds one page per bill plus the trailing one, so index mData.size() is the
        // trailing page; with three bills it sits at index 3.
        if (position == mData.size())	//位置等于当前所有的集合数量
        {
            // Animates back to the last bill so the blank page does not stay on screen.
            mViewPager.setCurrentItem(position - 1, true);	//平滑跳转到前一页
            if (mIsLastPage)	//判断是否最后一页
            {
                showShortToast(R.string.wavepay_shopbill_lasttip);	//提示已是最后一页
            }
            else	//不是最后一页
            {
                // Sends the query with the current mIndex and the saved filter values.
                buildDataFromHttpWithDialog(mIndex);
            }
        }
    }
}
