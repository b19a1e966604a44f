package com.dratania.ofa.http.asynchttpclient.expand;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * json与实体对象之间的转换
 */
public class BeanUtils {

	private static final Gson GSON = new Gson();

	/**
	 * json转成实体对象。空串得到null，格式错误的json抛出gson的JsonSyntaxException
	 */
	public static <T> T jsonToObject(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	/**
	 * 实体对象按gson的字段名展开成字符串map（按字段顺序），值为null的字段不放入
	 */
	public static Map<String, String> object2map(Object obj) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(obj).getAsJsonObject().entrySet()) {
			JsonElement value = entry.getValue();
			map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
		}
		return map;
	}
}
