/*
 * Stores and reads app records in the appList table, which is reached through ContainersDbHelper,
 * mapping each column to a field of FavAppEntity. Every public method opens its own connection and
 * closes it before returning, so no connection is held between calls. Rows are identified by
 * client key: saveOrUpdate looks one up with queryByClientKey and then calls insert or update, and
 * saveAll repeats that for each entity. Reads turn the star column into an int with
 * Integer.parseInt.
 */
package com.welmenix.bocop.base.database.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welmenix.bocop.base.bean.favorate.FavAppEntity;
import com.welmenix.bocop.base.db.ContainersDbHelper;

import java.util.ArrayList;
import java.util.List;

public class FavAppDao {

    /**
     * Created once per DAO; each call asks it for a database and closes that database afterwards.
     */
    private ContainersDbHelper dbHelper;
    /**
     * Column names of appList, used as ContentValues keys and as query projections.
     */
    private String idColumn = "id";
    private String nameColumn = "name";
    private String descriptionColumn = "description";
    private String brandNameColumn = "brand_name";
    private String imageUrlColumn = "imageUrl";
    private String downloadColumn = "download";
    private String catalogColumn = "catalog";
    private String areaColumn = "area";
    private String starColumn = "star";
    private String appFileSizeColumn = "appfilesize";
    private String versionColumn = "version";
    private String appVersionColumn = "appversion";
    private String clientKeyColumn = "clientkey";
    private String packageNameColumn = "packagename";

    public FavAppDao(Context context) {
        dbHelper = new ContainersDbHelper(context);
    }

    public long insert(FavAppEntity appEntity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the new row id, or -1 when SQLite rejects the row, since SQLiteDatabase.insert
        // reports failure that way.
        long row = doInsert(appEntity, db);
        db.close();
        return row;
    }

    private long doInsert(FavAppEntity appEntity, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(nameColumn, appEntity.getName());
        values.put(descriptionColumn, appEntity.getDescription());
        values.put(brandNameColumn, appEntity.getBrand_name());
        values.put(imageUrlColumn, appEntity.getImageUrl());
        values.put(downloadColumn, appEntity.getDownload());
        values.put(catalogColumn, appEntity.getCatalog());
        values.put(areaColumn, appEntity.getArea());
        values.put(starColumn, appEntity.getStar());
        values.put(appFileSizeColumn, appEntity.getAppfilesize());
        values.put(versionColumn, appEntity.getVersion());
        values.put(appVersionColumn, appEntity.getAppversion());
        values.put(clientKeyColumn, appEntity.getClientkey());
        values.put(packageNameColumn, appEntity.getPackagename());
        // nameColumn is passed as the null-column hack, which matters only for empty values; here
        // all thirteen fields are put every time, nulls included.
        long rowid = db.insert("appList",
                nameColumn, values);
        return rowid;
    }

    public int update(FavAppEntity appEntity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = doUpdate(appEntity, db);
        db.close();
        return rows;
    }

    private int doUpdate(FavAppEntity appEntity, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(nameColumn, appEntity.getName());
        values.put(descriptionColumn, appEntity.getDescription());
        values.put(brandNameColumn, appEntity.getBrand_name());
        values.put(imageUrlColumn, appEntity.getImageUrl());
        values.put(downloadColumn, appEntity.getDownload());
        values.put(catalogColumn, appEntity.getCatalog());
        values.put(areaColumn, appEntity.getArea());
        values.put(starColumn, appEntity.getStar());
        values.put(appFileSizeColumn, appEntity.getAppfilesize());
        values.put(versionColumn, appEntity.getVersion());
        values.put(appVersionColumn, appEntity.getAppversion());
        values.put(packageNameColumn, appEntity.getPackagename());
        // The client key is left out of values and used only in the WHERE clause, so an update
        // never changes a row's key; every row with that key is rewritten, and the count is 0 when
        // none matches.
        int rows = db.update("appList", values, clientKeyColumn + " = ?",
                new String[]{appEntity.getClientkey()});
        return rows;
    }

    public FavAppEntity queryByClientKey(String clientKey) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        FavAppEntity entity = null;
        // The projection omits the client key, so the entity built below is created without it.
        String[] columns = {nameColumn, descriptionColumn, brandNameColumn, imageUrlColumn,
                downloadColumn, catalogColumn, areaColumn, starColumn, appFileSizeColumn,
                versionColumn, appVersionColumn, packageNameColumn};
        String selection = clientKeyColumn + "=?";
        // Concatenating with an empty string turns a null key into the text "null", so a null
        // argument searches for that literal rather than failing.
        String[] whereArgs = new String[]{clientKey + ""};
        Cursor cursor = db.query("appList", columns, selection, whereArgs, null,
                null, null);

        // Only the first matching row is read; other rows with the same key are ignored, and with
        // no match the method returns null.
        if (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(nameColumn));
            String description = cursor.getString(cursor.getColumnIndex(descriptionColumn));
            String brandName = cursor.getString(cursor.getColumnIndex(brandNameColumn));
            String imageUrl = cursor.getString(cursor.getColumnIndex(imageUrlColumn));
            String download = cursor.getString(cursor.getColumnIndex(downloadColumn));
            String catalog = cursor.getString(cursor.getColumnIndex(catalogColumn));
            String area = cursor.getString(cursor.getColumnIndex(areaColumn));
            String score = cursor.getString(cursor.getColumnIndex(starColumn));
            String appfilesize = cursor.getString(cursor.getColumnIndex(appFileSizeColumn));
            String version = cursor.getString(cursor.getColumnIndex(versionColumn));
            String appversion = cursor.getString(cursor.getColumnIndex(appVersionColumn));
            String packagename = cursor.getString(cursor.getColumnIndex(packageNameColumn));

            // A null or non-numeric star value makes Integer.parseInt throw NumberFormatException.
            entity = new FavAppEntity(name, description, brandName, imageUrl, download, catalog,
                    area, Integer.parseInt(score), appfilesize, version, appversion, packagename);
        }

        cursor.close();
        db.close();
        return entity;
    }

    public List<FavAppEntity> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sql = "select * from appList";
        Cursor cursor = db.rawQuery(sql, null);
        List<FavAppEntity> entities = new ArrayList<FavAppEntity>();
        FavAppEntity favEntity = null;

        while (cursor.moveToNext()) {
            // Reads by column position rather than by name: index 0 is skipped and indices 1 to 13
            // are passed in table order, with index 8 parsed as the int score. This depends on
            // appList keeping that column order.
            favEntity = new FavAppEntity(
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    Integer.parseInt(cursor.getString(8)),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13)
            );
            entities.add(favEntity);
        }

        cursor.close();
        db.close();
        return entities;
    }

    public int deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null WHERE clause deletes every row, and the returned count is the number of rows
        // removed.
        int row = db.delete("appList", null, null);
        db.close();
        return row;
    }

    /**
     * 插入不存在，更新已存在
     */
    public void saveOrUpdate(FavAppEntity appEntity) {
        // The lookup and the write each open and close their own connection, and no transaction
        // joins them.
        FavAppEntity exsitEntity = queryByClientKey(appEntity.getClientkey());
        if (exsitEntity == null) {
            insert(appEntity);
        } else {
            update(appEntity);
        }
    }

    public void saveAll(List<FavAppEntity> entities) {
        // Each entity costs a query plus an insert or update, each on a fresh connection; a null
        // list throws NullPointerException.
        for (FavAppEntity appEntity : entities) {
            saveOrUpdate(appEntity);
        }
    }
}
