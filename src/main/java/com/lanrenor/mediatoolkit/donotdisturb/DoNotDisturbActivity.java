/*
 * Runs a screen where the user picks one of seven day views, turns do-not-disturb on or off for it
 * with a switch, and sets start and end times with a TimePicker. A day click slides an indicator
 * under that day and loads the day's on/off state into the switch. Switch changes write the state
 * back to the current day and recolor the day, the switch icon and the time texts. Two flags
 * decide which time text the picker updates. Views are found through a per-activity cache, and the
 * presenter is attached in onResume and unsubscribed in onPause.
 */
package com.lanrenor.mediatoolkit.donotdisturb;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.lanrenor.common.mvp.binding.BaseActivity;
import com.lanrenor.mediatoolkit.ViewIds;
import com.lanrenor.mediatoolkit.customview.DoNotDisturbDayView;
import com.lanrenor.mediatoolkit.customview.ExtendedSwitch;
import com.istudio.mediatoolkitmobile.R;

import java.util.HashMap;

import app.ui.extensions.ViewExtensionsKt;

public final class DoNotDisturbActivity extends BaseActivity implements DoNotDisturbView, View.OnClickListener {

    /**
     * Must be set before onResume, which calls attachView on it.
     */
    public DoNotDisturbPresenter<DoNotDisturbView> presenter;

    /**
     * The day whose state the switch shows and changes; starts as Monday in onCreate and is
     * replaced on each day click.
     */
    public DoNotDisturbDayView doNotDisturbDay;

    /**
     * Pixel width of the default display, filled by measureScreenWidth; stays 0 until then.
     */
    private int screenWidth;

    /**
     * Together with endTimeSelected, picks which text the time picker writes to; when both are
     * true the start time wins because the picker listener tests it first.
     */
    private boolean startTimeSelected;

    private boolean endTimeSelected;

    /**
     * Maps view ids to found views; created on first use and never cleared, so entries belong to
     * the layout set in onCreate.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call, or the lookups return null.
        setContentView(R.layout.activity_do_not_disturb);
        getActivityComponent().injectDoNotDisturbActivity(this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.do_not_disturb));
        }
        ActionBar supportActionBar1 = getSupportActionBar();
        if (supportActionBar1 != null) {
            supportActionBar1.setDisplayHomeAsUpEnabled(true);
        }
        // Must run before the next line, since with screenWidth still 0 the indicator would get
        // width 0; a 1080-pixel display gives 1080 / 8 = 135 pixels.
        measureScreenWidth();
        findCachedViewById(ViewIds.indicator).getLayoutParams().width = screenWidth / 8;

        // All seven day views route to onClick, which ignores views that are not
        // DoNotDisturbDayView.
        findCachedViewById(ViewIds.monday).setOnClickListener(this);
        findCachedViewById(ViewIds.tuesday).setOnClickListener(this);
        findCachedViewById(ViewIds.wednesday).setOnClickListener(this);
        findCachedViewById(ViewIds.thursday).setOnClickListener(this);
        findCachedViewById(ViewIds.friday).setOnClickListener(this);
        findCachedViewById(ViewIds.saturday).setOnClickListener(this);
        findCachedViewById(ViewIds.sunday).setOnClickListener(this);

        // Monday is the first current day, matching where the layout listener first places the
        // indicator.
        doNotDisturbDay = (DoNotDisturbDayView) findCachedViewById(ViewIds.monday);

        ExtendedSwitch dndSwitch = (ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch);
        ViewExtensionsKt.setGone(dndSwitch.findViewById(R.id.descriptionTV));
        ViewExtensionsKt.setGone(((ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch)).findViewById(R.id.divider));

        setupListeners();
    }

    private void measureScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Both arguments are color resource ids, resolved through ContextCompat, not color values.
     */
    private void setTimeTextColors(int activeColor, int inactiveColor) {
        ((TextView) findCachedViewById(ViewIds.startTimeTxt)).setTextColor(ContextCompat.getColor(this, activeColor));
        ((TextView) findCachedViewById(ViewIds.endTimeTxt)).setTextColor(ContextCompat.getColor(this, inactiveColor));
    }

    private void setupListeners() {
        // Tapping a time text selects it for editing only while the switch is on; the selected
        // text turns blue and the other grey.
        findCachedViewById(ViewIds.startTimeTxt).setOnClickListener(v -> {
            if (((ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch)).isChecked()) {
                startTimeSelected = true;
                endTimeSelected = false;
                setTimeTextColors(R.color.mt_blue, R.color.mid_grey);
            }
        });

        findCachedViewById(ViewIds.endTimeTxt).setOnClickListener(v -> {
            if (((ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch)).isChecked()) {
                startTimeSelected = false;
                endTimeSelected = true;
                setTimeTextColors(R.color.mid_grey, R.color.mt_blue);
            }
        });

        ((ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch)).setOnCheckedChangeListener((button, isChecked) -> {
            // Stores the state on the current day view, so onClick can read it back when that day
            // is picked again.
            getDoNotDisturbDay().setShouldNotDisturb(isChecked);
            TimePicker timePicker = (TimePicker) findCachedViewById(ViewIds.timePicker);
            if (isChecked) {
                updateDayViewColors(getDoNotDisturbDay(), R.color.mt_blue, R.color.mid_grey, R.color.mt_blue, R.color.mid_grey);
                timePicker.setAlpha(1f);
                timePicker.setEnabled(true);
                // With both flags true, picker changes go to the start time, since the picker
                // listener tests startTimeSelected first.
                startTimeSelected = true;
                endTimeSelected = true;
            } else {
                updateDayViewColors(getDoNotDisturbDay(), R.color.alerts_off_color, R.color.mid_grey, R.color.alerts_off_color, R.color.alerts_off_color);
                // Dims the picker to 40% opacity; with both flags cleared, time changes no longer
                // update either text.
                timePicker.setAlpha(0.4f);
                startTimeSelected = false;
                endTimeSelected = false;
            }
        });

        ((TimePicker) findCachedViewById(ViewIds.timePicker)).setOnTimeChangedListener((picker, hour, minute) -> {
            // With neither flag set, time changes are ignored.
            if (startTimeSelected) {
                ((TextView) findCachedViewById(ViewIds.startTimeTxt)).setText(getString(R.string.start_time, hour, minute));
            } else if (endTimeSelected) {
                ((TextView) findCachedViewById(ViewIds.endTimeTxt)).setText(getString(R.string.end_time, hour, minute));
            }
        });

        // Runs once after the first layout pass, when view sizes are known.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View indicator = findCachedViewById(ViewIds.indicator);
                DoNotDisturbDayView monday = (DoNotDisturbDayView) findCachedViewById(ViewIds.monday);
                // Centers the indicator under Monday, e.g. Monday at x 10 with width 100 and an
                // indicator 40 wide gives 10 + 50 - 20 = 40; widths are halved with integer
                // division.
                indicator.setX(monday.getX() + monday.getWidth() / 2 - indicator.getWidth() / 2);
                // Each screen starts in the off colors, with the texts built from hour 17, minute
                // 0 and hour 5, minute 0.
                updateDayViewColors(getDoNotDisturbDay(), R.color.alerts_off_color, R.color.mid_grey, R.color.alerts_off_color, R.color.alerts_off_color);
                ((TextView) findCachedViewById(ViewIds.startTimeTxt)).setText(getString(R.string.start_time, 17, 0));
                ((TextView) findCachedViewById(ViewIds.endTimeTxt)).setText(getString(R.string.end_time, 5, 0));
                // Without removal, every later layout pass would reset the indicator, colors and
                // texts the user has changed.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public DoNotDisturbDayView getDoNotDisturbDay() {
        return doNotDisturbDay;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof DoNotDisturbDayView) {
            View indicator = findCachedViewById(ViewIds.indicator);
            ViewPropertyAnimator pickedAnim = indicator.animate();
            DoNotDisturbDayView dayView = (DoNotDisturbDayView) view;
            // Slides the indicator to the clicked day's center over 250 ms, using the same
            // centering formula as the first layout.
            pickedAnim.x(dayView.getX() + dayView.getWidth() / 2 - indicator.getWidth() / 2);
            pickedAnim.setDuration(250L);
            pickedAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            pickedAnim.start();
            ExtendedSwitch dndSwitch = (ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch);
            TimePicker timePicker = (TimePicker) findCachedViewById(ViewIds.timePicker);
            // Boolean.TRUE.equals treats a null state as off.
            if (Boolean.TRUE.equals(dayView.getShouldNotDisturb())) {
                // Assigned before setChecked, so if the switch listener runs it writes to the
                // clicked day rather than the previous one.
                doNotDisturbDay = dayView;
                updateDayViewColors(view, R.color.mt_blue, R.color.mid_grey, R.color.mt_blue, R.color.mid_grey);
                dndSwitch.setChecked(true);
                timePicker.setEnabled(true);
                // Set after setChecked, so these values replace any the switch listener set during
                // that call; the start time is selected.
                startTimeSelected = true;
                endTimeSelected = false;
            } else {
                doNotDisturbDay = dayView;
                updateDayViewColors(view, R.color.alerts_off_color, R.color.mid_grey, R.color.alerts_off_color, R.color.alerts_off_color);
                dndSwitch.setChecked(false);
                timePicker.setEnabled(false);
                startTimeSelected = false;
                endTimeSelected = false;
            }
        }
    }

    // The circle color also tints the switch icon.
    private void updateDayViewColors(View view, int circleColor, int dayTextColor, int startTimeColor, int endTimeColor) {
        ((ImageView) view.findViewById(R.id.alertIcon)).setColorFilter(ContextCompat.getColor(this, circleColor));
        ((TextView) view.findViewById(R.id.dayNameTxt)).setTextColor(ContextCompat.getColor(this, dayTextColor));
        ((ImageView) ((ExtendedSwitch) findCachedViewById(ViewIds.dndSwitch)).findViewById(R.id.iconIV))
                .setColorFilter(ContextCompat.getColor(this, circleColor));
        // The last two colors go to the start and end time texts.
        setTimeTextColors(startTimeColor, endTimeColor);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with attachView in onResume.
        presenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    /**
     * Searches the layout only on a cache miss; a null result is stored, but since get then
     * returns null the id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
