package com.iflytek.common.util.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Gzip of the network bodies (BlcGzipInterceptor) and extraction of a bundle's native libraries
 * from its zip (BundleInstaller).
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Gzips the bytes; null for null input.
     */
    public static byte[] gZip(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(data);
        } finally {
            gzip.close();
        }
        return out.toByteArray();
    }

    /**
     * Gunzips the bytes; null for null input. Data that is not gzip throws.
     */
    public static byte[] unGZip(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            return readAll(gzip);
        } finally {
            gzip.close();
        }
    }

    /**
     * Extracts the file entries the filter accepts into destDir. The filter is asked with destDir
     * and the entry's full name (e.g. "lib/arm64-v8a/libx.so"); an accepted entry is written
     * straight into destDir under its last name part ("libx.so"). Returns false when the zip can't
     * be read or a file can't be written.
     */
    public static boolean unZip(File zipFile, File destDir, FilenameFilter filter) {
        if (zipFile == null || destDir == null || !zipFile.isFile()) {
            return false;
        }
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            return false;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || (filter != null && !filter.accept(destDir, name))) {
                    continue;
                }
                String fileName = name.substring(name.lastIndexOf('/') + 1);
                if (fileName.length() == 0) {
                    continue;
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(new File(destDir, fileName));
                try {
                    copy(in, out);
                } finally {
                    out.close();
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
