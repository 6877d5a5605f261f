package app;

/**
 * One-shot flags of the keyboard's guides, as bits; the skin preview clears the flag it consumes.
 */
public class GuideFlags {

    private int flags;

    public GuideFlags(int flags) {
        this.flags = flags;
    }

    public boolean has(int flag) {
        return (flags & flag) != 0;
    }

    public void clear(int flag) {
        flags &= ~flag;
    }
}
