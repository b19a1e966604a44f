/*
 * Pay-side screen listing users matched by a shake. PayShakeStartFragment passes the list through
 * setUsers before showing this fragment; init then shows the users in a grid through
 * ShakeUserAdapter and asks ShakeInfoPresenter for the current user, whose name and avatar come
 * back through PayShakeUserView. Tapping a grid item opens PayShakePayActivity for that user, and
 * a 222 result from it finishes the host activity. One static instance is reused each time the
 * screen is shown.
 */
package com.welmenix.bocop.container.pay.mvp.view.shake;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseFragment;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.shakeselect.ShakeUserAdapter;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.mvp.shake.ShakeInfoPresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：{外面摇模块选择Frgment}
 */
public class PayShakeSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener, PayShakeUserView {
    private static PayShakeSelectFragment instance;
    private GridView userGrid;
    private TextView usernameText;
    ImageView headView;

    /**
     * Replaced as a whole by setUsers; the adapter gets whatever list object is held here when
     * setupAdapter runs.
     */
    private List<PayShakeUserInfo> users = new ArrayList<>();
    private ShakeUserAdapter userAdapter;

    private ShakeInfoPresenter presenter;

    public static PayShakeSelectFragment getInstance() {
        if (instance == null) {
            instance = new PayShakeSelectFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = obtainTitleContentView(R.layout.pay_fragment_shake_select, container);
        userGrid = (GridView) view.findViewById(R.id.pay_gv_select_users);
        usernameText = (TextView) view.findViewById(R.id.pay_tv_username);
        headView = (ImageView) view.findViewById(R.id.pay_iv_shake_head);

        userGrid.setOnItemClickListener(this);
        return view;
    }

    /**
     * 初始化用户信息
     */
    @Override
    public void init() {
        TitlebarView titlebarView = getTitlebarView();
        titlebarView.setTitle(R.string.pay_shake_title_out);
        titlebarView.getLeftBtn().setOnClickListener(new SelectBackListener(this));

        // A new presenter is made on every init, since the fragment instance itself is reused.
        presenter = new ShakeInfoPresenter(this);
        loadUsers();
        setupAdapter();
    }

    /**
     * 获取用户信息和头像
     */
    private void loadUsers() {
        presenter.loadUserInfo(getActivity());
        presenter.loadMiddleAvatar(getActivity());
    }

    /**
     * 设置内摇用户adapter
     */
    private void setupAdapter() {
        // The list passed here is the one set by setUsers before this fragment was committed.
        userAdapter = new ShakeUserAdapter(getActivity(), users);
        userGrid.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Only swaps the reference, so a call after setupAdapter does not reach an adapter that was
     * already built.
     */
    public void setUsers(List<PayShakeUserInfo> users) {
        this.users = users;
    }

    @Override
    public void showUsername(String username) {
        // The name is masked before display.
        usernameText.setText(TextHelper.maskName(getActivity(), username));
    }

    /**
     * 加载用户头像
     * @param uri
     */
    @Override
    public void loadHead(String uri) {
        // Options are rebuilt on every call, with the default head for an empty URI, while loading
        // and on failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageForEmptyUri(R.drawable.flat_iv_default_head).
                showStubImage(R.drawable.flat_iv_default_head).
                showImageOnFail(R.drawable.flat_iv_default_head).
                cacheInMemory().build();
        ImageLoader.getInstance().loadImage(uri, options, new SelectHeadLoadingListener(this));
    }

    /**
     * 进入转账界面
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.i("onItemClick - position = " + position);
        // The user is taken from the adapter by grid position.
        PayShakeUserInfo userInfo = userAdapter.getUserInfo(position);
        Intent intent = new Intent(getActivity(), PayShakePayActivity.class);
        // Read back in PayShakePayActivity.init under the same key.
        intent.putExtra("info", userInfo);
        // PayShakePayActivity returns 222 only when its own child returned 222.
        startActivityForResult(intent, 0);
    }

    /**
     * 处理支付返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result leaves the list visible so another user can be chosen.
        if (222 == resultCode) {
            getActivity().finish();
        }
    }
}
