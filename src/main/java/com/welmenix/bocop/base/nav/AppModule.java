package com.welmenix.bocop.base.nav;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 模块基类，类名以Module结尾的子类会被自动扫描并注册，具体实现在模块中自定义
 */
public abstract class AppModule {

    /**
     * 返回模块名称，模块名称不能与已有模块重复
     */
    public abstract String getModuleName();

    /**
     * 返回需要从该模块派发的重定向协议的url
     */
    public abstract String[] getRedirectProtocols();

    /**
     * 处理重定向协议
     *
     * @param protocolUrl 协议url
     * @param params      协议中的参数
     * @return intent    如为重定向类协议，则应返回要跳转的Activity的intent
     */
    public abstract Intent dealRedirectProtocol(Context context, String protocolUrl, HashMap<String, String> params);

    /**
     * 同步初始化(注册模块时立即调用，不要执行耗时操作)
     */
    public abstract void initSync();

    /**
     * 异步初始化
     */
    public abstract void initAsync();
}
