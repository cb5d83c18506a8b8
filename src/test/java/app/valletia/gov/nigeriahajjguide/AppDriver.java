package app.valletia.gov.nigeriahajjguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.managers.AppDataManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: runs the content-server stand-in of stubs/ and drives the app as a user does,
 * from the launcher icon on.
 */
public class AppDriver {

    private static Process server;

    /** Starts `java stubs/ContentServer.java stubs/content` and waits until port 80 answers. */
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/ContentServer.java", "stubs/content").inheritIO().start();
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 80)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end || !server.isAlive()) {
                    throw new IllegalStateException("the content server did not start");
                }
                Thread.sleep(100);
            }
        }
    }

    public static void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** The singletons outlive a test in Robolectric's sandbox; a new start of the app has none. */
    public static void resetApp() throws Exception {
        for (Class<?> type : Arrays.asList(DatabaseHelper.class, AppDataManager.class)) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NigeriaHajjApplication.language = null;
    }

    /** A tap on the app's icon: the manifest's launcher activity, started by its launch intent. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Starts the activity that an intent names, as the system does with a started intent. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The system's permission prompt (the activity it started), answered Allow or Deny. */
    public static void answerPermission(Activity activity, boolean allow) {
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        String[] permissions = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[permissions.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Lets the app's tasks run and its clock move on, until the condition holds (30 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits until the activity starts another and starts that one. */
    public static Activity next(Activity activity) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** First start with the server running: Allow, the language button, then the main menu. */
    public static Activity firstStart(int languageButton) throws Exception {
        Activity splash = launch();
        answerPermission(splash, true);
        shownDialog().findViewById(languageButton).performClick();
        return next(splash);
    }

    /** The texts that the screen shows: the activity's and those of its dialog. */
    public static List<String> screenTexts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Context owner = shownDialog() == null ? null : shownDialog().getContext();
        while (owner instanceof ContextWrapper && owner != activity) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (owner == activity) {
            collectTexts(shownDialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
