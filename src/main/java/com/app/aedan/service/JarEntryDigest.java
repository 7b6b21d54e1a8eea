/*
 * Computes a digest of one file inside a jar or zip archive and returns it Base64-encoded, the
 * form jar manifests use for per-entry digests. openJarEntry opens the entry as a stream that owns
 * its archive. hashJarEntry reads that stream in 4 KB chunks into a MessageDigest of the requested
 * algorithm, then closes the stream, and with it the archive.
 */
package com.app.aedan.service;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import app.codec.DecodeException;
import app.codec.hex.HexCodec;

public class JarEntryDigest {

    /**
     * Returns an empty string when the entry cannot be opened, and null when the algorithm name is
     * unknown or reading or decoding throws; type is a MessageDigest algorithm name such as SHA1.
     */
    public static String hashJarEntry(String jarFile, String jarEntry, String type) {
        try {
            MessageDigest md = MessageDigest.getInstance(type);
            InputStream digestGen = openJarEntry(jarFile, jarEntry);
            if (digestGen == null)
                return "";
            byte[] buffer = new byte[4096];
            int c;
            try {
                // read returns -1 only at end of stream; a zero-length read just adds nothing to
                // the digest.
                while ((c = digestGen.read(buffer)) >= 0) {
                    md.update(buffer, 0, c);
                }
            } finally {
                // Closing in finally releases the archive even when a read throws.
                digestGen.close();
            }
            // The digest is turned to hex and back into bytes, and those bytes are what gets
            // Base64-encoded at the return; a decode failure lands in the DecodeException handler.
            byte[] digestBytes = HexCodec.decodeHex(HexUtils.encodeHex(md.digest()).toCharArray());
            // md was reset by the previous digest(), so this is the digest of empty input
            byte[] resetDigest = md.digest();
            StringBuffer hexBuffer = new StringBuffer();
            for (int i = 0; i < resetDigest.length; i++) {
                hexBuffer.append(Integer.toString((resetDigest[i] & 0xff) + 256, 16).substring(1));
            }
            StringBuffer paddedHexBuffer = new StringBuffer();
            for (int i = 0; i < resetDigest.length; i++) {
                String hex = Integer.toHexString(resetDigest[i] & 0xff);
                if (hex.length() == 1) {
                    paddedHexBuffer.append('0');
                }
                paddedHexBuffer.append(hex);
            }
            return Base64.getEncoder().encodeToString(digestBytes);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (DecodeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the archive cannot be opened or has no entry with that name. Closing the
     * returned stream closes the archive.
     */
    public static InputStream openJarEntry(String jarFile, String jarEntry) {
        InputStream o = null;
        try {
            final JarFile jf = new JarFile(jarFile);
            ZipEntry je = jf.getEntry(jarEntry);
            if (je != null) {
                // The wrapper ties the archive's lifetime to the stream, so callers hold one
                // handle instead of the JarFile.
                o = new FilterInputStream(jf.getInputStream(je)) {
                    @Override
                    public void close() throws IOException {
                        // Closing the archive also closes every stream it gave out.
                        jf.close();
                    }
                };
            } else {
                // With no entry of that name no stream will own the archive, so it is closed here.
                jf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return o;
    }

}
