/*
 * Supplies the parts a query-setup fragment's presenter needs: a fresh CompositeDisposable on each
 * call, and the keyword presenter, which is the given KeywordPresenterImpl returned unchanged as
 * its interface.
 */
package app.di.module;

import com.lanrenor.common.mvp.binding.BaseFragment;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenterImpl;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What a query-setup fragment's presenter is built from.
 */
public final class QuerySetupModule {
    public QuerySetupModule(BaseFragment fragment) {
    }

    /**
     * A new container on each call, so disposing one presenter's subscriptions leaves another
     * presenter's untouched.
     */
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    public KeywordPresenter<KeywordView> provideKeywordPresenter(KeywordPresenterImpl presenter) {
        return presenter;
    }
}
