/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Trans module, answered from Bank's state.
 */
package bankserver;

final class TransDesk {

	TransDesk(Bank bank) {
	}
}
