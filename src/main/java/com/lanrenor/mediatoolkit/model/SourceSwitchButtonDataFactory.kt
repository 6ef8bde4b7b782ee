package com.lanrenor.mediatoolkit.model

/**
 * Builds a source row by argument name; the off and except texts take the class's defaults.
 */
fun SourceSwitchButtonData(
    sourceType: String,
    title: String,
    allOnDescription: String,
    sources: List<String>,
    sourcesChecked: Boolean,
    isChecked: Boolean
) = SourceSwitchButtonData(sourceType, title, allOnDescription, "Off", "All except ", sources, sourcesChecked, isChecked)
