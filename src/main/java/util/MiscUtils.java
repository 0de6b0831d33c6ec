package util;

/**
 * Small media helpers.
 */
public final class MiscUtils {

    /** The four characters of an mp4 box type or brand, e.g. 0x69736f6d gives "isom". */
    public static String brandToString(int brand) {
        return new String(new char[] {(char) (brand >>> 24 & 0xFF), (char) (brand >>> 16 & 0xFF), (char) (brand >>> 8 & 0xFF), (char) (brand & 0xFF)});
    }
}
