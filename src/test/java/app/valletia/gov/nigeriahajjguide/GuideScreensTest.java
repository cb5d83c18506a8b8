/*
 * Robolectric tests that use AppDriver to walk the guide's screens as a user does: the main menu,
 * a heading's subheadings, a page, the language switch and the chapter screen. Each test begins
 * from a cleared app and a content server freshly started on port 80. First starts reach the menu
 * through AppDriver.firstStart, which fetches from that server. The server is stopped after each
 * test, and one test stops it early so that the restart it checks must load from the stored
 * database.
 */
package app.valletia.gov.nigeriahajjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.ui.MainMenuActivity;
import app.valletia.gov.nigeriahajjguide.ui.MainSubMenuActivity;
import app.valletia.gov.nigeriahajjguide.ui.PageDetailActivity;
import app.valletia.gov.nigeriahajjguide.ui.SplashActivity;
import app.valletia.gov.nigeriahajjguide.ui.SubHeadingActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    @Before
    public void setUp() throws Exception {
        // Cleared before the server starts, so every test launches with no database or
        // data-manager instance and no language left from the previous test.
        AppDriver.resetApp();
        AppDriver.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.stopServer();
    }

    private static Activity tapRow(Activity menu, int position) throws Exception {
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the position must
        // be on screen; the click then waits for the activity the row starts.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppDriver.next(menu);
    }

    @Test
    public void mainMenuOpensSubheadingsOrTheHeadingsPage() throws Exception {
        Activity menu = AppDriver.firstStart(R.id.bt_eng);
        // The label of the chosen language takes lang_color and the other stays white.
        assertEquals(menu.getResources().getColor(R.color.lang_color), ((TextView) menu.findViewById(R.id.tv_english)).getCurrentTextColor());
        assertEquals(menu.getResources().getColor(R.color.white), ((TextView) menu.findViewById(R.id.tv_hausa)).getCurrentTextColor());

        Activity subMenu = tapRow(menu, 0);
        assertTrue(subMenu instanceof MainSubMenuActivity);
        // Row 0 has subheadings, so the sub menu shows the two language labels, then the
        // subheading texts.
        assertEquals(Arrays.asList("English", "Hausa", "Ihram", "The Day of Arafat"), AppDriver.screenTexts(subMenu));

        Activity page = tapRow(menu, 1);
        assertTrue(page instanceof PageDetailActivity);
        // Row 1 opens its page directly, and the PageEn passed under DATA_PAGE carries heading id
        // "1".
        assertEquals("1", ((PageEn) page.getIntent().getSerializableExtra(MainMenuActivity.DATA_PAGE)).getPageHeadingId());
    }

    @Test
    public void headingWithoutPageShowsTheMissingPageToast() throws Exception {
        Activity menu = AppDriver.firstStart(R.id.bt_eng);
        // Removing the English page of heading 3 after the first start leaves row 2 with no page,
        // so its tap shows a toast instead of starting an activity.
        DatabaseHelper.getInstance().getWritableDatabase().delete("pages_en", "page_heading_id = ?", new String[]{"3"});

        ((RecyclerView) menu.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();

        // The toast text must match exactly, with a space before "=" and none after it.
        assertEquals("Page content is missing (heading id =3)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subheadingOpensItsOwnPage() throws Exception {
        Activity subMenu = tapRow(AppDriver.firstStart(R.id.bt_eng), 0);

        PageEn page = (PageEn) tapRow(subMenu, 1).getIntent().getSerializableExtra(MainMenuActivity.DATA_PAGE);

        // The second subheading of the first heading opens the page stored for subheading id "22".
        assertEquals("22", page.getPageSubheadingId());
        assertTrue(page.getPageContent().contains("stand at Arafat"));
    }

    @Test
    public void pageShowsItsHtmlWithStoredImagesSizedToTheScreenAndUpReturns() throws Exception {
        Activity page = tapRow(tapRow(AppDriver.firstStart(R.id.bt_eng), 0), 1);

        // The chapter name and the page name both show the subheading's text.
        assertEquals("The Day of Arafat", ((TextView) page.findViewById(R.id.chapter_name)).getText().toString());
        assertEquals("The Day of Arafat", ((TextView) page.findViewById(R.id.page_name)).getText().toString());
        Spanned content = (Spanned) ((TextView) page.findViewById(R.id.web)).getText();
        assertTrue(content.toString().startsWith("On the ninth day pilgrims stand at Arafat."));
        ImageSpan[] images = content.getSpans(0, content.length(), ImageSpan.class);
        // The page content is HTML rendered into spans, and each of its two images is scaled to
        // the full screen width.
        assertEquals(2, images.length);
        Point screen = new Point();
        page.getWindowManager().getDefaultDisplay().getSize(screen);
        for (ImageSpan image : images) {
            assertEquals(screen.x, image.getDrawable().getBounds().width());
        }

        ActionBar bar = ((AppCompatActivity) page).getSupportActionBar();
        // Up is shown in the action bar and leads to MainMenuActivity as the parent.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainMenuActivity.class.getName(),
                ((AppCompatActivity) page).getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void languageSwitchOnEitherMenuRestartsFromTheSplashInThatLanguage() throws Exception {
        Activity menu = AppDriver.firstStart(R.id.bt_eng);
        // With the server stopped, the restarts below can only read the stored database.
        AppDriver.stopServer();

        menu.findViewById(R.id.tv_hausa).performClick();
        AppDriver.shownDialog().findViewById(R.id.bt_hau).performClick();
        assertEquals("hausa", PreferenceManager.getDefaultSharedPreferences(menu).getString("lang", null));
        // Picking Hausa saves "hausa" under "lang", finishes the menu and starts the splash, which
        // then opens the Hausa menu.
        assertTrue(menu.isFinishing());
        Activity splash = AppDriver.next(menu);
        assertTrue(splash instanceof SplashActivity);
        Activity hausaMenu = AppDriver.next(splash);
        assertEquals(Arrays.asList("English", "Hausa", "Ayyukan Hajji", "Shirye-shiryen Hajji", "Komawa Gida"),
                AppDriver.screenTexts(hausaMenu));

        Activity subMenu = tapRow(hausaMenu, 0);
        subMenu.findViewById(R.id.tv_english).performClick();
        AppDriver.shownDialog().findViewById(R.id.bt_eng).performClick();
        // The sub menu switches the same way; the two next calls follow sub menu to splash to main
        // menu, now in English.
        assertEquals(Arrays.asList("English", "Hausa", "The Rites of Hajj", "Preparing for Hajj", "Returning Home"),
                AppDriver.screenTexts(AppDriver.next(AppDriver.next(subMenu))));
    }

    @Test
    public void chapterScreenShowsAndKeepsItsNameListsItsSubheadingsAndBackGoesBack() throws Exception {
        AppDriver.firstStart(R.id.bt_eng);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubHeadingActivity.class)
                .putExtra("chapter_name", "The Rites of Hajj").putExtra("index", 0);
        Activity chapter = Robolectric.buildActivity(SubHeadingActivity.class, intent).setup().get();
        // Opened with chapter_name and index 0, the screen shows the name, then the subheadings of
        // the first heading.
        assertEquals(Arrays.asList("The Rites of Hajj", "Ihram", "The Day of Arafat"), AppDriver.screenTexts(chapter));

        Activity later = Robolectric.buildActivity(SubHeadingActivity.class).setup().get();
        // Opened again without extras, it still shows the last chapter name but lists no
        // subheadings.
        assertEquals(Arrays.asList("The Rites of Hajj"), AppDriver.screenTexts(later));

        later.findViewById(R.id.iv_back).performClick();
        assertTrue(later.isFinishing());
    }
}
