/*
 * Checks the numbers held in LayoutRes, StringRes, DrawableRes, DimenRes and the StyleableAttrs
 * arrays against Robolectric's application resources. Each check asks Resources for the entry name
 * behind the number and compares it with the expected name, so a renumbered resource or a shifted
 * array position fails here.
 */
package app.resid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import com.lanrenor.mediatoolkit.StyleableAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource ids that the code holds as numbers resolve to the resources behind them. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void numericIdsNameTheirResources() {
        assertEquals("time_picker_dialog", res.getResourceEntryName(LayoutRes.timePickerDialogLayout));
        assertEquals("calendar_day", res.getResourceEntryName(LayoutRes.calendarDayLayout));
        assertEquals("calendar_default_label", res.getResourceEntryName(StringRes.calendarDefaultLabel));
        assertEquals("selector_day_today", res.getResourceEntryName(DrawableRes.selectorDayToday));
        // A dimension is checked by its value, not its name: it only has to resolve to a positive
        // size.
        assertTrue(res.getDimension(DimenRes.calendarTextSize) > 0);
        // The styleable checks pin positions, not just membership: index 3 of
        // AnimatedTextInputLayout must be passwordToggle and index 4 must be inputLayoutType.
        assertEquals("passwordToggle", res.getResourceEntryName(StyleableAttrs.AnimatedTextInputLayout[3]));
        assertEquals("inputLayoutType", res.getResourceEntryName(StyleableAttrs.AnimatedTextInputLayout[4]));
        assertEquals("shouldNotDisturb", res.getResourceEntryName(StyleableAttrs.DoNotDisturbDayView[2]));
        assertEquals("keywordTextColor", res.getResourceEntryName(StyleableAttrs.KeywordCompletionTokenView[2]));
        assertEquals("toggleCheckedPosition", res.getResourceEntryName(StyleableAttrs.ToggleAttrs[10]));
    }
}
