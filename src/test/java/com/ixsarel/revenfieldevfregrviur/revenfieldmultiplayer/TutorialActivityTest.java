/*
 * Robolectric tests start the manifest's launcher activity, which must be a TutorialActivity, and
 * step the paused main looper's clock to drive its timed tutorial steps. They check each step's
 * text, counter and check mark, the Next and Skip buttons, and the swaps between Facebook and
 * Google banners. They also check the progress count in SharedPreferences, the Skip and exit
 * dialogs, and the opening of PlayActivity. A loaded banner has a solid ColorDrawable background,
 * and a destroyed one has a null background, so the tests read a banner's state from its
 * background.
 */
package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a.ProgressTracker;
import com.revenfieldgamemultiplayerrevenfieald.revenfieldceinfrenvezfnezlife33.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    /**
     * Preferences live in this application, so the progress count carries over from one launch to
     * the next. Tests therefore compare against a count read earlier rather than against zero.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each launch replaces this, so pause, stop and destroy always act on the newest activity.
     */
    private ActivityController<? extends Activity> controller;

    private TutorialActivity activity;

    /** Starts the manifest's launcher activity, as the app's launcher does. */
    private void launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its start-up timers are
        // queued but none has run yet.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        // Throws ClassCastException if the launcher activity is not a TutorialActivity.
        activity = (TutorialActivity) controller.get();
    }

    private void idle(long millis) {
        // Runs only the main-looper tasks that fall due within millis, so each test sets exactly
        // how far the step timers get.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int mark(int step) {
        // Looks up check_1 to check_12 by name. An unknown name gives id 0, findViewById returns
        // null, and the next line throws.
        ImageView check = view(app.getResources().getIdentifier("check_" + step, "id", app.getPackageName()));
        // Gives the drawable resource the mark was set from, to compare with the R.drawable ids.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    private int progress() {
        return app.getSharedPreferences(ProgressTracker.PREFERENCES, Context.MODE_PRIVATE).getInt(ProgressTracker.COUNT, 0);
    }

    private boolean showsStrip(View banner) {
        // A banner that was never loaded, or was destroyed, has no ColorDrawable background and so
        // fails this check.
        return banner.getVisibility() == View.VISIBLE && banner.getBackground() instanceof ColorDrawable;
    }

    /** Clicks Next and lets the step run to its end. */
    private void nextStep() {
        view(R.id.next).performClick();
        // 500 ms is the time a step takes from its text appearing until its mark turns to
        // completed.
        idle(500);
    }

    /** Clicks Skip and returns the info dialog's message. */
    private String skipMessage() {
        view(R.id.skip).performClick();
        // If the click opened no MaterialDialog, the cast in latestDialog fails.
        return latestDialog().getContentView().getText().toString();
    }

    private MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsBannerAndRunsStepOne() throws Exception {
        launch();
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue(showsStrip(((LinearLayout) view(R.id.banner_container)).getChildAt(0)));
        for (int step = 1; step <= 12; step++) {
            assertEquals(R.drawable.complete_disabled, mark(step));
        }
        // At 1500 ms step 1 has started but is still being read, so Next is disabled.
        idle(1500);
        assertEquals(app.getString(R.string.tutorial_1), text(R.id.contentText));
        assertEquals("1/12", text(R.id.tuto_count));
        assertFalse(view(R.id.next).isEnabled());
        assertEquals(app.getString(R.string.reading), text(R.id.next));
        // At 1500 + 500 = 2000 ms step 1 ends.
        idle(500);
        assertEquals(R.drawable.completed, mark(1));
        assertTrue(view(R.id.next).isEnabled());
        assertEquals(app.getString(R.string.next_btn), text(R.id.next));
        assertTrue(view(R.id.skip).isEnabled());
    }

    @Test
    public void nextBeforeTheAutoStartOrALeftTutorialRunsOnlyStepOne() throws Exception {
        launch();
        idle(1200);
        // The click at 1200 ms comes before the auto-start, and at 3200 ms step 2 has still not
        // run.
        view(R.id.next).performClick();
        idle(2000);
        assertEquals(R.drawable.complete_disabled, mark(2));

        // A tutorial left with its auto-start, then with its step timer, pending.
        controller.pause().stop().destroy();
        launch();
        controller.pause().stop().destroy();
        launch();
        idle(1600);
        controller.pause().stop().destroy();
        launch();
        idle(2000);
        assertEquals(R.drawable.completed, mark(1));
        assertEquals(R.drawable.complete_disabled, mark(2));
    }

    @Test
    public void nextRunsEveryStepSwapsBannersAndOpensPlay() throws Exception {
        launch();
        idle(2000);
        // Taken once step 1 is done, so only the later steps and the final click count toward the
        // rise of 12.
        int before = progress();
        LinearLayout facebookContainer = view(R.id.banner_container);
        LinearLayout googleContainer = view(R.id.banner_container_inst);
        View firstFacebook = facebookContainer.getChildAt(0);
        for (int step = 2; step <= 12; step++) {
            view(R.id.next).performClick();
            // Runs only what is due now, so the new text and counter are checked before the 500 ms
            // step ends.
            idle(0);
            int textId = app.getResources().getIdentifier("tutorial_" + step, "string", app.getPackageName());
            assertEquals(app.getString(textId), text(R.id.contentText));
            assertEquals(step + "/12", text(R.id.tuto_count));
            idle(500);
            assertEquals(R.drawable.completed, mark(step));
            // At step 4 the first Facebook banner is hidden and a Google banner shows. At step 8
            // that Facebook banner is destroyed and replaced by a newly loaded one, and the Google
            // banner no longer shows.
            if (step == 4) {
                assertEquals(View.INVISIBLE, firstFacebook.getVisibility());
                assertTrue(showsStrip(googleContainer.getChildAt(0)));
            } else if (step == 8) {
                assertNull(firstFacebook.getBackground());
                assertFalse(showsStrip(googleContainer.getChildAt(0)));
                assertNotSame(firstFacebook, facebookContainer.getChildAt(0));
                assertTrue(showsStrip(facebookContainer.getChildAt(0)));
            }
        }
        assertEquals(app.getString(R.string.compl_button), text(R.id.next));
        assertFalse(view(R.id.skip).isEnabled());

        view(R.id.next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(before + 12, progress());

        // A second tutorial in the same process starts afresh: Skip stays usable after its step 1.
        launch();
        idle(2000);
        assertTrue(view(R.id.skip).isEnabled());
    }

    @Test
    public void skipShowsTheMessageOfTheRemainingStepsAndOkTracks() throws Exception {
        launch();
        idle(2000);
        // The message depends on where the user is: from_1_to_level_6 at step 1,
        // from_6_to_level_12 after step 6, and error after step 12.
        assertEquals(app.getString(R.string.from_1_to_level_6), skipMessage());
        MaterialDialog dialog = latestDialog();
        int before = progress();
        // OK closes the dialog and adds exactly one to the count.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, progress());

        for (int step = 2; step <= 6; step++) {
            nextStep();
        }
        assertEquals(app.getString(R.string.from_6_to_level_12), skipMessage());
        for (int step = 7; step <= 12; step++) {
            nextStep();
        }
        assertEquals(app.getString(R.string.error), skipMessage());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        launch();
        // Back only opens the exit dialog, and the activity finishes only once it is confirmed.
        activity.onBackPressed();
        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAfterStepFourDestroysBothBanners() throws Exception {
        launch();
        idle(2000);
        for (int step = 2; step <= 4; step++) {
            nextStep();
        }
        View banner = ((LinearLayout) view(R.id.banner_container)).getChildAt(0);
        View google = ((LinearLayout) view(R.id.banner_container_inst)).getChildAt(0);
        // Leaving after step 4, while both banners are up, must destroy both of them.
        controller.pause().stop().destroy();
        assertNull(banner.getBackground());
        assertNull(google.getBackground());
    }

    @Test
    public void playActivityShowsItsLayout() {
        // Built directly rather than through the launcher intent, since PlayActivity is not the
        // launcher.
        Activity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertEquals(app.getString(R.string.play_text), ((TextView) play.findViewById(R.id.play_text)).getText().toString());
    }
}
