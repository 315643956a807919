/*
 * Click handler that hides the laws layout and calls jump, but only when config turns the laws
 * screen off or the user has agreed.
 */
package app.qrscan;

import android.view.View;

class LawsAgreeListener implements View.OnClickListener {
    final MainActivity activity;
    final boolean hasAgreedLaw;

    LawsAgreeListener(MainActivity activity, boolean hasAgreedLaw) {
        this.activity = activity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View view) {
        // && binds tighter than ||, so this reads (laws shown and agreed) or laws not shown.
        if (AppConfig.replaceflag_IS_SHOW_REGLAWS && hasAgreedLaw || !AppConfig.replaceflag_IS_SHOW_REGLAWS) {
            activity.lawsLayout.setVisibility(View.GONE);

            activity.jump();
        }
    }
}
