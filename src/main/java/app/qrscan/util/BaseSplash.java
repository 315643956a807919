/*
 * Base for splash screens that load into a RelativeLayout and decide when to leave for
 * MainActivity. canJumpImmediately works as a two-step gate. The first jumpWhenCanClick call only
 * arms it. A second call, or onResume while it is armed, starts MainActivity and finishes the
 * splash activity. onPause disarms the gate.
 */
package app.qrscan.util;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.qrscan.MainActivity;

public abstract class BaseSplash {
    protected Activity activity;
    public boolean canJumpImmediately = false;

    public BaseSplash(Activity activity) {
        this.activity = activity;
    }

    /**
     * Casts activity to MainActivity, so this only works when the splash runs inside that
     * activity.
     */
    protected void jump() {
        ((MainActivity) activity).hideWelcome();
    }

    protected void jumpWhenCanClick() {
        if (this.canJumpImmediately) {
            ActivityUtils.goActivity(activity, MainActivity.class);
            this.activity.finish();
        } else {
            this.canJumpImmediately = true;
        }
    }

    public void onResume() {
        if (this.canJumpImmediately) {
            jumpWhenCanClick();
        }
    }

    public void onPause() {
        this.canJumpImmediately = false;
    }

    public abstract void destory();

    public abstract void load(RelativeLayout containerView);


}
