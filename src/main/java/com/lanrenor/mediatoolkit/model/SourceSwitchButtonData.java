/*
 * Holds the display data for a switch over sources of one type: a title, texts for the all-on, off
 * and all-except states, the list of source strings, a flag for whether the sources are specific,
 * and a mutable checked state. Only the checked state has a setter; every other field is fixed at
 * construction, either directly or through the masked constructor that fills defaults. equals,
 * hashCode and toString cover all eight fields, isChecked included, so a call to setChecked
 * changes equality and the hash.
 */
package com.lanrenor.mediatoolkit.model;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SourceSwitchButtonData {

    private String sourceType;

    private String title;

    private String allOnDescription;

    private String offDescription;

    public String getExceptPrefixDescription() {
        return exceptPrefixDescription;
    }

    private String exceptPrefixDescription;

    /**
     * Stored and returned as the same list reference, so changes the caller makes to that list
     * show through here and in equals and hashCode.
     */
    private List<String> sources;

    private boolean areSourcesSpecific;

    private boolean isChecked;

    public String getSourceType() { return sourceType; }

    public String getTitle() { return title; }

    public String getAllOnDescription() { return allOnDescription; }

    public String getOffDescription() { return offDescription; }

    public List<String> getSources() { return sources; }

    public boolean getAreSourcesSpecific() { return areSourcesSpecific; }

    public boolean isChecked() { return isChecked; }

    /**
     * Because isChecked takes part in equals and hashCode, changing it while the object sits in a
     * hash-based set or map leaves it filed under its old hash.
     */
    public void setChecked(boolean checked) { isChecked = checked; }

    public SourceSwitchButtonData(String sourceType, String title, String allOnDescription, String offDescription, String exceptPrefixDescription, List<String> sources, boolean areSourcesSpecific, boolean isChecked) {
        this.sourceType = sourceType;
        this.title = title;
        this.allOnDescription = allOnDescription;
        this.offDescription = offDescription;
        this.exceptPrefixDescription = exceptPrefixDescription;
        this.sources = sources;
        this.areSourcesSpecific = areSourcesSpecific;
        this.isChecked = isChecked;
    }

    // Bits of defaults mark the arguments that take their default value.
    public SourceSwitchButtonData(String sourceType, String title, String allOnDescription, String offDescription, String exceptPrefixDescription, List<String> sources, boolean areSourcesSpecific, boolean isChecked, int defaults, DefaultConstructorMarker marker) {
        // Bits 1 and 4 are never tested, so sourceType and allOnDescription always come from the
        // arguments. Bit 2 defaults title to empty, 8 gives Off, 0x10 gives All except, 0x20 an
        // empty list, and 0x40 and 0x80 set both flags true. For example, defaults 0x88 yields
        // offDescription Off and isChecked true.
        this(sourceType,
                (defaults & 2) != 0 ? "" : title,
                allOnDescription,
                (defaults & 8) != 0 ? "Off" : offDescription,
                (defaults & 0x10) != 0 ? "All except " : exceptPrefixDescription,
                (defaults & 0x20) != 0 ? CollectionsKt.<String>emptyList() : sources,
                (defaults & 0x40) != 0 ? true : areSourcesSpecific,
                (defaults & 0x80) != 0 ? true : isChecked);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SourceSwitchButtonData) {
                SourceSwitchButtonData data = (SourceSwitchButtonData) other;
                if (Intrinsics.areEqual(this.sourceType, data.sourceType) && Intrinsics.areEqual(this.title, data.title)
                        && Intrinsics.areEqual(this.allOnDescription, data.allOnDescription)
                        && Intrinsics.areEqual(this.offDescription, data.offDescription)
                        && Intrinsics.areEqual(this.exceptPrefixDescription, data.exceptPrefixDescription)
                        && Intrinsics.areEqual(this.sources, data.sources)
                        && this.areSourcesSpecific == data.areSourcesSpecific && this.isChecked == data.isChecked) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the eight fields left to right, multiplying by 31 after each, with null as 0 and
        // each boolean as 1 or 0.
        int result = (sourceType != null ? sourceType.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (allOnDescription != null ? allOnDescription.hashCode() : 0)) * 31;
        result = (result + (offDescription != null ? offDescription.hashCode() : 0)) * 31;
        result = (result + (exceptPrefixDescription != null ? exceptPrefixDescription.hashCode() : 0)) * 31;
        result = (result + (sources != null ? sources.hashCode() : 0)) * 31;
        result = (result + (areSourcesSpecific ? 1 : 0)) * 31;
        return result + (isChecked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SourceSwitchButtonData(sourceType=" + sourceType + ", title=" + title + ", allOnDescription=" + allOnDescription
                + ", offDescription=" + offDescription + ", exceptPrefixDescription=" + exceptPrefixDescription + ", sources=" + sources
                + ", areSourcesSpecific=" + areSourcesSpecific + ", isChecked=" + isChecked + ")";
    }
}
