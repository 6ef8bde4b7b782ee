/*
 * Onboarding screen that cycles title and description texts over a Lottie animation, then closes.
 * Three triggers call completeOnboarding: the animation ending, a tap on skip, and an Rx timer
 * that fires 13300 ms after creation. completeOnboarding cancels the timer, records the onboarding
 * tip as shown in the session, stops the text cycles and the animation, and finishes the activity.
 * Views are fetched through findCachedView, which memoizes findViewById results in a map.
 */
package com.lanrenor.mediatoolkit.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.SwapTextView;
import com.istudio.mediatoolkitmobile.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class OnboardingActivity extends BaseActivity {
    private HashMap viewCache13;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final void completeOnboarding() {
        // Clearing the disposables first cancels the pending timer, so it cannot call this method
        // again once onboarding has been closed by skip or by the animation.
        this.disposables.clear();
        getSession().setTipsShown("onboarding", true);
        ((SwapTextView) findCachedView(ViewIds.onboardingTitle)).stopCycle();
        ((SwapTextView) findCachedView(ViewIds.onboardingDescription)).stopCycle();
        ((LottieAnimationView) findCachedView(ViewIds.onboardingAnimation)).clearAnimation();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, since findViewById finds nothing
        // until then.
        setContentView(R.layout.activity_onboarding);
        ((SwapTextView) findCachedView(R.id.onboardingTitle)).setTexts(CollectionsKt.listOf(new String[]{getString(R.string.onboarding_title_1), getString(R.string.onboarding_title_2), getString(R.string.onboarding_title_3), getString(R.string.onboarding_title_4)}));
        ((SwapTextView) findCachedView(R.id.onboardingDescription)).setTexts(CollectionsKt.listOf(new String[]{getString(R.string.onboarding_desc_1), getString(R.string.onboarding_desc_2), getString(R.string.onboarding_desc_3)}));
        SwapTextView swapTextView = (SwapTextView) findCachedView(ViewIds.onboardingTitle);
        Typeface typeface = Typeface.SANS_SERIF;
        swapTextView.applyTypeface(typeface, 1);
        SwapTextView swapTextView2 = (SwapTextView) findCachedView(ViewIds.onboardingDescription);
        Typeface typeface2 = Typeface.SANS_SERIF;
        swapTextView2.applyTypeface(typeface2, 0);
        ((SwapTextView) findCachedView(R.id.onboardingTitle)).setTextColors(CollectionsKt.listOf(new Integer[]{Integer.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.black)), Integer.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.white))}));
        ((SwapTextView) findCachedView(R.id.onboardingDescription)).setTextColors(CollectionsKt.listOf(new Integer[]{Integer.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.black)), Integer.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.white))}));
        ((SwapTextView) findCachedView(ViewIds.onboardingTitle)).startCycle();
        ((SwapTextView) findCachedView(ViewIds.onboardingDescription)).startCycle();
        ((LottieAnimationView) findCachedView(ViewIds.onboardingAnimation)).playAnimation();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(ViewIds.onboardingAnimation);
        AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                completeOnboarding();
            }
        };
        // Reaching the end of the animation closes onboarding the same way the skip button does.
        lottieAnimationView.addAnimatorListener(animationEndListener);
        ((TextView) findCachedView(ViewIds.onboardingSkip)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                completeOnboarding();
            }
        });
        // Finish the onboarding automatically once the delay has passed
        this.disposables.add(Observable.interval(13300, 0, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            public void onTick(long tick) {
                completeOnboarding();
            }

            @Override
            public void onNext(Object value) {
                // The value is the count of emissions; onTick ignores it, so the first emission
                // alone closes the screen.
                onTick(((Number) value).longValue());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
            }
        }));
    }

    @Override
    public View findCachedView(int viewId) {
        // The cache map is created lazily on the first lookup.
        if (this.viewCache13 == null) {
            this.viewCache13 = new HashMap();
        }
        View view = (View) this.viewCache13.get(Integer.valueOf(viewId));
        // A null stored for a missing view fails this check, so such ids are looked up again on
        // every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache13.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }
}
