// Stand-in for the old support library's Toolbar, which no registry reached here serves:
// it is the framework's android.widget.Toolbar.
package android.support.v7.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Only a Context constructor; the support Toolbar also accepts an AttributeSet.
     */
    public Toolbar(Context context) {
        super(context);
    }
}
