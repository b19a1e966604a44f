package com.welmenix.bocop.base.core.login;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login screen's list of users who logged in here: newest first, three at most, a returning user moves to the front. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void savedUsersNewestFirstAndThreeAtMost() {
        Context context = RuntimeEnvironment.getApplication();
        for (String user : new String[] {"a", "b", "c", "d"}) {
            SessionStore.saveUserId(context, user);
        }
        assertArrayEquals(new String[] {"d", "c", "b"}, SessionStore.getUserIdList(context));
        SessionStore.saveUserId(context, "b");
        assertArrayEquals(new String[] {"b", "d", "c"}, SessionStore.getUserIdList(context));
        SessionStore.removeUserId(context, "d");
        assertArrayEquals(new String[] {"b", "c"}, SessionStore.getUserIdList(context));
    }
}
