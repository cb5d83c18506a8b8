/*
 * Lists subheadings in a RecyclerView using MenuAdapter's menu_item layout and ViewHolder, so a
 * row looks the same as a main-menu row and reports taps the same way. Rows follow the list's
 * order, and an empty list shows no rows.
 */
package app.valletia.gov.nigeriahajjguide.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.listeners.IClickListener;
import app.valletia.gov.nigeriahajjguide.models.Subheading;

import java.util.ArrayList;

/**
 * One row per subheading, showing its text.
 */
public class SubMenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private ArrayList<Subheading> mSubheadings;
    private Context mContext;
    /**
     * Passed to each ViewHolder when it is created, so it must be set before rows are first laid
     * out; holders made earlier keep the old value.
     */
    private IClickListener mListener;

    public SubMenuAdapter(ArrayList<Subheading> subheadings, Context context) {
        mSubheadings = subheadings;
        mContext = context;
    }

    public void setOnItemClickListener(IClickListener listener) {
        mListener = listener;
    }

    public Subheading getItemAtPosition(int position) {
        return mSubheadings.get(position);
    }

    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.menu_item, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(MenuAdapter.ViewHolder holder, int position) {
        // The text comes from the subheading at the bound position, looked up again on every bind.
        holder.tvTitle.setText(getItemAtPosition(position).getSubheadingText());
    }

    @Override
    public int getItemCount() {
        return mSubheadings.size();
    }
}
