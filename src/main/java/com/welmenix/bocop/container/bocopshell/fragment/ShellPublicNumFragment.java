/*
 * Runs the public-number tab: a grid and a pull-to-refresh list, both fed from paged server
 * queries made through PubNoService. A pull-down first fetches the user's subscribed numbers; that
 * callback resets paging and requests page 1, and pubNoInfoCallback merges the subscribed entries
 * into the page data, advances pageNo and hasMore, and stores the newest message of each number in
 * PubNoMsgStore. Page 1 feeds the grid and later pages feed the list. The callbacks share
 * pubNoInfos, subscribedFields, pageNo and userId, and userId is only read in onResume, so
 * requests sent before that carry whatever value it held then. Tapping a grid or list entry
 * serializes it to JSON and opens its message list, and a refresh broadcast reloads the list from
 * local storage.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.db.pubno.PubNoMsgStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.Mode;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.adapter.PubNoGridAdapter;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.adapter.PubNoInfoAdapter;
import com.google.gson.Gson;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 公众号页面
 * @File: ShellPublicNumFragment.java
 * @Package com.welmenix.bocop.container.bocopshell.fragment
 */
public class ShellPublicNumFragment extends ShellTabFragment implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ShellPublicNumFragment getInstance() {
        if (instance == null) {
            instance = new ShellPublicNumFragment();
        }
        return instance;
    }

    private static ShellPublicNumFragment instance;

    PullToRefreshListView listView;
    PubNoInfoAdapter listAdapter;
    PubNoGridAdapter gridAdapter;
    /**
     * Entries shown by the grid and list; it is replaced on each first-page response and on each
     * refresh broadcast, and appended to on later pages.
     */
    List<PubNoInfoFields> pubNoInfos = new ArrayList<PubNoInfoFields>();
    /**
     * Last subscribed list from the server; the first-page merge swaps these in by index, and the
     * subscription helpers filter them by status "01".
     */
    List<PubNoInfoFields> subscribedFields = new ArrayList<PubNoInfoFields>();
    /**
     * Number of the next page to request, rewritten from the response criteria after each page
     * arrives.
     */
    int pageNo = 1;
    /**
     * Set false once the response reports its page number equal to the total page count.
     */
    boolean hasMore = true;
    private Button attentionButton;
    private GridView gridView;
    private RelativeLayout firstView,pubNumLayout;
    private boolean isLoading = false,hasLoaded=false;
    private String userId;
    /*
     * broadcast
     */
    protected RefreshBroadcastReceiver refreshReceiver;
    protected IntentFilter refreshFilter;
    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mContentView = obtainTitleContentView(
                R.layout.shell_fragment_publicnum, container);
        firstView = (RelativeLayout) mContentView
                .findViewById(R.id.rl_first_view);
        pubNumLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_pubnum_layout);
        listView = (PullToRefreshListView) mContentView
                .findViewById(R.id.pub_num_list);
        attentionButton = (Button) mContentView.findViewById(R.id.btn_attention);
        gridView = (GridView) mContentView.findViewById(R.id.pubno_gv_num);
        // The dialog is not cancelable, so only its single button, which dismisses it, can close
        // it.
        dialog = DialogFactory.createDialog(getActivity(), "提示", "马上开通，敬请期待！", "确定", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface d, int which) {

                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        return mContentView;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onResume() {
        super.onResume();
        // userId is refreshed on each resume, and every later request criteria uses this value.
        userId = SessionStore.getCurrentEasyPayUserId(getActivity());
        // Shows the dialog only while the app's current tab index is 2, and the isShowing check
        // stops a second show on repeated resumes.
        if (BaseApplication.getInstance().getCurrentIndex() ==2 && !dialog.isShowing()) dialog.show();
    }
    /*
     * 首次调用时加载第一页公众号
     */
    final void refreshPage(){
        // hasLoaded makes the first-page request happen once per instance; later calls only switch
        // views.
        if(!hasLoaded){
            hasLoaded=true;
            loadPage(pageNo, true);
        }

        // Runs on every call, so it always shows firstView and hides the list layout, even after
        // data has loaded.
        setListVisible(false);
    }

    private void setListVisible(boolean visible) {
        if (visible) {
            firstView.setVisibility(View.GONE);
            pubNumLayout.setVisibility(View.VISIBLE);
        }else {
            firstView.setVisibility(View.VISIBLE);
            pubNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        startInject();
        getTitlebarView()
                .setTitle(R.string.publicnum)
                .hideLeft();
        getTitlebarView().initRightBtn(R.drawable.shell_icon_add,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProtocolRouter.navigate(getActivity(), "PubNoAddActivity");
                    }
                });
        // The receiver and its filter are only built here; onReceive reads the local store
        // whenever the filter's action is delivered to it.
        refreshReceiver = new RefreshBroadcastReceiver();
        refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.welmenix.bocop.container.intent.REFRESH_HOMEPAGE");
    }

    @Override
    public void initData() {
        gridAdapter = new PubNoGridAdapter(getActivity());
        gridView.setAdapter(gridAdapter);
        listAdapter = new PubNoInfoAdapter(getActivity());
        // Only pull-from-start is enabled, so onRefresh's mode check always leads to
        // loadSubscribed.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setAdapter(listAdapter);
    }

    @Override
    public void setEventListener() {
        listView.setOnItemClickListener(new PubNoItemClickListener());
        gridView.setOnItemClickListener(itemClickListener);
        attentionButton.setOnClickListener(attentionClickListener);
    }

    private JsonResponseHandler<PubNoInfoResponse> pubNoInfoCallback = new JsonResponseHandler<PubNoInfoResponse>(
            PubNoInfoResponse.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse response) {
            int i;
            // Any page after the first counts as an append to the existing list; page 1 replaces
            // it.
            boolean appended = pageNo > 1;
            if (appended) {
                listView.onRefreshComplete();
                for (i = 0; i < response.getList().size(); i++) {
                    response.getList().get(i).setSubStatus("00");
                    response.getList().get(i).setUserId(userId);
                    pubNoInfos.add(response.getList().get(i));
                }
            } else {
                // The first page's list object becomes pubNoInfos itself, so later appends add to
                // the response's own list.
                pubNoInfos = response.getList();
                for (i = 0; i < pubNoInfos.size(); i++) {
                    pubNoInfos.get(i).setSubStatus("00");
                    pubNoInfos.get(i).setUserId(userId);
                    // Merges by position and not by id: with 5 page entries and 2 subscribed
                    // fields, indices 0 and 1 are replaced by the subscribed entries and indices 2
                    // to 4 keep status "00".
                    if (subscribedFields != null && i < subscribedFields.size()) {
                        pubNoInfos.get(i).setSubStatus("01");
                        pubNoInfos.set(i,subscribedFields.get(i));
                    }
                }
            }
            // With totalPage 3 and pageNo 1, hasMore stays true and the next request is page 2;
            // with totalPage equal to pageNo, paging stops at that page; if pageNo exceeds
            // totalPage, neither branch runs and both fields keep their values.
            if (Integer.valueOf(response.getCriteria().getTotalPage()) > Integer.valueOf(response
                    .getCriteria().getPageNo())) {
                hasMore = true;
                pageNo = Integer.valueOf(response.getCriteria().getPageNo()) + 1;
            } else if (Integer.valueOf(response.getCriteria().getTotalPage()) == Integer
                    .valueOf(response.getCriteria().getPageNo())) {
                hasMore = false;
                pageNo = Integer.valueOf(response.getCriteria().getPageNo());
            }
            // Clears the stored messages under the entrance key before saving the ones in this
            // response.
            if (bocopEntrance() == 1)
                PubNoMsgStore.delByPno(getActivity(), bocopEntrance() + "");
            else
                PubNoMsgStore.delByPno(getActivity(), bocopEntrance() + "");
            PubNoMsgStore pubNoMsgStore = null;
            // For each shown number, the first message whose pnoId matches is saved locally and
            // reported to the server by msgId; the break stops the search after that match.
            for (i = 0; i < pubNoInfos.size(); i++) {
                for (int j = 0; j < response.getPubNoMsg().size(); j++) {
                    if (pubNoInfos.get(i).getPnoId()
                            .equals(response.getPubNoMsg().get(j).getPnoId())) {
                        pubNoMsgStore = new PubNoMsgStore();
                        pubNoMsgStore.setpId(bocopEntrance()+"");
                        pubNoMsgStore.setPnoId(response.getPubNoMsg().get(j)
                                .getPnoId());
                        pubNoMsgStore.setMsgAbstract(response.getPubNoMsg().get(j)
                                .getMsgAbstract());
                        pubNoMsgStore.setMsgId(response.getPubNoMsg().get(j).getMsgId());
                        pubNoMsgStore.setMsgTxt(response.getPubNoMsg().get(j).getMsgTxt());
                        pubNoMsgStore.setMsgTitle(response.getPubNoMsg().get(j)
                                .getMsgTitle());
                        pubNoMsgStore.setMsgPic(response.getPubNoMsg().get(j).getMsgPic());
                        pubNoMsgStore.setMsgStatus(response.getPubNoMsg().get(j)
                                .getMsgStatus());
                        pubNoMsgStore.setCreateDate(response.getPubNoMsg().get(j)
                                .getCreateDate());
                        PubNoMsgStore.savePubNoPrefce(getActivity(),
                                pubNoMsgStore);
                        PubNoService.delPmsgBatchReceived(getActivity(),
                                response.getPubNoMsg().get(j).getMsgId(), null);

                        break;
                    }
                }
            }
            // Appends refresh the list adapter; a first page refreshes the grid and sets this
            // fragment as the list's refresh listener, so pull-to-refresh only responds after page
            // 1 has arrived.
            if (appended) {
                listAdapter.setData(pubNoInfos);
                listAdapter.notifyDataSetChanged();
            } else {
                listView.setOnRefreshListener(ShellPublicNumFragment.this);
                gridAdapter.setData(pubNoInfos);
                gridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }

        @Override
        public void onFinish() {
            // Runs after success or failure, so the pull indicator stops even when the request
            // fails.
            listView.onRefreshComplete();
        }

    };
    private JsonResponseHandler<PubNoInfoResponse> subscribedCallback = new JsonResponseHandler<PubNoInfoResponse>(
            PubNoInfoResponse.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse response) {
            // Resets paging, because the subscribed list is merged into page 1 only.
            pageNo = 1;
            subscribedFields = response.getList();
            // Chains straight into the first-page query with its progress shown, so a pull-down
            // always ends in pubNoInfoCallback.
            loadPage(pageNo, true);
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }

        @Override
        public void onFinish() {
            listView.onRefreshComplete();
        }

    };
    private JsonResponseHandler<PubNoScriptionResponse> scriptionCallback = new JsonResponseHandler<PubNoScriptionResponse>(
            PubNoScriptionResponse.class) {

        @Override
        public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse response) {
        }

        @Override
        public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        }

        @Override
        public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        }
    };

    /**
     * The parameter shadows the pageNo field; the caller passes the page to fetch, and the
     * callback later reads the field to pick append or replace.
     */
    private void loadPage(int pageNo, boolean visible) {
        PubNoInfoCriteria criteria = new PubNoInfoCriteria();
        criteria.setPageNo(String.valueOf(pageNo));
        criteria.setUserId(userId);
        PubNoService.queryPnoInfoByPick(getActivity(), criteria,
                pubNoInfoCallback, visible);
    }

    /**
     * Asks for the user's entries with status "01"; subscribedCallback then stores them and
     * reloads page 1.
     */
    final void loadSubscribed(boolean visible) {
        PubNoInfoCriteria criteria = new PubNoInfoCriteria();
        criteria.setSubStatus("01");
        criteria.setUserId(userId);
        PubNoService.getPnoinfobyuserid(getActivity(), criteria,
                subscribedCallback, visible);
    }


    /**
     * Returns a new list holding only the entries marked "01", leaving subscribedFields unchanged.
     */
    final List<PubNoInfoFields> getSubscribedFields() {
        List<PubNoInfoFields> result = new ArrayList<PubNoInfoFields>();
        for (PubNoInfoFields pubNoInfoFields : subscribedFields) {
            if ("01".equals(pubNoInfoFields.getSubStatus()))
                result.add(pubNoInfoFields);
        }
        return result;
    }

    private void syncSubscription(Context context) {
        PubNoInfoCriteria criteria = new PubNoInfoCriteria();
        criteria.setUserId(userId);
        criteria.setSubStatus("01");
        criteria.setPnoId(getSubscribedPnoIds());
        PubNoService.setPnoscription(context, criteria, scriptionCallback);
    }

    /**
     * Joins the ids of "01" entries with commas: ids A and B build "A,B," and the trailing comma
     * is cut to give "A,B"; with no subscribed entries it returns null.
     */
    private String getSubscribedPnoIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (PubNoInfoFields field : subscribedFields) {
            if ("01".equals(field.getSubStatus())) {
                stringBuffer.append(field.getPnoId() + ",");
            }
        }
        if (stringBuffer.length() > 1) {
            return stringBuffer.substring(0, stringBuffer.length() - 1)
                    .toString();
        } else {
            return null;
        }
    }


    private class PubNoItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Subtracts one from the list position, so list position 1 opens pubNoInfos entry 0
            // and position 0 is never mapped to an entry.
            params.put("PNOINFO",
                    new Gson().toJson((pubNoInfos.get(position - 1))));
            ProtocolRouter.navigateWithParamsForResult(getActivity(),
                    "PubNoMessageListActivity", params, 1);
        }
    }

    private OnClickListener attentionClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ProtocolRouter.navigate(getActivity(),
                    "PubNoAddActivity");
        }
    };

    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The grid uses its position directly, unlike the list listener, which subtracts one.
            params.put("PNOINFO",
                    new Gson().toJson((pubNoInfos.get(position))));
            ProtocolRouter.navigateWithParamsForResult(getActivity(),
                    "PubNoMessageListActivity", params, 1);
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only a pull from the top refreshes; it starts with the subscribed query instead of
        // reloading the page directly.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            loadSubscribed(false);
        }
    }

    /**
     * @Description: 收到刷新广播后从本地读取公众号列表
     */
    public class RefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the in-memory list with the stored entries, so paging state no longer
            // matches what is shown.
            pubNoInfos = PubNoMsgStore.queryPubNoInfos(getActivity());
            // An empty store leaves the adapter as it was, though pubNoInfos is already replaced
            // by the empty result.
            if (pubNoInfos.size() > 0) {
                listAdapter.setData(pubNoInfos);
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
