package app;

/**
 * Malformed or truncated protobuf wire data, or a write past the end of the output buffer.
 * Unchecked, so message parsing declares nothing; callers that parse replies catch it.
 */
public class WireException extends RuntimeException {

    public WireException(String message) {
        super(message);
    }
}
