/*
 * Tracks in-flight HTTP requests by their response handler and keeps one shared LoadingDialog2 in
 * step with them. Each send path builds an AsrHttpClient and a RequestInfo, records the pair,
 * starts the call and then runs showDialog. Callers must report completion through
 * onRequestFinished, which drops the entry; refreshDialog then dismisses the dialog once only
 * silent requests remain. The dialog gets two flags: whether every non-silent request is
 * cancelable, and whether every one has hasBackButton. The back key and RequestDialogListener both
 * run cancelCancelableRequests followed by refreshDialog.
 */
package com.welmenix.bocop.base.core.http;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bocop.gopushlibrary.utils.Logger;
import com.loopj.android.http.ResponseHandlerInterface;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RequestManager2 implements DialogInterface.OnKeyListener {

    private static RequestManager2 instance;

    /**
     * Keyed by response handler, so a second request sent with the same handler replaces the
     * earlier entry. Its size is checked against the cap of 30 before every send.
     */
    private Map<ResponseHandlerInterface, RequestInfo> requests;

    /**
     * Package-private so RequestDialogListener can dismiss and clear it. It is set only in
     * showDialog, together with dialogShowing.
     */
    LoadingDialog2 loadingDialog;

    private LoadingDialog2.DialogListener dialogListener;

    /**
     * Keeps showDialog from stacking a second dialog. Every path that clears it also nulls
     * loadingDialog.
     */
    boolean dialogShowing = false;

    /**
     * Per-request record whose flags drive the dialog. Silent requests never count toward showing
     * the dialog or toward its button flags. Cancelable ones are aborted by the close and back
     * actions, and hasBackButton feeds the back-button flag.
     */
    public class RequestInfo {
        private AsrHttpClient BBHttpClient;

        private Context activityContext;

        private String url;

        private boolean cancelable;
        private boolean silent;
        private boolean hasBackButton;

        public RequestInfo(Context context, AsrHttpClient client, boolean cancelable,
                boolean silent,
                String url, boolean hasBackButton) {
            activityContext = context;
            BBHttpClient = client;
            this.cancelable = cancelable;
            this.silent = silent;
            this.url = url;
            this.hasBackButton = hasBackButton;
        }

        @Override
        public String toString() {
            return new StringBuilder().append("RequestInfo:{").append("url=").append(url)
                    .append(", ").append("cancelable=")
                    .append(cancelable).append(", ").append("silent=").append(silent)
                    .append(", hasBackBtn=").append(hasBackButton)
                    .append("}").toString();
        }
    }

    /**
     * Debug log under the RequestManager tag; RequestDialogListener uses it too.
     */
    static void log(String msg) {
        Logger.d("RequestManager", msg);
    }

    /**
     * One dialog listener per manager, reused for every dialog this manager opens.
     */
    public RequestManager2() {
        requests = new HashMap<ResponseHandlerInterface, RequestInfo>();
        dialogListener = new RequestDialogListener(this);
    }

    /**
     * Creates the shared manager on first call. The constructor is public, so other instances with
     * their own request map and dialog can still exist.
     */
    public static RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }
        return instance;
    }

    /**
     * Neither cancelable nor silent, so while it is pending the dialog stays up and allCancelable
     * returns false.
     */
    public RequestInfo sendRequest(Context context, String url, Map<String, String> headers,
            Object params,
            ResponseHandlerInterface responseHandlerInterface) {
        return sendRequestWithFlags(context, url, headers, params, responseHandlerInterface, false,
                false);
    }

    public RequestInfo sendRequestWithFlags(Context context, String url,
            Map<String, String> headers, Object params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent) {
        return sendRequestWithBackButton(context, url, headers, params, responseHandlerInterface,
                cancelable, isSilent, false);
    }

    /**
     * Returns null without sending anything when 30 requests are already tracked, so callers must
     * check the result. This path always uses an untagged client and executeDefault.
     */
    public RequestInfo sendRequestWithBackButton(Context context, String url,
            Map<String, String> headers, Object params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent, boolean hasBackButton) {
        AsrHttpClient client = new AsrHttpClient();
        RequestInfo info = new RequestInfo(context, client, cancelable, isSilent, url,
                hasBackButton);
        // at most 30 pending requests are tracked; beyond that nothing is sent
        if (requests.size() < 30) {
            requests.put(responseHandlerInterface, info);
            client.executeDefault(context, url, headers, params, responseHandlerInterface);
            // Runs after put, so hasNonSilentRequest already sees this request.
            showDialog(context, info);
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Entity variants send a StringEntity body through executeEntity. This one is neither
     * cancelable nor silent.
     */
    public RequestInfo sendEntityRequest(Context context, String url, Map<String, String> headers,
            StringEntity params,
            ResponseHandlerInterface responseHandlerInterface) {
        return sendEntityRequestWithFlags(context, url, headers, params, responseHandlerInterface,
                false,
                false);
    }

    public RequestInfo sendEntityRequestWithFlags(Context context, String url,
            Map<String, String> headers, StringEntity params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent) {
        return sendEntityRequestWithTag(context, url, headers, params, responseHandlerInterface,
                cancelable, isSilent, null);
    }

    public RequestInfo sendEntityRequestWithTag(Context context, String url,
            Map<String, String> headers, StringEntity params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent, String tag) {
        return sendEntityRequestWithTagAndBackButton(context, url, headers, params,
                responseHandlerInterface,
                cancelable, isSilent, false, tag);
    }

    /**
     * A null or empty tag gives an untagged client; any other tag is passed to AsrHttpClient. The
     * same cap of 30 and the same null return apply as in the plain variants.
     */
    public RequestInfo sendEntityRequestWithTagAndBackButton(Context context, String url,
            Map<String, String> headers, StringEntity params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent, boolean hasBackButton, String tag) {
        AsrHttpClient client = null;
        if (tag == null || tag.isEmpty()) {
            client = new AsrHttpClient();
        } else {
            client = new AsrHttpClient(tag);
        }
        RequestInfo info = new RequestInfo(context, client, cancelable, isSilent, url,
                hasBackButton);
        if (requests.size() < 30) {
            requests.put(responseHandlerInterface, info);
            client.executeEntity(context, url, headers, params, "", responseHandlerInterface);
            showDialog(context, info);
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Goes through sendRequestWithTag with a null tag, so it uses client.execute rather than the
     * executeDefault used by sendRequestWithFlags.
     */
    public RequestInfo sendRequestWithoutTag(Context context, String url,
            Map<String, String> headers, Object params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent) {
        return sendRequestWithTag(context, url, headers, params, responseHandlerInterface,
                cancelable, isSilent,
                null);
    }

    public RequestInfo sendRequestWithTag(Context context, String url, Map<String, String> headers,
            Object params,
            ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
            boolean isSilent, String tag) {
        return sendRequestWithTagAndBackButton(context, url, headers, params,
                responseHandlerInterface,
                cancelable, isSilent, false, tag);
    }

    public RequestInfo sendRequestWithTagAndBackButton(Context context, String url,
            Map<String, String> headers, Object params,
                    ResponseHandlerInterface responseHandlerInterface, boolean cancelable,
                    boolean isSilent, boolean hasBackButton, String tag) {
        AsrHttpClient client = null;
        if (tag == null || tag.isEmpty()) {
            client = new AsrHttpClient();
        } else {
            client = new AsrHttpClient(tag);
        }
        RequestInfo info = new RequestInfo(context, client, cancelable, isSilent, url,
                hasBackButton);
        if (requests.size() < 30) {
            requests.put(responseHandlerInterface, info);
            client.execute(context, url, headers, params, responseHandlerInterface);
            showDialog(context, info);
        } else {
            info = null;
        }
        return info;
    }

    /**
     * Opens a dialog only if none is showing and at least one tracked request is non-silent, so a
     * silent request alone never opens one. The dialog ignores outside touches and routes its keys
     * to onKey. refreshDialog then pushes the button flags for the new request set.
     */
    private void showDialog(Context context, RequestInfo info) {
        if (hasNonSilentRequest()) {
            if (!dialogShowing) {
                Logger.e("RequestManager", "new BocopLoadingDialog");
                loadingDialog = new LoadingDialog2(context, dialogListener);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnKeyListener(this);
                loadingDialog.show();
                dialogShowing = true;
            }
        }
        refreshDialog();
    }

    /**
     * True as soon as any tracked request is non-silent; an empty map gives false.
     */
    private boolean hasNonSilentRequest() {
        for (Map.Entry<ResponseHandlerInterface, RequestInfo> entry : requests.entrySet()) {
            RequestInfo info = entry.getValue();
            if (!info.silent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Silent requests are skipped, so an empty map, or one holding only silent requests, gives
     * true. Example: one cancelable and one non-cancelable non-silent request give false.
     */
    private boolean allCancelable() {
        for (Map.Entry<ResponseHandlerInterface, RequestInfo> entry : requests.entrySet()) {
            RequestInfo info = entry.getValue();
            if (!info.silent
                    && !info.cancelable) {
                log("has no silent and no cancelable request, so do not show close");
                return false;
            }
        }
        return true;
    }
    
    /**
     * Same rule as allCancelable, applied to hasBackButton.
     */
    private boolean allHaveBackButton() {
        for (Map.Entry<ResponseHandlerInterface, RequestInfo> entry : requests.entrySet()) {
            RequestInfo info = entry.getValue();
            if (!info.silent
                    && !info.hasBackButton) {
                log("has no silent and no hasBackBtn request, so do not show backbtn");
                return false;
            }
        }
        return true;
    }

    /**
     * Without this call an entry stays tracked forever, keeping the dialog open and counting
     * toward the cap of 30. An unknown handler only triggers a refresh.
     */
    public void onRequestFinished(ResponseHandlerInterface handler) {
        log("start notifyFinish, remove this and refresh - "
                + handler.getRequestURI().toString());
        if (requests.containsKey(handler)) {
            requests.remove(handler);
        }
        refreshDialog();
    }

    /**
     * Dismisses the dialog once no non-silent request remains, then updates the buttons of a
     * dialog that is still showing.
     */
    final void refreshDialog() {
        if (!hasNonSilentRequest()) {
            if (dialogShowing) {
                loadingDialog.dismiss();
                loadingDialog = null;
                dialogShowing = false;
            }
        }
        updateDialogButtons();
    }

    private void updateDialogButtons() {
        if (loadingDialog == null) {
            return;
        }
        if (!dialogShowing) {
            return;
        }
        loadingDialog.updateButtons(allCancelable(), allHaveBackButton());
    }

    /**
     * Iterates over a copy so entries can be removed from requests during the loop. Only requests
     * that are non-silent and cancelable are aborted, each through its own client and context. The
     * dialog is untouched here, so callers follow up with refreshDialog.
     */
    final void cancelCancelableRequests() {
        Map<ResponseHandlerInterface, RequestInfo> mapcopy =
                new HashMap<ResponseHandlerInterface, RequestInfo>();
        mapcopy.putAll(requests);
        for (Map.Entry<ResponseHandlerInterface, RequestInfo> entry : mapcopy.entrySet()) {
            RequestInfo info = entry.getValue();
            if (!info.silent
                    && info.cancelable) {
                log("cancel this info and remove from map");
                info.BBHttpClient.cancelRequests(info.activityContext, true);
                requests.remove(entry.getKey());
            }
        }
    }

    /**
     * Acts only on the release of the back key and consumes it. It cancels the cancelable requests
     * and refreshes, so the dialog stays up while non-cancelable work is pending. Other keys
     * return false and get default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            cancelCancelableRequests();
            refreshDialog();
            return true;
        }
        return false;
    }

}
