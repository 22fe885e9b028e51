package com.bradalor.birth.app;

import com.bradalor.birth.preferences.MyPref_;

/**
 * AndroidAnnotations twin of AppApplication: keeps the running instance for getInstance() and
 * creates mPref before AppApplication.onCreate reads it.
 */
public final class AppApplication_ extends AppApplication {

    private static AppApplication INSTANCE_;

    public static AppApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        mPref = new MyPref_(this);
    }

}
