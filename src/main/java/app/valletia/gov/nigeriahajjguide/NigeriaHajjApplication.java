package app.valletia.gov.nigeriahajjguide;

import android.app.Application;
import android.content.Context;

/**
 * The application. It holds the chosen language ("english" or "hausa") and hands out the
 * application context to the code that has no activity at hand.
 */
public class NigeriaHajjApplication extends Application {

    public static String language;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
