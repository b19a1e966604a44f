/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Wallet module, answered from Bank's state.
 */
package bankserver;

final class WalletDesk {

	WalletDesk(Bank bank) {
	}
}
