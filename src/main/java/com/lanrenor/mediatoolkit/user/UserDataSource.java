package com.lanrenor.mediatoolkit.user;

import com.lanrenor.mediatoolkit.model.User;

import e.b.l;

/**
 * Contract shared by the local, remote and combined user sources.
 */
public interface UserDataSource {

    l<User> getUser();

    void saveUser(User user);
}
