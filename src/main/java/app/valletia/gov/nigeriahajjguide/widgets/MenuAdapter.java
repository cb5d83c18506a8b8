/*
 * Adapts the stored headings to a RecyclerView. getItemCount and getItemAtPosition both pick the
 * English or Hausa list by the language given at construction, and onBindViewHolder writes the
 * chosen heading's text into a menu_item row. Each row's tap goes to the listener, which is handed
 * to a ViewHolder when that holder is created. So setOnItemClickListener has to be called before
 * the list first lays out rows, and rows built earlier keep the listener they got, null included.
 */
package app.valletia.gov.nigeriahajjguide.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.valletia.gov.nigeriahajjguide.R;
import app.valletia.gov.nigeriahajjguide.listeners.IClickListener;
import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.Headings;

/**
 * One row per heading of the chosen language: the English headings for "english", the Hausa ones
 * otherwise.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Headings mHeadings;
    /**
     * Compared with "english" exactly, so any other value, such as "hausa", selects the Hausa
     * list; it must not be null, since every lookup calls equals on it.
     */
    private String mLanguage;
    private Context mContext;
    private IClickListener mListener;

    public MenuAdapter(Headings headings, String language, Context context) {
        mHeadings = headings;
        mLanguage = language;
        mContext = context;
    }

    public void setOnItemClickListener(IClickListener listener) {
        mListener = listener;
    }

    /**
     * The HeadingEn or HeadingHa shown at this position.
     */
    public Object getItemAtPosition(int position) {
        if (mLanguage.equals("english")) {
            return mHeadings.getEn().get(position);
        }
        return mHeadings.getHa().get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.menu_item, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The language decides which list the item came from, so HeadingEn items take the English
        // getter and anything else is cast to HeadingHa.
        Object item = getItemAtPosition(position);
        if (item instanceof HeadingEn) {
            holder.tvTitle.setText(((HeadingEn) item).getHeadingText());
        } else {
            holder.tvTitle.setText(((HeadingHa) item).getHeadingText());
        }
    }

    @Override
    public int getItemCount() {
        return mLanguage.equals("english") ? mHeadings.getEn().size() : mHeadings.getHa().size();
    }

    /**
     * A row's text; a tap on the row calls the listener with the row's position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View itemView, final IClickListener listener) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time rather than at binding, so it reflects
                        // the adapter's current order.
                        listener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
