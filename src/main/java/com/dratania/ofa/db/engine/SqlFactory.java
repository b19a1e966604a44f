/*
 * Builds SQL text for one mapped table from its TableInfo: create, insert, update, delete, select
 * by id and the largest id. Each method appends column names in the mapping's list order and
 * strips the trailing comma, and the placeholders it emits must be bound by the caller in that
 * same order.
 */
package com.dratania.ofa.db.engine;

import com.dratania.ofa.db.mapping.CommonColumnInfo;
import com.dratania.ofa.db.mapping.ManyToOneInfo;
import com.dratania.ofa.db.mapping.OneToOneInfo;
import com.dratania.ofa.db.mapping.TableInfo;

/**
 * 产生处理SQL
 */
public class SqlFactory {

	public static String produceCreateTableSql(TableInfo tableInfo) {
		StringBuffer buffer = new StringBuffer();
		// Only the id column gets a declared type; SQLite accepts typeless columns for the rest.
		buffer.append("create table if not exists " + tableInfo.getTableName()
				+ "(");
		// 用ID作为主键
		buffer.append(tableInfo.getIdInfo().getColumnName()
				+ " integer primary key ,");
		// Unique and not null come from the common column mapping; the relation columns below are
		// plain columns holding the related row's id.
		for (CommonColumnInfo ci : tableInfo.getCommonColumnInfos()) {
			buffer.append(ci.getColumnName());
			if (ci.isUnique())
				buffer.append(" unique");
			if (!ci.isNullable())
				buffer.append(" not null");
			buffer.append(",");
		}
		for (OneToOneInfo one2One : tableInfo.getOneToOneInfos()) {
			buffer.append(one2One.getColumnName());
			buffer.append(",");
		}
		for (ManyToOneInfo many2One : tableInfo.getManyToOneInfos()) {
			buffer.append(many2One.getColumnName());
			buffer.append(",");
		}
		// 删除','
		buffer.deleteCharAt(buffer.length() - 1);
		// The id column always leaves a trailing comma, so the removal strips a comma: for table
		// user with id column id and a unique common column name the result is create table if not
		// exists user(id integer primary key ,name unique).
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * 生成插入 sql语句
	 * 
	 * insert into 表名(列名1，列名2。。。) values (?,?,?);
	 */
	public static String produceInsertSql(TableInfo tableInfo) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("insert into " + tableInfo.getTableName() + "(");
		// The column order is the id first, then the common columns, then the one-to-one columns.
		// Values must be bound in this same order.
		buffer.append(tableInfo.getIdInfo().getColumnName() + ",");
		for (CommonColumnInfo ci : tableInfo.getCommonColumnInfos()) {
			buffer.append(ci.getColumnName() + ",");
		}
		for (OneToOneInfo one2One : tableInfo.getOneToOneInfos()) {
			buffer.append(one2One.getColumnName() + ",");
		}
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append(") values (");
		// 在第一个位置主键ID.
		buffer.append("?,");
		// One placeholder per common column, counted by getCommonColumnInfoSize: for one common
		// column and no one-to-one columns the result is insert into user(id,name) values (?,?).
		for (int i = 0; i < tableInfo.getCommonColumnInfoSize(); i++) {
			buffer.append("?,");
		}
		// One placeholder per one-to-one column, after the common columns'.
		for (OneToOneInfo one2One : tableInfo.getOneToOneInfos()) {
			buffer.append("?,");
		}
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append(")");
		return buffer.toString();
	}

	/**
	 * 更新SQL语句 update tableName set ..=? where ?=?
	 */
	public static String produceUpdateSql(TableInfo tableInfo) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("update " + tableInfo.getTableName() + " set ");
		// Only common columns are set; the id and relation columns keep their stored values.
		for (CommonColumnInfo ci : tableInfo.getCommonColumnInfos()) {
			buffer.append(ci.getColumnName() + "=?,");
		}
		buffer.deleteCharAt(buffer.length() - 1);
		// The id placeholder comes last, so bind the common values in order and then the id.
		buffer.append(" where ").append(tableInfo.getIdInfo().getColumnName())
				.append("=?");
		return buffer.toString();
	}

	/**
	 * 删除数据SQL语句
	 * 
	 * "Delete from tablename where ? = ?"
	 */
	public static String produceDeleteSql(TableInfo tableInfo) {
		// Takes one parameter, the id value.
		return "delete from " + tableInfo.getTableName() + " where "
				+ tableInfo.getIdInfo().getColumnName() + "=?";

	}

	public static String produceSelectAllCloumnSql(TableInfo tableInfo) {
		return "select * from " + tableInfo.getTableName() + " where "
				+ tableInfo.getIdInfo().getColumnName() + "=?";

	}

	public static String produceQueryMaxSequeceSql(TableInfo tableInfo) {
		// For an empty table SQLite returns one row whose value is NULL.
		return "select max(" + tableInfo.getIdInfo().getColumnName()
				+ ") from " + tableInfo.getTableName();

	}

}
