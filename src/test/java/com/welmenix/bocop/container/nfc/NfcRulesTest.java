package com.welmenix.bocop.container.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.container.nfc.bean.NfcResolvedCAPDU;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil;
import com.welmenix.bocop.container.nfc.nfc.StdTag;
import com.welmenix.bocop.container.nfc.tech.NfcIso7816.IsoResponse;
import com.welmenix.bocop.container.nfc.utils.Conver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/** The rules the NFC jobs rest on: the command APDUs and the reading of the card's and the issuer's answers; amounts and dates */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PbocCardSimulator.ShadowCardIsoDep.class)
public class NfcRulesTest {

	@Test
	public void buildsTheCommandsAndReadsTheAnswers() throws Exception {
		PbocCardSimulator.card = new PbocCardSimulator(12345);
		Tag tag = PbocCardSimulator.tagIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
		StdTag std = new StdTag(IsoDep.get(tag));
		std.connect();
		assertTrue(std.selectByName(Conver.HexToBin(PbocCardSimulator.AID)).isOkey());
		IsoResponse record = std.readRecord(1, 1);
		assertEquals(PbocCardSimulator.PAN + "F", Conver.BinToHex(NfcCmdGenUtil.find(record.getBytes(), 0x5A)));
		assertEquals("000000012345", Conver.BinToHex(NfcCmdGenUtil.find(std.getData((short) 0x9F79).getBytes(), 0x9F79)));
		assertFalse(std.getData((short) 0x9F99).isOkey());
		assertEquals(Arrays.asList("00A4040008" + PbocCardSimulator.AID + "00", "00B2010C00", "80CA9F7900", "80CA9F9900"),
				PbocCardSimulator.card.commands);

		// the issuer's answer: ARPC (91), response code (8A) and the script (72) whose PUT DATA writes the balance
		String putData = "04DA9F790A000000022345F82CDA79";
		JniPlugin.jniParseARQCRequestResponse(Conver.HexToBin("91080102030405060708" + "8A023030" + "7218" + "9F180400000001" + "860F" + putData));
		assertEquals("0102030405060708", Conver.BinToHex(JniPlugin.jniCmdParaGetArpc()));
		assertEquals(putData, Conver.BinToHex(JniPlugin.jniCmdParaGetCardShell()));
		// a script's PUT DATA with Lc 80 (128 data bytes) is taken whole
		String longPutData = "04DA9F7980" + "00".repeat(128);
		assertEquals(longPutData, NfcResolvedCAPDU.resolvingCAPDU(longPutData + "9000").getCmdContent());
	}

	@Test
	public void sendsAmountsInFenAndReversesOnlyTodaysLoads() {
		assertEquals("10000", Conver.formatToLongString(Double.valueOf("100.00"))); // the amount typed, in yuan
		assertEquals("12345", Conver.formatToLongString(123.45f)); // the card's balance as kept
		assertEquals("100.00", AmountFormatter.centsToYuan("10000"));
		assertTrue(DateFormatUtil.isNfcToday(new SimpleDateFormat("yyMMdd").format(new Date())));
		assertFalse(DateFormatUtil.isNfcToday("200101"));
	}
}
