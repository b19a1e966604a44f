package com.welmenix.bocop.container.loc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.baidu.bean.BranchInfo;
import com.welmenix.bocop.base.baidu.map.BaiduMapManager;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.loc.R;
import com.welmenix.bocop.container.loc.bean.queue.LocOrderBusinessCriteria;
import com.welmenix.bocop.container.loc.bean.queue.LocRerserveInformation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import bankserver.BankServer;

/**
 * 网点模块的各项业务，对着服务端替身：网点列表与筛选、到网点的路线、排队信息、远程取号、VIP预约、优惠商户。
 * 服务端的时钟定在营业时间（-Dbankserver.clock），定位用百度替身的默认位置。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocJobsTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty("bankserver.clock", "10:30");
        LoginActivityTest.startServer();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BranchInfo branch(String brchno, String type, String name) {
        BranchInfo branch = new BranchInfo();
        branch.setBrchno(brchno);
        branch.setType(type);
        branch.setBrchname(name);
        branch.setLatitude("31.2");
        branch.setLongitude("121.6");
        return branch;
    }

    /** 选择弹窗（PopupWindow）里按文字点一项 */
    private static void choose(Activity activity, String item) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View found = null;
        for (int i = windows.size() - 1; found == null; i--) {
            found = find(windows.get(i), item);
        }
        while (!(found.getParent() instanceof AdapterView)) {
            found = (View) found.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) found.getParent();
        int position = list.getPositionForView(found);
        list.performItemClick(found, position, position);
    }

    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Intent next(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        LoginActivityTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(className));
        return next[0];
    }

    @Test
    public void listsTheBranchesThatTheFiltersChoose() {
        LocationActivity activity = start(LocationActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.loc_lv_branch);
        LoginActivityTest.waitFor(() -> list.getAdapter().getCount() == 3);

        LocationSelectorListener filters = new LocationSelectorListener(activity);
        filters.onSelected(0, 1); // 5公里
        LoginActivityTest.waitFor(() -> list.getAdapter().getCount() == 4);
        filters.onSelected(1, 2); // ATM
        LoginActivityTest.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, BaiduMapManager.getInstance().getType());
        assertEquals("1.8公里", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.loc_tv_distance)).getText().toString());
        filters.onSelected(1, 3); // 全部
        filters.onSelected(2, "金桥");
        LoginActivityTest.waitFor(() -> "示例银行金桥支行".equals(((BranchInfo) list.getAdapter().getItem(0)).getBrchname()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void findsRoutesByBusCarAndFoot() {
        LocRouteSearchActivity activity = start(LocRouteSearchActivity.class,
                new Intent().putExtra("branchInfo", branch("1102", "1", "示例银行自助银行(测试路)")));
        LoginActivityTest.waitFor(() -> activity.busRouteAdapter.getCount() > 0);
        ListView steps = (ListView) activity.findViewById(R.id.lv_route_detail);
        activity.findViewById(R.id.loc_ib_car).performClick();
        LoginActivityTest.waitFor(() -> steps.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, activity.mapContainer.getVisibility());
        activity.findViewById(R.id.loc_ib_leg).performClick();
        LoginActivityTest.waitFor(() -> steps.getAdapter().getCount() > 0);
    }

    @Test
    public void showsTheQueueOfTheBranch() {
        LocBranchQueueActivity activity = start(LocBranchQueueActivity.class,
                new Intent().putExtra("branchInfo", branch("1104", "2", "示例银行金桥支行")));
        LoginActivityTest.waitFor(() -> "2".equals(activity.queuePeopleView.getText().toString()));
        assertEquals(3, activity.busArray.length);
    }

    @Test
    public void takesARemoteTicketAfterTheSmsCheck() {
        LocReserveMainActivity activity = start(LocReserveMainActivity.class, new Intent().putExtra("branchName", "示例银行浦东支行")
                .putExtra("brchno", "1101").putExtra("busArray", new String[] {"个人储蓄,01"}));
        ((EditText) activity.findViewById(R.id.loc_et_reserve_information_phone)).setText("1370013700");
        activity.findViewById(R.id.loc_btn_reserve_send_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BankServer.lastSmsCode("1370013700")); // not 11 digits: no code sent

        activity.findViewById(R.id.loc_tv_reserve_information_affair).performClick();
        choose(activity, "个人储蓄");
        activity.findViewById(R.id.loc_tv_reserve_information_alarm).performClick();
        choose(activity, "不提醒");
        ((EditText) activity.findViewById(R.id.loc_et_reserve_information_phone)).setText("13700137000");
        activity.findViewById(R.id.loc_btn_reserve_send_message).performClick();
        LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13700137000") != null);
        ((EditText) activity.findViewById(R.id.loc_et_reserve_information_massage)).setText(BankServer.lastSmsCode("13700137000"));
        activity.findViewById(R.id.loc_btn_reserve_next_step).performClick();
        LoginActivityTest.waitFor(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        activity.confirmDialog.findViewById(R.id.loc_btn_ui_multi_dialog_confirm).performClick();

        LocRerserveInformation ticket = (LocRerserveInformation) next(LocReserveResultActivity.class.getName())
                .getSerializableExtra("RerserveInformation");
        assertEquals("A001", ticket.getNumber());
        assertEquals("6", ticket.getQueue());
    }

    @Test
    public void booksAVipAppointment() {
        LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
        LocOrderBusinessCriteria vip = new LocOrderBusinessCriteria();
        vip.setOrgNo("1101");
        vip.setCusName("张三");
        vip.setCustLevel("05");
        vip.setOrderMobile("13800138000");
        LocReserveVipActivity activity = start(LocReserveVipActivity.class, new Intent().putExtra("vipInfo", vip)
                .putExtra("branchName", "示例银行浦东支行").putExtra("bookDays", "3").putExtra("busArray", new String[] {"理财咨询,02"}));
        activity.findViewById(R.id.loc_tv_reserve_information_vip_affair).performClick();
        choose(activity, "理财咨询");
        LoginActivityTest.waitFor(() -> activity.timeSlots.size() == 3);
        activity.findViewById(R.id.loc_tv_reserve_information_vip_date).performClick();
        choose(activity, activity.timeSlots.get(1));
        activity.findViewById(R.id.loc_tv_reserve_information_vip_time).performClick();
        choose(activity, "10:00-11:00");
        activity.findViewById(R.id.loc_tv_reserve_information_vip_alarm).performClick();
        choose(activity, "提前30分钟");
        activity.sendMessageButton.performClick();
        LoginActivityTest.waitFor(() -> BankServer.lastSmsCode("13800138000") != null && activity.sendCodeView.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.loc_et_reserve_vip_information_massage)).setText(BankServer.lastSmsCode("13800138000"));
        activity.findViewById(R.id.loc_btn_vip_reserve_next_step).performClick();
        LoginActivityTest.waitFor(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        activity.confirmDialog.findViewById(R.id.loc_btn_ui_multi_dialog_confirm).performClick();

        LocRerserveInformation order = (LocRerserveInformation) next(LocReserveResultVipActivity.class.getName())
                .getSerializableExtra("RerserveInformationCriteria");
        assertEquals("V11010001", order.getOrderNo());
        assertEquals("10:00-11:00", order.getOrderTime());
    }

    @Test
    public void showsTheFavourableMerchant() {
        LocFavorableShopActivity activity = start(LocFavorableShopActivity.class,
                new Intent().putExtra("branchInfo", branch("1103", "3", "示例餐厅")));
        LoginActivityTest.waitFor(() -> "示例餐厅".equals(text(activity, R.id.loc_tv_name)));
        assertEquals("021-55550003", text(activity, R.id.loc_tv_phone));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.loc_llt_prompt).getVisibility());
        ((View) activity.findViewById(R.id.loc_tv_phone).getParent()).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
