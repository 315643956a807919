/*
 * Long-click handler that always returns true, so every long press counts as consumed and the
 * view's default long-press behaviour does not run.
 */
package app.qrscan;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    ConsumeLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
	
}
