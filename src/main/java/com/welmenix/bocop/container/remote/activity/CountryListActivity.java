/*
 * Shows the signed-in customer's cards as a list that ends with one extra "add card" row. init
 * sets the title, reads the user id from SessionStore, finds the ListView and sends a card list
 * query through RemoteRequests, with responseListener handling the reply. CountryCardAdapter reads
 * cardList and the shared cardCount field. getCount sets cardCount on every call, and getView then
 * uses that value to find the last row. The screen closes itself when a child started with request
 * code 2 returns result code 1.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.bean.CountryCardInfo;
import com.welmenix.bocop.container.remote.bean.CountryListCriteria;
import com.welmenix.bocop.container.remote.bean.CountryListResponser;

import java.util.List;

/**
 * 名称：多卡管理界面
 */
public class CountryListActivity extends BaseActivity {
    /**
     * Shared by getCount and getView: it holds the list size plus one, so the last index is the
     * add-card row. With 3 cards it is 4, rows 0 to 2 show cards and row 3 shows the add entry.
     */
    private int cardCount;

    ListView countryListView;

    List<CountryCardInfo> cardList;

    /**
     * Created once with this activity and the response class, and reused by every loadCountryList
     * call.
     */
    private JsonResponseHandler<CountryListResponser> responseListener = new CountryListCallback(this, CountryListResponser.class);

    private String custNo;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.activity_country_countrylist);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_main_title);
        // Must be read before loadCountryList, because the query criteria carry this id.
        custNo = SessionStore.getCurrentEasyPayUserId(this);
        countryListView = (ListView) findViewById(R.id.lv_countrylist);
        loadCountryList();
    }

    private void loadCountryList() {
        CountryListCriteria cardsInfoCriteria = new CountryListCriteria();
        cardsInfoCriteria.setCustNo(custNo);
        RemoteRequests.queryCountryList(this, cardsInfoCriteria, responseListener);
    }

    class CountryCardAdapter extends BaseAdapter {
        final CountryListActivity activity = CountryListActivity.this;

        @Override
        public int getCount() {
            // 最后一项为“添加卡”入口
            cardCount = cardList.size() + 1;
            return cardCount;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed, so rows read cardList directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and both layouts live in every row. That is why visibility
            // is set on each call, so a reused view never keeps the previous row's state.
            if (convertView == null) {
                convertView = View.inflate(CountryListActivity.this, R.layout.countryitemcard, null);
            }
            TextView cardNo = (TextView) convertView.findViewById(R.id.tv_country_cardno);
            RelativeLayout addCardLayout = (RelativeLayout) convertView.findViewById(R.id.addcountrycard);
            RelativeLayout cardLayout = (RelativeLayout) convertView.findViewById(R.id.countrycard);

            if (position != cardCount - 1) {
                cardLayout.setVisibility(View.VISIBLE);
                addCardLayout.setVisibility(View.GONE);

                String cardNumber = cardList.get(position).getCardNo();
                // Masks all but the last four characters, so "6217001234567890" shows as "****
                // **** **** 7890". The number needs at least four characters, otherwise substring
                // throws.
                cardNo.setText("**** **** **** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
            } else {
                cardLayout.setVisibility(View.GONE);
                addCardLayout.setVisibility(View.VISIBLE);
            }

            // Both listeners are attached on every call, and only the visible layout can receive a
            // click. They receive the adapter, not the activity, together with the row position.
            addCardLayout.setOnClickListener(new AddCardClickListener(this, position));
            cardLayout.setOnClickListener(new CardItemClickListener(this, position));

            return convertView;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 1) {
            finish();
        }
    }
}
