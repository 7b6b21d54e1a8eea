/*
 * Holds the shared charset constant for the codec package.
 */
package app.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CodecCharsets {

    /**
     * Hex digits are plain ASCII.
     */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.US_ASCII;

    /**
     * Private, so the class is never instantiated.
     */
    private CodecCharsets() {
    }
}
