/*
 * Rebuilds a SyncContainer from the headings held by the database helper, sorts the English and
 * Hausa lists by heading order in the background, and hands the container to the listener on the
 * UI thread. Only headings are filled in; the rest of the Data stays as the constructor made it.
 */
package app.valletia.gov.nigeriahajjguide.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.valletia.gov.nigeriahajjguide.data.DatabaseHelper;
import app.valletia.gov.nigeriahajjguide.listeners.ITaskListener;
import app.valletia.gov.nigeriahajjguide.listeners.PageListener;
import app.valletia.gov.nigeriahajjguide.models.Data;
import app.valletia.gov.nigeriahajjguide.models.HeadingEn;
import app.valletia.gov.nigeriahajjguide.models.HeadingHa;
import app.valletia.gov.nigeriahajjguide.models.SyncContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadDataTask extends AsyncTask {
    private ProgressDialog uProgressDialog;
    private Activity context;
    private SyncContainer mSyncContainer;
    private Data mData;

    private int chapter_id;
    private PageListener page_listener;
    private List<HeadingHa> chaptersHa = new ArrayList<>();
    private List<HeadingEn> chaptersEn = new ArrayList<>();
    private ITaskListener listener;

    /**
     * Container and Data are made here, so doInBackground and onPostExecute never see a null
     * container, even when nothing is loaded.
     */
    public LoadDataTask(Activity context, ITaskListener listener) {
        this.context = context;
        this.listener = listener;
        mSyncContainer = new SyncContainer();
        mData = new Data();
        mSyncContainer.setData(mData);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // With no listener the database is not read, and the container goes out holding the
        // constructor's Data.
        if (listener != null) {
            mData.setHeadings(DatabaseHelper.getInstance().getHeadings());
            mSyncContainer.setData(mData);

            // Ascending heading order: orders 5 and 2 compare as 3, which puts 2 first.
            Collections.sort(mData.getHeadings().getEn(), new Comparator<HeadingEn>() {
                @Override
                public int compare(HeadingEn lhs, HeadingEn rhs) {
                    return Integer.valueOf(lhs.getHeadingOrder()) - Integer.valueOf(rhs.getHeadingOrder());
                }
            });
            Collections.sort(mData.getHeadings().getHa(), new Comparator<HeadingHa>() {
                @Override
                public int compare(HeadingHa lhs, HeadingHa rhs) {
                    return Integer.valueOf(lhs.getHeadingOrder()) - Integer.valueOf(rhs.getHeadingOrder());
                }
            });
        }
        return mSyncContainer;
    }

    @Override
    protected void onPreExecute() {
        if (page_listener != null) {
            page_listener.onPreExecute();
        }
    }

    /**
     * Runs on the UI thread. The listener gets the container field, the same object doInBackground
     * returned.
     */
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (uProgressDialog != null) uProgressDialog.dismiss();
        if (listener != null) {
            listener.onPostExecute(mSyncContainer);
        } else if (page_listener != null) {
        }
    }
}
