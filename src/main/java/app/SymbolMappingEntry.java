package app;

import android.text.TextUtils;

/**
 * One user symbol mapping of SymbolMapping: the original symbol, the name shown for it on the key
 * and the text committed instead of it.
 */
public class SymbolMappingEntry {

    private final String originalSymbol;
    private final String customShowName;
    private final String customInputContent;

    public SymbolMappingEntry(String originalSymbol, String customShowName, String customInputContent) {
        this.originalSymbol = originalSymbol;
        this.customShowName = customShowName;
        this.customInputContent = customInputContent;
    }

    public String getOriginalSymbol() {
        return originalSymbol;
    }

    public String getCustomShowName() {
        return customShowName;
    }

    public String getCustomInputContent() {
        return customInputContent;
    }

    /**
     * True when other maps the same symbol to the same name and text; false for null.
     */
    public boolean isSameAs(SymbolMappingEntry other) {
        return other != null
                && TextUtils.equals(originalSymbol, other.originalSymbol)
                && TextUtils.equals(customShowName, other.customShowName)
                && TextUtils.equals(customInputContent, other.customInputContent);
    }
}
