/*
 * Adapts an ArrayMap to the MapCollections hooks, so the key, value and entry views read and write
 * the map's own backing storage. Each col method forwards to the wrapped map, and positional reads
 * index straight into its internal array.
 */
package app;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class ArrayMapCollection extends MapCollections {
	final ArrayMap map;
	public ArrayMapCollection(ArrayMap map)
	{
		super();
		this.map = map;
	}
	@Override
	protected int colGetSize()
	{
		return map.mSize;
	}
	@Override
	protected Object colGetEntry(int index, int offset) {
		// Keys and values are stored interleaved, so entry i occupies slots 2i and 2i+1. Offset 0
		// picks the key and offset 1 the value; for example, index 3 with offset 1 reads slot 7.
		return map.mArray[(index << 1) + offset];
	}

	@Override
	protected int colIndexOfKey(Object key) {
		return map.indexOfKey(key);
	}

	@Override
	protected int colIndexOfValue(Object value) {
		return ((ArrayMapBase) map).indexOfValue(value);
	}

	@Override
	protected Map colGetMap() {
		return map;
	}

	@Override
	protected void colPut(Object key, Object value) {
		map.put(key, value);
	}

	@Override
	protected Object colSetValue(int index, Object value) {
		return map.setValueAt(index, value);
	}

	@Override
	protected void colRemoveAt(int index) {
		map.removeAt(index);
	}

	@Override
	protected void colClear() {
		map.clear();
	}

}
