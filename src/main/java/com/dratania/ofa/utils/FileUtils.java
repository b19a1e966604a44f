/*
 * Wraps java.io file operations in static helpers that report failure as false or null rather than
 * throwing. The String-path overloads reject empty paths and then hand a File to the File
 * overload. Copying opens the source and streams it through copyToFile into a replaced
 * destination. Folder size adds up file lengths recursively with getFolderBytes and converts the
 * total to megabytes.
 */
package com.dratania.ofa.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 判断一个文件是否存在
     * @param path 文件路径
     * @return 文件存在true 不存在false
     */
    public static boolean isFileExists(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 创建文件
     *
     * @param file 创建的文件信息
     * @return 创建结果 true 创建成功
     */
    public static boolean createFile(File file) {
        // Returns false when the file already exists, so true means this call created it.
        if (file == null || file.exists()) {
            return false;
        }
        // Creates missing parent directories first; if mkdirs fails, createNewFile throws and the
        // result is false.
        if (file.getParentFile() != null) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        try {
            file.createNewFile();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 创建文件
     *
     * @param path 文件路径
     * @return 创建结果 true 创建成功
     */
    public static boolean createFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return createFile(file);
    }

    /**
     * 删除文件
     * @param file 文件信息
     * @return 删除结果 true 删除成功
     */
    public static boolean deleteFile(File file) {
        boolean result = false;
        // Returns true whenever the path existed, even if some delete calls failed.
        if (file != null && file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                // Deletes the children depth first, because a directory can only be removed once
                // it is empty.
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i]);
                    }
                } else {
                    file.delete();
                }
                // Removes the directory after its children; for an empty directory this repeats
                // the delete above, which then does nothing.
                file.delete();
            }
            result = true;
        }
        return result;
    }

    /**
     * 删除文件
     * @param path 文件路径
     * @return 删除结果 true 删除成功
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return deleteFile(file);
    }

    /**
     * 复制文件
     * @param srcPath 源文件路径
     * @param tarPath 目标文件路径
     * @return 复制成功 true
     */
    public static boolean copyFile(String srcPath, String tarPath) {
        File srcFile = new File(srcPath);
        File tarFile = new File(tarPath);
        return copyFile(srcFile, tarFile);
    }

    /**
     * 复制文件
     * @param srcFile 源文件
     * @param tarFile 目标文件
     * @return 复制成功 true
     */
    public static boolean copyFile(File srcFile, File tarFile) {
        try {
            // The source stream is closed in the finally block whether or not the copy succeeds.
            FileInputStream myInput = new FileInputStream(srcFile);
            try {
                return copyToFile(myInput, tarFile);
            } finally {
                myInput.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyToFile(InputStream inputStream, File destFile) {
        try {
            // Any existing destination is deleted so the copy replaces it instead of writing over
            // old content.
            if (destFile.exists()) {
                destFile.delete();
            }
            FileOutputStream out = new FileOutputStream(destFile);
            try {
                // Copies in 4 KB chunks until read returns -1 at end of stream; copyToFile does
                // not close inputStream, so the caller owns it.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) >= 0) {
                    out.write(buffer, 0, bytesRead);
                }
            } finally {
                out.flush();
                try {
                    // Forces the data to the device before closing; a sync failure is ignored and
                    // does not change the result.
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 读取文件
     * @param file 文件
     * @return 文件内容
     */
    public static String readStringFromFile(File file) {
        FileReader reader = null;
        String result = null;
        if (file != null) {
            try {
                // FileReader decodes with the platform default charset; any read error is
                // swallowed and leaves the result null.
                reader = new FileReader(file);
                char[] buffer = new char[1024];
                int readLength = 0;
                StringBuilder builder = new StringBuilder();
                while ((readLength = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, readLength);
                }
                // The result is only set after the whole file has been read, so a failure part-way
                // returns null, never partial text.
                result = builder.toString();
            } catch (Exception e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 读取文件
     *
     * @param path 文件路径
     * @return 文件内容
     */
    public static String readStringFromFile(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return readStringFromFile(file);
    }

    /**
     * 向文件写入数据
     *
     * @param path    文件路径
     * @param content 写入内容
     * @param append  是否追加
     * @return true 成功 false 失败
     */
    public static boolean writeStringToFile(String path, String content, boolean append) {
        boolean result = false;
        File file = new File(path);
        FileWriter writer = null;
        try {
            // When append is false, the file is truncated before writing; a null content throws
            // and returns false.
            writer = new FileWriter(file, append);
            writer.write(content);
            writer.flush();
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // A failure while closing also counts as failure, because buffered data may
                    // not have been written.
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 获取文件夹大小
     *
     * @param file 要获取大小的文件夹
     * @return 文件夹大小（单位M，保留两位小数）
     */
    public static double getFolderSize(File file) {
        double size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            // 子文件夹大小按字节累加
            size = getFolderBytes(file);

            // Converts bytes to megabytes with two decimals; for example 1572864 bytes gives 1.5,
            // formatted as "1.50" and parsed back as 1.5. Locale.US keeps '.' as the separator so
            // that parseDouble can read it.
            return Double.parseDouble((new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format((size / 1048576.0))));
        }
        // Returns 0 for plain files and unreadable paths, because listFiles gives null for them.
        return size;

    }

    public static double getFolderSize(String path) {
        File file = new File(path);
        return getFolderSize(file);
    }

    private static long getFolderBytes(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File f : fileList) {
                // Adds up file lengths through all subdirectories; the directory entries
                // themselves add nothing.
                size += f.isDirectory() ? getFolderBytes(f) : f.length();
            }
        }
        return size;
    }

}
