package com.welmenix.bocop.base.nav;

import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;

public class ModuleRegistry {

    static final HashMap<String, AppModule> modules = new HashMap<String, AppModule>(); //实例化后的模块
    private static final HashMap<String, AppModule> redirectMap = new HashMap<String, AppModule>(); //重定向协议地址

    public static void loadModules() {
        ClassLoader loader = BocopApplication.getApplication().getClassLoader();
        // 获取所有的Module.class
        try {
            DexFile df = new DexFile(BocopApplication.getApplication().getPackageCodePath());
            Enumeration<String> enu = df.entries();
            while (enu.hasMoreElements()) {
                String className = enu.nextElement();
                if (className.endsWith("Module")) {
                    try {
                        Class<?> cls = loader.loadClass(className);
                        if (AppModule.class.isAssignableFrom(cls)) {
                            Logger.d("Find module: " + className);
                            AppModule module = (AppModule) cls.newInstance();
                            registerModule(module);
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        new Thread(new ModuleAsyncInitializer()).start();
    }

    private static void registerModule(AppModule module) {
        String moduleName = module.getModuleName();
        if (StringUtils.isEmpty(moduleName)) {
            Logger.d("模块名为空");
            return;
        }
        if (modules.containsKey(moduleName)) {
            Logger.d("moduleMap已经存在该模块" + moduleName);
            return;
        }
        modules.put(moduleName, module);
        module.initSync();

        //放入重定向协议
        String[] protocols = module.getRedirectProtocols();
        if (protocols != null) {
            for (String protocol : protocols) {
                if (!redirectMap.containsKey(protocol)) {
                    redirectMap.put(protocol, module);
                } else {
                    Logger.d("redirectProtocolMap已经存在该协议" + protocol);
                }
            }
        }
    }

    public final static AppModule getModule(String url) {
        return redirectMap.get(url);
    }
}
