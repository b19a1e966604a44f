package com.dratania.ofa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** create (with parent folders) - write/append - read - copy; an existing file is not created again. */
    @Test
    public void createWriteReadCopy() {
        String path = new File(tmp.getRoot(), "a/b/log.txt").getPath();
        assertTrue(FileUtils.createFile(path));
        assertFalse(FileUtils.createFile(path));
        assertTrue(FileUtils.isFileExists(path));

        assertTrue(FileUtils.writeStringToFile(path, "line1\n", false));
        assertTrue(FileUtils.writeStringToFile(path, "line2\n", true));
        assertEquals("line1\nline2\n", FileUtils.readStringFromFile(path));
        assertTrue(FileUtils.writeStringToFile(path, "new", false));
        assertEquals("new", FileUtils.readStringFromFile(path));

        String copy = new File(tmp.getRoot(), "a/copy.txt").getPath();
        assertTrue(FileUtils.writeStringToFile(copy, "old and longer", false));
        assertTrue(FileUtils.copyFile(path, copy));
        assertEquals("new", FileUtils.readStringFromFile(copy));
        assertFalse(FileUtils.copyFile(new File(tmp.getRoot(), "none").getPath(), copy));
        assertNull(FileUtils.readStringFromFile(new File(tmp.getRoot(), "none")));
    }

    /** Folder size in MB with two decimals counts subfolders; deleting a folder removes its whole tree. */
    @Test
    public void folderSizeAndDelete() {
        File root = new File(tmp.getRoot(), "cache");
        FileUtils.createFile(new File(root, "big.bin"));
        FileUtils.createFile(new File(root, "sub/deeper/quarter.bin"));
        FileUtils.writeStringToFile(new File(root, "big.bin").getPath(), repeat(1572864), false);
        FileUtils.writeStringToFile(new File(root, "sub/deeper/quarter.bin").getPath(), repeat(262144), false);
        assertEquals(1.75, FileUtils.getFolderSize(root.getPath()), 0.0);
        assertEquals(0.25, FileUtils.getFolderSize(new File(root, "sub")), 0.0);

        assertTrue(FileUtils.deleteFile(root.getPath()));
        assertFalse(root.exists());
        assertFalse(FileUtils.deleteFile(root));
    }

    private static String repeat(int n) {
        return new String(new char[n]).replace('\0', 'x');
    }
}
