package app.model;

/**
 * Utility class for string building operations
 */
public final class StringBuilderUtils {
    
    /**
     * Appends a string and a character to the builder and returns its contents
     */
    public static String appendWithChar(StringBuilder sb, String str, char chr) {
        // Appends to sb in place, so repeated calls accumulate. The result is the whole builder's
        // contents, not just the new part.
        return sb.append(str).append(chr).toString();
    }
    
}
