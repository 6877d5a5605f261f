/*
 * Marker type with no methods; SoundAdjustView only stores an instance of it.
 */
package app;

public interface SoundAdjustDismissListener
{
}
