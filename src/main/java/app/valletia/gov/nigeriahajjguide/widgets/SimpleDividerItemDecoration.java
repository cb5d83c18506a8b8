/*
 * Draws a one pixel line across the list, inside its left and right padding, along the bottom edge
 * of each attached child except the last. The list calls onDrawOver after its rows are drawn, so
 * the lines lie on top of them.
 */
package app.valletia.gov.nigeriahajjguide.widgets;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.valletia.gov.nigeriahajjguide.R;

/**
 * Draws a one pixel line below every row but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public SimpleDividerItemDecoration(Resources resources) {
        mDivider = new ColorDrawable(resources.getColor(R.color.black_overlay));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stopping at count minus one leaves the last attached child without a line; with five
        // rows on screen, four lines are drawn.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            mDivider.setBounds(left, top, right, top + 1);
            mDivider.draw(c);
        }
    }
}
