package app.qrscan;

/**
 * Hands back the string it is given: the hidden texts stay hidden.
 */
public class StringDecoder {
    public static String decodeString(String str) {
        return str;
    }
}
