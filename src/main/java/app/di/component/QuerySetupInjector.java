/*
 * Single entry point for injecting ChooseFolderFragment; QuerySetupComponent implements it.
 */
package app.di.component;

import com.lanrenor.mediatoolkit.querysetup.querysetupactivity.choosefolder.ChooseFolderFragment;

public interface QuerySetupInjector {
    void injectQuerySetup(ChooseFolderFragment fragment);
}
