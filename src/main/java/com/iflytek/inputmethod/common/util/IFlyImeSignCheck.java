/*
 * Verifies a package archive against the signing certificates of the running app. check first
 * fetches the app's own signatures through ownSignatures, then opens the archive with verification
 * on. It reads every content entry through so its digest is checked and its signers become known,
 * and tests each entry's certificates with signedByOwn. A read, verification or certificate
 * encoding error ends in false rather than an exception.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.iflytek.common.util.log.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that a plugin package is signed, every entry of it, by a certificate the app itself is
 * signed with. PluginProcessor installs only packages that pass.
 */
public class IFlyImeSignCheck {
    private static final String TAG = "IFlyImeSignCheck";

    /**
     * Used only to reach the PackageManager and this app's package name.
     */
    private final Context context;

    public IFlyImeSignCheck(Context context) {
        this.context = context;
    }

    /**
     * True only when the app's signatures are known, the archive has at least one file entry
     * outside META-INF, and every such entry carries a certificate equal to one of the app's; an
     * archive holding only META-INF files returns false.
     */
    public boolean check(String path) {
        Signature[] own = ownSignatures();
        // With no signatures of its own nothing could match, so the archive isn't even opened.
        if (own == null || own.length == 0) {
            return false;
        }
        // The true argument turns on JarFile's signature verification; try-with-resources closes
        // the archive on every return.
        try (JarFile jar = new JarFile(path, true)) {
            Certificate[] signer = null;
            byte[] buffer = new byte[8192];
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // META-INF holds the signature files themselves, which are not signed entries.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // the certificates are known only once the entry is read through
                try (InputStream in = jar.getInputStream(entry)) {
                    // The bytes are thrown away; a digest mismatch surfaces as a
                    // SecurityException, caught below.
                    while (in.read(buffer) > 0) {
                        // reading verifies the digest
                    }
                }
                Certificate[] certificates = entry.getCertificates();
                // One unsigned entry, or one signed only by other certificates, rejects the whole
                // archive.
                if (certificates == null || certificates.length == 0 || !signedByOwn(certificates, own)) {
                    return false;
                }
                signer = certificates;
            }
            // signer stays null when no content entry existed, so an empty package is refused.
            return signer != null && signedByOwn(signer, own);
        } catch (IOException | SecurityException | java.security.cert.CertificateEncodingException e) {
            Logging.e(TAG, "package not verified: " + path, e);
            return false;
        }
    }

    /**
     * Any one certificate whose encoded bytes equal any one of the app's signatures is enough.
     */
    private static boolean signedByOwn(Certificate[] certificates, Signature[] own)
            throws java.security.cert.CertificateEncodingException {
        for (Certificate certificate : certificates) {
            byte[] encoded = certificate.getEncoded();
            for (Signature signature : own) {
                if (Arrays.equals(encoded, signature.toByteArray())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null when the package can't be found, which check treats as a failure.
     */
    @SuppressWarnings("deprecation")
    private Signature[] ownSignatures() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
