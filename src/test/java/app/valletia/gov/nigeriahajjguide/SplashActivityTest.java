/*
 * Robolectric tests of the splash screen's start-up paths: the storage-permission prompt and its
 * refusal dialog, the English/Hausa chooser, the first start that fetches content from the server
 * on port 80 and stores it, failure and offline cases, and later starts that read SQLite only.
 * Each test clears the app's singletons first. Only the tests that need the server start it, and
 * tearDown stops it either way, which does nothing if it was never started. Results are read from
 * the default shared preferences: "lang" holds the chosen language and "initialization" marks
 * stored content.
 */
package app.valletia.gov.nigeriahajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.models.Data;
import app.valletia.gov.nigeriahajjguide.models.Headings;
import app.valletia.gov.nigeriahajjguide.models.SyncContainer;
import app.valletia.gov.nigeriahajjguide.ui.MainMenuActivity;
import app.valletia.gov.nigeriahajjguide.ui.SplashActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The app's default preferences, read after each run to check "lang" and "initialization".
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppDriver.resetApp();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.stopServer();
    }

    @Test
    public void launcherActivityStartsInTheAppAndShowsTheLanguageChooser() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof NigeriaHajjApplication);
        assertTrue(splash instanceof SplashActivity);

        AppDriver.answerPermission(splash, true);

        // Once the permission is allowed, the chooser appears as a bottom sheet with English and
        // Hausa buttons.
        Dialog chooser = AppDriver.shownDialog();
        assertTrue(chooser instanceof BottomSheetDialog);
        assertEquals("English", ((Button) chooser.findViewById(R.id.bt_eng)).getText().toString());
        assertEquals("Hausa", ((Button) chooser.findViewById(R.id.bt_hau)).getText().toString());
    }

    @Test
    public void firstStartFetchesStoresAndOpensTheMenuInOrder() throws Exception {
        AppDriver.startServer();
        Activity splash = AppDriver.launch();
        AppDriver.answerPermission(splash, true);
        AppDriver.shownDialog().findViewById(R.id.bt_eng).performClick();
        assertEquals("english", prefs.getString("lang", null));
        // The choice is saved and the progress view shown right at the click.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_progressView).getVisibility());

        Activity menu = AppDriver.next(splash);

        assertTrue(menu instanceof MainMenuActivity);
        // Reaching the menu finishes the splash. By then the flag is set, three headings are
        // stored per language, subheading 22's page is stored, and both images are saved under
        // NigeriaHajjGuide/imagesList in external storage.
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList("English", "Hausa", "The Rites of Hajj", "Preparing for Hajj", "Returning Home"),
                AppDriver.screenTexts(menu));
        assertTrue(prefs.getBoolean("initialization", false));
        Headings stored = DatabaseHelper.getInstance().getHeadings();
        assertEquals(3, stored.getEn().size());
        assertEquals(3, stored.getHa().size());
        assertEquals("The Day of Arafat", DatabaseHelper.getInstance().getPageEnSubHeading("22").getHeadingText());
        File images = new File(Environment.getExternalStorageDirectory(), "NigeriaHajjGuide/imagesList");
        assertTrue(new File(images, "kaaba.png").length() > 0);
        assertTrue(new File(images, "arafat.jpg").length() > 0);
    }

    @Test
    public void firstStartWithoutAnAnswerFromTheServerClosesTheSplashUninitialized() throws Exception {
        Activity splash = AppDriver.launch();
        AppDriver.answerPermission(splash, true);
        AppDriver.shownDialog().findViewById(R.id.bt_eng).performClick();

        // No server runs here, so the fetch gets no answer; waitUntil advances the main looper
        // until the splash finishes itself.
        AppDriver.waitUntil(splash::isFinishing);

        assertEquals(splash.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The failure shows the connection_error toast, starts no activity and leaves the flag
        // unset.
        assertFalse(prefs.getBoolean("initialization", false));
    }

    @Test
    public void storingThatRollsBackLeavesTheAppUninitialized() throws Exception {
        Data payload = new Gson().fromJson(new FileReader("stubs/content/get_all_content.json"), SyncContainer.class).getData();
        // The first insert stores the payload, and clearing the preferences then removes any flag,
        // so the check below only sees what the second insert of the same rows does.
        DatabaseHelper.getInstance().insertData(payload);
        prefs.edit().clear().commit();

        DatabaseHelper.getInstance().insertData(payload);

        // Inserting rows that are already stored must not set the flag.
        assertFalse(prefs.getBoolean("initialization", false));
    }

    @Test
    public void laterStartLoadsFromSqliteWithoutChooserOrNetwork() throws Exception {
        AppDriver.startServer();
        AppDriver.firstStart(R.id.bt_hau);
        AppDriver.stopServer();
        // The chooser from the first start is kept, so any newly shown dialog would appear as a
        // different instance.
        Dialog chooser = AppDriver.shownDialog();

        Activity splash = AppDriver.launch();

        // With content stored, the relaunch shows no new chooser and no progress view. With the
        // server stopped, the Hausa menu can only come from SQLite.
        assertSame(chooser, AppDriver.shownDialog());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_progressView).getVisibility());
        assertEquals(Arrays.asList("English", "Hausa", "Ayyukan Hajji", "Shirye-shiryen Hajji", "Komawa Gida"),
                AppDriver.screenTexts(AppDriver.next(splash)));
    }

    @Test
    public void offlineFirstStartShowsTheErrorAndRetryFetchesOnceOnline() throws Exception {
        AppDriver.startServer();
        // The server is up but the device reports no network, so the splash shows its offline
        // error dialog instead of fetching.
        setOnline(false);
        Activity splash = AppDriver.launch();
        AppDriver.answerPermission(splash, true);
        AppDriver.shownDialog().findViewById(R.id.bt_eng).performClick();

        SweetAlertDialog error = (SweetAlertDialog) AppDriver.shownDialog();
        assertEquals(splash.getString(R.string.connection_error), error.getTitleText());
        assertEquals(splash.getString(R.string.internet_connection_failed), error.getContentText());
        error.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Confirming while still offline checks again and shows a new error dialog.
        SweetAlertDialog again = (SweetAlertDialog) AppDriver.shownDialog();
        assertNotSame(error, again);

        setOnline(true);
        // Once online, the same confirm button fetches, and the menu opens with the flag set.
        again.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();

        assertTrue(AppDriver.next(splash) instanceof MainMenuActivity);
        assertTrue(prefs.getBoolean("initialization", false));
    }

    @Test
    public void offlineCancelClosesTheSplash() throws Exception {
        setOnline(false);
        Activity splash = AppDriver.launch();
        AppDriver.answerPermission(splash, true);
        AppDriver.shownDialog().findViewById(R.id.bt_eng).performClick();

        // Cancel on the offline dialog finishes the splash with nothing stored.
        AppDriver.shownDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(prefs.getBoolean("initialization", false));
    }

    @Test
    public void refusedPermissionShowsItsDialogThatAsksAgainOrCloses() throws Exception {
        Activity splash = AppDriver.launch();
        // Kept to show that the negative button below starts a new permission request.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        AppDriver.answerPermission(splash, false);

        AlertDialog problem = (AlertDialog) AppDriver.shownDialog();
        assertEquals(splash.getString(R.string.please_grant_permission),
                ((android.widget.TextView) problem.findViewById(android.R.id.message)).getText().toString());
        // On this dialog the negative button asks again and closes the dialog; the positive one,
        // after a second refusal, finishes the splash.
        problem.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertNull(AppDriver.shownDialog());

        AppDriver.answerPermission(splash, false);
        ((AlertDialog) AppDriver.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    /**
     * Sets the WiFi network that the ConnectivityManager reports as active to connected or
     * disconnected, which is what Connectivity.isConnected reads.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
