/*
 * Adapter for a fixed set of first-page shortcuts. Their names, package names, codes and
 * categories come from four resource string arrays, and their icons from a parallel array of
 * drawable ids. loadItems zips these by index into ShellAppInfo items. getView gives some
 * positions extra text: position 1 a transfer message, position 2 the repay date stored by
 * setRepayDate, and position 11 a reserve message that the highlighted flag hides. Items stay
 * fixed after loading; only the repay date and the flag change.
 */
package com.welmenix.bocop.container.bocopshell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellAppInfo;
import com.welmenix.bocop.container.bocopshell.fragment.ShellFirstFragment;

import java.util.ArrayList;

public class FirstFavAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Eighteen icons matched to the resource arrays by index, so the first icon belongs to the
     * first app name, and so on.
     */
    private int[] iconResIds = {
            R.drawable.shell_flat_ic_first_farm_supply,
            R.drawable.shell_flat_ic_first_transfer,
            R.drawable.shell_flat_ic_first_fastpayment,
            R.drawable.shell_flat_ic_first_mlife,
            R.drawable.shell_flat_ic_first_aa,
            R.drawable.shell_flat_ic_first_payment,
            R.drawable.shell_flat_ic_first_money,
            R.drawable.shell_flat_ic_first_old,
            R.drawable.shell_flat_ic_first_ecommunity,
            R.drawable.shell_flat_ic_first_abroad,
            R.drawable.shell_flat_ic_first_supermarket,
            R.drawable.shell_flat_ic_first_atm,
            R.drawable.shell_flat_ic_first_calculator,
            R.drawable.shell_flat_ic_first_doctor,
            R.drawable.shell_flat_ic_first_shake,
            R.drawable.shell_flat_ic_first_iccard,
            R.drawable.shell_flat_ic_first_nfc,
            R.drawable.shell_flat_ic_first_credits,
    };

    private ArrayList<ShellAppInfo> favItems = new ArrayList<ShellAppInfo>();

    private String[] appNames;

    private String[] appPackageNames;

    private String[] appCodes;

    private String[] appCategories;

    /**
     * Position whose cell getView makes invisible; -1 matches no position, so every cell shows.
     */
    private int selectedIndex = -1;

    /**
     * Chooses how position 11 shows its messages. setHighlighted does not call
     * notifyDataSetChanged, so a change shows only when the grid next redraws.
     */
    private boolean highlighted = false;

    @Override
    public Object getItem(int index) {
        return getFavItem(index);
    }

    public FirstFavAdapter(ShellFirstFragment shellFirstFragment, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        appNames = this.context.getResources().getStringArray(R.array.shell_first_fav_app_name);
        appPackageNames = this.context.getResources().getStringArray(R.array.shell_first_fav_app_packagename);
        appCodes = this.context.getResources().getStringArray(R.array.shell_first_fav_app_code);
        appCategories = this.context.getResources().getStringArray(R.array.shell_first_fav_app_category);
        // Must run after the arrays are loaded, since loadItems reads them.
        loadItems();
    }

    public void loadItems() {
        // Clearing first lets loadItems be called again without duplicating items.
        favItems.clear();
        // Loops over appNames, so every other string array must be at least as long, and appNames
        // may hold at most 18 entries, one per icon. For example, 19 names would throw on
        // iconResIds[18].
        for (int i = 0; i < appNames.length; i++) {
            ShellAppInfo item = new ShellAppInfo();
            item.appName = appNames[i];
            item.appPackageName = appPackageNames[i];
            item.iconResId = iconResIds[i];
            item.appCode = appCodes[i];
            item.appCategory = appCategories[i];
            favItems.add(item);
        }
        this.notifyDataSetChanged();
    }

    public void setRepayDate(String repayDate) {
        // Index 2 is the cell that getView draws with the repay date, so the list must hold at
        // least three items or get(2) throws.
        if (favItems != null && favItems.get(2) != null) {
            favItems.get(2).repayDate = repayDate;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return favItems != null ? favItems.size() : 0;
    }

    public ShellAppInfo getFavItem(int index) {
        return favItems != null ? favItems.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstFavItemHolder holder = null;
        if (convertView == null) {
            holder = new FirstFavItemHolder();
            convertView = inflater.inflate(R.layout.shell_item_first_fav_app, null);
            holder.appIconView = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.appNameText = (TextView) convertView.findViewById(R.id.app_name);
            holder.repayDateText = (TextView) convertView.findViewById(R.id.fast_repay_date);
            holder.transferMsgText = (TextView) convertView.findViewById(R.id.transfer_msg);
            holder.reserveMsgText = (TextView) convertView.findViewById(R.id.reserve_msg);
            convertView.setTag(holder);
        } else {
            holder = (FirstFavItemHolder) convertView.getTag();
        }

        ShellAppInfo favItem = getFavItem(position);

        if (position == 1) {
            holder.repayDateText.setVisibility(View.GONE);
            holder.transferMsgText.setVisibility(View.VISIBLE);
            holder.reserveMsgText.setVisibility(View.GONE);
        } else if (position == 2) {
            // Position 2 shows favItem.repayDate, which stays null until setRepayDate runs.
            holder.repayDateText.setVisibility(View.VISIBLE);
            holder.transferMsgText.setVisibility(View.GONE);
            holder.repayDateText.setText(favItem.repayDate);
            holder.reserveMsgText.setVisibility(View.GONE);
        } else if (position == 11 && !highlighted) {
            holder.reserveMsgText.setVisibility(View.VISIBLE);
            holder.repayDateText.setVisibility(View.GONE);
            holder.transferMsgText.setVisibility(View.GONE);
        } else if (position == 11 && highlighted) {
            // When highlighted, position 11 uses INVISIBLE rather than GONE for the reserve and
            // transfer texts, so they vanish but keep their space and the cell size stays the
            // same.
            holder.reserveMsgText.setVisibility(View.INVISIBLE);
            holder.repayDateText.setVisibility(View.GONE);
            holder.transferMsgText.setVisibility(View.INVISIBLE);
        } else {
            // Other positions hide the repay date text while keeping its space, as position 2 does
            // with its text shown.
            holder.repayDateText.setVisibility(View.INVISIBLE);
            holder.transferMsgText.setVisibility(View.GONE);
        }

        holder.appIconView.setImageResource(favItem.getIconResId());
        holder.appNameText.setText(favItem.appName);

        // The selected cell keeps its place in the grid but is not drawn.
        if (position == selectedIndex) {
            convertView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private static class FirstFavItemHolder {
        ImageView appIconView;

        TextView appNameText;

        TextView repayDateText;

        TextView transferMsgText;

        TextView reserveMsgText;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
