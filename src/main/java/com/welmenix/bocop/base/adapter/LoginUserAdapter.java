package com.welmenix.bocop.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.login.LoginListener;
import com.welmenix.bocop.base.core.login.SessionStore;

import java.util.List;

/**
 * 登录过的用户列表：每行一个用户名和删除按钮；删除后通知 LoginListener 重新加载列表。
 */
public class LoginUserAdapter extends BaseAdapter {
    private final Context context;
    private List<SparseArray<Object>> users;
    private LoginListener loginListener;

    public LoginUserAdapter(Context context, List<SparseArray<Object>> users) {
        this.context = context;
        this.users = users;
    }

    public void setUsers(List<SparseArray<Object>> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // 每个 SparseArray 只有一项，键为它在列表中的位置
        return users.get(position).valueAt(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_users, parent, false);
        }
        final String name = String.valueOf(getItem(position));
        ((TextView) convertView.findViewById(R.id.tv_login_user)).setText(name);
        convertView.findViewById(R.id.ib_delete_login_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionStore.removeUserId(context, name);
                if (loginListener != null) {
                    loginListener.onComplete();
                }
            }
        });
        return convertView;
    }
}
