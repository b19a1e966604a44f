package com.welmenix.bocop.container.bocopshell.fragment;

/**
 * 摇一摇收款：有默认卡时打开摇一摇页面（mode 0）。
 */
class SecurityCardCallback extends AccountVerifyCardCallback {

    SecurityCardCallback(ShellFirstFragment fragment) {
        super(fragment);
        mode = "0";
    }
}
