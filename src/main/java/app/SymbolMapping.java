/*
 * Keeps custom replacements for symbols in a map keyed by the original symbol; each entry holds a
 * display name and the text to commit. loadFromJson replaces the map from a JSON array,
 * toJsonString writes it back with the same field names, and addMapping updates one symbol at a
 * time.
 */
package app;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SymbolMapping {
	/**
	 * Null until loadFromJson parses an array or addMapping runs. Until then getMappings returns
	 * null and toJsonString returns null, because the null map throws inside its try block.
	 */
	private HashMap<String, SymbolMappingEntry> mappings = null;

	public boolean loadFromJson(String jsonString) {
		boolean result = false;
		try {
			JSONArray items = new JSONArray(jsonString);
			if (items != null) {
				mappings = new HashMap<String, SymbolMappingEntry>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject item = items.optJSONObject(i);
					String original = item
							.optString("originalSymbol");
					String customShow = item
							.optString("customShowName");
					String customCommit = item
							.optString("customInputContent");
					// Elements with any of the three fields missing or empty are skipped. A
					// repeated originalSymbol keeps the last element.
					if (TextUtils.isEmpty(original)
							|| TextUtils.isEmpty(customShow)
							|| TextUtils.isEmpty(customCommit)) {
						continue;
					}
					mappings.put(
							original,
							new SymbolMappingEntry(original, customShow,
									customCommit));
				}
				result = true;
			}
		} catch (Exception e) {
		}
		// If an exception occurs after the array has parsed, mappings keeps the elements read so
		// far and the method returns false.
		return result;
	}

	public String toJsonString() {
		JSONArray array = new JSONArray();
		String result = null;
		try {
			Iterator<Map.Entry<String, SymbolMappingEntry>> iterator = mappings
					.entrySet().iterator();
			// Output order follows HashMap iteration, not the order in which entries were added.
			while (iterator.hasNext()) {
				Map.Entry<String, SymbolMappingEntry> entry = iterator
						.next();
				String original = entry.getKey();
				SymbolMappingEntry mapping = entry.getValue();
				if (mapping != null) {
					String customShow = mapping.getCustomShowName();
					String customCommit = mapping.getCustomInputContent();
					if (TextUtils.isEmpty(original)
							|| TextUtils.isEmpty(customShow)
							|| TextUtils.isEmpty(customCommit)) {
						continue;
					}
					JSONObject object = new JSONObject();
					object.put("originalSymbol", original);
					object.put("customShowName", customShow);
					object.put("customInputContent",
							customCommit);
					array.put(object);
				}
			}
			result = array.toString();
		} catch (Exception e) {
		}
		return result;
	}

	public boolean addMapping(SymbolMappingEntry entry) {
		if (entry == null) {
			return false;
		}
		if (mappings == null) {
			mappings = new HashMap<String, SymbolMappingEntry>();
		}
		// Returns false and leaves the map unchanged when isSameAs reports that the new entry
		// matches the one stored for its symbol. Otherwise the entry replaces it and the method
		// returns true.
		if (entry.isSameAs(mappings.get(entry.getOriginalSymbol()))) {
			return false;
		} else {
			mappings.put(entry.getOriginalSymbol(), entry);
			return true;
		}
	}

	/**
	 * Empties the map but keeps it, so toJsonString then returns an empty array.
	 */
	public void clear() {
		if (mappings != null) {
			mappings.clear();
		}
	}

	public HashMap<String, SymbolMappingEntry> getMappings() {
		return mappings;
	}

}
