package app;

import java.util.Collection;
import java.util.Iterator;

/**
 * Live view of the map's values: removals and clear write through to the map. Selector 1 picks the
 * value column. add and addAll are unsupported because a value has no key.
 */
final class MapValuesCollection
    implements Collection
{

    final ArrayMap2 map;

    MapValuesCollection(ArrayMap2 arraymap2)
    {
        map = arraymap2;
    }

    public boolean add(Object obj)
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

    public boolean contains(Object obj)
    {
        return map.colIndexOfValue(obj) >= 0;
    }

    public boolean containsAll(Collection collection)
    {
        for(Iterator iterator1 = collection.iterator(); iterator1.hasNext();)
            if(!contains(iterator1.next()))
                return false;

        return true;
    }

    public boolean isEmpty()
    {
        return map.colGetSize() == 0;
    }

    public Iterator iterator()
    {
        return new ArrayMapIterator<>(map, 1);
    }

    public boolean remove(Object obj)
    {
        // Each call removes only the single entry that indexOfValue finds.
        int i = map.colIndexOfValue(obj);
        if(i >= 0)
        {
            map.colRemoveAt(i);
            return true;
        } else
        {
            return false;
        }
    }

    public boolean removeAll(Collection collection)
    {
        int i = map.colGetSize();
        boolean flag = false;
        // removeAt shifts later entries down, so j and the bound i both step back to check the
        // same slot again. Example: removing index 2 of 5 moves old index 3 to 2 and leaves 4
        // entries.
        for(int j = 0; j < i; j++)
            if(collection.contains(map.colGetEntry(j, 1)))
            {
                map.colRemoveAt(j);
                j--;
                i--;
                flag = true;
            }

        return flag;
    }

    public boolean retainAll(Collection collection)
    {
        int i = map.colGetSize();
        boolean flag = false;
        // Same shift handling as removeAll, but keeps only the values the collection contains.
        for(int j = 0; j < i; j++)
            if(!collection.contains(map.colGetEntry(j, 1)))
            {
                map.colRemoveAt(j);
                j--;
                i--;
                flag = true;
            }

        return flag;
    }

    public int size()
    {
        return map.colGetSize();
    }

    public Object[] toArray()
    {
        return map.toArrayOf(1);
    }

    public Object[] toArray(Object aobj[])
    {
        return map.toArrayInto(aobj, 1);
    }
}
