/*
 * Wraps an int array whose length is fixed when it is built; get reads by index and throws outside
 * 0 to length-1.
 */
package primitives;

/**
 * An immutable array of ints.
 */
public final class IntArray {
    public static final IntArray EMPTY = new IntArray(new int[0]);
    public final int length;
    private final int[] values;

    public IntArray(int[] values) {
        this.values = values;
        this.length = values.length;
    }

    public int get(int index) {
        return values[index];
    }
}
