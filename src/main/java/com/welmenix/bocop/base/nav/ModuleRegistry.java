/*
 * Finds every AppModule subclass at startup and indexes it for navigation. loadModules gets class
 * names from the app's dex file, or from the class directory on the classpath when no dex entries
 * can be read. It loads each name ending in "Module", instantiates those assignable to AppModule
 * through their no-arg constructor and hands them to registerModule. Registration keys each module
 * by name, runs its initSync and maps each of its redirect protocol strings to it; getModule later
 * answers the router's lookups from that map. Both maps are unsynchronized static HashMaps, so
 * loadModules has to finish before lookups return anything.
 */
package com.welmenix.bocop.base.nav;

import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

public class ModuleRegistry {

    /**
     * Keyed by getModuleName; the first module with a given name wins. Package-private so other
     * classes in this package can read it.
     */
    static final HashMap<String, AppModule> modules = new HashMap<String, AppModule>(); //实例化后的模块
    /**
     * Maps a protocol string, matched exactly, to the module that first declared it.
     */
    private static final HashMap<String, AppModule> redirectMap = new HashMap<String, AppModule>(); //重定向协议地址

    public static void loadModules() {
        ClassLoader loader = BocopApplication.getApplication().getClassLoader();
        // 获取所有的Module.class
        try {
            Enumeration<String> enu = classNames(loader);
            while (enu.hasMoreElements()) {
                String className = enu.nextElement();
                // Only names ending in "Module" are loaded, so an AppModule subclass named
                // otherwise is never registered.
                if (className.endsWith("Module")) {
                    try {
                        Class<?> cls = loader.loadClass(className);
                        // AppModule itself passes this test; it and any abstract subclass fail in
                        // newInstance and are logged and skipped below.
                        if (AppModule.class.isAssignableFrom(cls)) {
                            Logger.d("Find module: " + className);
                            AppModule module = (AppModule) cls.newInstance();
                            registerModule(module);
                        }
                    } catch (Exception e) {
                        // A failure only skips this class; the scan goes on.
                        Logger.e(e.getMessage());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Started even when no module was registered or the scan failed.
        new Thread(new ModuleAsyncInitializer()).start();
    }

    /** dex文件里的类名；没有dex文件时（Robolectric）取本程序类目录里的类名 */
    private static Enumeration<String> classNames(ClassLoader loader) throws IOException {
        try {
            Enumeration<String> entries = new DexFile(BocopApplication.getApplication().getPackageCodePath()).entries();
            if (entries.hasMoreElements()) {
                return entries;
            }
        } catch (IOException | RuntimeException e) {
            Logger.d("no dex file: " + e);
        }
        // Finds the class root by resolving AppModule's own .class resource and cutting its
        // package path off the end of the URL.
        String self = AppModule.class.getName().replace('.', '/') + ".class";
        String url = loader.getResource(self).toString();
        Path root = Paths.get(URI.create(url.substring(0, url.length() - self.length())));
        List<String> classes = new ArrayList<String>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                if (name.endsWith("Module.class")) {
                    // Drops the six characters of ".class", e.g. "a.b.PayModule.class" becomes
                    // "a.b.PayModule".
                    classes.add(name.substring(0, name.length() - 6));
                }
            }
        }
        return Collections.enumeration(classes);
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
        // initSync runs on the calling thread, after the module is stored by name but before its
        // protocols are routable.
        module.initSync();

        //放入重定向协议
        String[] protocols = module.getRedirectProtocols();
        if (protocols != null) {
            for (String protocol : protocols) {
                // A protocol already claimed keeps its earlier module.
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
