/*
 * A ShellTabFragment showing a header with the user's name, ids, avatar and new-message badge,
 * plus settings rows that each open a page after permission checks. onCreateView must run before
 * init: it binds every view field that init, onResume and onClick use. onResume and onPause act
 * only while the home's current index is 3. In that case onResume registers the message receiver
 * that onPause removes. The pay-password flags come from the spInfo shared preferences, and a
 * customer info query is sent only while both are false.
 */
package com.welmenix.bocop.container.bocopshell.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.manager.AvatarManager;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.manager.UserInfoManager;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.receiver.AppReceivers;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.ShellApiClient;
import com.welmenix.bocop.container.bocopshell.ShellApplication;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetUserinfoResponse;
import com.welmenix.bocop.container.bocopshell.bean.ShellUseridOnlyCriteria;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class ShellMoreFragment extends ShellTabFragment implements View.OnClickListener {
    private RelativeLayout selfMessageLayout;
    private RelativeLayout cardLayout;
    private RelativeLayout normLayout;
    private RelativeLayout defaultCardLayout;
    private RelativeLayout gestureLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout repaymentRemindLayout;
    private RelativeLayout managePayPasswordLayout;
    private RelativeLayout smallFreePasswordLayout;
    private RelativeLayout changeEmailLayout;
    ImageView selfMessageIcon, newMsgIcon;
    TextView accountNameText;
    private TextView userIdText, ebankUserIdText;
    private AvatarManager avatarLoader;
    DisplayImageOptions mOptions;
    private String path;
    /**
     * Refreshed from the ifSetPayPwd preference in init, onResume and the pay-password row before
     * each read.
     */
    private boolean payPwdSet = false;
    /**
     * Refreshed from ifRequestSetPayPwd in init and onResume. A customer info query is sent only
     * while this and payPwdSet are both false.
     */
    boolean payPwdRequested = false;
    private RelativeLayout msgManageLayout;
    /**
     * Created once with the fragment and reused for every register and unregister, so both calls
     * act on the same receiver object.
     */
    BroadcastReceiver mReceiver = new ShellMoreReceiver(this);
    /**
     * The instance handed out by getInstance. A fragment made with new elsewhere is a separate
     * object this field does not track.
     */
    private static ShellMoreFragment instance;
    /**
     * One handler object, built with this fragment, passed to every queryCustomerInfo call that
     * queryUserInfo makes.
     */
    private JsonResponseHandler<ShellGetUserinfoResponse> userInfoCallback = new ShellUserinfoCallback(
            this, ShellGetUserinfoResponse.class);

    /**
     * Creates the shared fragment lazily under the class lock, so concurrent first calls still get
     * one object. Later calls return that same instance.
     */
    public static ShellMoreFragment getInstance() {
        synchronized (ShellMoreFragment.class) {
            if (instance == null) {
                instance = new ShellMoreFragment();
            }
            return instance;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The content view comes from obtainTitleContentView with the shell_fragment_more layout.
        // Every view field is assigned below from it.
        View mContentView = obtainTitleContentView(R.layout.shell_fragment_more, container);
        selfMessageLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_selfmessage);
        cardLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_card);
        normLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_norm);
        defaultCardLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_default_card);
        gestureLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_gesture);
        passwordLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_password);
        aboutLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_about);
        repaymentRemindLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_repayment_remind);
        smallFreePasswordLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_small_free_password);
        changeEmailLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_change_email);
        selfMessageIcon = (ImageView) mContentView.findViewById(R.id.more_selfmessage_icon);
        msgManageLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_msg_manage);
        newMsgIcon = (ImageView) mContentView.findViewById(R.id.more_new_msg);
        accountNameText = (TextView) mContentView.findViewById(R.id.more_selfmessage_account_name);
        userIdText = (TextView) mContentView.findViewById(R.id.more_selfmessage_account_userid);
        ebankUserIdText = (TextView) mContentView.findViewById(R.id.more_selfmessage_account_ebankuserid);
        managePayPasswordLayout = (RelativeLayout) mContentView.findViewById(R.id.more_layout_manage_paypassword);
        return mContentView;
    }

    @Override
    public void init() {
        // Ten rows get this fragment as their click listener, and onClick tells them apart by view
        // id.
        selfMessageLayout.setOnClickListener(this);
        normLayout.setOnClickListener(this);
        defaultCardLayout.setOnClickListener(this);
        repaymentRemindLayout.setOnClickListener(this);
        changeEmailLayout.setOnClickListener(this);
        msgManageLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        managePayPasswordLayout.setOnClickListener(this);
        getTitlebarView().setTitle(R.string.shell_more).hideLeft().hideRight();
        avatarLoader = AvatarManager.getInstance();
        // Without full permission the preferences are not read, so both flags keep their earlier
        // values (false on a new fragment) and no query is sent.
        if (PermissionManager.getInstance().hasAllPermission(getActivity(), 1)){
            payPwdSet = SharedPreferenceUtils.getBooleanValueFromSP("spInfo","ifSetPayPwd");
            payPwdRequested = SharedPreferenceUtils.getBooleanValueFromSP("spInfo","ifRequestSetPayPwd");
            // Queries only when the password is neither set nor already requested. For example,
            // ifSetPayPwd false with ifRequestSetPayPwd true sends nothing.
            if (!payPwdSet && !payPwdRequested){
                queryUserInfo();
            }
        }
    }

    @Override
    public void initData() {
        // Images with an empty URI, still loading, or failed all show the default head drawable.
        // Loaded images are cached in memory.
        mOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.flat_iv_default_head)
                .showStubImage(R.drawable.flat_iv_default_head)
                .showImageOnFail(R.drawable.flat_iv_default_head)
                .cacheInMemory().build();
    }

    @Override
    public void onResume() {
        super.onResume();

        // All refresh work is gated on the current index being 3, and onPause uses the same check
        // before unregistering.
        if (BaseApplication.getInstance().getCurrentIndex() == 3) {
            if (PermissionManager.getInstance().hasAllPermission(getActivity(), 1)){
                // The name is cleared and the avatar reset to the default head before
                // fetchAccountInfo and loadAvatar are called, so a previous user's values do not
                // remain meanwhile.
                accountNameText.setText("");
                userIdText.setText(SessionStore.getCurrentEasyPayUserId(this.getActivity()));
                selfMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_iv_default_head));
                fetchAccountInfo();//获取账户姓名操作
                loadAvatar();
                registerMessageReceiver();  //注册广播，动态监听是否有新的消息
                // The badge follows ShellApplication's new-message flag. INVISIBLE hides the icon
                // but keeps its space in the layout.
                newMsgIcon.setVisibility(ShellApplication.getInstance().getNewMsgPush() ? View.VISIBLE : View.INVISIBLE); //更新UI显示
                payPwdSet = SharedPreferenceUtils.getBooleanValueFromSP("spInfo","ifSetPayPwd");
                payPwdRequested = SharedPreferenceUtils.getBooleanValueFromSP("spInfo","ifRequestSetPayPwd");
                if (!payPwdSet && !payPwdRequested){
                    queryUserInfo();
                }
            }else{
                // Without permission the header shows the tourist name and the permission
                // placeholder id, and the badge is hidden. No receiver is registered in this
                // branch.
                accountNameText.setText(R.string.shell_tourist);
                userIdText.setText(R.string.shell_Permission_userID);
                selfMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.flat_iv_default_head));
                newMsgIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same index check as onResume. unregisterMessageReceiver copes with a receiver that was
        // never registered, as happens after the no-permission branch.
        if (BaseApplication.getInstance().getCurrentIndex() == 3) {
            unregisterMessageReceiver();
        }
    }

    private void loadAvatar() {
        // The cached avatar file is named after the current user id. For example, user 12345 maps
        // to boc_container/12345.jpg under external storage.
        path = SessionStore.getCurrentEasyPayUserId(getActivity()) + ".jpg";
        Bitmap bm = BitmapUtils.readBitmap(Environment.getExternalStorageDirectory()
                + "/boc_container/" + path);
        // When readBitmap gives null, the avatar is requested from AvatarManager with the "middle"
        // argument, and AvatarLoadCallback receives the result.
        if (bm != null) {
            selfMessageIcon.setImageBitmap(bm);
        } else {
            avatarLoader.queryAvatar(getActivity(), "middle", new AvatarLoadCallback(this));
        }
    }
    
    private void fetchAccountInfo() {
        // Passes false as the second argument, where the email row passes true.
        // UserRealNameCallback receives the lookup result.
        UserInfoManager.getInstance().queryUserInfo(getActivity(), false, new UserRealNameCallback(this));
    }

    //注册广播，实时监听是否有新消息
    private void registerMessageReceiver() {
        // Both the online and offline message actions are matched, so either broadcast reaches
        // mReceiver.
        IntentFilter messageIntentFilter = new IntentFilter();
        messageIntentFilter.addAction("com.welmenix.bocop.container.intent.GET_ONLINE_MSG");
        messageIntentFilter.addAction("com.welmenix.bocop.container.intent.GET_OFFLINE_MSG");
        // The receiver is registered on the host activity, so onPause() must unregister it from
        // that same activity. Not exported: only this app's own broadcasts reach it.
        AppReceivers.registerNotExported(getActivity(), mReceiver, messageIntentFilter);
    }

    //移除消息广播
    private void unregisterMessageReceiver() {
        // unregisterReceiver throws when the receiver is not registered on that activity. The
        // exception is caught and printed so onPause still completes.
        try {
            getActivity().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row except about starts with the permission check and shows PermissionManager's dialog
     * when it fails. The limit, default card and repayment reminder rows also need real-name
     * status and show the real-name dialog without it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_layout_selfmessage) { //更多-账户信息
            if (PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                ProtocolRouter.navigate(getActivity(), "MoreSelfMessageActivity");
            }else {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }
        } else if (v.getId() == R.id.more_layout_norm) {//更多-限额设置
            // Permission is tested before real name, so a user lacking both sees only the
            // permission dialog.
            if (!PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }else if (!SessionStore.isRealName()) {
                PermissionManager.showRealNameDialog(getActivity());
            } else {
                ProtocolRouter.navigate(getActivity(), "MoreQuataActivity");
            }
        } else if (v.getId() == R.id.more_layout_change_email) { //绑定电子邮箱
            if (PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                // Nothing opens directly here. BindEmailCallback receives the user info lookup,
                // which passes true as the second argument.
                UserInfoManager.getInstance().queryUserInfo(getActivity(), true,new BindEmailCallback(this));
            } else {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }
        } else if (v.getId() == R.id.more_layout_default_card) {//设置默认卡
            if (!PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }else if (!SessionStore.isRealName()) {
                PermissionManager.showRealNameDialog(getActivity());
            } else {
                ProtocolRouter.navigate(getActivity(), "MoreDefaultCardSettingActivity");
            }
        } else if (v.getId() == R.id.more_layout_gesture) { //设置手势密码
            if (PermissionManager.getInstance().checkPermission(getActivity(),1)){
                Intent intent = new Intent(getActivity(), SetGesturePasswordActivity.class);
                intent.putExtra("isMore",true);
                startActivity(intent);
            }else {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }
        } else if (v.getId() == R.id.more_layout_password) {//密码管理
            if (PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                ProtocolRouter.navigate(getActivity(), "MorePasswordManagerActivity");
            }else {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }
        } else if (v.getId() == R.id.rl_repayment_remind) {//还款提醒
            if (!PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }else if (!SessionStore.isRealName()) {
                PermissionManager.showRealNameDialog(getActivity());
            } else {
                ProtocolRouter.navigate(getActivity(), "MoreRepayRemindActivity");
            }
        } else if (v.getId() == R.id.more_layout_about) { //关于
            // The only row that opens its page with no permission or real-name check.
            ProtocolRouter.navigate(getActivity(), "MoreAboutActivity");

        } else if (v.getId() == R.id.more_layout_msg_manage) { //消息管理
            if (PermissionManager.getInstance().checkPermission(getActivity(),1)) {
                // The badge is hidden before leaving. onResume shows it again only if the
                // new-message flag is set.
                newMsgIcon.setVisibility(View.INVISIBLE);
                ProtocolRouter.navigate(getActivity(), "MoreMsgList2Activity");
            } else {
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }
        }else if (v.getId() == R.id.more_layout_manage_paypassword) {
            if (!PermissionManager.getInstance().checkPermission(getActivity(),1)){
                PermissionManager.getInstance().showDialogIfNeeded(getActivity());
            }else {
                // The preference is re-read at tap time, so a password set elsewhere since the
                // last resume is seen. True opens the reset page and false the set page.
                payPwdSet = SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "ifSetPayPwd");
                if (payPwdSet) {
                    ProtocolRouter.navigate(getActivity(), "MoreReSetPayPwdActivity");
                } else {
                    ProtocolRouter.navigate(getActivity(), "MoreSetPayPwdActivity");
                }
            }
        }
    }

    private void queryUserInfo() {
        // The criteria carries only the current user id as customer number. The reply goes to the
        // shared userInfoCallback.
        ShellUseridOnlyCriteria ruoc = new ShellUseridOnlyCriteria();
        ruoc.setCustNo(SessionStore.getCurrentEasyPayUserId(getActivity()));
        ShellApiClient.queryCustomerInfo(getActivity(), ruoc,
                userInfoCallback);
    }
}
