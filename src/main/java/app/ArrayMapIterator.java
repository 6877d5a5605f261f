package app;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the keys (offset 0) or values (offset 1) of a MapCollections; remove takes the last
 * entry returned out of the map. Made by MapValuesCollection.iterator.
 */
final class ArrayMapIterator<T> implements Iterator<T> {

    private final MapCollections map;
    private final int offset;
    private int size;
    private int index;
    private boolean canRemove;

    ArrayMapIterator(MapCollections map, int offset) {
        this.map = map;
        this.offset = offset;
        this.size = map.colGetSize();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T result = (T) map.colGetEntry(index, offset);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        index--;
        size--;
        canRemove = false;
        map.colRemoveAt(index);
    }
}
