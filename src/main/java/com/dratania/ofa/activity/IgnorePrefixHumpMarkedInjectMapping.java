/*
 * Derives the id name by dropping a fixed-length prefix from the field name (1 by default),
 * lowercasing the next character, and turning each later uppercase letter into an underscore plus
 * its lowercase form. Handler method names are still built from the full field name.
 */
package com.dratania.ofa.activity;

import java.lang.reflect.Field;

/**
 * 忽略指定长度的前缀后进行驼峰法转化
 */
public class IgnorePrefixHumpMarkedInjectMapping extends EqualInjectMapping {
	/**字段名称前缀的长度*/
	private int mPrefixLength;
	public IgnorePrefixHumpMarkedInjectMapping(){
		this(1);
	}
	public IgnorePrefixHumpMarkedInjectMapping(int prefixLength){
		this.mPrefixLength = prefixLength;
	}
	@Override
	public String getIdNameByField(Field field) {
		// A name no longer than the prefix falls back to the unchanged field name; for example, m
		// stays m.
		if(mPrefixLength < field.getName().length()){
			StringBuilder sb = new StringBuilder(field.getName());
			sb.delete(0, mPrefixLength);
			// 转换前缀之后的第一个字符
			sb.replace(0, 1, String.valueOf(Character.toLowerCase(sb.charAt(0))));
			char ch = 0;
			//转换接下来的大写为下划线+小写
			for(int i=1;i<sb.length();i++){
				ch = sb.charAt(i);
				if(Character.isUpperCase(ch))
					sb.replace(i, i + 1, "_" + Character.toLowerCase(ch));
			}
			return sb.toString();
		}else{
			return super.getIdNameByField(field);
		}
	}
	
}
