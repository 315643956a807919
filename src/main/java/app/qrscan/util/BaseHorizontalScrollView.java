/*
 * Adds nothing to HorizontalScrollView. Layout inflation uses the AttributeSet constructor, and
 * code that creates the view directly uses the single-argument one.
 */
package app.qrscan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class BaseHorizontalScrollView extends HorizontalScrollView {
    public BaseHorizontalScrollView(Context context) {
        super(context);
    }

    public BaseHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
