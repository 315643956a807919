/*
 * Single-method callback that delivers one Boolean result to its caller.
 */
package app.qrscan.util;

public interface BooleanCallback {
    void CallBack(Boolean value);
}
