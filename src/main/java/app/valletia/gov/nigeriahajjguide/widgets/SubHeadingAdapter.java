package app.valletia.gov.nigeriahajjguide.widgets;

import android.content.Context;

import app.valletia.gov.nigeriahajjguide.models.Subheading;

import java.util.ArrayList;

/**
 * The chapter screen's list of subheadings; its rows are those of SubMenuAdapter.
 */
public class SubHeadingAdapter extends SubMenuAdapter {

    public SubHeadingAdapter(ArrayList<Subheading> subheadings, Context context) {
        super(subheadings, context);
    }
}
