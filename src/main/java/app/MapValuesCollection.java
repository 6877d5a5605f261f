/*
 * Exposes the map's values as a live Collection. Every lookup, size check and removal goes
 * straight to MapCollections through its col methods, using selector 1 throughout. add and addAll
 * throw UnsupportedOperationException, so this view can only shrink the map, never grow it.
 */
package app;

import java.util.Collection;
import java.util.Iterator;

final class MapValuesCollection
    implements Collection
{

    final MapCollections map;

    MapValuesCollection(MapCollections map)
    {
        this.map = map;
    }

    public boolean add(Object value)
    {
        throw new UnsupportedOperationException();
    }

    public boolean addAll(Collection collection)
    {
        throw new UnsupportedOperationException();
    }

    public void clear()
    {
        map.colClear();
    }

    public boolean contains(Object value)
    {
        // A negative index from the map means the value is absent.
        return map.colIndexOfValue(value) >= 0;
    }

    public boolean containsAll(Collection collection)
    {
        // Stops at the first element not found; an empty argument gives true.
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
            if(!contains(iterator.next()))
                return false;

        return true;
    }

    public boolean isEmpty()
    {
        return map.colGetSize() == 0;
    }

    public Iterator iterator()
    {
        // The iterator reads through the map with the same selector that colGetEntry uses here.
        return new ArrayMapIterator<>(map, 1);
    }

    public boolean remove(Object value)
    {
        // Removes only the first matching entry and returns false when nothing matches.
        int index = map.colIndexOfValue(value);
        if(index >= 0)
        {
            map.colRemoveAt(index);
            return true;
        } else
        {
            return false;
        }
    }

    public boolean removeAll(Collection collection)
    {
        int size = map.colGetSize();
        boolean changed = false;
        // removeAt shifts later entries down, so index and the bound size both step back to check
        // the same slot again. Example: removing index 2 of 5 moves old index 3 to 2 and leaves 4
        // entries.
        for(int index = 0; index < size; index++)
            if(collection.contains(map.colGetEntry(index, 1)))
            {
                map.colRemoveAt(index);
                index--;
                size--;
                changed = true;
            }

        return changed;
    }

    public boolean retainAll(Collection collection)
    {
        int size = map.colGetSize();
        boolean changed = false;
        // Uses the same step-back after each removal as removeAll, but removes entries the
        // argument lacks. An empty argument therefore clears the whole map.
        for(int index = 0; index < size; index++)
            if(!collection.contains(map.colGetEntry(index, 1)))
            {
                map.colRemoveAt(index);
                index--;
                size--;
                changed = true;
            }

        return changed;
    }

    public int size()
    {
        return map.colGetSize();
    }

    public Object[] toArray()
    {
        return map.toArrayOf(1);
    }

    public Object[] toArray(Object array[])
    {
        return map.toArrayInto(array, 1);
    }
}
