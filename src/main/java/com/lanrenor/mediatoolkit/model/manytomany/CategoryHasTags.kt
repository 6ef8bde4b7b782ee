package com.lanrenor.mediatoolkit.model.manytomany

/**
 * Pairs a category id with a tag id, both zero by default.
 */
data class CategoryHasTags(var _categoryId: Long = 0, var _tagId: Long = 0)
