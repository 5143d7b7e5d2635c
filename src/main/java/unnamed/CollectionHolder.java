/*
 * Owns an open-hash set of entries and empties it on request, and also carries three public flags
 * as a StateObserver. clearEntries walks the set's metadata words group by group and reads the
 * element at each occupied slot. It then clears the whole set in one call.
 */
package unnamed;

public final class CollectionHolder implements StateObserver {
    public boolean isDirty;
    public boolean isFlushing;
    public boolean isEnabled = true;
    public final OpenHashSet entries;

    public CollectionHolder() {
        this.entries = new OpenHashSet();
    }

    public final void clearEntries() {
        OpenHashSet entriesMap = this.entries;
        Object[] table = entriesMap.elements;
        long[] states = entriesMap.metadata;
        // Each metadata word covers eight slots, and the scan stops at index length - 2. A
        // metadata array shorter than two words therefore skips straight to clear().
        int maxIndex = states.length - 2;
        
        if (maxIndex >= 0) {
            for (int tableIdx = 0; ; tableIdx++) {
                long state = states[tableIdx];
                // Groups without any occupied slot are skipped
                if ((~state << 7 & state & -9187201950435737472L) != -9187201950435737472L) {
                    // Every group before maxIndex scans 8 slots and the group at maxIndex scans 7.
                    // For example, with maxIndex 2, groups 0 and 1 give 8 and group 2 gives 8 - 1
                    // = 7.
                    int numEntries = 8 - (~(tableIdx - maxIndex) >>> 31);
                    for (int shift = 0; shift < numEntries; shift++) {
                        // A low byte below 128 marks an occupied slot, whose index is group * 8 +
                        // shift. Shifting by 8 afterwards brings the next slot's byte down.
                        if ((255 & state) < 128) {
                            Object entry = table[(tableIdx << 3) + shift];
                            if (entry instanceof ArrayBag) {
                                ArrayBag concreteEntry = (ArrayBag) entry;
                                Object[] list = concreteEntry.content;
                                int size = concreteEntry.size;
                                for (int i = 0; i < size; i++) {
                                    Object item = list[i];
                                }
                            }
                        }
                        state >>= 8;
                    }
                    // Only the last group is short, so the scan ends after it.
                    if (numEntries != 8) {
                        break;
                    }
                }
                if (tableIdx == maxIndex) {
                    break;
                }
            }
        }
        entriesMap.clear();
    }
}
