/*
 * Pairs a PayloadType tag with an untyped data object; both fields are public and can be
 * reassigned.
 */
package app;

public class TypedPayload {
    public PayloadType type;
    public Object data;

    public  TypedPayload(PayloadType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
