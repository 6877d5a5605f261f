package app;

/**
 * Base of the collection views over an array map (MapValuesCollection, ArrayMapIterator): the
 * subclass reaches the map's entries by index, offset 0 picking the key and 1 the value.
 */
public abstract class MapCollections {

    protected abstract int colGetSize();

    protected abstract Object colGetEntry(int index, int offset);

    protected abstract int colIndexOfValue(Object value);

    protected abstract void colRemoveAt(int index);

    protected abstract void colClear();

    /**
     * The keys (offset 0) or values (offset 1) in a new array.
     */
    public Object[] toArrayOf(int offset) {
        int size = colGetSize();
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++) {
            result[i] = colGetEntry(i, offset);
        }
        return result;
    }

    /**
     * The keys or values in the given array when it is large enough (a following slot is set to
     * null), else in a new array of its component type.
     */
    public Object[] toArrayInto(Object[] array, int offset) {
        int size = colGetSize();
        if (array.length < size) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = colGetEntry(i, offset);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }
}
