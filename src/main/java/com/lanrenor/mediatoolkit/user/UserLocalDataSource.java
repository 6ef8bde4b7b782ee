package com.lanrenor.mediatoolkit.user;

import app.session.SessionStore;

import com.lanrenor.mediatoolkit.model.User;

import e.b.l;

import kotlin.p.d.i_2;

public final class UserLocalDataSource implements UserDataSource {

    public UserLocalDataSource(SessionStore session) {
        super();
        i_2.e(session, "session");
    }

    @Override
    public l<User> getUser() {
        // Emits nothing, so UserRepository goes straight from the session user to the remote one.
        l<User> empty = l.empty();
        i_2.d(empty, "Observable.empty()");
        return empty;
    }

    @Override
    public void saveUser(User user) {
        i_2.e(user, "user");
    }
}
