/*
 * Builds and shows a Material dialog that asks whether to leave, using the launcher icon and
 * string resources. Only its positive button has an action: it closes the dialog and then finishes
 * the activity that was passed in.
 */
package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.d;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.revenfieldgamemultiplayerrevenfieald.revenfieldceinfrenvezfnezlife33.R;

public class ExitDialogHelper {

    /**
     * Asks whether to leave; the confirm button finishes the activity, and Back or a touch outside
     * cancels the dialog.
     */
    public static void show(final Activity activity) {
        // The activity supplies both the dialog's context and the strings read below, so it must
        // be one that can still show a window.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.iconRes(R.mipmap.ic_launcher);
        builder.title(activity.getString(R.string.exit_title));
        builder.content(activity.getString(R.string.exit_question));
        builder.positiveText(activity.getString(R.string.exit_confirm));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                // The dialog is closed before the activity finishes, so it does not outlive the
                // window it was shown in.
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.show();
    }
}
