package collect;

/**
 * An immutable set of disjoint, unconnected ranges in order.
 */
public final class ValueRangeSet {
    /**
     * EMPTY holds no ranges and ALL holds only ValueRange.ALL. The constructor keeps ranges as
     * given.
     */
    public static final ValueRangeSet EMPTY = new ValueRangeSet(new CommandButtonList(new Object[0], 0));
    public static final ValueRangeSet ALL = new ValueRangeSet(new CommandButtonList(new Object[] {ValueRange.ALL}, 1));
    public final CommandButtonList ranges;

    public ValueRangeSet(CommandButtonList ranges) {
        this.ranges = ranges;
    }
}
