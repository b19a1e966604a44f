package com.welmenix.bocop.base.db.pubno;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmenix.bocop.base.bean.pubno.PubNoMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息（表 pno_msg）：isRead "0" 未读、"1" 已读。
 */
public class PnoMsgDao {

	private final PubNoDbHelper helper;

	public PnoMsgDao(Context context) {
		helper = new PubNoDbHelper(context);
	}

	/** 保存一条消息，同一 msgId 再次保存时覆盖 */
	public long save(PubNoMsg msg) {
		ContentValues values = new ContentValues();
		values.put("msgId", msg.getMsgId());
		values.put("pnoId", msg.getPnoId());
		values.put("msgType", msg.getMsgType());
		values.put("msgTitle", msg.getMsgTitle());
		values.put("msgAbstract", msg.getMsgAbstract());
		values.put("msgPic", msg.getMsgPic());
		values.put("createDate", msg.getCreateDate());
		values.put("isRead", msg.getIsRead());
		SQLiteDatabase db = helper.getWritableDatabase();
		long rowId = db.insertWithOnConflict("pno_msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
		return rowId;
	}

	/** 某公众号的消息，按时间先后 */
	public List<PubNoMsg> queryByPnoid(String pnoId) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query("pno_msg", new String[] { "msgId", "pnoId", "msgType", "msgTitle", "msgAbstract", "msgPic", "createDate", "isRead" },
				"pnoId = ?", new String[] { "" + pnoId }, null, null, "createDate, msgId");
		List<PubNoMsg> list = new ArrayList<PubNoMsg>();
		while (cursor.moveToNext()) {
			PubNoMsg msg = new PubNoMsg();
			msg.setMsgId(cursor.getString(0));
			msg.setPnoId(cursor.getString(1));
			msg.setMsgType(cursor.getString(2));
			msg.setMsgTitle(cursor.getString(3));
			msg.setMsgAbstract(cursor.getString(4));
			msg.setMsgPic(cursor.getString(5));
			msg.setCreateDate(cursor.getString(6));
			msg.setIsRead(cursor.getString(7));
			list.add(msg);
		}
		cursor.close();
		db.close();
		return list;
	}

	/** 把该公众号的消息全部标为已读 */
	public int setMsgRead(PubNoInfoFields pnoInfo) {
		ContentValues values = new ContentValues();
		values.put("isRead", "1");
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.update("pno_msg", values, "pnoId = ?", new String[] { "" + pnoInfo.getPnoId() });
		db.close();
		return count;
	}

	public int deleteByPnoid(String pnoId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = db.delete("pno_msg", "pnoId = ?", new String[] { "" + pnoId });
		db.close();
		return count;
	}

	public int delete(List<PubNoMsg> msgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		int count = 0;
		for (PubNoMsg msg : msgs) {
			count += db.delete("pno_msg", "msgId = ?", new String[] { "" + msg.getMsgId() });
		}
		db.close();
		return count;
	}
}
