/*
 * Serves as the loading dialog's cancel listener, holding the login dialog; onCancel takes no
 * action.
 */
package com.welmenix.bocop.base.core.login;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener
{
	final LoginDialog dialog ;

	LoginCancelListener(LoginDialog loginDialog)
	{
		this.dialog = loginDialog ;
	}

	@Override public void onCancel(DialogInterface dialog)
	{
	}
}
