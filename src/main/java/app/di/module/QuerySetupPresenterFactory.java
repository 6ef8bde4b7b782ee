/*
 * Static helper that passes a KeywordPresenterImpl to QuerySetupModule.provideKeywordPresenter and
 * returns it as KeywordPresenter<KeywordView>. Because the module returns the same object, only a
 * null presenter reaches checkNotNull's NullPointerException.
 */
package app.di.module;

import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenter;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordPresenterImpl;
import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.KeywordView;

import dagger.internal.Preconditions;

public final class QuerySetupPresenterFactory {
    private QuerySetupPresenterFactory() {
    }

    public static KeywordPresenter<KeywordView> providePresenter(QuerySetupModule instance, KeywordPresenterImpl presenter) {
        return Preconditions.checkNotNull(instance.provideKeywordPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
