/*
 * List adapter over credit card entries supplied through setItems. Each row shows the card's last
 * four digits after a prefix string, plus its repayment amount formatted by AmountFormatter. With
 * no list set, the adapter reports zero rows.
 */
package com.welmenix.bocop.container.bocopshell.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.bean.ShellCreditCardInfo;

import java.util.ArrayList;

public class CreditRepayAdapter extends BaseAdapter
{

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<ShellCreditCardInfo> items;

    @Override
    public Object getItem(int position)
    {
        return getCreditCard(position);
    }

    public CreditRepayAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference and asks attached views to redraw; passing null empties the
     * list view.
     */
    public void setItems(ArrayList<ShellCreditCardInfo> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public ShellCreditCardInfo getCreditCard(int position)
    {
        // Returns null only when no list is set; otherwise an out-of-range position throws from
        // ArrayList.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RepayItemHolder holder = null;
        if (convertView == null)
        {
            holder = new RepayItemHolder();
            convertView = inflater.inflate(R.layout.activity_credit_card_repay_popuw_item, null);
            holder.cardNoText = (TextView) convertView.findViewById(R.id.credit_repay_popu_item_info);
            holder.repayAmountText = (TextView) convertView.findViewById(R.id.tv_card_type);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RepayItemHolder) convertView.getTag();
        }

        ShellCreditCardInfo ccInfo = getCreditCard(position);
        String cardNo = ccInfo.getCardNo();

        // The card number must have at least four characters, since substring takes the last four.
        holder.cardNoText.setText(context.getString(R.string.shell_more_end_no) + cardNo.substring(cardNo.length() - 4, cardNo.length()));
        String repayAmount = ccInfo.getNeedRepayment();
        // A 17-character amount has its first five characters dropped before formatting, so
        // "ABCDE000000012345" becomes "000000012345". Amounts of any other length are used whole.
        if (repayAmount != null && repayAmount.length() == 17)
        {
            repayAmount = repayAmount.substring(5);
        }
        // An empty amount clears the text, so a recycled row shows nothing from the row it
        // showed before.
        if (!TextUtils.isEmpty(repayAmount))
        {
            // formatAmount runs first and its result goes to formatCurrencyString. The text is
            // wrapped between the fixed words for amount due and yuan.
            holder.repayAmountText.setText("应还" + AmountFormatter.formatCurrencyString(AmountFormatter.formatAmount(repayAmount)) + "元");
        }
        else
        {
            holder.repayAmountText.setText("");
        }

        return convertView;
    }

    private static class RepayItemHolder
    {
        TextView cardNoText;

        TextView repayAmountText;
    }
}
