/*
 * Grid adapter for one category page of favorite apps. It reads the cells live from the static
 * AppPositionManager.pages and app details from AppPositionManager.appsByCode. A group 1 cell is
 * an app with its icon, name and update badge, and a group 9 cell is the add button; other groups
 * are left as inflated. While DragGridView.dragActive is set, every cell except the add button
 * plays an animation.
 */
package com.welmenix.bocop.container.bocopshell.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.app.LauncherApp;
import com.welmenix.bocop.base.view.favorate.AppPosition;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFavorateFragment;
import com.welmenix.bocop.container.bocopshell.view.favorate.DragGridView;

public class FavoriteGridAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Key of the page in AppPositionManager.pages that this adapter shows. It must have an entry
	 * there, or getCount fails.
	 */
	private int category;
	private LayoutInflater inflater;
	
	public FavoriteGridAdapter(Context context, int category, ShellFavorateFragment.FragmentHandler fragmentHandler) {
		this.context = context;
		this.category = category;
        inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// The size is read on every call, so changes to the shared page show after
		// notifyDataSetChanged without handing a new list to the adapter.
		return AppPositionManager.pages.get(category).size();
	}
	
	@Override
	public Object getItem(int position) {
		return AppPositionManager.pages.get(category).get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shell_item_fav_drag_grid_view, null);
            holder = new GridItemHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_appInfo);
            holder.appIcon = (ImageView) convertView
                    .findViewById(R.id.imageapp);
            holder.newBadge = (ImageView) convertView.findViewById(R.id.imagenew);
            holder.itemLayout = (FrameLayout) convertView
                    .findViewById(R.id.layout);
            holder.iconBackground = (ImageView) convertView
                    .findViewById(R.id.imageIconBg);	
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        AppPosition appPos = AppPositionManager.pages.get(category).get(position);
        if (appPos.getGroup() == 1) {
            LauncherApp app = AppPositionManager.appsByCode.get(appPos
                    .getAppCode());
            // When no app is stored under the cell's code, the view is returned without binding.
            if (app == null) {
                return convertView;
            }
            
            holder.appIcon.setImageDrawable(getAppIcon(app.getPakagename()));
            holder.nameText.setText(app.getName());
            // The badge shows only when isUpdate is exactly 1.
            if (app.getIsUpdate() == 1) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }

        } else if (appPos.getGroup() == 9) {
            // The add cell clears the name and hides the icon background, so only the add selector
            // drawable shows.
            holder.nameText.setText("");
            holder.iconBackground.setVisibility(View.GONE);
            holder.appIcon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.shell_btn_fav_app_add_selector));
        }

        // fillAfter keeps the animation's end state after it finishes. The add cell is excluded,
        // so it does not animate while icons are dragged.
        if (DragGridView.dragActive && appPos.getGroup() != 9) { 
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.shell_grid_view_item_anima);
            anim.reset();
            anim.setFillAfter(true);
            holder.itemLayout.startAnimation(anim);

        } 
		return convertView;
	}
	
	/** 
     * 根据PackageName 获取应用图标 
     */   
    public Drawable getAppIcon(String PackageName) {   
        // Asks PackageManager for the icon of the named package and falls back to the default
        // favorite icon when that package is not installed.
        Drawable icon = null;   
        try {   
            PackageManager pm = context.getPackageManager();   
            icon = pm.getApplicationIcon(PackageName);
        } catch (PackageManager.NameNotFoundException e) {
            icon = context.getResources().getDrawable(R.drawable.shell_fav_icon_default);
        }   
        return icon;   
    }   
	
	static class GridItemHolder {
		public TextView nameText;
        public ImageView appIcon;
        public ImageView newBadge;
        public FrameLayout itemLayout;
        public ImageView iconBackground;
	}

}
