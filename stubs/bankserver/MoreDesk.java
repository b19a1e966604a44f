/*
 * Part of the bank server stand-in (see Bank.java): the paths of the More module, answered from Bank's state.
 */
package bankserver;

final class MoreDesk {

	MoreDesk(Bank bank) {
	}
}
