/*
 * Binds a list of app entries to rows showing icon, name, version, rating, download count, size
 * and region, plus a button whose background shows whether the app is already known locally.
 * Entries arrive through setEntries, which redraws the list. Each row's button gets an
 * InstallClickListener that reads the same list back by position. Installed state comes from
 * AppPositionManager.appsByCode, keyed by the entry's client key.
 */
package com.welmenix.bocop.container.favor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.view.favorate.AppPositionManager;
import com.welmenix.bocop.container.favor.activity.FavorAppListActivity;
import com.welmenix.bocop.container.favor.view.FavorAppStar;
import com.welmenix.bocop.container.favor.view.smartimage.FavorSmartImageView;

import java.util.List;

public class FavorAppAdapter extends BaseAdapter {

    /**
     * Caches a row's subviews in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolder {
        FavorSmartImageView imageView;
        TextView nameView;
        TextView versionView;
        FavorAppStar starView;
        TextView downloadView;
        TextView sizeView;
        TextView areaView;
        Button installButton;

    }

    Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the context, which InstallClickListener later casts to FavorAppListActivity, so the
     * adapter must be built with that activity.
     */
    public FavorAppAdapter(Class<FavorAppListActivity> classname, Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    List<FavAppEntity> apps;

    /**
     * The list is held by reference rather than copied, so later changes to it appear at the next
     * redraw.
     */
    public void setEntries(List<FavAppEntity> entries) {
        apps = entries;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list does not call getView before setEntries.
        return apps != null ? apps.size() : 0;
    }

    public FavAppEntity getEntry(int position) {
        return apps != null ? apps.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their holder; only new rows are inflated and tagged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.favor_item_app_list, null);
            ViewHolder holder = new ViewHolder();
            holder.imageView = (FavorSmartImageView) convertView
                    .findViewById(R.id.favor_siv_app);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.favor_tv_app_name);
            holder.versionView = (TextView) convertView
                    .findViewById(R.id.favor_tv_app_version);
            holder.starView = (FavorAppStar) convertView
                    .findViewById(R.id.favor_iv_app_star);
            holder.downloadView = (TextView) convertView
                    .findViewById(R.id.favor_tv_app_download);
            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.favor_tv_app_filesize);
            holder.areaView = (TextView) convertView
                    .findViewById(R.id.favor_tv_app_location);
            holder.installButton = (Button) convertView
                    .findViewById(R.id.favor_btn_app_install);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        FavAppEntity entry = apps.get(position);
        holder.imageView
                .setImageUrl(entry.getImageUrl(), R.drawable.favor_logo_stub, R.drawable.favor_logo_error);
        holder.starView.setRating(entry.getStar());
        holder.starView.invalidate();
        holder.nameView.setText(entry.getName());
        holder.versionView.setText("V" + entry.getVersion());
        holder.downloadView.setText(entry.getDownload() + "人下载");
        holder.sizeView.setText(entry.getAppfilesize());
        holder.areaView.setText("适用地区：" + entry.getArea());

        String clientKey = entry.getClientkey();

        // For a known client key the button shows the open background and the entry is marked
        // installed, which InstallClickListener checks. Otherwise only the background changes and
        // the entry's flag is left as it was.
        if (AppPositionManager.appsByCode.get(clientKey) != null) {
            holder.installButton
                    .setBackgroundResource(R.drawable.favor_btn_to_open);
            entry.setInstall(true);
        } else {
            holder.installButton
                    .setBackgroundResource(R.drawable.favor_btn_to_load);
        }

        // A new listener is created on every bind and captures the current position, so a recycled
        // row acts on the entry it now shows.
        holder.installButton.setOnClickListener(new InstallClickListener(this, position));
        return convertView;
    }

}
