/*
 * Wraps a CustomCandItem and adds display state that stays on this side: style data, a loaded
 * drawable and two flags. Most accessors read and write the item's fields directly, so the item is
 * what travels through JSON and Parcel. Styles, drawable, enabled and drawableReady stay local.
 * CustomCandList.loadDrawables calls applyStyle first, to copy text, size, color and font path
 * into the item, and then loadDrawable, to find an icon from the theme, the drawable cache or this
 * entry's own styles.
 */
package app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

import java.io.Serializable;

import org.json.JSONObject;

public class CustomCandEntry implements Parcelable, Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    @Override
    public Object clone() {
        return this.copy();
    }

    private CustomCandItem item;

    public CustomCandEntry()
    {
        item = new CustomCandItem();
    }

    public CustomCandEntry(Parcel in)
    {
        item = new CustomCandItem(in);
    }

    public CustomCandEntry(JSONObject json)
    {
        item = new CustomCandItem(json);
    }

    public CustomCandItem getItem() {
        return item;
    }

    public void setItem(CustomCandItem item) {
        this.item = item;
    }

    public void setKeyId(int keyId)
    {
        item.mKeyId = keyId;
    }

    public int getKeyId()
    {
        return item.mKeyId;
    }

    /**
     * Style sheets set from outside; mergeFrom copies them in from the newer list. loadDrawable
     * treats index 0 as the normal look and index 1 as the pressed look when it builds a
     * SwitchDrawable.
     */
    private BaseStyleData[] styles;
    public void setStyles(BaseStyleData[] styles)
    {
        this.styles = styles;
    }
    public BaseStyleData[] getStyles()
    {
        return styles;
    }

    public boolean hasLongPressCode() {
        // A long-press code of 0 means there is none.
        return item.mLongPressCode != 0;
    }

    public void setLongPressCode(int longPressCode) {
        item.mLongPressCode = longPressCode;
    }

    public int getLongPressCode() {
        return item.mLongPressCode;
    }

    public void setSelected(boolean isSelected) {
        item.mSelect = isSelected;
    }

    public boolean isSelected()
    {
        return item.mSelect;
    }

    public void setName(String name) {
        item.mName = name;
    }

    public void setDesc(String desc) {
        item.mDesc = desc;
    }

    public String getName()
    {
        return item.mName;
    }

    public boolean isValid()
    {
        return item.mIsValid;
    }

    public void setValid(boolean isValid)
    {
        item.mIsValid = isValid;
    }

    public void setType(int type) {
        item.mType = type;
    }

    public void setPluginId(String pluginId) {
        item.mPluginId = pluginId;
    }

    public String getPluginId() {
        return item.mPluginId;
    }

    public int getKeyCode() {
        return item.mKeyCode;
    }

    public void setKeyCode(int code) {
        item.mKeyCode = code;
    }

    private boolean enabled = true;    // loadDrawable返回值取反, 该变量由CustomCandList.loadDrawables设置
    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * super.clone succeeds because the class implements Cloneable. The copy is shallow: it shares
     * item, styles and drawable with the original, so a setter that writes the item changes both.
     */
    public CustomCandEntry copy()
    {
        CustomCandEntry copy = null;
        try
        {
            copy = (CustomCandEntry) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return copy;
        }
        return copy;
    }

    public JSONObject toJsonObject()
    {
        return item.toJsonObject();
    }

    /**
     * Read and written only through its accessors; loadDrawable does not change it.
     */
    private boolean drawableReady;
    private AbsDrawable drawable;
    //加载DIY图标资源文件
    public boolean loadDrawable(Context context, IDrawableLoader drawableLoader, boolean isVertical, ITheme theme)
    {
        // Returns true for key id 3999, which loads nothing, and when a drawable comes from the
        // theme style for this id. Returns false when the entry's own styles are used or when none
        // exist. CustomCandList stores the negation of this result in enabled.
        boolean diy = false;
        int iconId = item.mKeyId;
        if (iconId == 3999)
        {
            diy = true;
        }
        else
        {
            BaseStyleData iconStyle = theme.getCustomCandStyle(iconId);
            if (iconStyle != null)
            {
                // Drawables from the theme style are cached with 1 as the last loader argument,
                // and those built from the entry's styles use 2.
                drawable = drawableLoader.get(iconId, -1, isVertical, 1);
                if (drawable != null)
                {
                    return true;
                }

                drawable = iconStyle.loadDrawable(context, drawableLoader, isVertical, false, 1.0f);
                if (drawable != null)
                {
                    drawableLoader.put(drawable, iconId, -1, isVertical, 1);
                    return true;
                }
            }

            // Here drawable keeps its earlier value, unless the theme branch above has already set
            // it to null after failing to load.
            if (styles == null || styles.length == 0)       // 无任何样式表
            {
                return diy;
            }

            if (drawableLoader.get(iconId, -1, isVertical, 2) != null)
            {
                drawable = drawableLoader.get(iconId, -1, isVertical, 2);
            }
            else
            {
                if (styles.length == 1)
                {
                    AbsDrawable tmpDrawable = styles[0] == null ? null : styles[0].loadDrawable(context, drawableLoader, isVertical, false, 1.0f);
                    drawable = tmpDrawable;
                    if (tmpDrawable != null)
                    {
                        drawableLoader.put(tmpDrawable, iconId, -1, isVertical, 2);
                    }
                }
                else
                {
                    // With two or more styles, only the first two are used, as the normal and
                    // pressed states. A null style gives a null state, and the SwitchDrawable is
                    // cached even then.
                    AbsDrawable normalDrawable = styles[0] == null ? null : styles[0].loadDrawable(context, drawableLoader, isVertical, false, 1.0f);
                    AbsDrawable pressedDrawable = styles[1] == null ? null : styles[1].loadDrawable(context, drawableLoader, isVertical, false, 1.0f);
                    SwitchDrawable tmpDrawable = new SwitchDrawable(normalDrawable, pressedDrawable);
                    drawable = tmpDrawable;
                    drawableLoader.put(tmpDrawable, iconId, -1, isVertical, 2);
                }
            }
        }

        return diy;
    }

    //加载或更新文字风格，如文字、字号、字体、颜色
    public void applyStyle(Context context, IDrawableLoader drawableLoader,
                           boolean isVertical, ITheme theme)
    {
        // The theme style is used only when it is a MultiTextForeStyle; otherwise the entry's
        // styles are tried. Key id 4007 with exactly two styles takes its text from styles[1]
        // instead of styles[0].
        BaseStyleData iconStyle = theme.getCustomCandStyle(item.mKeyId);
        if (iconStyle != null && iconStyle instanceof MultiTextForeStyle)
        {
            BaseStyleData textStyle = iconStyle;
            applyTextStyle(textStyle, drawableLoader, isVertical);
        }
        else if (styles != null && styles.length != 0)
        {
            BaseStyleData textStyle = styles[0];
            if (item.mKeyId == 4007 && styles.length == 2)
            {
                textStyle = styles[1];
            }

            applyTextStyle(textStyle, drawableLoader, isVertical);
        }
    }

    private void applyTextStyle(BaseStyleData textStyle, IDrawableLoader drawableLoader, boolean isVertical)
    {
        // A style that is not a text style leaves the item's text fields unchanged.
        if (textStyle == null || !(textStyle instanceof MultiTextForeStyle))
        {
            return;
        }

        MultiTextForeStyle foreStyle = (MultiTextForeStyle) textStyle;
        item.mText = foreStyle.getText();
        item.mTextSize = foreStyle.getFontSize();
        item.mTextColor = foreStyle.getNormalColor();
        // The font path is the loader's ttf directory for the style's source with the font name
        // appended; no separator is added.
        item.mTTFPath = drawableLoader.getDir(ResDataType.ttf, isVertical,
                foreStyle.getStyleFrom()) + foreStyle.getFontName();
    }

    public AbsDrawable getDrawable()
    {
        return drawable;
    }

    /**
     * override *
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * override *
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the item is written. An entry rebuilt through CustomCandEntry(Parcel) therefore has
        // no styles or drawable, enabled is back to true and drawableReady to false.
        item.writeToParcel(dest, flags);
    }

    /**
     * Static creator that Android's Parcel reading uses to rebuild entries.
     */
    public static final Parcelable.Creator<CustomCandEntry> CREATOR = new CustomCandEntryCreator();

    public void setDrawable(AbsDrawable mDrawable) {
        this.drawable = mDrawable;
    }

    public void setDrawableReady(boolean mDrawableReady) {
        this.drawableReady = mDrawableReady;
    }

    public boolean isDrawableReady() {
        return drawableReady;
    }

    public void setImgPath(String imgPath) {
        item.mImgPath = imgPath;
    }

    public void setShowType(int mShowType) {
        item.mShowType = mShowType;
    }
}
