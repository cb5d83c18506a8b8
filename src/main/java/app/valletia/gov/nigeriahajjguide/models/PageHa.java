/*
 * Maps one page object from the "ha" list onto String fields via Gson, holding the page's ids,
 * content and order next to heading_* fields. As a Serializable, a PageHa can travel whole in an
 * Android Intent or Bundle extra. With no serialVersionUID declared, changing the field set
 * changes the default one, and older serialized forms then fail to load.
 */
package app.valletia.gov.nigeriahajjguide.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageHa implements Serializable {

    @SerializedName("page_id")
    @Expose
    private String pageId;
    /**
     * pageHeadingId and headingId are read from separate JSON keys and set independently; no code
     * here makes them match.
     */
    @SerializedName("page_heading_id")
    @Expose
    private String pageHeadingId;
    /**
     * Read from page_subheading_id; null when the JSON lacks that key.
     */
    @SerializedName("page_subheading_id")
    @Expose
    private String pageSubheadingId;
    /**
     * The content string is kept as delivered, without parsing or escaping any markup it holds.
     */
    @SerializedName("page_content")
    @Expose
    private String pageContent;
    /**
     * Order is text, so a plain string sort places "10" ahead of "2"; it needs parsing for numeric
     * order.
     */
    @SerializedName("page_order")
    @Expose
    private String pageOrder;
    @SerializedName("page_added_date")
    @Expose
    private String pageAddedDate;
    @SerializedName("page_updated_date")
    @Expose
    private String pageUpdatedDate;
    /**
     * These heading_* fields share HeadingHa's keys but have no subheadings list.
     */
    @SerializedName("heading_id")
    @Expose
    private String headingId;
    @SerializedName("heading_text")
    @Expose
    private String headingText;
    @SerializedName("heading_order")
    @Expose
    private String headingOrder;
    @SerializedName("heading_added_date")
    @Expose
    private String headingAddedDate;
    @SerializedName("heading_updated_date")
    @Expose
    private String headingUpdatedDate;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageHeadingId() {
        return pageHeadingId;
    }

    public void setPageHeadingId(String pageHeadingId) {
        this.pageHeadingId = pageHeadingId;
    }

    public String getPageSubheadingId() {
        return pageSubheadingId;
    }

    public void setPageSubheadingId(String pageSubheadingId) {
        this.pageSubheadingId = pageSubheadingId;
    }

    public String getPageContent() {
        return pageContent;
    }

    /**
     * Every setter here stores its value unchanged, with no null checks or trimming.
     */
    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getPageOrder() {
        return pageOrder;
    }

    public void setPageOrder(String pageOrder) {
        this.pageOrder = pageOrder;
    }

    public String getPageAddedDate() {
        return pageAddedDate;
    }

    public void setPageAddedDate(String pageAddedDate) {
        this.pageAddedDate = pageAddedDate;
    }

    public String getPageUpdatedDate() {
        return pageUpdatedDate;
    }

    public void setPageUpdatedDate(String pageUpdatedDate) {
        this.pageUpdatedDate = pageUpdatedDate;
    }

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

}
