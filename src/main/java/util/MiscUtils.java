package util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import concurrent.PendingResult;

import source.TaskContinuation;

/**
 * Small media helpers.
 */
public final class MiscUtils {

    /** The four characters of an mp4 box type or brand, e.g. 0x69736f6d gives "isom". */
    public static String brandToString(int brand) {
        // Highest byte first, each byte becoming one char, so bytes above 0x7F give Latin-1
        // characters.
        return new String(new char[] {(char) (brand >>> 24 & 0xFF), (char) (brand >>> 16 & 0xFF), (char) (brand >>> 8 & 0xFF), (char) (brand & 0xFF)});
    }

    /** The result of continuation once future is done. */
    public static PendingResult chain(PendingResult future, TaskContinuation continuation) {
        // With the direct executor, continuation runs on whichever thread completes future, so it
        // should be quick.
        return new PendingResult(Futures.transformAsync(future, continuation, MoreExecutors.directExecutor()));
    }
}
