/*
 * Shows the out-mode payee picker: a header with the current user's formatted name and head image,
 * and a grid of paired users. ShakeFragment passes the list in through setData, and init then
 * binds it to the grid. Tapping a grid cell opens ShakePayActivity for that user, launched for a
 * result from the host activity.
 */
package com.welmenix.bocop.container.fragment.shake;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.activity.shake.ShakePayActivity;
import com.welmenix.bocop.container.adpter.UserGridAdapter;
import com.welmenix.bocop.container.bean.shake.ShakeUserInfo;
import com.welmenix.bocop.container.config.ApiCodes;
import com.welmenix.bocop.container.core.BaseFragment;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.manager.UserInfoManager;
import com.welmenix.bocop.container.utils.CardUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class ShakePaySelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private static final String TAG = "ShakePaySelectFragment";
	private static final int SHAKE_PAY_REQUEST = 1;
	private static ShakePaySelectFragment sShakePaySelectFragment;

	/**
	 * Built on the first call; every later call returns the same object, which keeps any list set
	 * earlier.
	 */
	public static ShakePaySelectFragment getInstance() {
		if (sShakePaySelectFragment == null) {
			sShakePaySelectFragment = new ShakePaySelectFragment();
		}

		return sShakePaySelectFragment;
	}

	/**
	 * Starts as an empty list so the grid can be built even if setData was never called.
	 */
	private List<ShakeUserInfo> mData = new ArrayList<ShakeUserInfo>();
	private GridView mGridView;
	private UserGridAdapter mAdapter;
	private TextView mTvUserName;
	ImageView mIvUserHead;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = obtainTitleContentView(R.layout.fragment_shake_pay_select, container);
		mGridView = (GridView) view.findViewById(R.id.gv_select_users);
		mTvUserName = (TextView) view.findViewById(R.id.tv_username);
		mIvUserHead = (ImageView) view.findViewById(R.id.iv_head);
		mGridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void init() {
		TitlebarView mTitlebarView = getTitlebarView();
		mTitlebarView.setTitle(R.string.shake_title_out);
		mTitlebarView.getLeftBtn().setOnClickListener(new ShakePaySelectBackListener(this));
		initUser();
		initGrid();
	}

	private void initUser() {
		// The display name comes from the user info manager and is formatted by CardUtils before
		// it is shown.
		String cusname = UserInfoManager.getInstance().getUserInfo().getCusname();
		String accountno = UserIdProvider.getUserId(getActivity());
		mTvUserName.setText(CardUtils.formatName(getActivity(), cusname));
		initUserHeadIcon();
	}

	private void initUserHeadIcon() {
		// The default head image is used for a missing URL, while the image is loading and when
		// loading fails; a loaded image is cached in memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.flat_iv_default_head)
				.showStubImage(R.drawable.flat_iv_default_head).showImageOnFail(R.drawable.flat_iv_default_head).cacheInMemory()
				.build();
		// The image URL is the head-image base address followed by the current user id;
		// HeadIconLoadListener receives the result.
		ImageLoader.getInstance().loadImage(ApiCodes.HEAD_IMAGE_URL + UserIdProvider.getUserId(getActivity()), options,
				new HeadIconLoadListener(this));
	}

	private void initGrid() {
		// The adapter keeps the list reference it is given here, so setData must come before init;
		// a later setData replaces mData but not the list the adapter shows.
		mAdapter = new UserGridAdapter(getActivity(), mData);
		mGridView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	public void setData(List<ShakeUserInfo> data) {
		mData = data;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.i(TAG, "onItemClick - position = " + position);
		// The tapped position is mapped to a user through the adapter, which is the same source
		// the grid draws from.
		ShakeUserInfo user = mAdapter.getUser(position);
		Intent intent = new Intent(getActivity(), ShakePayActivity.class);
		intent.putExtra("info", user);
		// Launched from the activity rather than the fragment, so the result goes to the
		// activity's onActivityResult with request code 1.
		getActivity().startActivityForResult(intent, SHAKE_PAY_REQUEST);
	}
}
