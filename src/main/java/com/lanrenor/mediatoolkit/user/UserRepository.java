/*
 * Serves the user from three places in turn: session store, local source and remote source. A
 * fresh remote user is pushed back into the session store and into both sources. Saving goes to
 * local, then to remote.
 */
package com.lanrenor.mediatoolkit.user;

import app.session.SessionStore;

import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserRepository implements UserDataSource {
    private final UserDataSource localData;
    private final UserDataSource remoteData;
    private final SessionStore sessionPref;

    /**
     * Static accessor that lets the anonymous flatMap function reach sessionPref.
     */
    public static final SessionStore getSessionPref$p(UserRepository repository) {
        return repository.sessionPref;
    }

    public UserRepository(UserDataSource localData, UserDataSource remoteData, SessionStore sessionPref) {
        super();
        Intrinsics.checkNotNullParameter(localData, "localData");
        Intrinsics.checkNotNullParameter(remoteData, "remoteData");
        Intrinsics.checkNotNullParameter(sessionPref, "sessionPref");
        this.localData = localData;
        this.remoteData = remoteData;
        this.sessionPref = sessionPref;
    }

    @Override
    public void saveUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.localData.saveUser(user);
        this.remoteData.saveUser(user);
    }

    // Emits the stored session user, then the local one, then the remote one, which is also saved.
    @Override
    public Observable<User> getUser() {
        // Observable.just rejects null, so sessionPref.getUser() must return a user; it is read
        // when getUser is called, not at subscribe time. Concat subscribes to each source only
        // after the previous one completes. With the local source empty, a subscriber sees the
        // stored user, then the remote one.
        Observable<User> observable = Observable.concat(Observable.just(this.sessionPref.getUser()), this.localData.getUser(), this.remoteData.getUser()
                .flatMap(new Function<User, ObservableSource<? extends User>>() {

                    @Override
                    public final ObservableSource<? extends User> apply(User user) {
                        Intrinsics.checkNotNullParameter(user, "it");
                        // The session store is updated before re-emitting, so it already holds the
                        // new user when the subscriber receives it.
                        UserRepository.getSessionPref$p(UserRepository.this).saveUser(user);
                        UserRepository.this.saveUser(user);
                        return Observable.just(user);
                    }
                }));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.concat(\n     …              }\n        )");
        return observable;
    }
}
