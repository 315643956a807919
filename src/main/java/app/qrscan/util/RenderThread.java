/*
 * Runs a draw loop for a SurfaceRenderView held through a weak reference. Each pass takes the
 * shared surfaceLock, waits there while paused, and when running locks the canvas, draws the
 * background, draws a frame if the view allows it, then posts the canvas. Between passes it sleeps
 * outside the lock, so other threads can take it. Setting isQuit ends the loop after the current
 * pass.
 */
package app.qrscan.util;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import app.qrscan.StringDecoder;

import java.lang.ref.WeakReference;

class RenderThread extends Thread {
    /**
     * Sleep between passes; with drawing time added, the loop runs at most about 60 passes per
     * second.
     */
    private static final long FRAME_INTERVAL_MS = 16L;
    boolean isRunning = false;
    boolean isQuit = false;
    boolean isPaused = false;
    private WeakReference<SurfaceRenderView> renderViewRef;

    public RenderThread(SurfaceRenderView renderView) {
        super(StringDecoder.decodeString(""));
        this.renderViewRef = new WeakReference<>(renderView);
    }

    private SurfaceHolder getSurfaceHolder() {
        return this.getRenderView() != null ? this.getRenderView().getHolder() : null;
    }

    private SurfaceRenderView getRenderView() {
        return this.renderViewRef.get();
    }

    public void run() {
        long startTime = System.currentTimeMillis();

        while(!this.isQuit) {
            synchronized(SurfaceRenderView.surfaceLock) {
                // Another thread must clear isPaused and call notify on surfaceLock to wake this
                // wait.
                while(this.isPaused) {
                    try {
                        SurfaceRenderView.surfaceLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (this.isRunning) {
                    if (this.getSurfaceHolder() != null && this.getRenderView() != null) {
                        Canvas canvas = this.getSurfaceHolder().lockCanvas();
                        if (canvas != null) {
                            this.getRenderView().doDrawBackground(canvas);
                            if (this.getRenderView().canRender) {
                                // Elapsed time since run began: if the loop started at 1000 ms and
                                // now is 1500 ms, the view gets 500.
                                this.getRenderView().render(canvas, System.currentTimeMillis() - startTime);
                            }

                            this.getSurfaceHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        // A collected view or missing holder stops drawing but not the loop, which
                        // keeps sleeping until isQuit is set.
                        this.isRunning = false;
                    }
                }
            }

            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public void setRun(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
