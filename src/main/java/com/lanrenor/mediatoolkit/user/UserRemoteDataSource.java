/*
 * Fetches the user from the API's getMe call and unwraps each DataResponse into the User it
 * carries. Saving does nothing beyond the null check.
 */
package com.lanrenor.mediatoolkit.user;

import com.lanrenor.common.data.retrofit.MediaToolkitApi;
import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserRemoteDataSource implements UserDataSource {
    private final MediaToolkitApi api;

    /**
     * Stateless mapper shared through INSTANCE, created once in the static initializer; it returns
     * each response's data.
     */
    static final class UserExtractor implements Function<MediaToolkitApi.DataResponse<User>, User> {
        public static final UserExtractor INSTANCE;

        @Override
        public final User apply(MediaToolkitApi.DataResponse<User> it) {
            Intrinsics.checkNotNullParameter(it, "it");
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
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Observable<User> getUser() {
        // Each response emitted by getMe becomes one User, and errors from the call reach the
        // subscriber unchanged.
        Observable<User> observable = this.api.getMe().map(UserExtractor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "api.getMe().map { it.data }");
        return observable;
    }

    @Override
    public void saveUser(User user) {
        // Nothing is sent to the API.
        Intrinsics.checkNotNullParameter(user, "user");
    }
}
