/*
 * Group is a DBFlow table row that Gson also maps from JSON, accepting both snake_case and
 * camelCase keys for the id and organization id. Its keywords live in a separate group-keyword
 * join table. When the in-memory list is empty, the getter queries that table, and save rewrites
 * this group's rows there before saving the group row itself. The member-id list carries no column
 * annotation, so it is carried only through JSON and parceling.
 */
package com.lanrenor.mediatoolkit.model

import app.db.tables.GroupTables
import com.lanrenor.mediatoolkit.model.manytomany.GroupHasKeywords
import com.lanrenor.mediatoolkit.model.manytomany.GroupHasKeywordsAdapter
import com.lanrenor.mediatoolkit.model.typeconverter.LongList
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Join.JoinType
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

@Table(database = GroupTables::class)
data class Group(@PrimaryKey @SerializedName("id", alternate = ["groupId"]) var id: Long = 0L,
                 @Column @SerializedName("organization_id", alternate = ["organizationId"]) var organizationId: Long = 0L,
                 @Column @SerializedName("name") var name: String = "",
                 @Column @SerializedName("changeable") var changeable: Boolean = true,
                 @Column @SerializedName("public") var publik: Boolean = false,
                 @Column @SerializedName("color") var color: String = "#000000",
                 @SerializedName("members_ids", alternate = []) var membersIds: LongList = LongList()) : BaseModel() {

    /**
     * Declared outside the constructor, so keywords take no part in the data-class equals,
     * hashCode and copy.
     */
    @SerializedName("keywords")
    var keywords: List<Keyword> = emptyList()

    // When no keywords are set, they are read from the group-keyword join table (not cached)
    get() {
        if (field.isEmpty()) {
            // The inner join matches each keyword's id to the link's keyword id for this group, so
            // links (5,10) and (5,11) yield keywords 10 and 11 for group 5.
            return SQLite.select().from(Keyword::class.java).join(GroupHasKeywords::class.java, JoinType.INNER).on(KeywordAdapter.id.eq(GroupHasKeywordsAdapter._keywordId)).where(GroupHasKeywordsAdapter._groupId.eq(id)).queryList()
        }
        return field
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        // Replace the stored group-keyword links with the current keywords
        Delete().from(GroupHasKeywords::class.java).where(GroupHasKeywordsAdapter._groupId.eq(id)).execute(databaseWrapper)

        for (keyword in keywords) {
            val cross = GroupHasKeywords(id, keyword.id)
            FlowManager.getModelAdapter(GroupHasKeywords::class.java).save(cross, databaseWrapper)
            // Each linked keyword row is saved too, so every link written here points at a stored
            // keyword.
            FlowManager.getModelAdapter(Keyword::class.java).save(keyword, databaseWrapper)
        }

        return super.save(databaseWrapper)
    }

    /**
     * Overrides the data-class toString, so a group prints as its name alone.
     */
    override fun toString(): String {
        return name
    }

}
