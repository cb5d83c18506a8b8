package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped payload holding the "headings" and "page" objects; each stays null when absent from
 * the JSON.
 */
public class Data {

    @SerializedName("headings")
    @Expose
    private Headings headings;
    @SerializedName("page")
    @Expose
    private Page page;

    public Headings getHeadings() {
        return headings;
    }

    public void setHeadings(Headings headings) {
        this.headings = headings;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
