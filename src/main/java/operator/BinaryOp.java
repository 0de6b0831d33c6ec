package operator;

import java.util.function.BinaryOperator;

/**
 * Joins two results: kind 5 is true when either is.
 */
public final class BinaryOp implements BinaryOperator<Boolean> {

    public final int kind;

    public BinaryOp(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean apply(Boolean a, Boolean b) {
        // A null a throws NullPointerException on unboxing; b is unboxed only when a is false.
        return a || b;
    }
}
