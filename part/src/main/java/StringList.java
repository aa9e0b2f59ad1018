/**
 * List node with prev and next links around a caller-supplied String array. add writes to slot
 * index without advancing it, so repeated adds overwrite the same slot.
 */
public final class StringList {
    public StringList prev;
    public StringList next;
    public String[] items;
    public int index;
    public int capacity;

    public StringList(String name, String[] items, int capacity) {
        this.items = items;
        this.capacity = capacity;
    }

    public final void add(String string) {
        this.items[this.index] = string;
    }
}
