/*
 * Keeps one growing list filled page by page from a loader function that takes a page size and a
 * page number and emits lists. loadNext checks canLoadMore, clears hasMore and returns the
 * loader's Observable wrapped by fetchPage, whose callbacks merge results into items and then
 * reopen hasMore and advance page. pendingItems holds a snapshot of items after the last completed
 * load, and completion compares against it to tell whether anything new arrived. Nothing runs
 * until a returned Observable is subscribed, including removeItem and replaceItems.
 */
package app.dialog;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PagedList<T> {
    /**
     * Snapshot of items taken after each completed load, compared with items to detect whether a
     * load added anything.
     */
    private final List<T> pendingItems;

    /**
     * Same list instance for the object's lifetime; getItems hands it out directly, so outside
     * changes show up here and in the next merge.
     */
    private volatile List<T> items;

    private final int pageSize;

    /**
     * One-based page passed to the loader; it advances only when a load completes, changed the
     * list and left at least a full page.
     */
    private int page;

    private boolean hasMore;

    private boolean loading;

    private final Function2<Integer, Integer, Observable<List<T>>> loader;

    private final void applyState(final boolean hasMore, final boolean incrementPage, final boolean loading) {
        this.hasMore = hasMore;
        this.loading = loading;
        if (incrementPage) {
            this.page++;
        }
    }

    private final Observable<List<T>> fetchPage(final boolean more) {
        Observable<List<T>> map = (more ? loader.invoke(this.pageSize, this.page) : loader.invoke(this.page * this.pageSize, 1)).doOnComplete(new Action() {
            @Override
            public final void run() {
                // Paging continues only if this load changed the list and the list holds at least
                // pageSize items: with pageSize 20, a second page that adds nothing leaves items
                // equal to the snapshot, so hasMore turns false and page stays put.
                boolean equal = Intrinsics.areEqual(PagedList.this.pendingItems, PagedList.this.getItems());
                if ((!equal) && PagedList.this.getItems().size() >= PagedList.this.getPageSize()) {
                    PagedList.this.applyState(true, more, PagedList.this.loading);
                } else {
                    PagedList.this.applyState(
                            false,
                            false,
                            false
                    );
                }
                // Refreshes the snapshot so the next completion compares against this result.
                PagedList.this.pendingItems.clear();
                PagedList.this.pendingItems.addAll(PagedList.this.getItems());
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                Throwable cause = th.getCause();
                // The error may come directly or wrapped as the cause. Neither case advances
                // page, so the failed page is fetched again. Both branches set hasMore back to true.
                if ((cause instanceof UnknownHostException) || (th instanceof UnknownHostException)) {
                    PagedList.this.applyState(true, false, PagedList.this.loading);
                } else {
                    boolean more = true;
                    PagedList.this.applyState(more, false, PagedList.this.loading);
                }
            }
        }).doOnDispose(new Action() {
            @Override
            public final void run() {
                boolean equal = Intrinsics.areEqual(PagedList.this.pendingItems, PagedList.this.getItems());
                if (!equal) {
                    Iterable currentItems = PagedList.this.getItems();
                    Collection destination = new ArrayList();
                    Iterator iterator = currentItems.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (!PagedList.this.pendingItems.contains(element)) {
                            destination.add(element);
                        }
                    }
                    final List collection = (List) destination;
                    PagedList.this.pendingItems.removeAll(collection);
                }
                // A disposed load leaves page unchanged and reopens hasMore, so the next loadNext
                // asks for the same page again.
                PagedList.this.applyState(true, false, PagedList.this.loading);
            }
        }).map(new Function() {
            @Override
            public Object apply(Object obj) {
                return apply((List) obj);
            }

            // The first page replaces the list; later pages add only items not already present.
            public final List apply(List newItems) {
                if (PagedList.this.page == 1) {
                    PagedList.this.getItems().clear();
                    PagedList.this.getItems().addAll(newItems);
                } else {
                    List current = PagedList.this.getItems();
                    List copy = CollectionsKt.toMutableList(newItems);
                    // Example: items [a, b] and a loaded page [b, c] add only c, giving [a, b, c];
                    // equals decides what counts as a duplicate.
                    copy.removeAll(PagedList.this.getItems());

                    current.addAll(copy);
                }
                return PagedList.this.getItems();
            }
        });
        return map;
    }

    /**
     * load receives (pageSize, page) for each fetch; page starts at 1, so the first result
     * replaces items.
     */
    public PagedList(final int pageSize, final Function2<? super Integer, ? super Integer, ? extends Observable<List<T>>> load) {
        this.pageSize = pageSize;
        this.loader = (Function2<Integer, Integer, Observable<List<T>>>) load;
        this.page = 1;
        this.hasMore = true;
        this.pendingItems = (List<T>) new ArrayList<T>();
        this.items = (List<T>) new ArrayList<T>();
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean canLoadMore() {
        return this.hasMore && (!this.loading);
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final Observable<List<T>> loadNext() {
        if (!this.canLoadMore()) {
            Observable<List<T>> empty = Observable.empty();
            return empty;
        }
        // Cleared before fetching so a second call made before this load finishes gets an empty
        // Observable instead of requesting the same page twice.
        this.hasMore = false;
        return this.fetchPage(true);
    }

    public final Observable<List<T>> removeItem(final T item) {
        final Observable<List<T>> fromCallable = Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public final List<T> call() {
                // Only the first equal element is removed; the list is emitted whether or not it
                // changed.
                if (PagedList.this.getItems().indexOf(item) != -1) {
                    PagedList.this.getItems().remove(item);
                }
                return PagedList.this.getItems();
            }
        });
        return fromCallable;
    }

    public final Observable<List<T>> replaceItems(final List<? extends T> oldItems, final List<? extends T> newItems) {
        final Observable<List<T>> fromCallable = Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public final List<T> call() {
                // Pairs oldItems and newItems by position and replaces every element equal to
                // oldItems[i] with newItems[i], in order; newItems must be at least as long as
                // oldItems. A replacement that equals a later old item is replaced again on that
                // later step.
                int index = 0;
                for (final T oldItem : oldItems) {
                    final int current = index;
                    final int nextIndex = index + 1;
                    // Throws if the int counter wraps negative past Integer.MAX_VALUE.
                    if (current < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Collections.replaceAll(PagedList.this.getItems(), oldItem, newItems.get(current));
                    index = nextIndex;
                }
                return PagedList.this.getItems();
            }
        });
        return fromCallable;
    }

    /**
     * items is kept, but with page back at 1 the next loaded page replaces it wholesale.
     */
    public final void reset() {
        this.page = 1;
        this.hasMore = true;
        this.loading = false;
        this.pendingItems.clear();
    }
}
