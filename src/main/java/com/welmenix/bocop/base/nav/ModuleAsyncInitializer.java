package com.welmenix.bocop.base.nav;

/**
 * 在后台线程里依次执行已注册模块的initAsync
 */
class ModuleAsyncInitializer implements Runnable {

    @Override
    public void run() {
        for (AppModule module : ModuleRegistry.modules.values()) {
            module.initAsync();
        }
    }
}
