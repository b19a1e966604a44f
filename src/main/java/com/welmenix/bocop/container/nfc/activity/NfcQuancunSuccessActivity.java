/*
 * Shows the details of a card read over NFC, which arrive as a serialized card-info object in the
 * launching intent; with no such object the screen closes at once. init reads the intent, binds
 * the views, then fills them by card type (0 transport, 1 single-currency bank, 2 dual-currency
 * bank, as parseCardType returns). The two currency buttons re-render the balance and limits for
 * the chosen currency. The card's log strings become rows in the inner list adapter, which shares
 * its backing list with the activity. The load button opens the write-select screen when a
 * permission check passes, and a RESULT_OK coming back closes this screen with the same result.
 */
package com.welmenix.bocop.container.nfc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.bean.NfcBankNameItem;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.bean.NfcICCardTransItem;
import com.welmenix.bocop.container.nfc.db.NfcBankNameDbHelper;
import com.welmenix.bocop.container.nfc.view.NfcFlipperView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.ui.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class NfcQuancunSuccessActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivCardTrans;
    LinearLayout llTransList;

    private NfcFlipperView flipperView;

    private LinearLayout llCurrency;
    private LinearLayout llTlimit;
    private TextView tvDlimitHint;
    private LinearLayout llBankIcon;
    private ImageView ivBankIcon;
    private TextView tvBankName;
    private TextView tvCardNo;
    private TextView tvBalancePre;
    private TextView tvBalanceLast;
    private TextView tvBalanceCurrency;
    private TextView tvDate;
    private TextView tvDlimit;
    private TextView tvTlimit;
    private TextView tvTransCount;
    private ListView listTrans;
    private TextView tvTransRecent;
    private Button btCurrency1;
    private Button btCurrency2;
    private Button btQuancun;

    /**
     * Selectors passed to setBankData to choose which of the card's two balance and limit sets is
     * shown.
     */
    private static final int CURRENCY1 = 1;
    private static final int CURRENCY2 = 2;

    private NfcCardBalanceInfo cardInfo;
    /**
     * Set by getIntentResult; setCardData's switch acts only on 0, 1 and 2, so any other value
     * leaves the views as laid out.
     */
    private int cardType = -1;

    /**
     * Second field of the card's "code;NAME" currency string; it stays null when that string does
     * not split into exactly two parts.
     */
    private String currencyEN1;
    private String currencyEN2;

    /**
     * The adapter keeps a reference to this same list, so initTransListData refills it in place
     * and then notifies the adapter; assigning a new list here would detach the ListView from
     * later updates.
     */
    ArrayList<NfcICCardTransItem> listData = new ArrayList<NfcICCardTransItem>();
    ICCardTransListAdapter adapter = null;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.nfc_activity_quancun_success);
    }

    @Override
    public void init() {
        // Order matters: the card info must be parsed before any view is filled, and initViews
        // must create the adapter before setCardData, because setListData ends in
        // adapter.notifyDataSetChanged.
        if (getIntentResult()) {
            initTitle();
            initViews();
            setCardData();
        } else {
            finish();
        }
    }

    /**
     * Description: [初始化标题]
     */
    private void initTitle() {
        TitlebarView titlebarView = getTitlebarView();
        titlebarView.setTitle(R.string.nfc_iccard_info);
        titlebarView.initRightBtn(R.drawable.nfc_btn_quancun_selector, new NfcCheckClickListener(this));
        titlebarView.initLeft(R.drawable.nfc_btn_back_selector, new FinishClickListener2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and closes the screen without setting a result here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_currency1) {
            // Swaps the selector background to mark the chosen side, recolors both buttons, then
            // redraws the balance, limits, icon and list for that currency.
            llCurrency.setBackground(getResources().getDrawable(R.drawable.nfc_left_currency));
            btCurrency1.setTextColor(getResources().getColor(R.color.nfc_card_font_valid));
            btCurrency2.setTextColor(getResources().getColor(R.color.nfc_card_font_invalid));
            setBankData(CURRENCY1);

        } else if (id == R.id.bt_currency2) {
            llCurrency.setBackground(getResources().getDrawable(R.drawable.nfc_right_currency));
            btCurrency1.setTextColor(getResources().getColor(R.color.nfc_card_font_invalid));
            btCurrency2.setTextColor(getResources().getColor(R.color.nfc_card_font_valid));
            setBankData(CURRENCY2);

        }
        else if (id == R.id.bt_hint) {
            // Navigation happens if either of the two permission checks passes; otherwise only the
            // login dialog is shown.
            if (PermissionManager.getInstance().hasAllPermission(this, 1)
                    || PermissionManager.getInstance().hasAllPermission(this, 2)) {
                transWriteSelectActivity();

            } else {
                PermissionManager.getInstance().showLoginDialog(this);
            }
        }
    }

    /**
     * 跳转Write Select页面
     */
    final void transWriteSelectActivity() {
        Intent intent = new Intent(this, NfcWriteSelectActivity.class);
        // Only the card serial number is forwarded, under the "cardinfo" key, not the whole card
        // object.
        intent.putExtra("cardinfo", cardInfo.getCardSn());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    // 0：交通卡；1：单币种银行卡；2：双币种银行卡
    private void setCardData() {
        switch (cardType) {
            case 1:
                btCurrency1.setText(this.currencyEN1);
                // A single-currency card hides the second button with INVISIBLE rather than GONE,
                // so the selector keeps its layout width.
                btCurrency2.setVisibility(View.INVISIBLE);
                setBankData(CURRENCY1);
                break;
            case 2:
                btCurrency1.setText(this.currencyEN1);
                btCurrency2.setText(this.currencyEN2);
                setBankData(CURRENCY1);
                break;
            // Transport cards bypass setBankData entirely, so no bank icon lookup or currency text
            // is done for them.
            case 0:
                setTransportationData();
                break;

            default:
                break;
        }
    }

    /**
     * Description: [交通卡数据设置]
     */
    private void setTransportationData() {
        // A transport card has no load action, currency choice or second limit, so those are
        // hidden and the first limit field is relabeled to show the plain balance.
        getTitlebarView().getRightBtn().setVisibility(View.GONE);
        btQuancun.setVisibility(View.GONE);
        llCurrency.setVisibility(View.GONE);
        llTlimit.setVisibility(View.GONE);
        tvDlimitHint.setText(getResources().getString(R.string.nfc_balance));

        // 卡序号
        tvCardNo.setText(cardInfo.getCardId() + " " + cardInfo.getCardSn());
        tvDlimit.setText(cardInfo.getCardBalance());
        tvDlimit.setTextColor(getResources().getColor(R.color.nfc_green));
        tvDate.setText(cardInfo.getCardDate());
        setListData();
    }

    /**
     * Description: [设置银行卡数据]
     *
     * @param currency
     *            (1：第一币种；2：第二币种)
     */
    private void setBankData(int currency) {
        Logger.e("卡序号：  " + cardInfo.getCardId());
        // Any currency value other than the two constants leaves balance and limits unchanged but
        // still refreshes card number, date, count, icon and list.
        if (CURRENCY1 == currency) {
            String[] balance = splitBanlance(cardInfo.getCardEcash1());
            tvBalancePre.setText(balance[0]);
            tvBalanceLast.setText(balance[1]);
            tvBalanceCurrency.setText(this.currencyEN1);
            tvTlimit.setText(cardInfo.getCardTlimit1());
            tvDlimit.setText(cardInfo.getCardDlimit1());
        } else if (CURRENCY2 == currency) {
            String[] balance = splitBanlance(cardInfo.getCardEcash2());
            tvBalancePre.setText(balance[0]);
            tvBalanceLast.setText(balance[1]);
            tvBalanceCurrency.setText(this.currencyEN2);
            tvTlimit.setText(cardInfo.getCardTlimit2());
            tvDlimit.setText(cardInfo.getCardDlimit2());
        }
        // 卡序号
        tvCardNo.setText(CardNumberFormatter.formatCardNumber(cardInfo.getCardSn()));

        tvDate.setText(cardInfo.getCardDate());
        tvTransCount.setText(cardInfo.getCardCount());

        // Runs on every currency switch, so the bank lookup and the list rebuild are repeated each
        // time.
        setBankIcon();
        setListData();
    }

    /**
     * Description: [银行卡头像设置]
     */
    private void setBankIcon() {
        String cardSn = cardInfo.getCardSn();
        // Keeps at most the first six characters of the serial as the lookup prefix, e.g. serial
        // "1234567890" gives "123456"; a shorter serial is used whole.
        int sn = (cardSn.length() <= 6) ? cardSn.length() : 6;
        cardSn = cardSn.substring(0, sn);

        NfcBankNameDbHelper db = new NfcBankNameDbHelper(this);
        // The query sits between beginTransaction and commit, and the helper is closed right away,
        // so no database handle outlives this method.
        db.beginTransaction();
        ArrayList<NfcBankNameItem> item = db.queryLike(cardSn);
        db.commit();
        db.close();

        // Only the first matching row is used; with no match the icon row keeps the visibility it
        // has in the layout.
        if (item.size() > 0) {
            setBankIcon(item.get(0).getName());
        }
    }

    /**
     * Description: [设置银行卡头像和名称]
     *
     * @param resoName
     *            [银行卡名称]
     */
    private void setBankIcon(String resoName) {
        llBankIcon.setVisibility(View.VISIBLE);
        tvBankName.setText(getBankName(resoName));
        ivBankIcon.setBackground(getBankDrawable(resoName));
    }

    /**
     * Description: [根据“银行卡名称”获取相应的字符串]
     *
     * @param resoName
     * @return
     */
    private String getBankName(String resoName) {
        @SuppressWarnings("rawtypes")
        Class resClass = R.string.class;
        int i = 0;
        try {
            i = (Integer) resClass.getDeclaredField(resoName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure, such as no field of that name, leaves the bank name blank
            // instead of throwing.
            return "";
        }
        return this.getResources().getString(i);
    }

    /**
     * Description: [根据“银行卡名称”获取相应的图片]
     *
     * @param resoName
     * @return
     */
    private Drawable getBankDrawable(String resoName) {
        @SuppressWarnings("rawtypes")
        Class resClass = R.drawable.class;
        int i = 0;
        try {
            i = (Integer) resClass.getDeclaredField(resoName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            // A null return makes setBackground clear the icon background.
            return null;
        }
        return this.getResources().getDrawable(i);
    }

    /**
     * Description: [设置List数据]
     */
    private void setListData() {
        initTransListData();
        // With no log entries the flipper stops responding to clicks, and the list and its icon
        // are hidden behind a "no recent transactions" text; with entries the list stays hidden as
        // initViews left it until the flipper is toggled.
        if (listData.size() == 0) {
            flipperView.setContentClickable(false);
            llTransList.setVisibility(View.GONE);
            ivCardTrans.setVisibility(View.GONE);
            tvTransRecent.setText(R.string.nfc_card_tran_no_recent);
        }
    }

    /**
     * Description: [读取Intent中的卡信息并解析币种]
     *
     * @return 卡信息存在时为true
     */
    private boolean getIntentResult() {
        Intent intent = getIntent();
        cardInfo = (NfcCardBalanceInfo) intent.getSerializableExtra("info");

        if (null != cardInfo) {
            cardType = NfcCardBalanceInfo.parseCardType(cardInfo);
            switch (cardType) {
                // Case 2 has no break, so a dual-currency card parses its second currency and then
                // falls through to parse the first one too.
                case 2:
                    String[] cardCurrency2 = cardInfo.getCardCurrency2().split(";");
                    if (cardCurrency2.length == 2) {
                        currencyEN2 = cardCurrency2[1];
                    }
                case 1:
                    String[] cardCurrency1 = cardInfo.getCardCurrency1().split(";");
                    if (cardCurrency1.length == 2) {
                        currencyEN1 = cardCurrency1[1];
                    }
                    break;

                default:
                    break;
            }

            // A present card info returns true even when its currency strings could not be parsed,
            // leaving the currency names null.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Description: [初始化控件]
     */
    private void initViews() {
        llTransList = (LinearLayout) findViewById(R.id.ll_trans_list);
        llCurrency = (LinearLayout) findViewById(R.id.ll_currency);
        llTlimit = (LinearLayout) findViewById(R.id.ll_tlimit);
        tvDlimitHint = (TextView) findViewById(R.id.tv_dlimit_hint);
        llBankIcon = (LinearLayout) findViewById(R.id.ll_bank_icon);
        ivBankIcon = (ImageView) findViewById(R.id.iv_bank_icon);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvCardNo = (TextView) findViewById(R.id.tv_card_no);
        tvBalancePre = (TextView) findViewById(R.id.tv_balance_pre);
        tvBalanceLast = (TextView) findViewById(R.id.tv_balance_last);
        tvBalanceCurrency = (TextView) findViewById(R.id.tv_balance_currency);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvDlimit = (TextView) findViewById(R.id.tv_dlimit);
        tvTlimit = (TextView) findViewById(R.id.tv_tlimit);
        tvTransCount = (TextView) findViewById(R.id.tv_trans_count);
        listTrans = (ListView) findViewById(R.id.lv_trans);
        ivCardTrans = (ImageView) findViewById(R.id.iv_trans);
        tvTransRecent = (TextView) findViewById(R.id.tv_trans_recent);
        btCurrency1 = (Button) findViewById(R.id.bt_currency1);
        btCurrency1.setOnClickListener(this);
        btCurrency2 = (Button) findViewById(R.id.bt_currency2);
        btCurrency2.setOnClickListener(this);
        btQuancun = (Button) findViewById(R.id.bt_hint);
        btQuancun.setOnClickListener(this);
        adapter = new ICCardTransListAdapter(this, listData);
        listTrans.setAdapter(adapter);
        // The transaction list starts hidden; it is shown only through the flipper's click
        // listener.
        llTransList.setVisibility(View.GONE);

        flipperView = (NfcFlipperView) findViewById(R.id.flipper);
        flipperView.setDuration(1500);
        flipperView.setOnContentClickListener(new TransListToggleListener(this));
    }

    /**
     * Description: [初始化"银行卡交易明细"]
     */
    private void initTransListData() {
        // Clearing first keeps repeated calls, one per currency switch, from duplicating rows.
        listData.clear();
        List<String> logs = cardInfo.getCardLog();
        for (String str : logs) {
            // Each log entry must hold at least three ';'-separated fields, amount, type and date
            // in that order; a shorter entry throws when indexed.
            String[] tmp = str.split(";");
            NfcICCardTransItem item = new NfcICCardTransItem();
            item.setCurrency(tmp[0]);
            item.setType(tmp[1]);
            item.setDate(tmp[2]);
            listData.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     *    Description: [拆分整数和小数]
     *    @param s
     *    @return
     */
    private static String[] splitBanlance(String s) {
        // Splits a balance string into integer and decimal parts, the decimal part keeping its
        // dot: "123.45" gives ["123", ".45"] and "100" gives ["100", ".00"].
        String[] tmp = { "0", ".00" };
        int i=s.indexOf(".");
        if (i == -1) {
            i = s.length();
        }else {
            tmp[1] = s.substring(i, s.length());
        }
        tmp[0] = s.substring(0, i);
        return tmp;
    }

    /**
     * Binds each NfcICCardTransItem to one inflated row; it reads the activity's resources for row
     * colors, which is why it is an inner class.
     */
    public class ICCardTransListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<NfcICCardTransItem> mData;

        public ICCardTransListAdapter(Context context, List<NfcICCardTransItem> data) {
            // The context is cast to Activity to get its inflater, so only an Activity may be
            // passed.
            mInflater = ((Activity) context).getLayoutInflater();
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty rather than failing.
            return (mData != null) ? mData.size() : 0;
        }

        @Override
        public NfcICCardTransItem getItem(int position) {
            return (mData != null) ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TransItemHolder holder = null;
            // Inflates and caches the three text views in a holder only for new rows; recycled
            // rows reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new TransItemHolder();
                convertView = mInflater.inflate(R.layout.nfc_item_iccard_trans, null);

                holder.tvCurrency = (TextView) convertView.findViewById(R.id.tv_currency);

                holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);

                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);

                convertView.setTag(holder);
            } else {
                holder = (TransItemHolder) convertView.getTag();
            }

            NfcICCardTransItem item = getItem(position);
            String currency = item.getCurrency();
            // 收入标绿色，支出标红色
            if (currency.startsWith("+")) {
                holder.tvCurrency.setTextColor(getResources().getColor(R.color.nfc_green));
            } else if (currency.startsWith("-")) {
                holder.tvCurrency.setTextColor(getResources().getColor(R.color.nfc_red));
            }
            holder.tvCurrency.setText(item.getCurrency());
            holder.tvType.setText(item.getType());
            holder.tvDate.setText(item.getDate());
            return convertView;
        }

        class TransItemHolder {
            TextView tvCurrency;
            TextView tvType;
            TextView tvDate;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is passed on to this screen's caller and the screen closes; other result
        // codes leave it open.
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

}
