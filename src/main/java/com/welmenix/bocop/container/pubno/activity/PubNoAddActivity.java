/*
 * Screen for finding public numbers to add, built as a three-page ViewPager: a handpicked list,
 * the user's subscriptions and a category list. Each page is a PullToRefreshListView created in
 * code and paired with a tab label and an underline indicator at the same index. Tapping a tab or
 * swiping calls selectTab, which recolours the tabs, shows one indicator and starts that page's
 * first load only once. Requests go through PubNoService, with a separate response handler object
 * per list. A child screen that returns RESULT_OK triggers a reload of the handpick or
 * subscription list, chosen by request code.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.Mode;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.adapter.PubNoCategoryAdapter;
import com.welmenix.bocop.container.pubno.adapter.PubNoInfoAdapter;
import com.welmenix.bocop.container.pubno.bean.PubNoCategoryCriteria;
import com.welmenix.bocop.container.pubno.bean.PubNoCategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class PubNoAddActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    /**
     * The order here fixes the page indices: 0 handpick, 1 subscriptions, 2 categories. The tabs
     * and indicators lists, onClick and selectTab all rely on the same numbering.
     */
    private ArrayList<PullToRefreshListView> pageViews = new ArrayList<PullToRefreshListView>();
    PullToRefreshListView handpickList;
    PullToRefreshListView orderList;
    PullToRefreshListView classifyList;
    PubNoInfoAdapter handpickAdapter;
    PubNoInfoAdapter orderAdapter;
    PubNoCategoryAdapter classifyAdapter;
    private PubNoPagerAdapter pagerAdapter;

    private String userId;
    private LinearLayout indicatorContainer;
    private ViewPager pager;
    private TextView handpickTab;
    private TextView orderTab;
    private TextView classifyTab;
    private List<TextView> tabs;
    private List<View> indicators;

    /**
     * These lists, page counters and end flags are package-private and are not changed anywhere in
     * this class. That leaves them open to the callback and listener objects, which are built with
     * this activity.
     */
    ArrayList<PubNoInfoFields> handpickItems = new ArrayList<PubNoInfoFields>();
    ArrayList<PubNoInfoFields> orderItems = new ArrayList<PubNoInfoFields>();
    ArrayList<PubNoCategoryCriteria> categories = new ArrayList<PubNoCategoryCriteria>();
    int handpickPage = 1;
    int orderPage = 1;
    boolean handpickDone = false;
    boolean orderDone = false;
    /**
     * Each flag starts true and is cleared after its page's first request, so returning to a tab
     * does not fetch again.
     */
    private boolean firstHandpickLoad = true;
    private boolean firstOrderLoad = true;
    private boolean firstClassifyLoad = true;

    /**
     * Each handler is created once and reused for every request of its list, so responses for page
     * 1 and for later pages reach the same object.
     */
    private JsonResponseHandler<PubNoInfoResponse> handpickCallback = new PickInfoCallback(this, PubNoInfoResponse.class);
    private JsonResponseHandler<PubNoInfoResponse> orderCallback = new OrderInfoCallback(this, PubNoInfoResponse.class);
    private JsonResponseHandler<PubNoCategoryResponse> categoryCallback = new CategoryCallback(this, PubNoCategoryResponse.class);

    private AdapterView.OnItemClickListener handpickItemListener = new HandpickItemClickListener(this);
    private AdapterView.OnItemClickListener orderItemListener = new OrderItemClickListener(this);
    private PullToRefreshBase.OnRefreshListener<ListView> handpickRefreshListener = new HandpickRefreshListener(this);
    private PullToRefreshBase.OnRefreshListener<ListView> orderRefreshListener = new OrderRefreshListener(this);

    @Override
    public int getPermission() {
    	return 1;
    }
    
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pubno_activity_add);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    @Override
    public void init() {
        startInject();
        getTitlebarView().setTitle(R.string.pubno_add);
    	getTitlebarView().initRightBtn(R.drawable.pubno_btn_search, new AddSearchClickListener(this));
        // userId must be read before initViews, because initViews ends in selectTab(0), which
        // sends the first handpick request with this ID.
        userId = SessionStore.getCurrentEasyPayUserId(this);
        initViews();
    }

    private void initViews() {
        indicatorContainer = (LinearLayout) findViewById(R.id.pubno_llt_line);
        pager = (ViewPager) findViewById(R.id.pubno_viewpager);
        handpickTab = (TextView) findViewById(R.id.pubno_tv_handpick);
        orderTab = (TextView) findViewById(R.id.pubno_tv_order);
        classifyTab = (TextView) findViewById(R.id.pubno_tv_classify);

        Drawable divider = getResources().getDrawable(R.drawable.pubno_line_dotted);
        // 初始化精选列表
        handpickList = new PullToRefreshListView(this, Mode.BOTH);
        handpickList.setDividerDrawable(divider);
        handpickAdapter = new PubNoInfoAdapter(this);
        handpickList.setAdapter(handpickAdapter);

        // 初始化分类列表
        classifyList = new PullToRefreshListView(this, Mode.DISABLED);
        classifyList.setDividerDrawable(divider);
        classifyAdapter = new PubNoCategoryAdapter(this);
        classifyList.setAdapter(classifyAdapter);

        // 初始化订阅列表
        orderList = new PullToRefreshListView(this, Mode.BOTH);
        orderList.setDividerDrawable(divider);
        orderAdapter = new PubNoInfoAdapter(this);
        orderList.setAdapter(orderAdapter);


        // 页面1：精选列表
        pageViews.add(handpickList);
        // Page 2: the subscription list.
        pageViews.add(orderList);
        // 页面3：分类列表
        pageViews.add(classifyList);

        pagerAdapter = new PubNoPagerAdapter();
        pager.setAdapter(pagerAdapter);

        tabs = new ArrayList<TextView>();
        indicators = new ArrayList<View>();

        tabs.add(handpickTab);
        tabs.add(orderTab);
        tabs.add(classifyTab);

        int len = tabs.size();
        // Each indicator is given width 1, height 5 and weight 1. The three lines therefore share
        // the container width equally, for example a third each, whatever its size.
        for (int i = 0; i < len; i++) {
            View line = new View(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(
                    1, 5, 1));
            line.setBackgroundColor(getResources().getColor(R.color.pubno_text_red_light));
            // The line is inserted at index i so its position in the container matches the tab
            // with the same index.
            indicatorContainer.addView(line, i);
            indicators.add(line);
        }
        // Because firstHandpickLoad is still true, this call also sends the first handpick
        // request.
        selectTab(0);
    }

    @Override
    public void setEventListener() {
        pager.setOnPageChangeListener(this);
        this.classifyList.setOnItemClickListener(new CategoryItemClickListener());
        this.handpickList.setOnRefreshListener(handpickRefreshListener);
        this.handpickList.setOnItemClickListener(handpickItemListener);

        this.orderList.setOnRefreshListener(orderRefreshListener);
        this.orderList.setOnItemClickListener(orderItemListener);
        handpickTab.setOnClickListener(this);
        orderTab.setOnClickListener(this);
        classifyTab.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Request code 1 reloads the handpick list and 2 reloads
        // subscriptions, each at its current page counter with the loading indicator; any other
        // code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                loadHandpick(handpickPage, true);
            }else if (requestCode == 2) {
                loadOrder(orderPage, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem can trigger onPageSelected, which calls selectTab again for the same
        // index. The first-load flags stop that second call from sending another request.
        if (v.getId()== R.id.pubno_tv_order){
            selectTab(1);
            pager.setCurrentItem(1, true);
        }else if (v.getId() == R.id.pubno_tv_handpick) {
            selectTab(0);
            pager.setCurrentItem(0, true);
        } else if (v.getId() == R.id.pubno_tv_classify) {
            selectTab(2);
            pager.setCurrentItem(2, true);
        }
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                tabs.get(i).setTextColor(
                        getResources().getColor(R.color.pubno_text_red_light));
                indicators.get(i).setVisibility(View.VISIBLE);
            } else {
                tabs.get(i).setTextColor(
                        getResources().getColor(R.color.flat_default_text_gray));
                indicators.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // Lazy loading: only the page being shown for the first time fetches its data.
        if (index == 0) {
            if (firstHandpickLoad) {
                loadHandpick(handpickPage, true);
                firstHandpickLoad = false;
            }
        }else if (index == 1) {
            if (firstOrderLoad) {
                loadOrder(orderPage,true);
                firstOrderLoad = false;
            }
        } else if (index == 2) {
            if (firstClassifyLoad) {
                loadCategories();
                firstClassifyLoad = false;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    final void loadHandpick(int page, boolean loading) {
        PubNoInfoCriteria c = new PubNoInfoCriteria();
        // The page number is sent as a string, for example page 2 becomes "2".
        c.setPageNo(String.valueOf(page));
        c.setUserId(userId);
        PubNoService.queryPnoInfoByPick(this, c, handpickCallback, loading);
    }
    
    //加载 我的订阅列表
    final void loadOrder(int page, boolean loading) {
        PubNoInfoCriteria c = new PubNoInfoCriteria();
        c.setPageNo(String.valueOf(page));
        c.setUserId(userId);
        PubNoService.queryMyPnoInfo(this, c, orderCallback, loading);
    }

    private void loadCategories() {
        PubNoInfoCriteria c = new PubNoInfoCriteria();
        // Categories are always requested as page 1 and without a user ID.
        c.setPageNo("1");
        PubNoService.queryPnoCategory(this, c, categoryCallback);
    }

    /**
     * Serves the pre-built list views as pages. instantiateItem attaches the view and returns the
     * view itself as the page key, which isViewFromObject then compares by identity.
     */
    private class PubNoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each list view exists only once, so it has to be detached here before
            // instantiateItem can add it to a container again.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds
            // all pages instead of keeping the existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK, so the calling screen gets a result whenever the user backs
        // out.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, the result is set and the activity finished before the event is still
        // passed on to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The category object goes in as the CATEGORY extra, which PubNoClassifyListActivity
            // reads in getDataFromBefore. For example, tapping the first category row arrives as
            // position 1 and sends categories.get(0).
            Intent intent = new Intent(PubNoAddActivity.this, PubNoClassifyListActivity.class);
            // 列表首项为刷新头，位置需减一
            intent.putExtra("CATEGORY", categories.get(position - 1));
            startActivity(intent);
        }
    }

}
