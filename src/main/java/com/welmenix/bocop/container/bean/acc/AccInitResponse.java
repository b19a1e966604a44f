/*
 * Serializable response that groups two results into one object, a CardListInfo under
 * appfindusrinfo and a UserInfoResponse under useridquery, alongside what BaseResponse carries.
 * Both references are null until set, so callers must check each before use, since one can be
 * filled without the other.
 */
package com.welmenix.bocop.container.bean.acc;

import com.welmenix.bocop.container.bean.cardinfo.CardListInfo;
import com.welmenix.bocop.container.bean.user.UserInfoResponse;
import com.welmenix.bocop.container.core.base.BaseResponse;

import java.io.Serializable;

public class AccInitResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private CardListInfo appfindusrinfo;
    private UserInfoResponse useridquery;

    public CardListInfo getAppfindusrinfo() {
        return appfindusrinfo;
    }

    public void setAppfindusrinfo(CardListInfo appfindusrinfo) {
        this.appfindusrinfo = appfindusrinfo;
    }

    public UserInfoResponse getUseridquery() {
        return useridquery;
    }

    public void setUseridquery(UserInfoResponse useridquery) {
        this.useridquery = useridquery;
    }
}
