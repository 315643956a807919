/*
 * Each time the agreement checkbox changes, installs a new LawsAgreeListener carrying the checked
 * state on the agree button, so a tap always acts on the latest state.
 */
package app.qrscan;

import android.widget.CompoundButton;

class LawsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    LawsCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.lawsAgreeButton.setOnClickListener(new LawsAgreeListener(activity, isChecked));
    }
}
