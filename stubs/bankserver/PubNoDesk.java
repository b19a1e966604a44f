/*
 * Part of the bank server stand-in (see Bank.java): the paths of the PubNo module, answered from Bank's state.
 */
package bankserver;

final class PubNoDesk {

	PubNoDesk(Bank bank) {
	}
}
