/*
 * Lists card bill records. Each row shows a shortened, cleaned description, the trade date, and a
 * signed amount prefixed by a three-letter currency name. getView builds the row text from
 * WalletBillFields, using a static code-to-name table built once when the class loads, and shrinks
 * the currency prefix with a size span. appendBills and replaceBills change the held list in place
 * and then notify the view, so paging adds rows and a refresh swaps them.
 */
package com.welmenix.bocop.container.wallet.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletBillFields;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletBillAdapter extends BaseAdapter {

    /**
     * Fallback currency code for bills that carry none; maps to RMB in the table.
     */
    private final String RMB_CURRENCY_CODE = "001";
    /**
     * Amounts in this currency take the integer-part path instead of the decimal formatter.
     */
    private static String JPY_CURRENCY_CODE = "027";

    /**
     * Filled once at class initialization by buildCurrencyNames; codes not in it display as XXX.
     */
    private static Map<String, String> CURRENCY_NAMES = buildCurrencyNames();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so replaceBills and appendBills change the same list object that was
     * passed to the constructor.
     */
    private ArrayList<WalletBillFields> bills;
    /**
     * Rebuilt for every row in getView, so it only ever holds the most recent row's text.
     */
    private SpannableString amountText;

    public WalletBillAdapter(Context context, ArrayList<WalletBillFields> bills) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bills = bills;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show until bills are appended or replaced.
        int count = 0;
        if (null != bills) {
            count = bills.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (null == convertView) {
            holder = new BillViewHolder();
            convertView = inflater.inflate(R.layout.wallet_item_bill_record_credit, null);
            holder.descView = (TextView) convertView.findViewById(R.id.tv_trandes);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        }
        else {
            holder = (BillViewHolder) convertView.getTag();
        }

        WalletBillFields bill = (WalletBillFields) getItem(position);

        // Date
        try {
            holder.dateView.setText(bill.getTradeDate());
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A cleaned description of 12 or more characters is cut to its first 12 followed by ...;
        // for example, 15 characters become 12 plus .... Shorter descriptions show whole.
        holder.descView.setText(cleanDescription(bill.getTradeDesc()).length() < 12 ? cleanDescription(bill.getTradeDesc())
                : cleanDescription(bill.getTradeDesc()).substring(0, 12).toString() + "...");
        
        // Amount text
        String sign = bills.get(position).getDebitCredit().equals("CRED") ? "+" : "-";
        String currencyCode = bills.get(position).getTradeCurr();
        String amount = "";
        String currency = currencyName(currencyCode);
        // Only code 027 takes the integer-part branch; every other code, including an unknown one,
        // goes through formatAmount and then formatCurrencyString.
        if (JPY_CURRENCY_CODE.equals(currencyCode)) {
            amount = AmountFormatter.parseIntegerPart(bills.get(position).getTradeMon());
        }
        else {
            amount = AmountFormatter.formatCurrencyString(TextHelper.formatAmount(bills.get(position).getTradeMon()));
        }
        // The text reads name, space, sign, amount; for example, a CRED bill in code 014 starts
        // with USD +, and any other debit/credit value gives a minus sign.
        amountText = new SpannableString(currency + " " + sign + amount);
        int mSpanStart = 0;
        // Every name currencyName can return is three letters long, so characters 0 to 3 are
        // exactly the currency prefix, drawn at 12 dp.
        int mSpanEnd = 3;
        amountText.setSpan(new AbsoluteSizeSpan(12, true), mSpanStart, mSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.amountView.setText(amountText);

        return convertView;
    }

    /**
     * 取货币代码名字
     */
    private String currencyName(String currencyCode) {
        String currencyName = "";
        // A null or empty code falls back to RMB. A code missing from the table, or mapped to an
        // empty name, yields XXX.
        if (StringUtils.isEmpty(currencyCode)) {
            return CURRENCY_NAMES.get(RMB_CURRENCY_CODE);
        }
        else if (StringUtils.isEmpty(CURRENCY_NAMES.get(currencyCode))) {
            return "XXX";
        }

        currencyName = CURRENCY_NAMES.get(currencyCode);
        return currencyName;
    }

    /**
     * 清理描述中的特殊符号 {"/", "CHN", " ", "　"}
     */
    private String cleanDescription(String desc) {
        // Null becomes an empty string, so the length check in getView never receives null.
        if (null == desc) {
            return "";
        }
        // Removes slashes, then every CHN, then full-width spaces, then ASCII spaces. For example,
        // A/B CHN becomes AB; trim then strips any other whitespace left at the edges.
        if (desc.contains("/")) {
            desc = desc.replace("/", "");
        }
        if (desc.contains("CHN")) {
            desc = desc.replace("CHN", "");
        }
        if (desc.contains("　")) {
            desc = desc.replace("　", "");
        }
        if (desc.contains(" ")) {
            desc = desc.replace(" ", "");
        }
        if (null == desc || "".equals(desc)) {
            return "";
        }

        return desc.trim();
    }

    public void appendBills(List<WalletBillFields> appendBills) {
        // Null or empty input is logged and ignored without triggering a redraw.
        if (null == appendBills || appendBills.isEmpty()) {
            Logger.d("信用卡未出账单增加详情列表为空");
            return;
        }
        // Creates the list on demand when the adapter was built with null.
        if (null == this.bills) {
            this.bills = new ArrayList<WalletBillFields>();
        }

        this.bills.addAll(appendBills);
        super.notifyDataSetChanged();
    }

    /**
     * 刷新列表使用新数据
     */
    public void replaceBills(List<WalletBillFields> newBills) {
        if (null == this.bills) {
            this.bills = new ArrayList<WalletBillFields>();
        }
        this.bills.clear();
        // The list is already cleared at this point, so null or empty input leaves the adapter
        // showing no rows after the notify.
        if (null == newBills || newBills.isEmpty()) {
            super.notifyDataSetChanged();
            return;
        }
        this.bills.addAll(newBills);
        super.notifyDataSetChanged();
    }

    private static class BillViewHolder {
        TextView descView;
        TextView dateView;
        TextView amountView;
    }

    /**
     * Maps three-digit currency codes to three-letter names; the span in getView relies on every
     * value being exactly three characters long.
     */
    private static final Map<String, String> buildCurrencyNames() {
        Map<String, String> names = new HashMap<String, String>();
        names.put("001", "RMB"); // 人民币元
        names.put("012", "GBP"); // 英镑
        names.put("013", "HKD"); // 港币
        names.put("014", "USD"); // 美元
        names.put("027", "JPY"); // 日元
        names.put("029", "AUD"); // 澳元
        names.put("038", "EUR"); // 欧元

        return names;
    }
}
