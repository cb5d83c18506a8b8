/*
 * Reports a tap on a list item with its position and View.
 */
package app.valletia.gov.nigeriahajjguide.listeners;

import android.view.View;

public interface  IClickListener {
    void onItemClick(int position, View v);
}
