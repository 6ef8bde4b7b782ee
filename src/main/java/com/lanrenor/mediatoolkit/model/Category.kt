/*
 * Category is a DBFlow table row with a name and a caller-assigned id, plus tags linked to it
 * through the CategoryHasTags join table. The tags come from Gson or, when that list is empty,
 * from a join query. save rewrites the join rows and each tag before saving the row itself.
 */
package com.lanrenor.mediatoolkit.model

import app.db.tables.GroupTables
import com.lanrenor.mediatoolkit.model.manytomany.CategoryHasTags
import com.lanrenor.mediatoolkit.model.manytomany.CategoryHasTagsAdapter
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

@Table(database = GroupTables::class)
class Category(

    @Column @SerializedName("name") var name: String = "",
    @Column @PrimaryKey(autoincrement = false) @SerializedName("id") var id: Long = 0L
) : BaseModel() {

    /**
     * Not a column; Gson fills it from the tags key, and save persists it through the join table.
     */
    @SerializedName("tags")
    private var tags: List<Tag> = listOf()

    /**
     * Returns the loaded tags, or the tags linked to this category in the database when none were loaded.
     */
    fun getTags() = if (tags.isEmpty()) SQLite
        .select()
        .from(Tag::class.java)
        .innerJoin(CategoryHasTags::class.java)
        .on(TagAdapter.idProperty.eq(CategoryHasTagsAdapter._tagId))
        .where(CategoryHasTagsAdapter._categoryId.eq(id)).queryList()
    else tags

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        // All links for this id are removed first, so only the tags returned by getTags below stay
        // linked.
        SQLite
            .delete(CategoryHasTags::class.java)
            .where(CategoryHasTagsAdapter._categoryId.eq(id))
            .execute(databaseWrapper)

        getTags().forEach { tag ->
            val tags = CategoryHasTags(id, tag.id)
            FlowManager.getModelAdapter(CategoryHasTags::class.java).save(tags, databaseWrapper)
            // Each tag row is saved along with its link.
            FlowManager.getModelAdapter(Tag::class.java).save(tag, databaseWrapper)
        }

        return super.save(databaseWrapper)
    }

    /**
     * Compares only name and id and ignores tags; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(name=$name, id=$id)"
    }

    data class Tag(
        @SerializedName("id") var id: Long = 0L,
        @SerializedName("name") var name: String = ""
    )
}
