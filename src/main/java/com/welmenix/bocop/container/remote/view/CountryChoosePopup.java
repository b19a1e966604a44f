/*
 * Shows a full-screen, focusable popup listing CountryChoosePopBean entries so the user can pick a
 * country. The constructor runs initView, which inflates the shared choose layout, binds a
 * CountryChoosePopAdapter to the list and routes clicks, keys and row taps back to this object.
 * show places the popup over the hosting Activity's decor view. A row tap passes the chosen index
 * and bean to the registered CountryChooseListener and then dismisses the popup. Cancel, the
 * lly_black area or a released Back key dismiss it without a selection.
 */
package com.welmenix.bocop.container.remote.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.adapter.CountryChoosePopAdapter;
import com.welmenix.bocop.container.remote.bean.CountryChoosePopBean;
import com.dratania.ofa.utils.UnitUtils;

import java.util.List;

public class CountryChoosePopup implements View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
    private Context context;
    private View contentView;

    private PopupWindow popupWindow;

    private TextView titleView;

    private ListView listView;

    private Button cancelButton;

    private LinearLayout blackLayout;

    private List<CountryChoosePopBean> cards;

    private CountryChoosePopAdapter adapter;

    /**
     * Null until setOnChooseListener supplies one; while null, tapping a row has no effect at all.
     */
    private CountryChooseListener listener = null;

    public interface CountryChooseListener {
        public void onCountryChosen(int index, CountryChoosePopBean countryChoosePopBean);
    }

    public CountryChoosePopup(Context context, List<CountryChoosePopBean> cards) {
        this.context = context;
        this.cards = cards;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.remote_popup_window_choose, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        listView = (ListView) contentView.findViewById(R.id.lv_data);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        blackLayout = (LinearLayout) contentView.findViewById(R.id.lly_black);

        // Both dimensions are MATCH_PARENT so the popup fills the window, and passing true lets it
        // take focus.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        // The view must be focusable in touch mode to receive key events; otherwise the Back
        // handling in onKey would never run.
        contentView.setFocusableInTouchMode(true);
        adapter = new CountryChoosePopAdapter(context, cards);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        cancelButton.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        contentView.setOnKeyListener(this);
        listView.setOnItemClickListener(this);
        // Called last with the constructor's list, so the list height matches the item count given
        // at construction time.
        updateListHeight(cards);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            // The cast needs an Activity context, otherwise it throws ClassCastException, and the
            // isShowing check keeps repeated show calls from reopening the popup.
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.FILL, 0, 0);
        }
    }

    public void setOnChooseListener(CountryChooseListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Cancel and the lly_black area both just dismiss the popup and do not notify the
        // listener.
        if (v.getId() == R.id.btn_cancel || v.getId() == R.id.lly_black) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into cards, since the adapter wraps that same list; if no
        // listener is set, the popup stays open.
        if (listener != null) {
            listener.onCountryChosen(position, cards.get(position));
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up half of a Back press is consumed and closes the popup; the key-down half
        // returns false and is left to others.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Rows are budgeted at 50 dp each, converted to pixels, with at most five shown. For example,
     * 2 entries give 100 dp and 12 entries give 250 dp with scrolling. An empty list uses
     * WRAP_CONTENT.
     */
    private void updateListHeight(List<CountryChoosePopBean> cards) {
        if (cards.size() > 0) {
            int height = UnitUtils.dip2px(50);
            if (cards.size() > 5) {
                height = height * 5;
            } else {
                height = height * cards.size();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            listView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(params);
        }
    }
}
