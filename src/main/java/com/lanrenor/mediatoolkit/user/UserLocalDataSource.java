/*
 * Local user source that holds no data: getUser completes at once without emitting, and saveUser
 * only checks its argument.
 */
package com.lanrenor.mediatoolkit.user;

import app.session.SessionStore;

import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class UserLocalDataSource implements UserDataSource {

    public UserLocalDataSource(SessionStore session) {
        super();
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public Observable<User> getUser() {
        // Because this stream is empty, UserRepository's concat moves straight on to the remote
        // source.
        Observable<User> empty = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(empty, "Observable.empty()");
        return empty;
    }

    @Override
    public void saveUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
    }
}
