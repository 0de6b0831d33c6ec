package com.fongmi.android.tv.bean;

/**
 * One choice of a filter (n shown, v sent); exactly one value of a filter is selected.
 */
public class Value {

    private final String n;
    private final String v;
    private boolean activated;

    public Value(String n, String v) {
        this.n = n;
        this.v = v;
    }

    public String getN() {
        return n;
    }

    public String getV() {
        return v;
    }

    public boolean isActivated() {
        return activated;
    }

    /** Marks this value selected when it is the chosen one, and clears it otherwise. */
    public void setSelected(Value value) {
        // Compares identity. An equal but separate Value, or null, clears this one, so pass the
        // very object chosen.
        activated = this == value;
    }
}
