/*
 * Shows the users from a shake reply in a grid, along with the current user's masked real name and
 * avatar, which are loaded through UserInfoLoadListener and AvatarLoadListener. PayShakeFragment
 * stores the list through setUsers before showing this screen, and init binds it to a new adapter.
 * Tapping a user opens the payment activity for that user, and a result code of 222 from it
 * finishes the hosting activity; the back button pops this screen off the back stack.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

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
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.activity.shake.PayShakePayActivity;
import com.welmenix.bocop.container.pay.shakeselect.ShakeUserAdapter;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇选人支付页面
 * 
 */
public class PayShakeSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Single cached instance, created on the first call and reused, so a users list set earlier
	 * stays until it is replaced.
	 */
	private static PayShakeSelectFragment instance;
	// 用户列表网格布局
	private GridView userGrid;
	// 用户列表所用的适配器
	private ShakeUserAdapter adapter;
	// 要显示的用户列表
	private List<PayShakeUserInfo> users = new ArrayList<PayShakeUserInfo>();

	public static PayShakeSelectFragment getInstance() {
		if (instance == null) {
			instance = new PayShakeSelectFragment();
		}

		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = obtainTitleContentView(R.layout.pay_fragment_shake_select, container);
		userGrid = (GridView) contentView.findViewById(R.id.pay_gv_select_users);
		nameView = (TextView) contentView.findViewById(R.id.pay_tv_username);
		headView = (ImageView) contentView.findViewById(R.id.pay_iv_shake_head);
		// The fragment itself handles grid taps; see onItemClick.
		userGrid.setOnItemClickListener(this);
		return contentView;
	}

	@Override
	public void init() {
		TitlebarView titlebar = this.getTitlebarView();
		titlebar.setTitle(R.string.pay_shake_title_out);

		titlebar.getLeftBtn().setOnClickListener(new SelectBackClickListener(this));

		// Starts the name and avatar requests before the grid is filled; their listeners write
		// into nameView and headView once replies arrive, so onCreateView must have set those
		// views first.
		this.loadUserInfo();

		setupAdapter();
	}

	private void loadUserInfo() {

		UserInfoManager.getInstance().requestUserInfo(getActivity(), false, new UserInfoLoadListener(this));

		this.loadAvatar();
	}

	/**
	 * Assigned in onCreateView and written by UserInfoLoadListener, which is why it is
	 * package-private.
	 */
	TextView nameView;

	/**
	 * Assigned in onCreateView and package-private so the avatar listeners in this package can
	 * reach it.
	 */
	ImageView headView;

	private void loadAvatar() {

		// The default head drawable stands in for an empty address, for the image while loading,
		// and on failure; loaded images are kept in the memory cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head).cacheInMemory().build();

		// Asks for the "middle" avatar; the reply reaches AvatarLoadListener, which loads the
		// image with these options.
		AvatarManager.getInstance().requestAvatar(getActivity(), "middle", new AvatarLoadListener(this, options));
	}

	private void setupAdapter() {
		// A new adapter is built on each init from the list held at that moment, so a later
		// setUsers call does not change the grid until init runs again.
		adapter = new ShakeUserAdapter(getActivity(), users);
		userGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void setUsers(List<PayShakeUserInfo> userlists) {
		// Keeps the caller's list reference in place of the empty default list.
		this.users = userlists;
	}

	// GridView Item点击事件。
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.i("PayShakeSelectFragment", "onItemClick - position = " + position);
		// The grid position maps to a user through the adapter, which was built from the same
		// list.
		PayShakeUserInfo info = adapter.getUserInfo(position);
		// 跳转到支付页面
		Intent intent = new Intent(getActivity(), PayShakePayActivity.class);
		intent.putExtra("info", info);
		// onActivityResult does not check request code 0; only the result code decides what
		// happens.
		startActivityForResult(intent, 0);

	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Any other result code, including a cancel, leaves this screen open.
		if (resultCode == 222) {
			// 如果支付成功，关闭当前页面
			getActivity().finish();
		}
	}

}
