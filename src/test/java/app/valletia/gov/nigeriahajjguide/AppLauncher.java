package app.valletia.gov.nigeriahajjguide;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a tap on its icon does, answers the storage-permission
 * prompt with Allow, prints what each screen shows, taps the language given by -Dlanguage
 * (English unless told) and goes on to the main menu. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Activity screen = AppDriver.launch();
        System.out.println("permission prompt: " + screen.getClass().getSimpleName() + " asks for storage; answered Allow");
        AppDriver.answerPermission(screen, true);
        System.out.println(screen.getClass().getSimpleName() + ": " + AppDriver.screenTexts(screen));
        String language = System.getProperty("language", "English");
        for (int id : new int[]{R.id.bt_eng, R.id.bt_hau}) {
            Button button = AppDriver.shownDialog() == null ? null : (Button) AppDriver.shownDialog().findViewById(id);
            if (button != null && button.getText().toString().equalsIgnoreCase(language)) {
                System.out.println("tapped " + button.getText());
                button.performClick();
                System.out.println(screen.getClass().getSimpleName() + ": " + AppDriver.screenTexts(screen));
                screen = AppDriver.next(screen);
                System.out.println(screen.getClass().getSimpleName() + ": " + AppDriver.screenTexts(screen));
                return;
            }
        }
    }
}
