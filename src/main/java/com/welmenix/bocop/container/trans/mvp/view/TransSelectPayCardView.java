/*
 * Callbacks a card list presenter uses to refresh the list, or to report a failure and close.
 */
package com.welmenix.bocop.container.trans.mvp.view;

import com.welmenix.bocop.base.core.http.ResponseError;

public interface TransSelectPayCardView {

    void refreshCardList();

    void showNotSignedAndFinish();

    void showErrorAndFinish(ResponseError e);

}
