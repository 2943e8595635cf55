/*
 * Pairs a long key with text; toString returns the text for display, and getLong returns the key.
 */
package app.utils.xtra;

public class KeyValue {

    private final long key;
    private final String value;

    public KeyValue(long key, String value) {
        this.key = key;
        this.value = value;
    }

    public long getLong() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
