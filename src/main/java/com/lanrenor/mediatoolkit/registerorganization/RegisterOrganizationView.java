/*
 * View contract for organization creation, adding navigation to the main screen.
 */
package com.lanrenor.mediatoolkit.registerorganization;

import com.lanrenor.common.mvp.MvpView;

public interface RegisterOrganizationView extends MvpView {
  void navigateToMain();
}
