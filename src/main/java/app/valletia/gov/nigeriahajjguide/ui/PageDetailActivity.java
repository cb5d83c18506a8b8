/*
 * Shows one guide page. The page object passed in the launching intent supplies HTML content and a
 * heading. The HTML is turned into styled text whose images are loaded from files on external
 * storage and scaled to the screen width, and the result fills the content view. onCreate calls
 * initViews and loadData before parsing because both the content view and the page strings are
 * read there.
 */
package app.valletia.gov.nigeriahajjguide.ui;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;

import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.models.PageHa;
import app.valletia.gov.nigeriahajjguide.widgets.NooriTextView;

import java.io.File;

public class PageDetailActivity extends AppCompatActivity {

    private NooriTextView tvContent;
    private String pageContent, pageName, chapterName;
    private PageEn pageEn;
    private PageHa pageHa;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_sub_heading);
        initViews();
        loadData();
        // Any exception from parsing or setting text is printed and swallowed, so the activity
        // stays open with whatever was filled before the failure.
        try {
            Spanned spanned = Html.fromHtml(pageContent, new Html.ImageGetter() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
                public Drawable getDrawable(String source) {
                    // Only the file name of the image source is kept. For "a/b/pic.png" the split
                    // gives three parts, and the last, "pic.png", is looked up in the imagesList
                    // folder on external storage.
                    String[] pathSegments = source.split("/");
                    String image_name = pathSegments[pathSegments.length - 1];
                    Drawable d;
                    String full_path = Environment.getExternalStorageDirectory()
                            + "/NigeriaHajjGuide/imagesList"+ "/" + image_name;

                    File f = new File(full_path);
                    if (f != null) {
                        d = Drawable.createFromPath(f.getAbsolutePath());
                    } else {
                        d = null;
                    }
                    // Drawable.createFromPath yields null when the file is missing or cannot be
                    // decoded; such an image gets no bounds, and null is handed back to the HTML
                    // parser.
                    if (d != null) {
                        Display display = getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        int height = size.y;
                        // Images always span the screen width, and the height depends on whether
                        // twice the image height exceeds half of (width - 200). On a 1080x1920
                        // screen the limit is 440: a 300 px image (600 > 440) gets 1080x768, while
                        // a 200 px image (400 <= 440) gets 1080x1000.
                        if (d.getIntrinsicHeight() * 2 > (width - 200) / 2) {
                            d.setBounds(0, 0, width, (int) (height / 2.5));
                        } else
                            d.setBounds(0, 0, width, d.getIntrinsicHeight() * 5);
                    }
                    return d;
                }
            }, null);

            tvContent.setText(spanned);

            NooriTextView tvChapterName = findViewById(R.id.chapter_name);
            NooriTextView tvPageName = findViewById(R.id.page_name);
            tvChapterName.setText(chapterName);
            tvPageName.setText(pageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Toolbar Setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.back);
        upArrow.setColorFilter(getResources().getColor(R.color.black_overlay), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        tvContent = findViewById(R.id.web);
    }

    /**
     * Reads the page from the extra under MainMenuActivity.DATA_PAGE. A PageEn is used as is, and
     * any other value is cast to PageHa; both the page and chapter names come from its heading
     * text.
     */
    private void loadData() {
        if (getIntent().getSerializableExtra(MainMenuActivity.DATA_PAGE) instanceof PageEn) {
            pageEn = (PageEn) getIntent().getSerializableExtra(MainMenuActivity.DATA_PAGE);
            pageContent = pageEn.getPageContent();
            pageName = pageEn.getHeadingText();
            chapterName = pageEn.getHeadingText();
        } else {
            pageHa = (PageHa) getIntent().getSerializableExtra(MainMenuActivity.DATA_PAGE);
            pageContent = pageHa.getPageContent();
            pageName = pageHa.getHeadingText();
            chapterName = pageHa.getHeadingText();
        }
    }
}
