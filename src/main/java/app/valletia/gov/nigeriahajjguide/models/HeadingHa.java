/*
 * Maps one heading object from the "ha" list onto String fields and a nested list of Subheading
 * objects via Gson. Every field carries @Expose, so all of them are read and written even when
 * Gson skips fields without that annotation.
 */
package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of one heading in the "ha" list. Order and dates are kept as strings; the tasks
 * parse headingOrder to sort the headings by its number, so "2" comes before "10".
 */
public class HeadingHa {

    @SerializedName("heading_id")
    @Expose
    private String headingId;
    @SerializedName("heading_text")
    @Expose
    private String headingText;
    /**
     * A JSON number here is read as its text, so 3 and "3" both end up as "3".
     */
    @SerializedName("heading_order")
    @Expose
    private String headingOrder;
    /**
     * Added and updated dates are kept as raw JSON text, with no parsing or validation.
     */
    @SerializedName("heading_added_date")
    @Expose
    private String headingAddedDate;
    @SerializedName("heading_updated_date")
    @Expose
    private String headingUpdatedDate;
    /**
     * Null when the key is missing or null in the JSON, so check it before looping over it.
     */
    @SerializedName("subheadings")
    @Expose
    private ArrayList<Subheading> subheadings = null;

    public String getHeadingId() {
        return headingId;
    }

    public void setHeadingId(String headingId) {
        this.headingId = headingId;
    }

    public String getHeadingText() {
        return headingText;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public String getHeadingOrder() {
        return headingOrder;
    }

    public void setHeadingOrder(String headingOrder) {
        this.headingOrder = headingOrder;
    }

    public String getHeadingAddedDate() {
        return headingAddedDate;
    }

    public void setHeadingAddedDate(String headingAddedDate) {
        this.headingAddedDate = headingAddedDate;
    }

    public String getHeadingUpdatedDate() {
        return headingUpdatedDate;
    }

    public void setHeadingUpdatedDate(String headingUpdatedDate) {
        this.headingUpdatedDate = headingUpdatedDate;
    }

    public ArrayList<Subheading> getSubheadings() {
        return subheadings;
    }

    /**
     * Stores the given list itself rather than a copy, so later edits to it are visible through
     * getSubheadings.
     */
    public void setSubheadings(ArrayList<Subheading> subheadings) {
        this.subheadings = subheadings;
    }

}
