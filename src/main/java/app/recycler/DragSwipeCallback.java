/*
 * Adapts ItemTouchHelper so swipes are reported to an ItemMoveListener, and the selection and
 * swipe visuals go to a view each ViewHolder supplies through ItemViewProvider instead of the
 * whole item. Companion.attachTo builds a swipe-only callback, wraps it in an ItemTouchHelper and
 * attaches it to a RecyclerView. Every ViewHolder that reaches these callbacks must implement
 * ItemViewProvider, or the casts throw ClassCastException.
 */
package app.recycler;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DragSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public static final Companion Companion;

    private final ItemMoveListener listener;

    static {
        Companion = new Companion(null);
    }

    public DragSwipeCallback(final int dragDirs, final int swipeDirs, final ItemMoveListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        if (viewHolder != null) {
            // viewHolder is null when a selection ends; only a selected item gets the default
            // selected styling on its provided view.
            final View itemView = ((ItemViewProvider) viewHolder).getItemView();
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView);
        }
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // The adapter position is read at swipe time and may be NO_POSITION if the item has
        // already left the adapter.
        this.listener.onItemMoved(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        final View itemView = ((ItemViewProvider) viewHolder).getItemView();
        // Resets the translation applied to the provided view once the swipe or drag ends.
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView);
    }

    @Override
    public int convertToAbsoluteDirection(final int flags, final int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        final View itemView = ((ItemViewProvider) viewHolder).getItemView();
        // Only the provided view is translated by dX and dY, so the rest of the item view stays in
        // place.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        final View itemView = ((ItemViewProvider) viewHolder).getItemView();
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        // Accepts every move without reordering anything; with attachTo's drag directions of 0, no
        // drag ever starts.
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public static void attachTo(final RecyclerView recyclerView, final int swipeDirs, final ItemMoveListener itemMoveListener) {
            // Drag directions of 0 turn dragging off; swipeDirs takes ItemTouchHelper direction
            // flags such as LEFT or RIGHT.
            final DragSwipeCallback callback = new DragSwipeCallback(0, swipeDirs, itemMoveListener);
            final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    public interface ItemMoveListener {
        void onItemMoved(final RecyclerView.ViewHolder viewHolder, final int direction, final int position);
    }

    public interface ItemViewProvider {
        View getItemView();
    }
}
