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

    /** An id that begins or ends another id stays apart from it when moved to the front, dropped as the oldest or removed. */
    @Test
    public void idsThatBeginOtherIdsStayWhole() {
        Context context = RuntimeEnvironment.getApplication();
        for (String user : new String[] {"li", "li2", "wang", "li"}) {
            SessionStore.saveUserId(context, user);
        }
        assertArrayEquals(new String[] {"li", "wang", "li2"}, SessionStore.getUserIdList(context));
        SessionStore.saveUserId(context, "li2");
        SessionStore.saveUserId(context, "w");
        SessionStore.saveUserId(context, "x");
        assertArrayEquals(new String[] {"x", "w", "li2"}, SessionStore.getUserIdList(context));
        for (String user : new String[] {"new", "x", "w"}) {
            SessionStore.saveUserId(context, user);
        }
        SessionStore.removeUserId(context, "w");
        assertArrayEquals(new String[] {"x", "new"}, SessionStore.getUserIdList(context));
    }
}
