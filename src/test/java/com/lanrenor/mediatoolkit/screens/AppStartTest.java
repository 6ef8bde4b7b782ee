package com.lanrenor.mediatoolkit.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrenor.mediatoolkit.AppTestBase;
import com.lanrenor.mediatoolkit.intro.IntroActivity;
import com.lanrenor.mediatoolkit.main.MainActivity;
import com.lanrenor.mediatoolkit.onboarding.OnboardingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestBase {

    @Test
    public void loggedOutStartGoesToIntroWhichShowsOnboardingOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
