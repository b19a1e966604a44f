/*
 * Part of the bank server stand-in (see Bank.java): the paths of the Wave module, answered from Bank's state.
 */
package bankserver;

final class WaveDesk {

	WaveDesk(Bank bank) {
	}
}
