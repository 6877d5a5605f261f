package com.iflytek.common.util.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the whole app: existence, delete (files and whole folders), copy, read and
 * write of bytes and UTF-8 text, and creation of empty files and folders.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The app's private files folder.
     */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left at the path.
     */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left at the path.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Copies src to dest, making dest's folders. An existing dest is replaced only when overwrite
     * is set; otherwise the copy fails. A failed copy leaves no partial dest behind.
     */
    public static boolean copyFile(String src, String dest, boolean overwrite) {
        if (src == null || dest == null) {
            return false;
        }
        File srcFile = new File(src);
        File destFile = new File(dest);
        if (!srcFile.isFile()) {
            return false;
        }
        if (destFile.exists() && !overwrite) {
            return false;
        }
        File parent = destFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(srcFile);
            try {
                writeStream(in, destFile);
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            destFile.delete();
            return false;
        }
    }

    /**
     * Makes an empty file (and its folders) when none is there. True when the file exists after.
     */
    public static boolean createNewFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Makes the folder and its parents. True when the folder exists after.
     */
    public static boolean createNewFileDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * The whole file, or null when it can't be read.
     */
    public static byte[] readByteArrayFromFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
                copy(in, out);
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file as UTF-8 text, or null when it can't be read.
     */
    public static String readStringFromFile(String path) {
        byte[] data = readByteArrayFromFile(path);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Writes the text as UTF-8, making the file's folders; appends when append is set, otherwise
     * replaces the content. True on success.
     */
    public static boolean writeStringToFile(String content, String path, boolean append) {
        if (content == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file, append);
            try {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the stream's bytes to the file, replacing it and making its folders. The stream is
     * not closed.
     */
    public static void saveFile(String path, InputStream in) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        writeStream(in, file);
    }

    /**
     * Makes the file executable for everyone (native libraries of bundles). True on success.
     */
    public static boolean addExecuteAttrToFile(String path) {
        return path != null && new File(path).setExecutable(true, false);
    }

    private static void writeStream(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            out.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
