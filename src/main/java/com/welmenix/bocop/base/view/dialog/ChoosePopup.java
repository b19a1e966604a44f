/*
 * Shows a full-screen PopupWindow with a title, a list of ChoosePopBean choices, a cancel button
 * and a dark background area. The popup itself handles clicks, key presses and list item clicks.
 * Tapping cancel or the background, pressing back, or picking an item while a listener is set
 * closes the popup; a pick first reports the position and bean to ItemSelectListener. The list
 * height follows the item count and is recomputed whenever setItems replaces the list.
 */
package com.welmenix.bocop.base.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.choose.ChoosePopBean;
import com.dratania.ofa.utils.UnitUtils;

import java.util.List;

public class ChoosePopup implements View.OnClickListener,View.OnKeyListener,AdapterView.OnItemClickListener {
    private Context context;
    private View contentView;
    private TextView titleView;
    private ListView listView;
    private ChooseAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Shared with the adapter and read in onItemClick, so both must hold the same list; setItems
     * updates both.
     */
    private List<ChoosePopBean> items;
    private Button cancelButton;
    private LinearLayout blackLayout;
    private ItemSelectListener itemSelectListener = null;

    public ChoosePopup(Context context, List<ChoosePopBean> items) {
        this.context = context;
        this.items = items;
        initView();
    }

    /**
     * Must run before any other method is called, because every view field and the adapter are
     * created here.
     */
    private void initView() {

        //弹出的内容视图
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_choose, null);
        //标题
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        //选项视图
        listView = (ListView) contentView.findViewById(R.id.lv_data);
        //取消按钮
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        //点击区域
        blackLayout = (LinearLayout) contentView.findViewById(R.id.lly_black);

        //弹窗视图
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A focusable popup and a focusable-in-touch-mode content view let the content view
        // receive the back key handled in onKey.
        popupWindow.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        //设置listview的值
        adapter = new ChooseAdapter(context, items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cancelButton.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        contentView.setOnKeyListener(this);
        listView.setOnItemClickListener(this);


        // Must follow the list lookup, because it sets layout params on listView.
        updateListHeight(items);

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            // The context must be an Activity, or the cast throws ClassCastException; the popup
            // fills the window, anchored on the decor view.
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.FILL, 0, 0);
        }
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public static interface ItemSelectListener {
        void onItemSelected(int position, ChoosePopBean item);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setItems(List<ChoosePopBean> items) {
        this.items = items;
        // The adapter gets the same list before notifyDataSetChanged, so the new rows are drawn
        // with the new height.
        adapter.setItems(items);
        updateListHeight(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The background layout counts as cancel, so tapping outside the list closes the popup.
        if (v.getId() == R.id.btn_cancel || v.getId() == R.id.lly_black) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a tapped item is ignored and the popup stays open.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(position, items.get(position));
            popupWindow.dismiss();
        }
    }

    //监听点击返回
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        // Acts on ACTION_UP only and consumes the back key, so the press is not passed on once the
        // popup closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            result = true;
            popupWindow.dismiss();
        }
        return result;
    }

    /**
     * Sizes the list at a fixed row height of UnitUtils.dip2px(50.0F), capped at five rows; for
     * example, 3 items give 3 rows of height and 8 items give 5 rows, with the rest scrolling. An
     * empty list falls back to WRAP_CONTENT.
     */
    private void updateListHeight(List<ChoosePopBean> items) {
        if (items.size() > 0) {
            int height = UnitUtils.dip2px(50.0F);
            if (items.size() > 5)
                height *= 5;
            else
                height *= items.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            listView.setLayoutParams(layoutParams);
        } else {
            listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
