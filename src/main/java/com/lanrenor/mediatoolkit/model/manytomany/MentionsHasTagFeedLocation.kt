package com.lanrenor.mediatoolkit.model.manytomany

/**
 * Links a mention to a category and tag; all ids default zero.
 */
data class MentionsHasTagFeedLocation(var _mentionId: Long = 0, var _categoryId: Long = 0, var _tagId : Long = 0)
