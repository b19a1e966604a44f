/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Pay module, answered from Bank's state.
 */
package bankserver;

final class PayDesk {

	PayDesk(Bank bank) {
	}
}
