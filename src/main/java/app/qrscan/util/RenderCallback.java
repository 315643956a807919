package app.qrscan.util;

import android.graphics.Canvas;

public abstract interface RenderCallback
{
    public abstract void onRender(Canvas paramCanvas, long paramLong);
}
