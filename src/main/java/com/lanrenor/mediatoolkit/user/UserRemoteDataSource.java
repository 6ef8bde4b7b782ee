package com.lanrenor.mediatoolkit.user;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.User;

import e.b.l;
import e.b.z.n;

import kotlin.p.d.i_2;

public final class UserRemoteDataSource implements UserDataSource {
    private final MediaToolkitApi api;

    /**
     * Stateless, so one shared INSTANCE unwraps every getMe response to its User.
     */
    static final class UserExtractor implements n<MediaToolkitApi.DataResponse<User>, User> {
        public static final UserExtractor INSTANCE;

        @Override
        public final User e(MediaToolkitApi.DataResponse<User> it) {
            i_2.e(it, "it");
            return it.getData();
        }

        UserExtractor() {
            super();
        }

        static {
            UserExtractor instance = new UserExtractor();
            INSTANCE = instance;
        }
    }

    public UserRemoteDataSource(MediaToolkitApi api) {
        super();
        i_2.e(api, "api");
        this.api = api;
    }

    @Override
    public l<User> getUser() {
        l<User> observable = this.api.getMe().map(UserExtractor.INSTANCE);
        i_2.d(observable, "api.getMe().map { it.data }");
        return observable;
    }

    @Override
    public void saveUser(User user) {
        // Nothing is sent to the server, though UserRepository calls this after every local save.
        i_2.e(user, "user");
    }
}
