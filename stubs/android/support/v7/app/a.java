// Stand-in for the support library's action bar, under the decompiled name the app calls.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class a {

    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    /** Hides the activity's action bar. */
    public void h() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
