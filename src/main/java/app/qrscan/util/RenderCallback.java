package app.qrscan.util;

import android.graphics.Canvas;

public abstract interface RenderCallback
{
    public abstract void onRender(Canvas canvas, long millis);
}
