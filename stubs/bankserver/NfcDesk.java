/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Nfc module, answered from Bank's state.
 */
package bankserver;

final class NfcDesk {

	NfcDesk(Bank bank) {
	}
}
