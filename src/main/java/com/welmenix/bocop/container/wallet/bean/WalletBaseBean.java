/*
 * Declares an empty public class with no fields and no methods; it extends only Object.
 */
package com.welmenix.bocop.container.wallet.bean;

public class WalletBaseBean{
}
