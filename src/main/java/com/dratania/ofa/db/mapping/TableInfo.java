/*
 * Builds and holds the mapping from an annotated entity class to a database table: the table name,
 * the primary key info, plain columns, and one-to-one and many-to-one relation columns. build
 * reads the table name through getTableName, then walks the class's declared fields once. It sorts
 * each field into the id, a common column or a relation map, or skips it, and throws on invalid
 * setups. The resulting maps are keyed by column name and keep insertion order. Content value
 * production is handed to BindArgsFactory together with this instance, and nextSequence hands out
 * a per-table counter.
 */
package com.dratania.ofa.db.mapping;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dratania.ofa.db.annotation.Column;
import com.dratania.ofa.db.annotation.Ignore;
import com.dratania.ofa.db.annotation.ManyToMany;
import com.dratania.ofa.db.annotation.ManyToOne;
import com.dratania.ofa.db.annotation.OneToMany;
import com.dratania.ofa.db.annotation.OneToOne;
import com.dratania.ofa.db.annotation.Table;
import com.dratania.ofa.db.engine.BindArgsFactory;
import com.dratania.ofa.db.exception.MappingException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.LinkedHashMap;

public class TableInfo {


    /**
     * 所有支持的关系字段的注解
     */
    public static final Class<?>[] relationAnnotations = new Class<?>[]{
            OneToOne.class,
            OneToMany.class,
            ManyToOne.class,
            ManyToMany.class
    };
    /**
     * Prepended to the lowercased class name when Table gives no explicit name.
     */
    private static final String PREFIX = "_";
    private String tableName;

    private Class<?> entityClass;

    /**
     * 主键ID实体
     */
    private IdInfo idInfo;

    /**
     * 常规字段集合
     */
    private LinkedHashMap<String, CommonColumnInfo> commonColumnMap;

    /**
     * 是否要创建该表
     */
    private boolean isCreate;

    /**
     * 一对一关系的字段集合
     */
    private LinkedHashMap<String, OneToOneInfo> oneToOneMap;

    /**
     * 多对一的对象关系字段集合
     */
    private LinkedHashMap<String, ManyToOneInfo> manyToOneMap;
    /**
     * 递增序号
     */
    private long sequence;

    /**
     * Passes this mapping and the entity to BindArgsFactory, which builds the values.
     */
    public ContentValues getContentValues(Object entity) {
        return BindArgsFactory.produceContentValues(this, entity);
    }

    public ContentValues getCommonColumnContentValues(Object entity){
        return BindArgsFactory.produceCommonColumnContentValues(this,entity);
    }

    /**
     * These getters read maps that stay null until their setters run, so they need an instance
     * from build or one whose maps were all set.
     */
    public Collection<CommonColumnInfo> getCommonColumnInfos() {
        return commonColumnMap.values();
    }

    public CommonColumnInfo getCommonColumnInfo(String columnName) {
        return commonColumnMap.get(columnName);
    }

    public int getCommonColumnInfoSize() {
        return getCommonColumnInfos().size();
    }

    public Collection<OneToOneInfo> getOneToOneInfos() {
        return oneToOneMap.values();
    }

    public OneToOneInfo getOneToOneInfo(String columnName) {
        return oneToOneMap.get(columnName);
    }

    public int getOneToOneSize() {
        return getOneToOneInfos().size();
    }

    public int getManyToOneSize() {
        return getManyToOneInfos().size();
    }

    public Collection<ManyToOneInfo> getManyToOneInfos() {
        return manyToOneMap.values();
    }

    public ManyToOneInfo getManyToOneInfo(String columnName) {
        return manyToOneMap.get(columnName);
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public IdInfo getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(IdInfo idInfo) {
        this.idInfo = idInfo;
    }

    public void setColumnMap(LinkedHashMap<String, CommonColumnInfo> columnMap) {
        this.commonColumnMap = columnMap;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCreate(boolean isCreate) {
        this.isCreate = isCreate;
    }

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class<?> clazz) {
        this.entityClass = clazz;
    }

    public String getClassName() {
        return entityClass.getName();
    }

    public void setOneToOneMap(LinkedHashMap<String, OneToOneInfo> oneToOneMap) {
        this.oneToOneMap = oneToOneMap;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * Synchronized pre-increment: with sequence at 5 the call stores and returns 6, so concurrent
     * nextSequence callers each get a distinct value.
     */
    public synchronized long nextSequence() {
        return ++sequence;
    }

    public void setManyToOneMap(LinkedHashMap<String, ManyToOneInfo> manyToOneMap) {
        this.manyToOneMap = manyToOneMap;
    }

    /**
     * Returns null when the class has no Table annotation, which build and checkRelationField
     * treat as not an entity. A non-empty name is trimmed. Otherwise the name is the prefix plus
     * the lowercased text after the last period of Class.getName: com.example.UserInfo gives
     * _userinfo, and a nested class named com.example.Outer$Inner gives _outer$inner.
     */
    public static String getTableName(Class<?> clazz) {
        String tableName = null;
        Table table = clazz.getAnnotation(Table.class);
        if (table == null) {
            return tableName;
        }
        if (!TextUtils.isEmpty(table.name())) {
            tableName = table.name().trim();
        } else {
            String className = clazz.getName();
            int lastPeriod = className.lastIndexOf(".");
            if (lastPeriod != -1) {
                className = className.substring(lastPeriod + 1);
            }
            tableName = PREFIX + className.toLowerCase();
        }
        return tableName;
    }

    @Override
    public String toString() {
        return tableName;
    }

    /**
     * Fails with MappingException before any field is read if the class lacks Table. Only
     * getDeclaredFields is used, so inherited fields are not mapped.
     */
    public static TableInfo build(Class<?> clazz) {
        String tableName = getTableName(clazz);
        if (tableName == null) {
            throw new MappingException("实体信息获取失败: " + clazz.getName() + " 不是一个有效的实体类，请检查实体类上是否配置了Table注解");
        }
        TableInfo table = new TableInfo();
        table.setTableName(tableName);
        table.setEntityClass(clazz);
        // Built before the loop so the id field can be recognised and kept out of every other map.
        IdInfo idInfo = IdInfo.build(clazz);
        // All maps are keyed by column name; two fields resolving to the same name leave only the
        // later one.
        LinkedHashMap<String, CommonColumnInfo> columMap = new LinkedHashMap<String, CommonColumnInfo>();
        LinkedHashMap<String, OneToOneInfo> oneToOneMap = new LinkedHashMap<String, OneToOneInfo>();
        LinkedHashMap<String, ManyToOneInfo> manyToOneMap = new LinkedHashMap<String, ManyToOneInfo>();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            // Made accessible for every declared field, including ones skipped below.
            field.setAccessible(true);
            if (field.getAnnotation(Ignore.class) != null) {// 忽略该字段
                continue;
            }
            if (field.equals(idInfo.getField())) {// 如果为主键ID，则略过
                continue;
            }
            // Per field: no Column and an unsupported type means a relation field, or no mapping
            // if it has no relation annotation. Column with an unsupported type is an error. Any
            // supported type becomes a common column whether or not Column is present.
            Column column = field.getAnnotation(Column.class);
            boolean isSupport = MappingUtils.isSupportType(field.getType());
            if (column == null) {
                if (!isSupport) {
                    //一个字段只允许对应一个关系表，不允许存在多个注解标签
                    if (field.getAnnotation(OneToOne.class) != null) {
                        // Validation runs before the info is built, so a target type without
                        // Table, or a field with several relation annotations, fails here.
                        checkRelationField(clazz, field);
                        OneToOneInfo oneToOneInfo = OneToOneInfo.build(clazz, field);
                        oneToOneMap.put(oneToOneInfo.getColumnName(), oneToOneInfo);
                    } else if (field.getAnnotation(OneToMany.class) != null) {
                        // OneToMany and ManyToMany fields stop the whole build with a
                        // RuntimeException rather than a MappingException.
                        throw new RuntimeException("暂不支持此标签，敬请期待!");
                    } else if (field.getAnnotation(ManyToOne.class) != null) {
                        checkRelationField(clazz, field);
                        ManyToOneInfo manyToOneInfo = ManyToOneInfo.buildManyToOne(clazz, field);
                        manyToOneMap.put(manyToOneInfo.getColumnName(), manyToOneInfo);
                    } else if (field.getAnnotation(ManyToMany.class) != null) {
                        throw new RuntimeException("暂不支持此标签，敬请期待!");
                    }
                    // Also reached for unsupported types with no relation annotation at all, so
                    // such fields are left out of every map without an error.
                    continue;

                }
            }
            if (column != null && !isSupport) {
                throw new MappingException("实体类 [" + clazz.getName() + "]的字段" + field.getName() + " 非法的注解配置: " + column.getClass().getName());
            }
            // column is null here for supported fields that have no Column annotation.
            CommonColumnInfo columnInfo = CommonColumnInfo.build(clazz, field, column);
            columMap.put(columnInfo.getColumnName(), columnInfo);
        }
        // All four setters run together at the end, so the returned instance has no null map;
        // isCreate and sequence keep their defaults, false and 0.
        table.setIdInfo(idInfo);//设置主键信息
        table.setColumnMap(columMap);//主要数据信息
        table.setOneToOneMap(oneToOneMap);//一对一关系字段信息
        table.setManyToOneMap(manyToOneMap);//多对一关系字段信息
        return table;
    }

    /**
     * Throws MappingException when the field's type has no Table annotation, or when more than one
     * of the four relation annotations is on the field; OneToOne plus ManyToOne, for example,
     * gives a count of 2.
     */
    private static void checkRelationField(Class<?> clazz, Field field) {
        //判断字段类是否支持关注表的构建，如果不支持则抛出异常
        if (TableInfo.getTableName(field.getType()) == null) {
            throw new MappingException("拥有关联的字段[ " + field.getName() + "]对应的实体信息获取失败: " + clazz.getName() + "");
        }
        //禁止一个字段对应多个标签
        int count = 0;
        for (Class<?> relationAnnotation : relationAnnotations) {
            // asSubclass turns each Class<?> entry into an annotation type so getAnnotation
            // accepts it.
            if (field.getAnnotation(relationAnnotation.asSubclass(Annotation.class)) != null) {
                count++;
            }
        }
        //多个注解导致无法确定的关系字段
        if (count > 1) {
            throw new MappingException("无法确定的关系字段，存在多个关系  class : " + clazz.getName() + " field: " + field.getName());
        }
    }

}
