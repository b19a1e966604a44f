package com.welmenix.bocop.base.view.oauth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.cfca.mobile.log.CodeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BocopSipBoxTest {

    @Test
    public void lengthIsEnforcedAndInputsCompare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BocopSipBox box = new BocopSipBox(activity);
        box.setRandomKey_S(Base64.encodeToString("12345678".getBytes(), Base64.NO_WRAP));

        // 6 to 15 characters.
        for (String password : new String[] {"abc12", "abc1234567890123"}) {
            box.setText(password);
            try {
                box.getSipBoxResult();
                fail(password);
            } catch (CodeException expected) {
            }
        }
        box.setText("abc12345");
        assertTrue(box.getSipBoxResult().getEncryptPassword().length() > 0);

        BocopSipBox repeat = new BocopSipBox(activity);
        repeat.setText("abc12345");
        assertTrue(box.inputEqualsWith(repeat));
        repeat.setText("abc12354");
        assertFalse(box.inputEqualsWith(repeat));
    }
}
