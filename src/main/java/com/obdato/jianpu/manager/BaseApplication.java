/*
 * Sets up app-wide state when the process starts. onCreate stores the application context for the
 * static getter and initialises MapUtils. A static list records the open activities.
 */
package com.obdato.jianpu.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the application context and the open activities.
 */
public class BaseApplication extends Application {
    private static Context context;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        com.obdato.jianpu.utils.MapUtils.getInstance().init(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
