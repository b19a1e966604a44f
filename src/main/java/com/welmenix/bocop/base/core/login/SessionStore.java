/*
 * Keeps session values in the "spInfo" shared preferences file: access token, uid, current user
 * id, a real-name flag, and a comma-separated list of user ids that have logged in. saveUserId
 * moves or inserts an id at the front and caps the list at three. getUserIdList returns the list
 * and trims it back to three if longer, and removeUserId deletes one id. isLoggedIn combines the
 * current user id from this file with the cookie held by SecurePrefs. Only the token and uid
 * methods check Context for null; the lookups themselves never use it.
 */
package com.welmenix.bocop.base.core.login;

import android.content.Context;

import com.welmenix.bocop.base.widget.SecurePrefs;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;

public class SessionStore {


    public static final String SP_SESSION_NAME = "spInfo";

    /**
     * Preference key names. Renaming any of them leaves values saved under the old name
     * unreadable.
     */
    private static final String LOGIN_EASYPAY_USER_ACCESS_TOKEN_INFO = "accessToken";

    private static final String LOGIN_EASYPAY_USER_UID_INFO = "loginUid";

    private static final String LOGIN_EASYPAY_IS_REALNAME_INFO = "loginRealName";

    private static final String LOGIN_EASYPAY_ALL_USER_ID_INFO = "loginEasyPayUserId";

    private static final String LOGIN_EASYPAY_CURRENT_USER_ID_INFO = "loginCurrentEasyPayUserId";


    /**
     * Read without a default argument, unlike getAccessToken and getUid. isLoggedIn compares the
     * result with "".
     */
    public static String getCurrentEasyPayUserId(Context context) {
        return SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_CURRENT_USER_ID_INFO);
    }

    public static void saveAccessToken(Context context, String accessToken){
        if (context == null) {
            Logger.w("save accessToken value,but context is null.");
            return;
        }
        // A null token is stored as "", the same value the getter returns for a null context.
        if (accessToken == null) accessToken = "";
        SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_USER_ACCESS_TOKEN_INFO, accessToken);
    }

    public static String getAccessToken(Context context){
        if(context == null){
            Logger.w("get accessToken values,but context is null.");
            return "";
        }
        return SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_USER_ACCESS_TOKEN_INFO, "");
    }

    public static void saveUid(Context context, String uid){
        if(context == null){
            Logger.w("save uid value,but context is null.");
            return;
        }
        if(uid == null) uid = "";
        SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_USER_UID_INFO, uid);
    }

    public static String getUid(Context context){
        if(context == null){
            Logger.w("get uid values,but context is null.");
            return "";
        }
        return SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_USER_UID_INFO, "");
    }


    /**
     * 获取所有登陆过的userId，每次登陆时存入
     *
     * @param context
     * @return userIdList
     */
    public static String[] getUserIdList(Context context) {
        String userIdList = SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO);
        Logger.d("getUserIdList = " + userIdList);

        boolean needSave = false;
        //最多保留三个
        while (userIdList.split(",").length > 3) {
            needSave = true;
            userIdList = userIdList.replace(userIdList.substring(userIdList.lastIndexOf(",")), "");
        }
        // The trimmed list is written back only when something was cut.
        if (needSave) {
            SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO, userIdList);
        }
        String[] userArray;
        // A list without commas, including an empty string, gives a one-element array, so an empty
        // stored list yields {""} rather than an empty array.
        if (userIdList.contains(",")) {
            userArray = new String[userIdList.split(",").length];
            for (int j = 0; j < userIdList.split(",").length; j++) {
                userArray[j] = userIdList.split(",")[j];
            }
        } else {
            userArray = new String[]{userIdList};
        }
        return userArray;
    }

    /**
     * 判断是否包含该userId
     *
     * @param context
     * @param userId
     * @return
     */
    public static boolean containsUserId(Context context, String userId) {
        boolean containsUser = false;
        String[] userIdList = getUserIdList(context);
        // Uses equals on each stored id, so a null userId gives false.
        for (String aUserIdList : userIdList) {
            if (aUserIdList.equals(userId)) {
                containsUser = true;
                break;
            }
        }
        return containsUser;
    }

    /**
     * 保存登陆过的userId
     *
     * @param context
     * @param userId
     */
    public static void saveUserId(Context context, String userId) {
        String userIdList = SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO);
        Logger.e("保存前 userId--" + userIdList);
        // In a non-empty list, an id already present is moved to the front: saving "b" into
        // "a,b,c" gives "b,a,c". A new id is put at the front: "d" into "a,b,c" gives "d,a,b,c",
        // which the loop below cuts to "d,a,b".
        if (!"".equals(userIdList)) {
            if (containsUserId(context, userId)) {
                // When the id is already first, the list is left unchanged but is still written
                // back below.
                if (!userIdList.split(",")[0].equals(userId)) {
                    StringBuffer sb = new StringBuffer();
                    for (String id : userIdList.split(",")) {
                        if (!id.equals(userId)) sb.append(",").append(id);
                    }
                    sb.insert(0, userId);
                    userIdList = sb.toString();
                }
            } else {
                userIdList = userId + "," + userIdList;
            }
            //最多保留三个
            while (userIdList.split(",").length > 3) {
                userIdList = userIdList.substring(0, userIdList.lastIndexOf(","));
            }
            SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO, userIdList);
        } else {
            // With no stored list, the id alone becomes the list.
            SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO, userId);
        }
        Logger.e("保存后 userId--" + SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO));
    }

    /**
     * 删除登陆过的userId
     *
     * @param context
     * @param userId
     */
    public static void removeUserId(Context context, String userId) {
        String userIdList = SharedPreferenceUtils.getStringValueFromSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO);
        if (userIdList.contains(",")) {
            StringBuffer sb = new StringBuffer();
            // The remaining ids are joined without a leading comma: removing "b" from "a,b,c"
            // gives "a,c".
            for (String id : userIdList.split(",")) {
                if (!id.equals(userId)) sb.append(sb.length() > 0 ? "," : "").append(id);
            }
            userIdList = sb.toString();
        } else {
            userIdList = "";
        }
        SharedPreferenceUtils.setStringDataIntoSP(SP_SESSION_NAME, LOGIN_EASYPAY_ALL_USER_ID_INFO, userIdList);
    }

    /**
     * 判断是否已经登陆
     *
     * @param context
     * @return
     */
    public static boolean isLoggedIn(Context context) {
        String userId = SessionStore.getCurrentEasyPayUserId(context);
        String cookie = SecurePrefs.getLoginCookie();
        // Both the current user id and the stored cookie must differ from "".
        return !"".equals(userId) && !"".equals(cookie);
    }

    /**
     * 判断当前登录用户是否是实名用户
     *
     * @return
     */
    public static boolean isRealName() {
        return SharedPreferenceUtils.getBooleanValueFromSP(SessionStore.SP_SESSION_NAME, LOGIN_EASYPAY_IS_REALNAME_INFO);
    }
}
