/*
 * Application subclass that publishes itself as a static instance, initializes UrlUtil and creates
 * the activity list in onCreate. Those members therefore work only after the framework has called
 * onCreate.
 */
package com.xys.works.app;

import android.app.Activity;
import android.app.Application;

import com.xys.works.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public  class  MyApplication  extends Application  {

    private static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static MyApplication instance = null;
    public List<Activity> activityList;
    private Activity curRunningActivity;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Appends without checking for duplicates, and throws NullPointerException if called
        // before onCreate.
        activityList.add(activity);
    }

    public Activity getCurRunningActivity() {
        return curRunningActivity;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        UrlUtil.init(this);

        activityList = new ArrayList<>();

    }

    public void setCurRunningActivity(Activity curRunningActivity) {
        this.curRunningActivity = curRunningActivity;
    }

}
