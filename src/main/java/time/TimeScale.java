package time;

import java.util.concurrent.TimeUnit;

/**
 * A unit of a duration (Kotlin's DurationUnit), with the TimeUnit it converts through.
 */
public enum TimeScale {
    /**
     * Declared from smallest to largest unit, so ordinal and compareTo follow unit size.
     */
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    TimeScale(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
