package com.welmenix.wav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

/**
 * The sound coding the wave screens rest on: what the payer's speaker plays (convertStringToSymbols) is decoded
 * back by the payee's decoder, fed in microphone-sized pieces as SymbolDecoderThread does, and handed out once.
 */
public class JniPluginTest {

	@After
	public void free() {
		JniPlugin.freeBPSKDemodulator();
	}

	/** feeds silence, then the sound (twice, as the payer repeats it), in pieces of 1792 samples */
	private static String hear(short[] sound, double scale) {
		double[] heard = new double[3000 + 2 * sound.length];
		for (int i = 0; i < 2 * sound.length; i++) {
			heard[3000 + i] = sound[i % sound.length] * scale;
		}
		String first = null;
		for (int at = 0; at + 1792 <= heard.length; at += 1792) {
			double[] piece = new double[1792];
			System.arraycopy(heard, at, piece, 0, 1792);
			JniPlugin.convertSymbolsToString(piece, piece.length);
			String s = JniPlugin.getParseString();
			first = first == null ? s : first;
		}
		return first;
	}

	@Test
	public void aFlowIdSentAsSoundIsHeardBack() {
		assertEquals("40268157", hear(JniPlugin.convertStringToSymbols("40268157"), 1));
		JniPlugin.freeBPSKDemodulator();
		// a far phone: the sound arrives at a tenth of its strength
		assertEquals("12345678901234", hear(JniPlugin.convertStringToSymbols("12345678901234"), 0.1));
		// a found string is handed out once
		assertNull(JniPlugin.getParseString());
		JniPlugin.freeBPSKDemodulator();
		// silence gives nothing
		assertNull(hear(new short[44100], 1));
	}
}
