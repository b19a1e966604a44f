/*
 * Checks a bit mask of required rights against the current session, where bit 0x01 means logged in
 * and 0x02 means real-name verified. checkPermission records the mask it tests. showDialogIfNeeded
 * later uses that recorded mask to choose between opening the login screen, showing the real-name
 * dialog or doing nothing, so it should follow a checkPermission call. The login dialog's dismiss
 * listener resets the recorded mask to 0.
 */
package com.welmenix.bocop.base.manager;

import android.content.Context;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.view.dialog.MessageDialog;
import com.dratania.ofa.log.Logger;

public class PermissionManager {
	private static PermissionManager instance;
	MessageDialog permissionDialog;

	int lastRequiredPermission = 0;

	public static PermissionManager getInstance() {
		if (instance == null)
			instance = new PermissionManager();

		return instance;
	}

	/**
	 * 判断用户是否有足够的权限
	 * 
	 * @param requiredPermission
	 *            所需权限
	 * @return
	 */
	public boolean hasAllPermission(Context context, int requiredPermission) {
		int userPermission = getUserPermission(context);
		Logger.d("PermissionManager", "hasAllPermission - requiredPermission = "
				+ Integer.toBinaryString(requiredPermission)
				+ "userPermission = " + Integer.toBinaryString(userPermission));
		// All required bits must be present: required 0x03 with user 0x01 gives 0x01, so the
		// result is false.
		return (userPermission & requiredPermission) == requiredPermission;
	}

	private boolean hasNeededPermission(Context context,
			int requiredPermission, int neededPermission) {
		int userPermission = getUserPermission(context);
		Logger.d("PermissionManager", "hasNeededPermission - requiredPermission = "
				+ Integer.toBinaryString(requiredPermission)
				+ "userPermission = " + Integer.toBinaryString(userPermission));
		// True when the mask does not ask for this bit or the user has it. With required 0x01, a
		// user lacking 0x02 still passes the 0x02 check.
		return (requiredPermission & neededPermission) == 0
				|| (userPermission & neededPermission) != 0;
	}
	
	public boolean checkPermission(Context context, int requiredPermission) {
		lastRequiredPermission = requiredPermission;
		if (hasAllPermission(context, lastRequiredPermission))
			return true;
		return false;
	}

	public void showDialogIfNeeded(Context context) {
		int userPermission = getUserPermission(context);
		Logger.d("PermissionManager",
				"showDialogIfNeeded - mLastRequiredPermission = "
						+ Integer.toBinaryString(lastRequiredPermission)
						+ "userPermission = "
						+ Integer.toBinaryString(userPermission));
		// Login is checked before real name, so a logged-out user is sent to login even when both
		// bits are required.
		if (!hasNeededPermission(context, lastRequiredPermission, 0x01)) {
			ProtocolRouter.navigate(context, "LoginActivity");
			Logger.d("PermissionManager", "showDialogIfNeeded - need show");
		} else if (!hasNeededPermission(context, lastRequiredPermission, 0x02)) {
			showRealNameDialog(context);
			Logger.d("PermissionManager", "showDialogIfNeeded - 请先实名认证");
		} else {
			Logger.d("PermissionManager", "showDialogIfNeeded - no need show");
		}
	}

	public void showLoginDialog(Context context) {
		permissionDialog = new MessageDialog(context,
				context.getString(R.string.string_dialog_prompt),
				context.getString(R.string.un_login_tip));
		// Each button handler is given this manager: the confirm slot dismisses permissionDialog
		// and the cancel slot opens login.
		permissionDialog.setConfirmButton(new NoThanksClickListener(this),
				context.getString(R.string.no_thanks));
		permissionDialog.setCancelButton(new LoginClickListener(this, context),
				context.getString(R.string.login_or_register));
		permissionDialog.setOnDismissListener(new DialogDismissListener(this));
		permissionDialog.show();
	}

	public static void showRealNameDialog(Context context) {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setMessageResId(R.string.user_not_realname);
		dialog.setConfirmButtonResId(null, R.string.confirm);
		dialog.showConfirmOnly();
		dialog.show();
	}

	/**
	 * 得到用户权限级别
	 */
	private int getUserPermission(Context context) {
		int userPermission = 0;
		if (SessionStore.isLoggedIn(context)) {
			// XOR on 0 simply sets the bit. Real name counts only for a logged-in user, so the
			// value is 0, 1 or 3.
			userPermission = userPermission ^ 0x01;
			if (SessionStore.isRealName()) {
				userPermission = userPermission ^ 0x02;
			}
		}
		return userPermission;
	}
}
