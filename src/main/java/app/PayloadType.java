/*
 * Names the two kinds of tag a TypedPayload can hold: plugin and notice.
 */
package app;

public enum PayloadType {
    plugin, notice
}
