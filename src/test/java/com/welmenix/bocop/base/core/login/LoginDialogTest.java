package com.welmenix.bocop.base.core.login;

import static org.junit.Assert.assertEquals;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.widget.SecurePrefs;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login dialog that an app of the favourites asks for: the session cookie of its login answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginDialogTest {

    @Test
    public void everyCookieOfTheLoginAnswerIsKept() {
        LoginDialog.saveCookies(new Header[] {new BasicHeader("Set-Cookie", "BOCOPSID=abc; Path=/"),
                new BasicHeader("Set-Cookie", "route=r1")});
        assertEquals("BOCOPSID=abc; route=r1", SecurePrefs.getLoginCookie());
    }
}
