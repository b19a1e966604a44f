/*
 * A File that deletes any existing file at its path when it is constructed.
 */
package com.welmenix.bocop.container.bocopshell.engine;

import java.io.File;

class StaleApkFile extends File {

    // 创建时删除已存在的旧文件
    StaleApkFile(String pathName) {
        super(pathName);
        delete();
    }

}
