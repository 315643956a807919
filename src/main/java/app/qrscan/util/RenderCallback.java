/*
 * Callback that is given a Canvas to draw on and a millisecond value.
 */
package app.qrscan.util;

import android.graphics.Canvas;

public interface RenderCallback
{
    void onRender(Canvas canvas, long millis);
}
