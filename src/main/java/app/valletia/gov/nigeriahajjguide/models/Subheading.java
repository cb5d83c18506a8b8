/*
 * Maps one subheading JSON object, as nested in a heading's subheadings array, onto String fields
 * via Gson. It is Serializable, so an ArrayList of them can travel whole in an Android Intent or
 * Bundle. With no serialVersionUID declared, changing the field set changes the default one and
 * breaks loading of older serialized forms.
 */
package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subheading implements Serializable {

    @SerializedName("subheading_id")
    @Expose
    private String subheadingId;
    /**
     * Filled from subheading_heading_id only; nothing here ties it to the enclosing heading's id.
     */
    @SerializedName("subheading_heading_id")
    @Expose
    private String subheadingHeadingId;
    @SerializedName("subheading_text")
    @Expose
    private String subheadingText;
    /**
     * Order is kept as text, so numeric sorting needs parsing first: as strings, "10" sorts before
     * "2".
     */
    @SerializedName("subheading_order")
    @Expose
    private String subheadingOrder;
    @SerializedName("subheading_added_date")
    @Expose
    private String subheadingAddedDate;
    @SerializedName("subheading_updated_date")
    @Expose
    private String subheadingUpdatedDate;

    public String getSubheadingId() {
        return subheadingId;
    }

    public void setSubheadingId(String subheadingId) {
        this.subheadingId = subheadingId;
    }

    public String getSubheadingHeadingId() {
        return subheadingHeadingId;
    }

    public void setSubheadingHeadingId(String subheadingHeadingId) {
        this.subheadingHeadingId = subheadingHeadingId;
    }

    public String getSubheadingText() {
        return subheadingText;
    }

    public void setSubheadingText(String subheadingText) {
        this.subheadingText = subheadingText;
    }

    public String getSubheadingOrder() {
        return subheadingOrder;
    }

    public void setSubheadingOrder(String subheadingOrder) {
        this.subheadingOrder = subheadingOrder;
    }

    public String getSubheadingAddedDate() {
        return subheadingAddedDate;
    }

    public void setSubheadingAddedDate(String subheadingAddedDate) {
        this.subheadingAddedDate = subheadingAddedDate;
    }

    public String getSubheadingUpdatedDate() {
        return subheadingUpdatedDate;
    }

    /**
     * Like every setter here, this stores the value as given, without checks.
     */
    public void setSubheadingUpdatedDate(String subheadingUpdatedDate) {
        this.subheadingUpdatedDate = subheadingUpdatedDate;
    }

}
