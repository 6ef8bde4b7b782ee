package com.lanrenor.mediatoolkit.user;

import app.session.SessionStore;

import com.lanrenor.mediatoolkit.model.User;

import e.b.l;
import e.b.q;
import e.b.z.n;

import kotlin.p.d.i_2;

public final class UserRepository implements UserDataSource {
    private final UserDataSource localData;
    private final UserDataSource remoteData;
    private final SessionStore sessionPref;

    /**
     * Lets the anonymous mapper in getUser reach sessionPref.
     */
    public static final SessionStore getSessionPref$p(UserRepository repository) {
        return repository.sessionPref;
    }

    public UserRepository(UserDataSource localData, UserDataSource remoteData, SessionStore sessionPref) {
        super();
        i_2.e(localData, "localData");
        i_2.e(remoteData, "remoteData");
        i_2.e(sessionPref, "sessionPref");
        this.localData = localData;
        this.remoteData = remoteData;
        this.sessionPref = sessionPref;
    }

    @Override
    public void saveUser(User user) {
        i_2.e(user, "user");
        this.localData.saveUser(user);
        this.remoteData.saveUser(user);
    }

    // Emits the stored session user, then the local one, then the remote one, which is also saved.
    @Override
    public l<User> getUser() {
        // This uses concat, not concatDelayError, so a failure in any source ends the stream and
        // later sources are not read.
        l<User> observable = l.concat(l.just(this.sessionPref.getUser()), this.localData.getUser(), this.remoteData.getUser()
                .flatMap(new n<User, q<? extends User>>() {

                    @Override
                    public final q<? extends User> e(User user) {
                        i_2.e(user, "it");
                        // The session is updated before saveUser, so it holds the fresh user even
                        // if a source's save throws.
                        UserRepository.getSessionPref$p(UserRepository.this).saveUser(user);
                        // Hands the user to both the local and the remote source.
                        UserRepository.this.saveUser(user);
                        return l.just(user);
                    }
                }));
        i_2.d(observable, "Observable.concat(\n     …              }\n        )");
        return observable;
    }
}
