package com.welmenix.bocop.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.register.CertificateTypeInfo;

import java.util.List;

/**
 * 证件类型选择弹窗的列表：每行显示证件类型名称，当前选中的一行标出。
 */
public class CertificateTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<CertificateTypeInfo> types;
    private final String selectedName;

    public CertificateTypeAdapter(Context context, List<CertificateTypeInfo> types, String selectedName) {
        this.context = context;
        this.types = types;
        this.selectedName = selectedName;
    }

    public CertificateTypeInfo getCertificate(int position) {
        return types.get(position);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_credit_card_repay_popuw_item, parent, false);
        }
        String name = types.get(position).getTypName();
        ((TextView) convertView.findViewById(R.id.credit_repay_popu_item_info)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_card_type)).setText(name != null && name.equals(selectedName) ? "✓" : "");
        return convertView;
    }
}
