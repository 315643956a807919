/*
 * Draws on its own surface through registered RenderCallbacks. Each surfaceCreated starts a fresh
 * RenderThread that is given this view. surfaceDestroyed stops it by clearing its run flag,
 * setting isQuit and dropping the reference, so a recreated surface gets a new thread. render
 * passes the canvas and a millisecond value to every callback in registration order, and
 * doDrawBackground wipes the canvas to transparent.
 */
package app.qrscan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SurfaceRenderView extends SurfaceView implements SurfaceHolder.Callback {
    static final Object surfaceLock = new Object();
    boolean canRender = true;
    private final List<RenderCallback> renderCallbacks = new ArrayList<>();
    private RenderThread renderThread;

    public SurfaceRenderView(Context context) {
        this(context, null);
    }

    public SurfaceRenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registering for holder callbacks here ties the render thread's start and stop to the
        // surface's creation and destruction.
        getHolder().addCallback(this);
    }

    public void addRenderCallback(RenderCallback callback) {
        renderCallbacks.add(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        renderThread = new RenderThread(this);
        renderThread.setRun(true);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (renderThread != null) {
            renderThread.setRun(false);
            renderThread.isQuit = true;
            renderThread = null;
        }
    }

    void doDrawBackground(Canvas canvas) {
        // CLEAR mode replaces every pixel with transparent instead of blending, so earlier frames
        // do not show through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    void render(Canvas canvas, long millis) {
        for (RenderCallback callback : renderCallbacks) {
            callback.onRender(canvas, millis);
        }
    }
}
