/*
 * Upgrades the launcher database to version 3 by running SQL statements chosen from the old and
 * new version numbers. prepare must run first: it picks the action and fills three statement
 * lists. migrate then executes them in a fixed order: rename each backed-up table to a temp_ copy,
 * create the new tables, run the import statements, and drop the temp_ copies. The 1→3 path
 * rebuilds appInfo from its renamed copy and seeds positionInfo from it, while the 2→3 path backs
 * up nothing and only deletes rows. Any exception inside migrate is caught and reported as false.
 */
package com.welmenix.bocop.base.database.launcher;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dratania.ofa.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DatabaseMigration
{
    /**
     * Borrowed from the caller for the whole migration; nothing here opens or closes it.
     */
    private SQLiteDatabase database;
    /**
     * 当前数据库版本
     */
    private int oldVersion;
    /**
     * 新数据库版本
     */
    private int newVersion;
    /**
     * 版本操作
     * 1-初始化 2-删除
     */
    private int action;

    /**
     * 需要备份的表的名字(可能是多个表)
     */
    private List<String> backupTables;
    /**
     * 创建表SQL语句(可能是多个表)
     */
    private List<String> createStatements;
    /**
     * 数据导入语句
     */
    private List<String> importStatements;

    public DatabaseMigration(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        this.database = database;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }

    /**
     * 根据版本初始化升级操作
     *
     * @return false 未知操作类型
     */
    public boolean prepare() {
        /**
         * 初始化升级操作和常量
         */
        resolveAction();
        /**
         * 根据操作初始化所要操作的属性
         */
        backupTables=new ArrayList<>();
        createStatements=new ArrayList<>();
        importStatements=new ArrayList<>();

        // action stays at its default 0 unless resolveAction matched one of its two version pairs,
        // so every other pair reaches default and returns false.
        switch (action){
            case 1://初始化
                // Only appInfo is renamed, and the create for appInfo below works only because
                // that rename has already moved the old table aside; fileInfo and positionInfo are
                // created as new tables.
                backupTables.add("appInfo");
                createStatements.add("create table appInfo(tid integer primary key       not null,appcode char(10)              not null,name char(20)              not null,packagename char(50),iconurl char(50),version char(20),onlyLogin char(5),isUpdate int )");
                createStatements.add("create table fileInfo(tid integer primary key       not null,filecode char(10)              not null,name char(20)              not null )");
                createStatements.add("create table positionInfo(tid integer primary key       not null,pagenum int              \tnot null,position int  ,positioninfile int , appcode char(10),filecode char(10) )");

                addInsertStatements();
                break;
            case 2://删除
                Logger.d(">>>>>>>>>>>>删除养老保");
                addDeleteStatements();
                break;
            default:
                Log.i("UpdataDatabase","未知操作类型，初始换失败！");
                return false;
            }
            return true;
    }

    /**
     * 迁移和升级数据库
     *
     * @return boolean 迁移升级成功标志
     */
    public boolean migrate() {
        boolean result=true;
        try{
            // The order matters: importData reads temp_appInfo, so it must run after the rename
            // and before the temp tables are dropped. If prepare was never called, the null lists
            // raise a NullPointerException here, and the catch turns it into false.
            backupTables();
            createTables();
            importData();
            dropTempTables();
        }catch(Exception e) {
            result = false;
            Log.e("UpdataDatabase","升级数据库失败");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 初始化常量
     */
    private void resolveAction() {
        // Only two pairs map to an action: old 1 and new 3 give 1, old 2 and new 3 give 2, and a
        // pair such as old 1 and new 2 leaves action at 0.
        if (1 == oldVersion && 3 == newVersion) {//初始化
            action = 1;
        } else if(2 == oldVersion && 3 == newVersion) {//删除操作
            action = 2;
        }
    }

    /**
     * 备份表名字列表
     */
    private boolean backupTables() {
        /**
         * 循环备份重命名多个表
         */
        String fullTableName;
        // On the 1→3 path this runs ALTER TABLE appInfo RENAME TO temp_appInfo; on the 2→3 path
        // the list is empty, so nothing runs.
        for (String tableName : backupTables) {
            fullTableName=tableName;
            /**
             * 重命名到新增加表 temp_ 开头
             */
            String sql = "ALTER TABLE " + fullTableName + " RENAME TO temp_"
                    + tableName;
            Log.i("UpdataDatabase","【备份表】：执行sql语句="+sql);
            database.execSQL(sql);
        }
        return true;
    }

    /**
     * 创建表SQL列表
     */
    private boolean createTables() {
        for (String createSql : createStatements) {
            Log.i("UpdataDatabase","【创建表】：执行sql语句="+createSql);
            database.execSQL(createSql);
        }
        return true;
    }

    /**
     * 导入数据列表
     */
    private boolean importData() {
        for (String importSql : importStatements) {
            Log.i("UpdataDatabase","【导入数据】：执行sql语句="+importSql);
            database.execSQL(importSql);
        }
        return true;
    }

    /**
     * 删除临时表
     */
    private boolean dropTempTables() {
        for (String tableName : backupTables ) {
            // IF EXISTS lets the drop succeed even when the temp table is already gone.
            String sql = "DROP TABLE IF EXISTS temp_" + tableName;
            Log.i("UpdataDatabase","【删除临时表】：执行sql语句="+sql);
            database.execSQL(sql);
        }
        return true;
    }

    /**
     * 转换数据
     */
    private void addInsertStatements() {
        if (null != importStatements) {
            // The fixed row with appcode '999999' goes into the empty new table first, so it takes
            // tid 1 before any copied app.
            importStatements.add("insert into appInfo ( appcode , name , packagename , iconurl , version , isUpdate , onlyLogin ) values ( '999999' ,  '' ,  '3' ,  '' ,  '1' ,  '',  '' )");
            // Copies every old app except those with appcode '0'; onlyLogin is reset to an empty
            // string for each copied row.
            importStatements.add("insert into appInfo ( appcode , name , packagename , iconurl , version , isUpdate , onlyLogin ) select appcode , name , packagename , iconurl , version , isUpdate ,  '' from temp_appInfo where appcode <> '0'");
            // Each appInfo row gets one position row, with pagenum taken as tid/12 in integer
            // division: tid 25 lands on page 2 at position 25, and the '999999' row with tid 1
            // lands on page 0.
            importStatements.add("insert into positionInfo ( appcode , pagenum , position , positioninfile , filecode )  select appcode , tid/12 , tid , '0' , '' from appInfo order by appcode");
            // The '999999' row is then moved to position 2147483646, one below the int maximum, so
            // it sorts after every other app when positions are ordered.
            importStatements.add("update positionInfo set position = '2147483646'  where appcode = 999999");
        }
    }
    /**
     * 删除操作
     */
    private void addDeleteStatements() {
        // Both tables lose their rows for appcode 221, positionInfo first; no table is renamed or
        // dropped on this path.
        importStatements.add("delete from positionInfo where appcode=221");
        importStatements.add("delete from appInfo where appcode=221");
    }

}
