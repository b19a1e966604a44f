package com.welmenix.bocop.base.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.LoginHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.SecurePrefs;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/**
 * 登录：随机数 + 安全键盘加密 + OAuth 令牌，对着服务端替身；错误密码不建立会话，正确密码保存会话。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginActivityTest {

    /** 服务端替身在 server.properties 给的地址上，与 ServerConfig 读的是同一个设置 */
    @BeforeClass
    public static void startServer() {
        BankServer.start();
    }

    @Test
    public void wrongPasswordFailsRightOneStoresSession() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.nameEdit.setText("zhangsan01");
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());

        int toasts = ShadowToast.shownToastCount();
        activity.passwordBox.setText("abc12346");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(SessionStore.isLoggedIn(activity));

        logIn(activity, "abc12345");
        assertEquals("100000001", SessionStore.getCurrentEasyPayUserId(activity));
        assertEquals("100000001", SessionStore.getUserIdList(activity)[0]);
    }

    @Test
    public void everyCookieOfTheLoginAnswerIsKept() {
        LoginHandler.saveCookies(new Header[] {new BasicHeader("Set-Cookie", "BOCOPSID=abc; Path=/"),
                new BasicHeader("Set-Cookie", "route=r1")});
        assertEquals("BOCOPSID=abc; route=r1", SecurePrefs.getLoginCookie());
    }

    /** 在登录界面输入密码并登录，直到会话建立 */
    public static void logIn(LoginActivity activity, String password) {
        activity.nameEdit.setText("zhangsan01");
        activity.passwordBox.setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> SessionStore.isLoggedIn(activity));
    }

    /** loopj 把应答投到主线程：等待时让主线程 Looper 跑起来 */
    public static void waitFor(BooleanSupplier done) {
        boolean ok = false;
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the server stand-in", ok);
    }

    /** the server error that the request tells its callback of */
    public static ResponseError errorOf(Consumer<JsonResponseCallback> request) {
        ResponseError[] error = new ResponseError[1];
        request.accept(new JsonResponseCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(ResponseError e) {
                error[0] = e;
            }
        });
        waitFor(() -> error[0] != null);
        return error[0];
    }
}
