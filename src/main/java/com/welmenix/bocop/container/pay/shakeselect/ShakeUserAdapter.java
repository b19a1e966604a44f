/*
 * Supplies the rows of the payee list shown after a shake, one row per PayShakeUserInfo, each with
 * a masked name, the user id and an avatar. Each getView call reuses or inflates a row, fills its
 * text and starts a new avatar request through PayApi. The AvatarLoadCallback for that request
 * later fills the row's image using the options built here. A null user list shows as an empty
 * list.
 */
package com.welmenix.bocop.container.pay.shakeselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.GetAvatarCriteria;
import com.welmenix.bocop.base.bean.NormGetAvatarResponse;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.PayApi;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 摇一摇付款到 选择收款人adapter
 */
public class ShakeUserAdapter extends BaseAdapter {
    private Context context;
    private List<PayShakeUserInfo> users;
    /**
     * Package-private so that AvatarLoadCallback can use the same options. The default head image
     * is shown for empty URLs, while loading and on failure, and loaded images are cached in
     * memory.
     */
    DisplayImageOptions imageOptions;

    public ShakeUserAdapter(Context context, List<PayShakeUserInfo> users) {
        this.context = context;
        this.users = users;
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.flat_iv_default_head)
                .showStubImage(R.drawable.flat_iv_default_head)
                .showImageOnFail(R.drawable.flat_iv_default_head)
                .cacheInMemory()
                .build();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps getView, which reads users directly, from being
        // called.
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getUserInfo(position);
    }

    public PayShakeUserInfo getUserInfo(int position) {
        // Also used by getItem; the position must be in range, or List.get throws.
        return users != null ? users.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pay_item_shake_select, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.pay_iv_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.pay_tv_name);
            holder.userIdView = (TextView) convertView.findViewById(R.id.pay_tv_userid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayShakeUserInfo info = users.get(position);
        // The name goes through TextHelper.maskName before display, while the user id is shown in
        // full.
        holder.nameView.setText(TextHelper.maskName(context, info.getIncomename()));
        holder.userIdView.setText(info.getIncomeusrid());
        // A request is sent every time a row is bound, including when a recycled row scrolls back
        // into view.
        loadAvatar(info.getIncomeusrid(), holder.avatarView);
        return convertView;
    }

    private void loadAvatar(String uid, ImageView view) {
        GetAvatarCriteria criteria = new GetAvatarCriteria();
        criteria.setUid(uid);
        PayApi.getAvatar(context, criteria, new AvatarLoadCallback(this, NormGetAvatarResponse.class, view));
    }

    /**
     * Caches a row's child views so they are looked up once per inflated row.
     */
    static class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView userIdView;
    }
}
