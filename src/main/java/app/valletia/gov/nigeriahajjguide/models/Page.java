/*
 * Gson model for the "en" list of PageEn and the "ha" list of PageHa. Both stay null when their
 * keys are absent, and the setters keep the caller's list, not a copy.
 */
package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Page {

    @SerializedName("en")
    @Expose
    private List<PageEn> en = null;
    @SerializedName("ha")
    @Expose
    private List<PageHa> ha = null;

    public List<PageEn> getEn() {
        return en;
    }

    public void setEn(List<PageEn> en) {
        this.en = en;
    }

    public List<PageHa> getHa() {
        return ha;
    }

    public void setHa(List<PageHa> ha) {
        this.ha = ha;
    }

}
