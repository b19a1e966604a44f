package com.welmenix.bocop.container.nfc.cmd;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.welmenix.bocop.container.nfc.bean.NfcCard;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.nfc.SPEC;
import com.welmenix.bocop.container.nfc.reader.ReaderListener;
import com.welmenix.bocop.container.nfc.reader.pboc.NfcStandardPboc;
import com.dratania.ofa.log.Logger;

/**
 * 从NFC标签intent中取出IsoDep，在后台线程读卡或写卡（圈存/冲正），结果在主线程交给ReaderListener。
 * 前台分发由BaseActivity完成。
 */
public class NfcManager {

	private final Activity activity;
	private boolean resumed;

	public NfcManager(Activity activity) {
		this.activity = activity;
	}

	public void onPause() {
		resumed = false;
	}

	public void onResume() {
		resumed = true;
	}

	/** intent中没有可用的IsoDep标签时返回null */
	private static IsoDep isoDepOf(Intent intent) {
		Tag tag = (intent == null) ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		return (tag == null) ? null : IsoDep.get(tag);
	}

	public boolean readCard(Intent intent, Activity act, ReaderListener listener) {
		final IsoDep isoDep = isoDepOf(intent);
		if (isoDep == null) {
			return false;
		}
		run(act, listener, new Job() {
			@Override
			public void run(NfcCard card) throws Exception {
				NfcStandardPboc.readCard(isoDep, card);
			}
		});
		return true;
	}

	/** type：2圈存 4补登 7账户圈存；5、6、8为对应的冲正 */
	public boolean writeCard(Intent intent, final Activity act, final int type, ReaderListener listener) {
		final IsoDep isoDep = isoDepOf(intent);
		if (isoDep == null) {
			return false;
		}
		run(act, listener, new Job() {
			@Override
			public void run(NfcCard card) {
				if (type == ICardPara.WRITE_QUANCUN_CZ || type == ICardPara.WRITE_BUDENG_CZ
						|| type == ICardPara.WRITE_ACCOUNT_CZ) {
					NfcStandardPboc.writeCardCZ(act, isoDep, card, type);
				} else {
					NfcStandardPboc.writeCard(act, isoDep, card, type);
				}
			}
		});
		return true;
	}

	private interface Job {
		void run(NfcCard card) throws Exception;
	}

	private static void run(final Activity act, final ReaderListener listener, final Job job) {
		new Thread() {
			@Override
			public void run() {
				final NfcCard card = new NfcCard();
				try {
					job.run(card);
				} catch (Exception e) {
					Logger.i("NfcManager--->" + e);
					card.setProperty(SPEC.PROP.EXCEPTION, ICardPara.CARD_IOEXCEPTION);
				}
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onReadEvent(SPEC.EVENT.FINISHED, card);
					}
				});
			}
		}.start();
	}
}
