/*
 * Gives every RecyclerView item equal vertical padding: a dp spacing is turned into whole pixels
 * once, then half goes above and half below each item, so neighbouring items sit one full spacing
 * apart.
 */
package app.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingDecoration(final Context context, final float spacingDp) {
        super();
        final Resources resources = context.getResources();
        this.spacing = (int) TypedValue.applyDimension(1, spacingDp, resources.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Integer halving drops an odd remainder: a spacing of 9 gives 4 above and 4 below, so
        // neighbours end up 8 pixels apart.
        outRect.top = this.spacing / 2;
        outRect.bottom = this.spacing / 2;
    }
}
