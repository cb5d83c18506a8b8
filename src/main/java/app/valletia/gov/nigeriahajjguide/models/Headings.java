/*
 * Gson model for the "en" list of HeadingEn and the "ha" list of HeadingHa. Each is null until set
 * or when its key is missing, as in the fresh Headings that AppDataManager starts with.
 */
package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Headings {

    @SerializedName("en")
    @Expose
    private List<HeadingEn> en = null;
    @SerializedName("ha")
    @Expose
    private List<HeadingHa> ha = null;

    public List<HeadingEn> getEn() {
        return en;
    }

    public void setEn(List<HeadingEn> en) {
        this.en = en;
    }

    public List<HeadingHa> getHa() {
        return ha;
    }

    public void setHa(List<HeadingHa> ha) {
        this.ha = ha;
    }

}
