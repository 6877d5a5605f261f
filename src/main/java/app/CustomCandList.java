/*
 * Holds the ordered list of custom candidate entries plus an optional CustomCandInfo config, and
 * converts that data to and from JSON, Parcel and CustomCandData. mergeFrom reconciles the stored
 * list with a newer one by key id. loadDrawables resolves text styles and icons for each entry
 * through the theme, the drawable loader and a CustomMenuData made on first use. The valid-item
 * queries report entries that are both selected and valid. The Parcel form carries only the items,
 * so config is null after unparceling, while toJsonString and parseJson carry both.
 */
package app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.depend.input.customcand.CustomMenuData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData.CustomCandItem;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 自定义侯选项数据bean
 *
 */
public class CustomCandList implements Parcelable, Cloneable
{
    /**
     * Optional. toJsonString leaves it out when null, and parseJson then leaves it null.
     */
    private CustomCandInfo config;

    @Override
    public Object clone() {
        return deepCopy();
    }

    public void setConfig(CustomCandInfo config) {
        this.config = config;
    }

    public CustomCandInfo getConfig() {
        return config;
    }

    private List<CustomCandEntry> items;

    public void setItems(List<CustomCandEntry> items)
    {
        this.items = items;
    }

    public int getItemCount()
    {
        return isEmpty()?0:items.size();
    }

    public List<CustomCandEntry> getItems()
    {
        return items;
    }

    /**
     * The same list is reused: getValidItems clears and refills it, so a list returned earlier
     * changes on the next call.
     */
    private ArrayList<CustomCandEntry> validItems;//有效的item，即已选中的
    /**
     * get selected and valid items.
     * @return
     */
    public ArrayList<CustomCandEntry> getValidItems()
    {
        // Returns null, not an empty list, when there are no items. Null entries are skipped.
        if (items != null  && !items.isEmpty())
        {
            if (validItems == null)
            {
                validItems = new ArrayList<CustomCandEntry>();
            }
            else
            {
                validItems.clear();
            }
            for (CustomCandEntry entry : items)
            {
                if (entry != null && entry.isSelected() && entry.isValid())
                {
                    validItems.add(entry);
                }
            }
            return validItems;
        }
        return null;
    }

    public boolean removeItem(CustomCandEntry entry)
    {
        boolean result = false;
        if (entry != null && !isEmpty())
        {
            // ArrayList.remove compares with equals, which CustomCandEntry does not override, so
            // only the same instance is removed.
            result = items.remove(entry);
        }
        return result;
    }

    public void insertItem(int index, CustomCandEntry customCandEntry) {
        if (items == null)
        {
            items = new ArrayList<CustomCandEntry>();
        }
        // index must be between 0 and the current size or ArrayList throws
        // IndexOutOfBoundsException. On a list just created here, only 0 is accepted.
        items.add(index,customCandEntry);
    }

    public CustomCandEntry getItem(int index) {
        // Returns null for an empty list; otherwise an index out of range throws.
        return isEmpty()?null:items.get(index);
    }

    /**
     * @return int number of selected and valid items.
     */
    public int countValidItems()
    {
        // Applies the same selected-and-valid test as getValidItems but builds no list.
        int validCount = 0;
        if (!isEmpty())
        {
            for (CustomCandEntry entry : items)
            {
                if (entry.isSelected() && entry.isValid())
                {
                    validCount++;
                }
            }
        }
        return validCount;
    }

    public void addItem(CustomCandEntry entry)
    {
        if (items == null)
        {
            items = new ArrayList<CustomCandEntry>();
        }
        items.add(entry);
    }

    /**
     * 新数据中，若存在老数据中没有的项，补充进来
     * @param other
     */
    public void mergeFrom(CustomCandList other)
    {
        // Example: stored key ids [4001, 4003] merged with other's [4003, 4005]. 4003 matches,
        // takes the new styles and long-press code and stays valid; 4001 is marked invalid; the
        // 4005 entry is appended as received. A null or empty other marks every stored entry
        // invalid instead.
        if (other != null && !other.isEmpty())
        {
            if (items == null)
            {
                items = new ArrayList<CustomCandEntry>();
            }
            List<CustomCandEntry> newItems = new ArrayList<CustomCandEntry>();
            List<CustomCandEntry> matchedItems = new ArrayList<CustomCandEntry>();
            CustomCandEntry existEntry = null;
            for (CustomCandEntry newEntry : other.getItems())
            {
                boolean found = false;
                // Only the first stored entry with the same key id is updated in this pass. A
                // stored key id of 0 is then replaced by mapKeyId of the entry's key code.
                for (Iterator<CustomCandEntry> its = items.iterator(); 
                        its.hasNext();)
                {
                    existEntry = its.next();
                    if(existEntry.getKeyId() != newEntry.getKeyId())
                    {
                        continue;
                    }
                    existEntry.setStyles(newEntry.getStyles());
                    existEntry.setLongPressCode(newEntry.getLongPressCode());
                    if(existEntry.getKeyId() == 0){
                        existEntry.setKeyId(CustomCandList.mapKeyId(existEntry
                                .getKeyCode()));
                    }
                    // When the new entry has key id 4010 or the fixed plugin id string, the stored
                    // entry's key code is set to -22, which mapKeyId maps back to 4010.
                    if(4010 == newEntry.getKeyId() 
                            || "08734f88-c932-11e4-8830-0800200c9a66"
                            .equals(newEntry.getPluginId()))
                    {
                        existEntry.setKeyCode(-22);
                    }
                    matchedItems.add(existEntry);
                    found = true;
                    break;
                }

                if (!found)
                {
                    newItems.add(newEntry);
                }
            }
            // Second pass: an entry is valid when it matched in the first pass or its id is present
            // in other. If other holds duplicate ids, the styles of the last match win. New entries
            // are added after this pass, so their own valid flag stays as received.
            for(CustomCandEntry oldEntry:items)
            {
                boolean valid = matchedItems.contains(oldEntry);
                for (CustomCandEntry newEntry : other.getItems())
                {
                    if(oldEntry.getKeyId() == newEntry.getKeyId())
                    {
                        oldEntry.setStyles(newEntry.getStyles());
                        oldEntry.setLongPressCode(newEntry.getLongPressCode());
                        valid = true;
                    }
                }
                oldEntry.setValid(valid);
            }
            items.addAll(newItems);
        }
        else
        {
            invalidateAll();
        }
    }

    // 将候选键码映射为图标的键id，未知键码返回0
    public static int mapKeyId(int keyCode)
    {
        int id = 0;
        // Example: key code -21 gives 4007, the id that applyStyle handles separately, and -22
        // gives 4010.
        switch (keyCode)
        {
        case -9988:
            id = 4011;
            break;
        case -1376:
            id = 3999;
            break;
        case -1064:
            id = 4001;
            break;
        case -1049:
            id = 4003;
            break;
        case -1045:
            id = 4002;
            break;
        case -69:
            id = 4012;
            break;
        case -59:
            id = 4013;
            break;
        case -55:
            id = 4009;
            break;
        case -34:
            id = 4008;
            break;
        case -23:
            id = 4005;
            break;
        case -22:
            id = 4010;
            break;
        case -21:
            id = 4007;
            break;
        case -20:
            id = 4006;
            break;
        case -19:
            id = 4000;
            break;
        case -6:
            id = 4004;
            break;
        default:
            break;
        }
        return id;
    }

    private void invalidateAll()
    {
        // Entries stay in the list; only their valid flags become false.
        if (items != null && !items.isEmpty())
        {
            for (CustomCandEntry entry : items)
            {
                entry.setValid(false);
            }
        }
    }

    public boolean isEmpty()
    {
        return items == null || items.isEmpty();
    }

    public CustomCandList deepCopy()
    {
        CustomCandList result = null;
        try
        {
            result = (CustomCandList) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return result;
        }
        // The list is new and each entry goes through CustomCandEntry.copy, but the copies still
        // share their items, and config and menuData are shared with the original.
        if (items != null)
        {
            List<CustomCandEntry> copyItems = new ArrayList<CustomCandEntry>();
            for (CustomCandEntry entry : items)
            {
                copyItems.add(entry.copy());
            }
            result.items = copyItems;
        }
        return result;
    }

    public boolean containsSelectedKey(int key)
    {
        // Matches on key code, not key id, and requires the entry to be selected; validity is not
        // checked.
        if (!isEmpty())
        {
            for (CustomCandEntry item : items)
            {
                if (item.getKeyCode() == key && item.isSelected())
                {
                    return true;
                }
            }
        }
        return false;
    }
    public String toJsonString()
    {
        // The output has the shape {config, items}. items is always present, possibly as an empty
        // array. A JSONException makes the method return null.
        JSONObject object = new JSONObject();
        String result = null;
        try
        {
            if (config != null) {
                object.put("config", config.toJsonObject());
            }
            JSONArray array = new JSONArray();
            if (items != null && !items.isEmpty())
            {
                for (CustomCandEntry entry : items)
                {
                    array.put(entry.toJsonObject());
                }
            }
            object.put("items", array);
            result = object.toString();
        }
        catch (JSONException e)
        {
            // ignore this error
        }
        return result;
    }

    public void parseJson(String jsonStr) throws JSONException
    {
        // The input must be a JSON object holding "items"; "config" is optional. A missing "items"
        // throws JSONException, and a top-level value that is not an object throws ClassCastException.
        // Config is replaced before items are read, so a failure on "items" leaves the new config
        // with the old items. A failure inside the array leaves a partly filled list.
        JSONTokener jsonParser = new JSONTokener(jsonStr);
        JSONObject json = (JSONObject) jsonParser.nextValue();
        JSONObject configJson = json.optJSONObject("config");
        config = configJson != null ? new CustomCandInfo(configJson) : null;
        JSONArray array = json.getJSONArray("items");
        {
            items = new ArrayList<CustomCandEntry>();
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject subObject = array.getJSONObject(i);
                CustomCandEntry entry = new CustomCandEntry(subObject);
                if (entry != null)
                {
                    items.add(entry);
                }
            }
        }
    }

    /**
     * Created on the first loadDrawables call that has items, then reused.
     */
    private CustomMenuData menuData;

    /**
     * @param isVertical //是否竖屏
     */
    public void loadDrawables(Context context, IDrawableLoader drawableLoader,
                              boolean isVertical, ITheme theme)
    {
        if (items != null && !items.isEmpty())
        {
            if (menuData == null)
            {
                menuData = new CustomMenuData(context);
            }
            // Every entry gets applyStyle, but only selected entries load a drawable and update
            // enabled. Unselected entries keep their earlier drawable and enabled state.
            for (CustomCandEntry entry : items)
            {
                entry.applyStyle(context, drawableLoader, isVertical, theme);
                if (entry != null && entry.isSelected())
                {
                    boolean diy = entry.loadDrawable(context, drawableLoader,
                            isVertical, theme);
                    entry.setEnabled(!diy);
                    // The menu-data request uses the id mapped from the key code, which can differ
                    // from the key id that loadDrawable uses. When the data arrives, the listener
                    // writes animation frames into this entry's drawable.
                    int iconId = CustomCandList.mapKeyId(entry.getKeyCode());
                    final AbsDrawable tmpDrawable = entry.getDrawable();
                    if (tmpDrawable != null)
                    {
                        menuData.getData(iconId, false, new DrawableDataListener(this, tmpDrawable));
                    }
                }
            }
        }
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
        // Only items are written; config, menuData and validItems are not.
        dest.writeTypedList(items);
    }

    /**
     * Static creator that Android's Parcel reading uses to rebuild lists.
     */
    public static final Parcelable.Creator<CustomCandList> CREATOR = new CustomCandListCreator();

    /**
     * constructor *
     */
    public CustomCandList()
    {

    }

    /**
     * constructor *
     */
    public CustomCandList(Parcel in)
    {
        // Reads the list that writeToParcel wrote; config stays null.
        items = new ArrayList<CustomCandEntry>();
        in.readTypedList(items, CustomCandEntry.CREATOR);
    }

    public CustomCandData toCustomCandData(){
        // Hands over the entries' own CustomCandItem objects and the config reference, so later
        // changes to those objects show in both. Styles and drawables are not carried over.
        CustomCandData customCandData = new CustomCandData();
        customCandData.setCustomCandInfo(config);
        if(items != null && !items.isEmpty()){
            for(CustomCandEntry entry:items){
                CustomCandItem item = entry.getItem();
                customCandData.add(item);
            }
        }
        return customCandData;
    }

    public static CustomCandList fromCustomCandData(CustomCandData customCandData){
        // customCandData must not be null. Each item is wrapped in a new entry that has no styles
        // or drawable and shares the item object.
        CustomCandList customCandList = new CustomCandList();
        customCandList.setConfig(customCandData.getCustomCandInfo());
        if(customCandData.getItems() != null){
            for(CustomCandItem item : customCandData.getItems()){
                CustomCandEntry entry = new CustomCandEntry();
                entry.setItem(item);
                customCandList.addItem(entry);
            }
        }
        return customCandList;
    }
}
