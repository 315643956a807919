/*
 * Turns vertical drags on the browser's slide panel into header show and hide calls. A down event
 * stores the raw Y, and each later move compares its distance from that point against the
 * slide_panel_distance threshold, which is read once at construction.
 */
package app.qrscan;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;
    final int slideThreshold;
    float downY;

    SlideTouchListener(WebViewActivity activity) {
        this.activity = activity;
        this.slideThreshold = activity.getResources().getDimensionPixelSize(R.dimen.slide_panel_distance);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A negative distance means the finger moved up. With a 50 px threshold, a move from
            // 800 to 740 gives -60 and calls anim(false), while 800 to 780 gives -20 and does
            // nothing.
            float distance = event.getRawY() - downY;
            if (distance < -slideThreshold) {
                activity.slidePanel.anim(false);
            } else if (distance > slideThreshold) {
                activity.slidePanel.anim(true);
            }
        }
        // Returning false leaves the event unconsumed, so the panel's own touch handling still
        // runs.
        return false;
    }
}
