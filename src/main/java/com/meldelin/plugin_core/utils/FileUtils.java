/*
 * File helpers for MD5 checksums and comparison, copying a stream into a file, and deleting by
 * path.
 */
package com.meldelin.plugin_core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * The file's md5 in lower-case hex (32 digits), "" when it can't be read.
     */
    public static String getMd5ByFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 makes BigInteger read the digest as positive, and %032x pads leading zeros,
            // so a digest starting with byte 0x0a still yields 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean compareMd5(File file1, File file2) {
        // True only when both files exist and their digests match. Two existing files that both
        // fail to read each give "" and so also compare equal.
        return file1.exists() && file2.exists() && getMd5ByFile(file1).equals(getMd5ByFile(file2));
    }

    public static void copyFile(File source, File target) throws IOException {
        copyFile(new FileInputStream(source), target.getAbsolutePath());
    }

    public static void copyFile(InputStream in, String targetPath) throws IOException {
        // Declaring in inside the try closes the caller's stream too, even on failure. The target
        // file is created or truncated.
        try (InputStream input = in; OutputStream out = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    public static void deleteFile(String path) {
        // The boolean from delete is not returned, so callers can't tell whether the file was
        // removed.
        new File(path).delete();
    }
}
