/*
 * Keeps request parameters as ordered key/value pairs in two parallel lists, read either by
 * position or by key. It also builds the fixed parameter set for the OAuth login request. Keys may
 * repeat, and lookup by key returns the first match.
 */
package com.welmenix.bocop.base.core.login;

import android.text.TextUtils;

import java.util.ArrayList;

public class RequestParams
{
	/**
	 * keys and values share indices: put appends to both together, so entry i pairs keys[i] with
	 * values[i].
	 */
	private ArrayList<String> keys = new ArrayList<String>() ; // 保存键
	private ArrayList<String> values = new ArrayList<String>() ;// 保存值

	public RequestParams()
	{

	}

	/**
	 * 添加参数，键或值为空时忽略
	 */
	public void put(String key, String value)
	{
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
			return ;
		keys.add(key) ;
		values.add(value) ;
	}

	/**
	 * Does the key lookups.
	 */
	private int indexOfKey(String k)
	{
		// Uses equals; with duplicate keys the first index is returned.
		if (keys.contains(k))
		{
			return keys.indexOf(k) ;
		}
		return -1 ;
	}

	/**
	 * 根据Position获取键
	 */
	public String getKeyAt(int index)
	{
		if (index < 0 || index >= keys.size())
		{
			// An out-of-range index gives an empty string here, while getValueAt returns null.
			return "" ;
		}
		return keys.get(index) ;
	}

	/**
	 * 根据Key获取Value
	 */
	public String getValue(String name)
	{
		int id = indexOfKey(name) ;
		if (id >= 0 && id < keys.size())
		{
			return values.get(id) ;
		}
		return null ;
	}

	/**
	 * 根据索引位获取Value
	 */
	public String getValueAt(int index)
	{
		if (index < 0 || index >= keys.size())
		{
			return null ;
		}
		return values.get(index) ;
	}

	/**
	 * 获取参数的总数
	 */
	public int size()
	{
		return keys.size() ;
	}

	/**
	 * 生成OAuth认证的RequestParams
	 * 
	 * @return RequestParams实例
	 */
	public RequestParams buildOAuthParams(String appId, String appSecret,
										  String userId, String password)
	{
		// Builds a fresh instance; the receiver's own entries are neither read nor changed. There
		// are at most seven keys, in this order, and put drops any with an empty value, so an
		// empty appSecret leaves client_secret out.
		RequestParams params = new RequestParams() ;
		params.put("client_id", appId) ; // 应用标识
		params.put("client_secret", appSecret) ; // 应用密钥
		params.put("user_id", userId) ; // 用户名
		params.put("password", password) ; // 经Sip加密的密码
		params.put("response_type", "code") ;// 固定值为“code”
		params.put("enctyp", "0") ;
		params.put("grant_type", "implicit") ; // 固定值为implicit
		return params ;
	}
}
