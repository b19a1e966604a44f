/*
 * Saves push messages in msgList_Table of containers.db, one row per message with its id, content,
 * type, read flag and user id. The save and update operations come in pairs: the one-argument form
 * opens a writable database from ContainersDbHelper, delegates to the form that takes a
 * SQLiteDatabase, then closes it. New rows are written with isRead "0", and reads and deletes
 * filter by user id or message id.
 */
package com.welmenix.bocop.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bocop.gopushlibrary.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息持久化，通过sqlite
 * 
 */
public class PushMessageStore {
	/**
	 * One helper per store; queryByUserId, the deletes and the one-argument save and update
	 * methods each open a connection from it and close it before returning.
	 */
	private ContainersDbHelper dbHelper;

	public PushMessageStore(Context context) {
		this.dbHelper = new ContainersDbHelper(context);
	}
	
	/**
	 * 插入消息
	 * @param msg
	 */
	public long saveMessage(PushMessage msg){
		//新建一个可写使用的数据库
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		long result = saveMessage(msg,db);
		db.close();
		return result;
	}
	
	/**
	 * 插入消息(用于多次使用SQLiteDatabase)
	 * @param msg
	 */
	public long saveMessage(PushMessage msg,SQLiteDatabase db){
		// isRead is written as "0", so a saved message always starts unread; insert returns the
		// new row id, or -1 when the insert fails.
		ContentValues cv = new ContentValues();
		cv.put("msgId", msg.mid);
		cv.put("msgContent", msg.msg);
		cv.put("msgType", msg.mtype);
		cv.put("isRead", "0");
		cv.put("userId", msg.userId);
		return db.insert("msgList_Table", "msgId", cv);
	}
	
	public void saveAllMessages(ArrayList<PushMessage> msgs){
		//新建一个可写使用的数据库
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		saveAllMessages(msgs,db);
		db.close();
	}
	
	public void saveAllMessages(ArrayList<PushMessage> msgs,SQLiteDatabase db){
		// One ContentValues is reused for every message; all five keys are put again on each pass,
		// so no value from the previous message carries over.
		ContentValues cv = new ContentValues();
		try{
			// All inserts share one transaction: if the loop throws, setTransactionSuccessful is
			// skipped and endTransaction rolls back every row inserted so far.
			db.beginTransaction();  //开始事务
			for (PushMessage msg : msgs) {
				cv.put("msgId", msg.mid);
				cv.put("msgContent", msg.msg);
				cv.put("msgType", msg.mtype);
				cv.put("isRead", "0");
				cv.put("userId", msg.userId);
				db.insert("msgList_Table", "msgId", cv);
			 }
			db.setTransactionSuccessful();//设置本次事务提交成功
		}finally{
			db.endTransaction();  //关闭事务
			db.close();
		}
	}
	
	/**
	 * 修改表中的消息
	 * @param msg
	 * @return 受影响的行数
	 */
	public int updateMessage(PushMessage msg){
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		int result = updateMessage(msg,db);
		db.close();
		return result;
	}
	
	/**
	 * 修改表中的消息(用于批量修改)
	 * @param msg
	 * @return 受影响的行数
	 */
	public int updateMessage(PushMessage msg,SQLiteDatabase db){
		ContentValues cv = new ContentValues();
		cv.put("msgId", msg.mid);
		cv.put("msgContent", msg.msg);
		cv.put("msgType", msg.mtype);
		cv.put("isRead", msg.isRead);
		cv.put("userId", msg.userId);
		// Rows are matched on both msgId and userId, so the same message id under another user is
		// untouched; the count is 0 when nothing matches, and isRead is taken from the message
		// rather than reset.
		return db.update("msgList_Table", cv, "msgId = ? and userId=?", new String[] { String.valueOf(msg.mid),msg.userId });
		
	}
	
	public List<PushMessage> queryByUserId(String userId){
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		// Rows come back ordered by msgId descending; the column is declared varchar, so the
		// ordering compares the stored text.
		Cursor c = db.query("msgList_Table", null, "userId=?", new String[]{userId}, null, null, "msgId desc");
		List<PushMessage> msgs = new ArrayList<PushMessage>();
		while(c.moveToNext()){
			 PushMessage msg = new PushMessage();
			 msg.msg = c.getString(c.getColumnIndex("msgContent")); 
			 // msgId and msgType are stored as text and parsed back to numbers here; a value that
			 // is not numeric makes parseLong or parseInt throw NumberFormatException.
			 msg.mid = Long.parseLong(c.getString(c.getColumnIndex("msgId"))); 
			 msg.mtype = Integer.parseInt(c.getString(c.getColumnIndex("msgType")));
			 msg.isRead=c.getString(c.getColumnIndex("isRead"));
			 msg.userId=c.getString(c.getColumnIndex("userId"));
			 msgs.add(msg);
		}
		c.close();
		db.close();
		return msgs;
	}
	
	public int deleteByMessageId(String mid) {
		// 创建一个可写的数据库对象
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// Concatenating with an empty string binds a null mid as the text "null"; rows are matched
		// on msgId alone, so the message is removed for every user, and the result is the number
		// of rows deleted.
		int result = db.delete("msgList_Table", "msgId=?", new String[]{""+mid});
		db.close();
		return result;
	}

	public int deleteByUserId(String userId) {
		// 创建一个可写的数据库对象
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// Removes every stored message of that user and returns how many rows were deleted, 0 when
		// the user has none.
		int result = db.delete("msgList_Table", "userId=?", new String[]{userId});
		db.close();
		return result;
	}
}
