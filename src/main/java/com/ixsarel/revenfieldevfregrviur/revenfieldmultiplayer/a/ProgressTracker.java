package com.ixsarel.revenfieldevfregrviur.revenfieldmultiplayer.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's progress in the app's SharedPreferences, so the count outlives the activity.
 */
public class ProgressTracker {

    public static final String PREFERENCES = "progress";

    public static final String COUNT = "count";

    private final SharedPreferences preferences;

    public ProgressTracker(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void track() {
        preferences.edit().putInt(COUNT, preferences.getInt(COUNT, 0) + 1).apply();
    }
}
