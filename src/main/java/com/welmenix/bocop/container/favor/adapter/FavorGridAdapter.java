package com.welmenix.bocop.container.favor.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.favor.view.FavorDragGridView;

/**
 * 我的收藏一页的图标：应用（group 1）显示已安装应用的图标和名称，新增项（group 9）显示加号；
 * 拖动结束后的编辑状态下应用图标抖动
 */
public class FavorGridAdapter extends BaseAdapter {

	private final Context context;
	private final int pageIndex;
	private final LayoutInflater inflater;

	public FavorGridAdapter(Context context, int pageIndex, Handler handler) {
		this.context = context;
		this.pageIndex = pageIndex;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return AppPositionManager.pages.get(pageIndex).size();
	}

	@Override
	public AppPosition getItem(int position) {
		return AppPositionManager.pages.get(pageIndex).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shell_item_fav_drag_grid_view, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.txt_appInfo);
		ImageView icon = (ImageView) convertView.findViewById(R.id.imageapp);
		ImageView badge = (ImageView) convertView.findViewById(R.id.imagenew);
		AppPosition item = getItem(position);
		if (item.getGroup() == 9) {
			name.setText("");
			convertView.findViewById(R.id.imageIconBg).setVisibility(View.GONE);
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.shell_btn_fav_app_add_selector));
			return convertView;
		}
		LauncherApp app = AppPositionManager.appsByCode.get(item.getAppCode());
		if (app == null) {
			return convertView;
		}
		icon.setImageDrawable(getAppIcon(app.getPakagename()));
		name.setText(app.getName());
		badge.setVisibility(app.getIsUpdate() == 1 ? View.VISIBLE : View.GONE);
		if (FavorDragGridView.dragCommitted) {
			Animation anim = AnimationUtils.loadAnimation(context, R.anim.shell_grid_view_item_anima);
			anim.setFillAfter(true);
			convertView.findViewById(R.id.layout).startAnimation(anim);
		}
		return convertView;
	}

	private Drawable getAppIcon(String packageName) {
		try {
			return context.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return context.getResources().getDrawable(R.drawable.shell_fav_icon_default);
		}
	}
}
