/*
 * Base RecyclerView adapter over a single mutable list: subclasses choose a layout per view type
 * and build the matching ItemViewHolder, while the adapter inflates the layout, binds items by
 * position and notifies RecyclerView after each of its own mutations. getItems and getItemList
 * expose that same live list, so edits made through them skip notification.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder<T>> {
    private List<T> items;

    public abstract ItemViewHolder<T> createViewHolder(View view, int viewType);

    protected abstract int getLayoutResId(final int viewType);

    public static abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public abstract void bind(final T item);

        public ItemViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public ItemListAdapter() {
        this.items = (List<T>) new ArrayList();
    }

    public final T getItem(final int index) {
        return this.items.get(index);
    }

    public final List<T> getItems() {
        return this.items;
    }

    protected final List<T> getItemList() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder<T> holder, final int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ItemViewHolder<T> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against parent for its layout parameters but not attached, because RecyclerView
        // attaches the view itself.
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutResId(viewType), parent, false);
        return this.createViewHolder(inflate, viewType);
    }

    public void addItem(final T item) {
        this.items.add(item);
        // The new item is the last element, so its index is size minus one.
        this.notifyItemInserted(this.items.size() - 1);
    }

    public void removeItem(final T item) {
        // The index is read before removal because removing shifts later items; only the first
        // equal item is removed.
        final int indexOf = this.items.indexOf(item);
        this.items.remove(item);
        this.notifyItemRemoved(indexOf);
    }

    public void setItems(final List<? extends T> listItems) {
        // Copied first so that passing this adapter's own list, as returned by getItems, is not
        // emptied by clear.
        final List<T> copy = new ArrayList<T>(listItems);
        this.items.clear();
        this.items.addAll(copy);
        this.notifyDataSetChanged();
    }
}
