/*
 * A LinkedHashSet whose iterator walks elements from the most recently added to the oldest, using
 * a parallel list that add, remove and clear keep in step.
 */
package com.dratania.ofa.db.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 可实现倒序的hashSet
 */
public class ReverseHashSet<E> extends LinkedHashSet<E> {
    private List<E> values = new ArrayList<E>();

    @Override
    public boolean add(E object) {
        // The list grows only when the set accepted the element, so a duplicate add changes
        // neither, and the list holds no repeats.
        boolean success = super.add(object);
        if (success) {
            values.add(object);
        }
        return success;
    }

    @Override
    public boolean remove(Object object) {
        boolean success = super.remove(object);
        if (success) {
            values.remove(object);
        }
        return success;
    }

    @Override
    public void clear() {
        super.clear();
        values.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return new ReverseIterator();
    }

    private class ReverseIterator implements Iterator<E> {
        private int index;
        private Iterator<E> iterator;

        @Override
        public boolean hasNext() {
            return index < values.size();
        }

        @Override
        public E next() {
            // Counts back from the list's end: with three elements, successive calls read indexes
            // 2, 1 and 0.
            return values.get(values.size() - 1 - (index++));
        }

        @Override
        public void remove() {
            // values.size() - index is the position of the element just returned. After it is
            // removed, stepping index back keeps the next call on the following older element.
            ReverseHashSet.this.remove(values.get(values.size() - index));
            index--;
        }
    }
}
