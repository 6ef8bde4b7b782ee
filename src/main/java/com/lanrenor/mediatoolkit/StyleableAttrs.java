/*
 * Constant arrays of attribute ids, one per styled view name, each kept in ascending numeric
 * order. An id's position in its array is its index, so inserting or moving an entry shifts every
 * later index.
 */
package com.lanrenor.mediatoolkit;

public final class StyleableAttrs {
    public static final int[] AnimatedTextInputLayout = new int[]{16842752, 16843088, 16843296, 2130969177, 2130969403};
    public static final int[] DoNotDisturbDayView = new int[]{16843033, 2130968803, 2130968825};
    public static final int[] ExtendedSwitch = new int[]{16842784, 16843033, 16843233};
    public static final int[] KeywordCompletionTokenView = new int[]{2130969369, 2130969370, 2130969371};
    public static final int[] SpinnerAttrs = new int[]{16843033, 16843087, 16843233};
    public static final int[] ToggleAttrs = new int[]{16842901, 16842904, 16842927, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273};
}
