/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Hce module, answered from Bank's state.
 */
package bankserver;

final class HceDesk {

	HceDesk(Bank bank) {
	}
}
