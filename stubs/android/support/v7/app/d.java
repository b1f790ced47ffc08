// Stand-in for the support library's activity base, under the decompiled name the app calls.
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {

    /** The action bar, as the app reaches it. */
    public a h() {
        return new a(this);
    }
}
