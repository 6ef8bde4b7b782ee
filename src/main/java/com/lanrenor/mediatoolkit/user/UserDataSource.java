/*
 * Common contract of the user sources: stream the user, and store one.
 */
package com.lanrenor.mediatoolkit.user;

import com.lanrenor.mediatoolkit.model.User;

import io.reactivex.Observable;

public interface UserDataSource {

    Observable<User> getUser();

    void saveUser(User user);
}
