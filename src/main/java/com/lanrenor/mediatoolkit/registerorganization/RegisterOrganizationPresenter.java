/*
 * Contract for a presenter that creates an organization with a given name.
 */
package com.lanrenor.mediatoolkit.registerorganization;

import com.lanrenor.common.mvp.MvpPresenter;

public interface RegisterOrganizationPresenter<T extends RegisterOrganizationView> extends MvpPresenter<T> {

  void createOrganization(String name);
}
