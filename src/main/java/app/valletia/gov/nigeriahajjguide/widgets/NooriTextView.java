package app.valletia.gov.nigeriahajjguide.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view that the layouts inflate for chapter names and page content.
 */
public class NooriTextView extends AppCompatTextView {

    public NooriTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
