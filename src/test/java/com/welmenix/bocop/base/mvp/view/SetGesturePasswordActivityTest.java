package com.welmenix.bocop.base.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.widget.SecurePrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 设置手势密码：第一次绘制后要求再绘一次；两次不一致不保存，一致则存入 SecurePrefs，一秒后关闭界面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SetGesturePasswordActivityTest {

    @Test
    public void patternDrawnTwiceAlikeIsStored() {
        SecurePrefs.setGesturePassword("");
        Intent intent = new Intent().putExtra("isMore", true);
        SetGesturePasswordActivity activity = Robolectric.buildActivity(SetGesturePasswordActivity.class, intent).setup().get();
        assertEquals("请绘制手势密码，至少连接4个点", activity.tipText.getText().toString());
        assertTrue(activity.passwordView.isConfirmMode());

        new GestureCheckListener(activity).onConfirm("0,1,2,5");
        assertEquals("请再次绘制手势密码", activity.tipText.getText().toString());
        assertTrue(activity.passwordView.isSetMode());

        GestureCompleteListener complete = new GestureCompleteListener(activity);
        complete.compare("0,1,2,5", "0,1,2,4");
        assertEquals("", SecurePrefs.getGesturePassword());
        assertEquals("1", activity.presenter.getFlags()[4]);

        complete.compare("0,1,2,4", "0,1,2,4");
        assertEquals("0,1,2,4", SecurePrefs.getGesturePassword());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
