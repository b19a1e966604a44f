/*
 * Holds the login screen's rules and data and talks to a LoginUserListener view. checkInput turns
 * the login button on or off. buildItems needs setItems first and turns items into a list of
 * single-entry SparseArrays. login starts OAuthManager.loginWithBox, and LoginListener handles its
 * result. insertToken then sends the session user's token record, and the view hears back on every
 * outcome.
 */
package com.welmenix.bocop.base.mvp.presenter;

import android.content.Context;
import android.util.SparseArray;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.oauth.InsertTokenCriteria;
import com.welmenix.bocop.base.bean.oauth.InsertTokenResponse;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.model.RequestFacade;
import com.welmenix.bocop.base.mvp.view.LoginUserListener;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter {

    private String[] items;

    private List<SparseArray<Object>> sparseItems = new ArrayList<>();

    /**
     * Accounts must be 6 to 50 characters from letters, digits, _, @, - and "."; nameRegex allows
     * the same set from 1 character. maxLength matches the upper bound of 50.
     */
    private String accountRegex = "[A-Za-z0-9_@\\-\\.]{6,50}";

    private String nameRegex = "[A-Za-z0-9_@\\-\\.]{1,50}";

    private int maxLength = 50;

    LoginUserListener view;

    public LoginPresenter(LoginUserListener view) {
        this.view = view;
    }

    public List<SparseArray<Object>> getSparseItems() {
        return sparseItems;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String getAccountRegex() {
        return accountRegex;
    }

    public String getNameRegex() {
        return nameRegex;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Both values must be non-null. Only the exact empty string counts as empty, so "  " enables
     * login.
     */
    public void checkInput(String value1, String value2) {
        if (!value1.equals("") && !value2.equals("")) {
            view.enableLogin();
        } else {
            view.disableLogin();
        }
    }

    /**
     * Needs setItems to have been called first, or items.length throws. A single empty item, {""},
     * shows the empty state but still gives one SparseArray with key 0 holding "". Each
     * SparseArray holds one entry keyed by its index, for example {"a","b"} gives [{0:"a"},
     * {1:"b"}].
     */
    public void buildItems() {
        if (items.length == 1 && "".equals(items[0])) {
            view.showEmptyItems();
        } else {
            view.hideEmptyItems();
        }
        sparseItems.clear();
        for (int i = 0; i < items.length; i++) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(i, items[i]);
            sparseItems.add(sparseArray);
        }
    }

    public void login(Context context, String value1, String value2, BocopSipBox box) {
        OAuthManager.loginWithBox(context, value1, value2, box, new LoginListener(this, context));
    }

    public void insertToken(Context context) {
        InsertTokenCriteria criteria = new InsertTokenCriteria();
        String userId = SessionStore.getCurrentEasyPayUserId(context);
        criteria.setUserid(userId);
        criteria.setToken("");
        RequestFacade.insertToken(context, criteria, new TokenCallback());
    }

    /**
     * Success, server error and failure all end in view.onTokenInserted, so the view goes on
     * whatever the result. Error and failure call the base handlers first.
     */
    public class TokenCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object o) {
            InsertTokenResponse response = (InsertTokenResponse) o;
            handleTokenResponse(response);
        }

        public void handleTokenResponse(InsertTokenResponse response) {
            view.onTokenInserted();
        }

        @Override
        public void onError(ResponseError error) {
            super.onError(error);
            view.onTokenInserted();
        }

        @Override
        public void onFailure() {
            super.onFailure();
            view.onTokenInserted();
        }
    }
}
