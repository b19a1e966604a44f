package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Stand-in for ShareSDK's one-key share panel, which no registry serves: show() hands the title,
 * text and image on to Android's share chooser (Intent.ACTION_SEND). The panel's own options
 * (notification, SSO, dialog mode, silent) have no counterpart there and are ignored.
 */
public class OnekeyShare {

    private String title;
    private String text;
    private String imagePath;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNotification(int icon, String title) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        Uri image = imageUri(context);
        if (image != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, image);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(send, title != null && title.length() > 0 ? title : "分享");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** A content:// uri for the image (file:// uris may not leave the app): null if none. */
    private Uri imageUri(Context context) {
        if (imagePath == null || imagePath.length() == 0) {
            return null;
        }
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imagePath, title, text);
            return uri == null ? null : Uri.parse(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
