package app.codec;

/**
 * Thrown when encoded input cannot be decoded, such as hex text of odd length or with a non-hex
 * character.
 */
public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
