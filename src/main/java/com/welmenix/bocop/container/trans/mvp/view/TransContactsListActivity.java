/*
 * Shows saved contacts in a pull-to-refresh list and lets the user pick one, enter an edit mode or
 * open TransAddContactActivity. User actions are handed to a ContactsPresenter, which updates the
 * screen through the TransContactsView callbacks. Picking a contact returns it to the caller with
 * result code 200 and a "CommonUserInfo" extra. A receiver for the app's "AddNewLinkman" broadcast
 * closes this screen once a contact has been added. RefreshHandler ends the pull-to-refresh
 * animation after a short delay, holding only a weak reference to the activity.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.trans.R;
import com.welmenix.bocop.container.trans.adapter.ContactsAdapter;
import com.welmenix.bocop.container.trans.bean.TransContactsInfo;
import com.welmenix.bocop.container.trans.mvp.presenter.ContactsPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransContactsListActivity extends BaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,TransContactsView
{
    private PullToRefreshListView contactsListView;
    private LinearLayout newContactLayout;
    private TextView addContactsText;
    private Button editButton;
    private ContactsAdapter contactsAdapter;
    private TransContactsInfo receiverInfo;
    private FinishReceiver finishReceiver;
    ContactsPresenter presenter;
    /**
     * Created with the activity, so messages run on that thread; the weak reference lets a
     * destroyed activity be collected while a delayed message is still pending.
     */
    RefreshHandler handler = new RefreshHandler(this);
    
    @Override
    public int getPermission()
    {
        return  3;
        
    }
    
    @Override
    public void setLayout()
    {
        setTitleContentView(R.layout.trans_activity_select_contact);
    }
    
    @Override
    public void init()
    {
        // The same receiverInfo is given to both the adapter and the presenter.
        receiverInfo = (TransContactsInfo)getIntent().getSerializableExtra("receiverInfo");
        getTitlebarView().setTitle(R.string.trans_contacts);
        editButton = getTitlebarView().getRightBtn();
        editButton.setBackgroundResource(R.drawable.trans_ic_edit);
        newContactLayout = (LinearLayout)findViewById(R.id.trans_ll_select_new_contact);
        addContactsText = (TextView)findViewById(R.id.trans_tv_add_contacts);
        contactsListView = (PullToRefreshListView)findViewById(R.id.trans_lv_contacts_info);
        
        // Registered here and unregistered in onDestroy; the two must stay paired.
        finishReceiver = new FinishReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("AddNewLinkman");
        // Not exported: only this app's own broadcasts reach it.
        AppReceivers.registerNotExported(this, finishReceiver, filter);
        contactsAdapter = new ContactsAdapter(this, receiverInfo);
        contactsListView.setAdapter(contactsAdapter);
        // BOTH allows pulling from either end; onRefresh tells the two apart by the current mode.
        contactsListView.setMode(PullToRefreshBase.Mode.BOTH);
        
        presenter = new ContactsPresenter(TransContactsListActivity.this,this,receiverInfo);
        presenter.queryContacts();
    }
    
    @Override
    public void setEventListener()
    {
        contactsListView.setOnRefreshListener(this);
        contactsListView.setOnItemClickListener(this);
        editButton.setOnClickListener(this);
        newContactLayout.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == editButton)
        {
            presenter.toggleEditMode();
        }
        else if(v == newContactLayout){
            presenter.addContact();
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list position is lowered by one before the presenter sees it; e.g. a tap reported at
        // position 1 selects presenter index 0.
        this.presenter.onItemClick(position - 1);
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
        // Pulling from the start resets to page 1, empties the shared contacts list and the
        // adapter, then queries again.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_START)
        {
            presenter.pageNum = 1;
            presenter.contacts.clear();
            contactsAdapter.setContacts(presenter.contacts);
            contactsAdapter.notifyDataSetChanged();
            presenter.queryContacts();
        }
        else
        {
            // Pulling from the end loads the next page only while the presenter reports more;
            // otherwise a toast is shown and the refresh ends with no delay.
            if (presenter.hasMore())
            {
                presenter.queryContacts();
            }
            else
            {
                showShortToast(R.string.wavepay_shopbill_lasttip);
                completeRefreshDelayed(true);
            }
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        finishReceiver = null;
    }
    
    private class FinishReceiver extends BroadcastReceiver
    {
        
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Any matching broadcast closes this list, so after adding a contact the user lands on
            // the screen that opened it.
            finish();
        }
    }

    @Override
    public void showEmpty()
    {

    }

    @Override
    public void showProgress()
    {
        // Schedules the end of the refresh animation 200 ms later.
        completeRefreshDelayed(false);
    }

    @Override
    public void hideProgress()
    {

    }

    @Override
    public void updateContacts(ArrayList<TransContactsInfo> list)
    {
        // Returns to mode 1 and restores the add row to full opacity and colour; the edit button
        // is hidden only for a non-null empty list, and a null list keeps it visible.
        presenter.setMode(1);
        newContactLayout.setEnabled(true);
        newContactLayout.getBackground().setAlpha(255);
        addContactsText.getCompoundDrawables()[0].setAlpha(255);
        addContactsText.setTextColor(Color.argb(0xff, 0xde, 0x1c, 0x21));
        if (list != null && list.size() == 0)
        {
            editButton.setVisibility(View.GONE);
        }
        else
        {
            editButton.setVisibility(View.VISIBLE);
        }
        editButton.setBackgroundResource(R.drawable.trans_ic_edit);
        contactsAdapter.setMode(presenter.getMode());
    }

    @Override
    public void onSelectAll()
    {
        // Alpha 140 of 255 is about 55% opacity; the text colour uses 0x8c, the same 140, so the
        // whole row dims evenly.
        newContactLayout.setEnabled(false);
        newContactLayout.getBackground().setAlpha(140);// 按钮背景透明度
        addContactsText.getCompoundDrawables()[0].setAlpha(140);// 按钮图标透明度
        addContactsText.setTextColor(Color.argb(0x8c, 0xde, 0x1c, 0x21));// 按钮文字颜色
        editButton.setVisibility(View.VISIBLE);
        editButton.setBackgroundResource(R.drawable.trans_ic_cancel);
        contactsAdapter.setMode(presenter.getMode());
    }

    @Override
    public void clearSelection()
    {
        startActivity(new Intent(TransContactsListActivity.this, TransAddContactActivity.class));
    }

    @Override
    public void appendContacts(ArrayList<TransContactsInfo> list)
    {
        // An empty page resets the screen to mode 1 via updateContacts; the adapter is refreshed
        // in every case.
        if (list != null && list.size() == 0)
        {
            updateContacts(list);
        }
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddButton()
    {
        editButton.setVisibility(View.GONE);
    }

    @Override
    public void showEditButton()
    {
        editButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContactsAt(ArrayList<TransContactsInfo> list,int index)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The index must be valid for the list, or get throws.
        bundle.putSerializable("CommonUserInfo", list.get(index));
        intent.putExtras(bundle);
        // Result code 200 with the "CommonUserInfo" extra is what the caller receives.
        setResult(200, intent);
        finish();
    }
    
    @Override
    public void showContacts(ArrayList<TransContactsInfo> list)
    {
        contactsAdapter.setContacts(list);
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete()
    {
        DialogFactory.createDialog(TransContactsListActivity.this,
            R.string.trans_delete_contacts,
            R.string.trans_delete_contacts_tips,
            new TransContactsListDialogListener(TransContactsListActivity.this)).show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        int mode = this.presenter.getMode();
        ContactsPresenter presenter =  this.presenter;
        // Only Back outside mode 1 is intercepted: it restores mode 1 and is consumed, so it
        // leaves edit mode instead of closing the screen.
        if (mode == 1 || keyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(keyCode, event);
        }
        else
        {
            updateContacts(this.presenter.contacts);
            return true;
        }
    }
    static class RefreshHandler extends Handler
    {
        WeakReference<TransContactsListActivity> activityRef;
        RefreshHandler(TransContactsListActivity activity){
            activityRef = new WeakReference<TransContactsListActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg)
        {
            TransContactsListActivity activity = activityRef.get();
            // Only message 0 is handled, and only while the activity is still reachable.
            if(activity != null && msg.what == 0){
                activity.contactsListView.onRefreshComplete();
            }
        }
    }
    
    private void completeRefreshDelayed(boolean showEmpty)
    {
        // A delay of 0 ms when showEmpty is true (no more pages), 200 ms otherwise.
        handler.sendEmptyMessageDelayed(0, showEmpty?0:200);
    }
    
}
