// Stand-in for the dialog library, under the decompiled names the app calls: f is the dialog,
// f.d its builder and f.m a button callback. It hands on to the platform's AlertDialog.
package b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f extends AlertDialog {

    f(Context context) {
        super(context);
    }

    public interface m {
        void a(f dialog, b_2 action);
    }

    public static class d {

        private final Context context;
        private int icon;
        private String title, message, positiveText;
        private m onAny, onPositive;

        public d(Context context) {
            this.context = context;
        }

        public d a(int icon) {
            this.icon = icon;
            return this;
        }

        /** Nothing in the app shows what this sets; it does nothing here. */
        public d c() {
            return this;
        }

        public d e(String title) {
            this.title = title;
            return this;
        }

        public d a(String message) {
            this.message = message;
            return this;
        }

        public d d(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /** Called for any button. */
        public d a(m callback) {
            onAny = callback;
            return this;
        }

        /** Called for the positive button. */
        public d d(m callback) {
            onPositive = callback;
            return this;
        }

        /** Builds the dialog and shows it. */
        public f d() {
            final f dialog = new f(context);
            dialog.setIcon(icon);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (onPositive != null) {
                        onPositive.a(dialog, b_2.POSITIVE);
                    }
                    if (onAny != null) {
                        onAny.a(dialog, b_2.POSITIVE);
                    }
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
