/*
 * Stand-in for DBFlow 4's dbflow-rx2 (not served by any registry here): a query run when the
 * returned Single or Maybe is subscribed to.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public final class RXSQLite {
    private RXSQLite() {
    }

    public static <T> RXModelQueriable<T> rx(ModelQueriable<T> queriable) {
        return new RXModelQueriable<>(queriable);
    }

    public static final class RXModelQueriable<T> {
        private final ModelQueriable<T> queriable;

        RXModelQueriable(ModelQueriable<T> queriable) {
            this.queriable = queriable;
        }

        public Single<List<T>> queryList() {
            return Single.fromCallable(queriable::queryList);
        }

        public Maybe<T> querySingle() {
            return Maybe.fromCallable(queriable::querySingle);
        }
    }
}
