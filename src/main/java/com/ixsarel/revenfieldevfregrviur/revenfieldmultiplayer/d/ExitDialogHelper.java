package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.d;

import android.app.Activity;

import b.a.a.f;

import com.revenfieldgamemultiplayerrevenfieald.revenfieldceinfrenvezfnezlife33.R;

public class ExitDialogHelper {

    /**
     * Asks whether to leave; the confirm button finishes the activity, and Back or a touch outside
     * cancels the dialog.
     */
    public static void show(final Activity activity) {
        f.d builder = new f.d(activity);
        builder.a(R.mipmap.ic_launcher);
        builder.e(activity.getString(R.string.exit_title));
        builder.a(activity.getString(R.string.exit_question));
        builder.d(activity.getString(R.string.exit_confirm));
        builder.d(new f.m() {
            @Override
            public void a(f dialog, b.a.a.b_2 action) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.d();
    }
}
