/*
 * Runs a twelve-step timed tutorial screen. Each step starts from a Next press, or from a delayed
 * start 1.5 s after creation, and runs a short countdown that shows that step's text; when the
 * countdown ends, it marks the step's check image, advances the static step counter and re-enables
 * the buttons. Once step 12 finishes the counter is 13, and Next opens PlayActivity instead of
 * running another step. Two banner slots are swapped at steps 4 and 8 between FacebookAdLoader and
 * BannerAdLoader views. ProgressTracker.track() runs on completing steps 2 to 12, on opening
 * PlayActivity and on confirming the Skip dialog.
 */
package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.revenfieldgamemultiplayerrevenfieald.revenfieldceinfrenvezfnezlife33.R;
import com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a.BannerAdLoader;
import com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a.FacebookAdLoader;
import com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a.ProgressTracker;
import com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.d.ExitDialogHelper;

import java.util.Random;

public class TutorialActivity extends AppCompatActivity {

    private FacebookAdLoader facebookAdLoader;

    private BannerAdLoader bannerAdLoader;

    private Button nextButton;

    /**
     * Static, so it outlives any one instance, and onCreate resets it to 1. It holds the step the
     * next timer run will show: finishing step n sets it to n+1, so a value of 13 means all twelve
     * steps are done.
     */
    private static int currentStep = 1;

    private TextView stepCountText, contentText;

    /**
     * Static; onCreate resets it and the step-12 branch below sets it. While true, each timer run
     * ends with Skip disabled.
     */
    private static boolean tutorialFinished;

    private Button skipButton;

    private Random random;

    /**
     * Static, and each Skip click overwrites it before the dialog reads it.
     */
    private static String dialogMessage = "";

    private com.facebook.ads.AdView facebookAdView;

    private LinearLayout bannerContainer;

    private CardView tutorialCard;

    /**
     * Built once in onCreate as match-parent with pixel margins 50, 5, 50, 95, then applied to the
     * card again when step 4 finishes.
     */
    private RelativeLayout.LayoutParams cardLayoutParams;

    private ImageView check1, check2, check3, check4, check5, check6, check7,
            check8, check9, check10, check11, check12;

    private ProgressTracker progressTracker;

    /**
     * Carries only the delayed auto-start of step 1. Both a Next click and onDestroy clear it.
     */
    private final Handler startHandler = new Handler();

    /**
     * Only the most recent timer is kept, and onDestroy cancels that one.
     */
    private CountDownTimer stepTimer;


    /**
     * Maps steps 1 to 12 onto their strings. Any other value, such as 13, matches no case and
     * leaves the text unchanged.
     */
    private void setTutorialText(int step) {
        switch (step) {
            case 1:
                contentText.setText(R.string.tutorial_1);
                break;
            case 2:
                contentText.setText(R.string.tutorial_2);
                break;
            case 3:
                contentText.setText(R.string.tutorial_3);
                break;
            case 4:
                contentText.setText(R.string.tutorial_4);
                break;
            case 5:
                contentText.setText(R.string.tutorial_5);
                break;
            case 6:
                contentText.setText(R.string.tutorial_6);
                break;
            case 7:
                contentText.setText(R.string.tutorial_7);
                break;
            case 8:
                contentText.setText(R.string.tutorial_8);
                break;
            case 9:
                contentText.setText(R.string.tutorial_9);
                break;
            case 10:
                contentText.setText(R.string.tutorial_10);
                break;
            case 11:
                contentText.setText(R.string.tutorial_11);
                break;
            case 12:
                contentText.setText(R.string.tutorial_12);
                break;
        }
    }

    private void setStepCountText(int step) {
        // For example, step 3 shows "3/12".
        stepCountText.setText(step + "/12");
    }


    private void disableNextButton() {
        nextButton.setEnabled(false);
    }

    private void disableSkipButton() {
        skipButton.setEnabled(false);
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
    }

    private void enableSkipButton() {
        skipButton.setEnabled(true);
    }

    /**
     * Called at every step completion, so the Skip text style is drawn again each time from four
     * choices.
     */
    private void applySkipButtonStyle() {
        switch (pickRandomStyle()) {
            case 0:
                skipButton.setTextAppearance(this, R.style.SkipButton);
                break;
            case 1:
                skipButton.setTextAppearance(this, R.style.SkipButton_1);
                break;
            case 2:
                skipButton.setTextAppearance(this, R.style.SkipButton_2);
                break;
            case 3:
                skipButton.setTextAppearance(this, R.style.SkipButton_3);
                break;
        }
    }

    /**
     * Returns 0, 1, 2 or 3.
     */
    private int pickRandomStyle() {
        random = new Random();
        return random.nextInt(4);
    }

    private void setNextButtonLabel() {
        nextButton.setText(R.string.next_btn);
    }

    private void setReadingLabel() {
        nextButton.setText(R.string.reading);
    }

    /**
     * A null image is ignored, so a check id missing from the layout does not throw here.
     */
    public void markCheckCompleted(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.completed);
        }
    }

    /**
     * Runs at the end of onCreate, after check1 was marked, so check1 also shows the disabled
     * image until step 1's timer finishes.
     */
    public void resetCheckmarks() {
        check1.setImageResource(R.drawable.complete_disabled);
        check2.setImageResource(R.drawable.complete_disabled);
        check3.setImageResource(R.drawable.complete_disabled);
        check4.setImageResource(R.drawable.complete_disabled);
        check5.setImageResource(R.drawable.complete_disabled);
        check6.setImageResource(R.drawable.complete_disabled);
        check7.setImageResource(R.drawable.complete_disabled);
        check8.setImageResource(R.drawable.complete_disabled);
        check9.setImageResource(R.drawable.complete_disabled);
        check10.setImageResource(R.drawable.complete_disabled);
        check11.setImageResource(R.drawable.complete_disabled);
        check12.setImageResource(R.drawable.complete_disabled);
    }

    public void startStepTimer() {
        // Runs 500 ms with ticks every 100 ms. Each tick re-applies the step text and count, keeps
        // Next disabled and shows the reading label, so Next cannot start an overlapping run while
        // the timer is going. onFinish then restores the Next label.
        stepTimer = new CountDownTimer(500, 100) {

            public void onTick(long millisUntilFinished) {
                setTutorialText(currentStep);
                disableNextButton();
                setReadingLabel();
                setStepCountText(currentStep);
            }

            public void onFinish() {
                setNextButtonLabel();
                // Every case marks check n, re-enables Next, restyles Skip and increments
                // currentStep. Step 1 is the only one that skips track().
                switch (currentStep) {

                    case 1:
                        markCheckCompleted(check1);
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 2:
                        markCheckCompleted(check2);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 3:
                        markCheckCompleted(check3);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 4:
                        markCheckCompleted(check4);
                        progressTracker.track();
                        // Step 4 hides the Facebook banner and loads a BannerAdLoader banner into
                        // the second container. bannerAdView is first assigned here, and step 8
                        // relies on it, which holds because steps run in order within one
                        // instance.
                        facebookAdView.setVisibility(View.INVISIBLE);
                        tutorialCard.setLayoutParams(cardLayoutParams);
                        LinearLayout bannerContainerInst = findViewById(R.id.banner_container_inst);
                        bannerAdView = bannerAdLoader.loadBanner(bannerContainerInst);
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 5:
                        markCheckCompleted(check5);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 6:
                        markCheckCompleted(check6);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 7:
                        markCheckCompleted(check7);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 8:
                        markCheckCompleted(check8);
                        progressTracker.track();
                        // Step 8 reverses step 4: it destroys the old Facebook view, calls a() on
                        // the other banner and hides it, then loads a fresh Facebook banner into
                        // the first container. The new view is kept so onDestroy releases it.
                        facebookAdView.destroy();
                        bannerAdView.a();
                        bannerAdView.setVisibility(View.INVISIBLE);
                        facebookAdView = facebookAdLoader.loadBanner(bannerContainer);
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 9:
                        markCheckCompleted(check9);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 10:
                        markCheckCompleted(check10);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 11:
                        markCheckCompleted(check11);
                        progressTracker.track();
                        enableNextButton();
                        currentStep++;
                        applySkipButtonStyle();
                        break;
                    case 12:
                        markCheckCompleted(check12);
                        progressTracker.track();
                        enableNextButton();
                        applySkipButtonStyle();
                        // Raising the counter to 13 makes the next Next click open PlayActivity.
                        // Setting tutorialFinished disables Skip just below, and Next shows the
                        // completion label.
                        currentStep++;
                        tutorialFinished = true;
                        nextButton.setText(R.string.compl_button);
                        break;
                }
                // For example, after steps 1 to 11 this enables Skip, while after step 12 it
                // disables Skip.
                if (tutorialFinished) {
                    disableSkipButton();
                } else {
                    enableSkipButton();
                }

            }
        }.start();
    }

    private AdView bannerAdView;

    @Override
    public void onBackPressed() {
        ExitDialogHelper.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        progressTracker = new ProgressTracker(this);

        // Set before setContentView so the layout is laid out fullscreen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_tutorial);

        getSupportActionBar().hide();

        bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.init();

        // The Audience Network SDK is initialized here, before the Facebook loader requests its
        // first banner.
        AudienceNetworkAds.initialize(this);
        facebookAdLoader = new FacebookAdLoader(this);
        bannerContainer = findViewById(R.id.banner_container);
        facebookAdView = facebookAdLoader.loadBanner(bannerContainer);


        // Both statics may still hold values from an earlier instance, so they must be reset
        // before any timer or click reads them.
        currentStep = 1;
        tutorialFinished = false;
        check1 = findViewById(R.id.check_1);
        check2 = findViewById(R.id.check_2);
        check3 = findViewById(R.id.check_3);
        check4 = findViewById(R.id.check_4);
        check5 = findViewById(R.id.check_5);
        check6 = findViewById(R.id.check_6);
        check7 = findViewById(R.id.check_7);
        check8 = findViewById(R.id.check_8);
        check9 = findViewById(R.id.check_9);
        check10 = findViewById(R.id.check_10);
        check11 = findViewById(R.id.check_11);
        check12 = findViewById(R.id.check_12);

        markCheckCompleted(check1);

        contentText = findViewById(R.id.contentText);
        contentText.setText(R.string.tutorial_1);

        stepCountText = findViewById(R.id.tuto_count);

        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 13 is only reached after step 12's timer finishes. This branch starts
                // PlayActivity without calling finish(), so this screen stays on the back stack.
                if (currentStep >= 13) {
                    Intent intent = new Intent(TutorialActivity.this, PlayActivity.class);
                    startActivity(intent);
                    progressTracker.track();
                } else {
                    // Cancels the pending auto-start. Without it, a tap at 0.5 s would run step 1,
                    // and then the 1.5 s callback would start step 2 with no press.
                    startHandler.removeCallbacksAndMessages(null);
                    startStepTimer();
                }
            }
        });

        tutorialCard = findViewById(R.id.tuto_card);
        cardLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cardLayoutParams.setMargins(50, 5, 50, 95);
        tutorialCard.setLayoutParams(cardLayoutParams);

        skipButton = findViewById(R.id.skip);
        // Both buttons start enabled, so Next can be tapped before the delayed auto-start fires.
        enableSkipButton();
        enableNextButton();

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Resources resources = getResources();

                // currentStep is one past the last finished step. For example, after step 6
                // finishes it is 7, which selects the second message; 13 or any other value
                // selects the error string.
                if (currentStep >= 1 && currentStep <= 6) {
                    dialogMessage = resources.getString(R.string.from_1_to_level_6);
                } else if (currentStep >= 7 && currentStep <= 12) {
                    dialogMessage = resources.getString(R.string.from_6_to_level_12);
                } else
                    dialogMessage = resources.getString(R.string.error);

                final MaterialDialog.Builder builder = new MaterialDialog.Builder(TutorialActivity.this);
                builder.iconRes(R.mipmap.ic_launcher);
                builder.limitIconToDefaultSize();
                builder.title(getString(R.string.info));
                builder.content(dialogMessage);
                builder.positiveText(getString(R.string.ok));

                // Dismisses the dialog on any button press.
                builder.onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                    }
                });

                // Confirming only dismisses the dialog and calls track(). Nothing here changes
                // currentStep or the step timers.
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                        progressTracker.track();
                    }
                });

                builder.show();
            }
        });

        // Clears every check image, including check1, which was marked above.
        resetCheckmarks();

        // Starts step 1 automatically 1.5 s after creation, unless Next has started it first.
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startStepTimer();
            }
        }, 1500);
    }


    @Override
    protected void onDestroy() {
        // Stops the pending auto-start and any running timer so that no callback touches views
        // after destruction. bannerAdView is null unless step 4 has finished, hence the null
        // check.
        startHandler.removeCallbacksAndMessages(null);
        if (stepTimer != null) {
            stepTimer.cancel();
        }
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
