/*
 * Backs a list of issued credit-card bill months. Each row shows the month label and a date text
 * that formatPeriod derives from the month's dates. Rows reuse recycled views through a holder
 * stored in the view's tag, and the adapter reads the list it was given without copying it.
 */
package com.welmenix.bocop.container.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillMonth;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IssuedMonthAdapter extends BaseAdapter { 
    
    /**
     * Held by reference and must be non-null, since getCount calls size() on it.
     */
    private List<WalletIssuedBillMonth> months;
    
    private LayoutInflater inflater;
    private Context context;

    public IssuedMonthAdapter(Context context, List<WalletIssuedBillMonth> months){
        this.context = context;
        this.months = months;
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Object getItem(int position) {
        return months.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        MonthViewHolder holder;
        
        // A null convertView means no recycled row is available, so one is inflated and its two
        // TextViews are cached in a tag holder, letting later reuse skip findViewById.
        if(null == convertView){
            holder = new MonthViewHolder();
            convertView = inflater.inflate(R.layout.wallet_item_credit_bill_issued_month, null);
            holder.monthView = (TextView) convertView.findViewById(R.id.tv_credit_issued_month);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_credit_issued_date);
            
            convertView.setTag(holder);
        }
        else {
            holder = (MonthViewHolder) convertView.getTag();
        }
        
        WalletIssuedBillMonth month = (WalletIssuedBillMonth) getItem(position);
        holder.monthView.setText(month.getMonth());
        holder.dateView.setText(formatPeriod(month.getStartDate(), month.getEndDate()));
        
        return convertView;
    }
    
    class MonthViewHolder {
        TextView monthView;
        TextView dateView;
    }
    
    /**
     * Returns only the end date, reformatted as yyyy.MM in the device's default locale; for
     * example, month 3 appears as 03 after the year and a dot. Returns an empty string when either
     * date is null.
     */
    private String formatPeriod(String startDate, String endDate){
        String result = "";
        if(null == startDate || null == endDate){
            Logger.d("信用卡已出账单月份列表输入起始时间或者终止时间为空");
            return result;
        }
        
        try{
            Date startDT = DateUtils.stringToDate(startDate, DateUtils.YMD_FORMAT_SEVEN);
            String startStr = DateUtils.datetoString(startDT, DateUtils.YMD_FORMAT_THREE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
            Date endDT = DateUtils.stringToDate(endDate, DateUtils.YMD_FORMAT_SEVEN);
            result = DateUtils.datetoString(endDT, format);
        }
        catch (Exception e) {
            // Any parse or format failure leaves result as the empty string set above.
            e.printStackTrace();
        }
        
        return result;
    }

}
