/*
 * Keeps heading and page data in one lazily created shared instance. The heading and page lists
 * for each language are fixed objects whose contents are replaced in place. The Headings and Page
 * holders are swapped by reference, and the getters hand back those same objects, not copies.
 */
package app.valletia.gov.nigeriahajjguide.managers;

import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.Headings;
import app.valletia.gov.nigeriahajjguide.models.Page;
import app.valletia.gov.nigeriahajjguide.models.PageEn;
import app.valletia.gov.nigeriahajjguide.models.PageHa;

import java.util.ArrayList;
import java.util.List;

public class AppDataManager {

    /**
     * volatile makes a thread that sees a non-null instance in the unlocked check also see its
     * fields fully initialised.
     */
    private static volatile AppDataManager instance;

    /**
     * Starts as an empty Headings whose en and ha lists are null, so getHeading().getEn() is null
     * until setHeading runs.
     */
    private Headings mHeading = new Headings();
    private Page mPage = new Page();

    private List<HeadingEn> headingsEnglish = new ArrayList<>();
    private List<HeadingHa> headingsHausa = new ArrayList<>();

    private List<PageEn> pagesEnglish = new ArrayList<>();
    private List<PageHa> pagesHausa = new ArrayList<>();

    public static AppDataManager getInstance() {
        if (instance == null) {
            synchronized (AppDataManager.class){
                if (instance == null) {
                    instance = new AppDataManager();
                }
            }
        }


        return instance;
    }

    /**
     * Clears and then copies, so the list returned by getHeadingsEnglish stays the same object. A
     * null argument throws after the clear and leaves that list empty.
     */
    public void setHeadingEnglish(List<HeadingEn> heading) {
        getHeadingsEnglish().clear();
        getHeadingsEnglish().addAll(heading);
    }

    public List<HeadingEn> getHeadingsEnglish() {
        return headingsEnglish;
    }

    public void setChaptersEnglish(List<PageEn> chapterPages) {
        pagesEnglish.clear();
        pagesEnglish.addAll(chapterPages);
    }

    public void setHeadingHausa(List<HeadingHa> heading) {
        getHeadingsHausa().clear();
        getHeadingsHausa().addAll(heading);
    }

    public List<HeadingHa> getHeadingsHausa() {
        return headingsHausa;
    }

    public void setChaptersHausa(List<PageHa> chapterPages) {
        pagesHausa.clear();
        pagesHausa.addAll(chapterPages);
    }

    public void setHeading(Headings heading) {
        this.mHeading = heading;
    }

    public void setPage(Page page) {
        this.mPage = page;
    }

    public Headings getHeading() {
        return mHeading;
    }

    public Page getPage() {
        return mPage;
    }
}
