/*
 * Turns hexadecimal characters into bytes, two characters per byte, with the first character
 * giving the high four bits.
 */
package app.codec.hex;

import app.codec.CodecCharsets;
import app.codec.DecodeException;

import java.nio.charset.Charset;

public class HexCodec {
    
    private static final Charset US_A = CodecCharsets.DEFAULT_CHARSET;
    
    public static byte[] decodeHex(final char[] data) throws DecodeException {
        final int len = data.length;
        if ((len & 0x01) != 0) {
            throw new DecodeException("Odd number of characters.");
        }
        // The output has half the input's length; for example, "0a1F" gives two bytes, 0x0A and
        // 0x1F, and empty input gives an empty array.
        final byte[] out = new byte[len >> 1];
        for (int index = 0, i = 0; i < len; i++) {
            int f = HexCodec.hexDigitValue(data[i], i) << 4;
            // The pre-increment consumes the low digit, so each pass moves two characters; the
            // odd-length check keeps data[++i] in range.
            f = f | HexCodec.hexDigitValue(data[++i], i);
            out[index++] = (byte) (f & 0xFF);
        }
        return out;
    }
    
    protected static int hexDigitValue(final char ch, final int index) throws DecodeException {
        // Character.digit returns -1 for any char that is not a base-16 digit, upper or lower case
        // letters included.
        final int result = Character.digit(ch, 16);
        if (result == -1) {
            String message = "Illegal hexadecimal character " + ch + " at index " + index;
            throw new DecodeException(message);
        }
        return result;
    }
    
}
