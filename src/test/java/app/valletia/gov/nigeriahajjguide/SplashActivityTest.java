package app.valletia.gov.nigeriahajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomSheetDialog;
import android.widget.Button;

import app.valletia.gov.nigeriahajjguide.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.resetApp();
    }

    @Test
    public void launcherActivityStartsInTheAppAndShowsTheLanguageChooser() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof NigeriaHajjApplication);
        assertTrue(splash instanceof SplashActivity);

        AppDriver.answerPermission(splash, true);

        Dialog chooser = AppDriver.shownDialog();
        assertTrue(chooser instanceof BottomSheetDialog);
        assertEquals("English", ((Button) chooser.findViewById(R.id.bt_eng)).getText().toString());
        assertEquals("Hausa", ((Button) chooser.findViewById(R.id.bt_hau)).getText().toString());
    }
}
