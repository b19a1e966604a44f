package com.welmenix.bocop.container.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A PBOC IC card with an e-cash application, as the phone's NFC sees it: the IsoDep of a Tag made by
 * {@link #tagIntent()} answers through {@link ShadowCardIsoDep} (give it in @Config(shadows)). It keeps
 * its e-cash balance (9F79), limits, ATC and transaction log; the issuer's PUT DATA sets the balance.
 * {@link #dropAfterFirstAc} makes the card leave the field after the first GENERATE AC (a failed load).
 */
public class PbocCardSimulator {

	public static final String PAN = "6216610100001234567";
	static final String AID = "A000000333010101";
	public static PbocCardSimulator card = new PbocCardSimulator(12345);

	public long balance;               // fen
	long limit = 100000, single = 50000;
	int atc = 5, lastOnlineAtc = 3;
	final List<byte[]> log = new ArrayList<byte[]>();
	public boolean dropAfterFirstAc;
	final List<String> commands = new ArrayList<String>(); // the command APDUs received, in hex
	private boolean present, pse;
	private int acCount;
	private long pending;               // amount of the GENERATE AC under way

	public PbocCardSimulator(long balanceFen) {
		balance = balanceFen;
		addLog(2000, 0x60, "260301", "101500");
		addLog(850, 0x00, "260305", "183000");
	}

	/** an ACTION_TECH_DISCOVERED intent carrying this card's tag, as the system gives the foreground activity */
	public static Intent tagIntent() {
		card.present = true;
		card.acCount = 0;
		Tag tag = Tag.createMockTag(new byte[] {0x04, 0x12, 0x34, 0x56}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
		return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
	}

	/** the answer (data + SW1 SW2) to one command APDU */
	public byte[] process(byte[] c) throws IOException {
		if (!present) {
			throw new IOException("Tag was lost.");
		}
		commands.add(hex(c, 0, c.length));
		int ins = c[1] & 0xFF, p1 = c[2] & 0xFF, p2 = c[3] & 0xFF;
		switch (ins) {
		case 0xA4: {
			String name = hex(c, 5, c[4] & 0xFF);
			pse = name.equals(hex("1PAY.SYS.DDF01".getBytes(), 0, 14));
			if (pse) {
				return ok(tlv("6F", tlv("84", name) + tlv("A5", tlv("88", "01"))));
			}
			if (AID.startsWith(name)) {
				acCount = 0;
				return ok(tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", hex("PBOC DEBIT".getBytes(), 0, 10)) + tlv("9F38", "9F7A019F02065F2A02"))));
			}
			return sw(0x6A82);
		}
		case 0xB2: {
			int sfi = p2 >> 3;
			if (pse) {
				return sfi == 1 && p1 == 1 ? ok(tlv("70", tlv("61", tlv("4F", AID) + tlv("50", hex("PBOC DEBIT".getBytes(), 0, 10)) + tlv("87", "01"))))
						: sw(0x6A83);
			}
			return record(sfi, p1);
		}
		case 0xCA: {
			int tag = (p1 << 8) | p2;
			switch (tag) {
			case 0x9F79: return ok(tlv("9F79", String.format("%012d", balance)));
			case 0x9F77: return ok(tlv("9F77", String.format("%012d", limit)));
			case 0x9F78: return ok(tlv("9F78", String.format("%012d", single)));
			case 0x9F36: return ok(tlv("9F36", String.format("%04X", atc)));
			case 0x9F13: return ok(tlv("9F13", String.format("%04X", lastOnlineAtc)));
			case 0x9F4F: return ok(tlv("9F4F", LOG_FORMAT));
			default: return sw(0x6A88);
			}
		}
		case 0xA8:
			atc++;
			return ok(tlv("80", "7C00" + "08010200"));
		case 0xAE: {
			if (++acCount > 2) {
				return sw(0x6985);
			}
			int cid = acCount == 1 ? ((p1 & 0xC0) == 0x80 ? 0x80 : 0x00) : ((p1 & 0xC0) == 0x40 ? 0x40 : 0x00);
			byte[] answer = ok(tlv("80", String.format("%02X%04X", cid, atc) + "1122334455667788" + "07010103A00000"));
			if (acCount == 1 && dropAfterFirstAc) {
				present = false;
			}
			return answer;
		}
		case 0x82:
			return sw(0x9000);
		case 0xDA: {
			if (p1 == 0x9F && p2 == 0x79) {
				long now = Long.parseLong(hex(c, 5, 6));
				addLog(now - balance, 0x60, new SimpleDateFormat("yyMMdd").format(new Date()), new SimpleDateFormat("HHmmss").format(new Date()));
				balance = now;
				lastOnlineAtc = atc;
				return sw(0x9000);
			}
			return sw(0x6A80);
		}
		default:
			return sw(0x6D00);
		}
	}

	/** 9A date, 9F21 time, 9F02 amount, 9F03 other amount, 9F1A country, 5F2A currency, 9F4E merchant, 9C type, 9F36 ATC */
	static final String LOG_FORMAT = "9A039F21039F02069F03069F1A025F2A029F4E149C019F3602";

	private void addLog(long amount, int type, String date, String time) {
		String rec = date + time + String.format("%012d", amount) + "000000000000" + "0156" + "0156"
				+ hex(String.format("%-20s", "BOC E-CASH").getBytes(), 0, 20) + String.format("%02X", type) + String.format("%04X", atc);
		log.add(0, bin(rec));
	}

	private byte[] record(int sfi, int rec) {
		if (sfi == 1 && rec == 1) {
			return ok(tlv("70", tlv("5A", PAN + "F") + tlv("5F24", "301231") + tlv("5F25", "200101") + tlv("5F34", "01")
					+ tlv("9F4D", "0B0A") + tlv("9F08", "0030") + tlv("9F07", "FF00")));
		}
		if (sfi == 1 && rec == 2) {
			return ok(tlv("70", tlv("8C", "9F02069F03069F1A0295055F2A029A039C019F3704") + tlv("8D", "8A029F02069F03069F1A0295055F2A029A039C019F3704")
					+ tlv("9F0E", "0000000000") + tlv("9F0F", "0000000000") + tlv("9F0D", "0000000000")));
		}
		if (sfi == 0x0B && rec >= 1 && rec <= log.size()) {
			return ok(hex(log.get(rec - 1), 0, log.get(rec - 1).length));
		}
		return sw(0x6A83);
	}

	// ---- bytes ----

	static String tlv(String tag, String value) {
		return tag + String.format("%02X", value.length() / 2) + value;
	}

	static byte[] ok(String hexData) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] d = bin(hexData);
		out.write(d, 0, d.length);
		out.write(0x90);
		out.write(0x00);
		return out.toByteArray();
	}

	static byte[] sw(int sw) {
		return new byte[] {(byte) (sw >> 8), (byte) sw};
	}

	static byte[] bin(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	static String hex(byte[] b, int from, int n) {
		StringBuilder s = new StringBuilder();
		for (int i = from; i < from + n && i < b.length; i++) {
			s.append(String.format("%02X", b[i]));
		}
		return s.toString();
	}

	/** IsoDep of a tag from {@link #tagIntent()}: keeps its Tag and hands each command to the card */
	@Implements(IsoDep.class)
	public static class ShadowCardIsoDep extends ShadowIsoDep {

		@RealObject
		private IsoDep isoDep;

		@Override
		@Implementation
		protected void __constructor__(Tag tag) {
			ReflectionHelpers.setField(isoDep, "mTag", tag);
		}

		@Override
		@Implementation
		protected byte[] transceive(byte[] data) throws IOException {
			return card.process(data);
		}
	}
}
