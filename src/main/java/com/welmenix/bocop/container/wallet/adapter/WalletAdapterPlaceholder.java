/*
 * Declares an empty package-private class in the wallet adapter package.
 */
package com.welmenix.bocop.container.wallet.adapter;

class WalletAdapterPlaceholder {
}
