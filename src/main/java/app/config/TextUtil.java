/*
 * Concatenates with +, so a null operand appears as "null".
 */
package app.config;

/**
 * Joins texts.
 */
public final class TextUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
