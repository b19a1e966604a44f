/*
 * Decodes the image at the activity's imagePath and reports back through captureHandler: what 300
 * carries the decoded text, and what 303 carries a failure message.
 */
package com.welmenix.bocop.base.activity;

import android.os.Message;

import com.google.zxing.Result;

class ScanDecodeTask implements Runnable {
    final MipcaCaptureActivity activity;

    ScanDecodeTask(MipcaCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null result means no code could be read from the image.
        Result result = activity.decodeImage(activity.imagePath);
        if (result != null) {
            Message m = activity.captureHandler.obtainMessage();
            m.what = 300;
            m.obj = result.getText();
            activity.captureHandler.sendMessage(m);
        } else {
            Message m = activity.captureHandler.obtainMessage();
            m.what = 303;
            m.obj = "无法识别!";
            activity.captureHandler.sendMessage(m);
        }
    }
}
