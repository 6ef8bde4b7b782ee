/*
 * Models a metadata task on mentions for Gson: an optional sentiment, irrelevant flag and tag id,
 * an operation of SET or UNSET, and a mentions source. The source names a data source type and a
 * list of picked mentions. Each picked mention points at a group, an optional keyword and a
 * MentionId, which pairs a numeric id with a source type string. Every class gets value equality
 * and hashing field by field, and nested types and the list are compared through their own equals.
 */
package com.lanrenor.mediatoolkit.model.api;

import com.lanrenor.mediatoolkit.model.Mention;

import java.util.List;

public final class MentionsMetadata
{

	@com.google.gson.annotations.SerializedName("sentiment")
	private final Mention.Sentiment sentiment;

	/**
	 * Boxed so that the flag can be left null; a null hashes as 0 and compares equal only to
	 * another null.
	 */
	@com.google.gson.annotations.SerializedName("irrelevant")
	private final Boolean irrelevant;

	/**
	 * Unlike sentiment and irrelevant, the fields tagId, operation and mentionsSource are not
	 * final, though no method here changes them.
	 */
	@com.google.gson.annotations.SerializedName("tag_id")
	private Long tagId;

	@com.google.gson.annotations.SerializedName("operation")
	private Operation operation;

	@com.google.gson.annotations.SerializedName("mentions_source")
	private MentionsSource mentionsSource;

	public MentionsMetadata(Mention.Sentiment sentiment, Boolean irrelevant, Long tagId, Operation operation, MentionsSource mentionsSource)
	{
		this.sentiment = sentiment;
		this.irrelevant = irrelevant;
		this.tagId = tagId;
		this.operation = operation;
		this.mentionsSource = mentionsSource;
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			// All five fields are compared null-safely, and the first mismatch ends the check.
			if (!(object instanceof MentionsMetadata) || !kotlin.jvm.internal.Intrinsics.areEqual(this.sentiment, ((MentionsMetadata) object).sentiment) || !kotlin.jvm.internal.Intrinsics.areEqual(this.irrelevant, ((MentionsMetadata) object).irrelevant) || !kotlin.jvm.internal.Intrinsics.areEqual(this.tagId, ((MentionsMetadata) object).tagId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.operation, ((MentionsMetadata) object).operation) || !kotlin.jvm.internal.Intrinsics.areEqual(this.mentionsSource, ((MentionsMetadata) object).mentionsSource))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		Mention.Sentiment sentiment = this.sentiment;
		int result = (sentiment != null ? sentiment.hashCode() : 0) * 31;
		Boolean irrelevant = this.irrelevant;
		// Boolean.hashCode gives 1231 for true and 1237 for false, so a null irrelevant, which
		// adds 0, hashes differently from false.
		result = (result + (irrelevant != null ? irrelevant.hashCode() : 0)) * 31;
		Long tagId = this.tagId;
		result = (result + (tagId != null ? tagId.hashCode() : 0)) * 31;
		Operation operation = this.operation;
		result = (result + (operation != null ? operation.hashCode() : 0)) * 31;
		MentionsSource mentionsSource = this.mentionsSource;
		return result + (mentionsSource != null ? mentionsSource.hashCode() : 0);
	}

	public String toString()
	{
		return "MentionsMetadata(sentiment=" + this.sentiment + ", irrelevant=" + this.irrelevant + ", tagId=" + this.tagId + ", operation=" + this.operation + ", mentionsSource=" + this.mentionsSource + ")";
	}

	public enum Operation
	{
		SET, UNSET

	}

	public enum DataSourceType
	{
		FEED, PICKY

	}

	public static final class MentionsSource
	{

		@com.google.gson.annotations.SerializedName("data_source_type")
		private DataSourceType sourceType;

		/**
		 * The list is compared and hashed by List equality, so the same mentions in a different
		 * order make a different source.
		 */
		@com.google.gson.annotations.SerializedName("picked_mentions")
		private List<PickedMention> pickedMentions;

		public MentionsSource(DataSourceType sourceType, List<PickedMention> pickedMentions)
		{
			this.sourceType = sourceType;
			this.pickedMentions = pickedMentions;
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof MentionsSource) || !kotlin.jvm.internal.Intrinsics.areEqual(this.sourceType, ((MentionsSource) object).sourceType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pickedMentions, ((MentionsSource) object).pickedMentions))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			DataSourceType sourceType = this.sourceType;
			int result = (sourceType != null ? sourceType.hashCode() : 0) * 31;
			List<PickedMention> pickedMentions = this.pickedMentions;
			return result + (pickedMentions != null ? pickedMentions.hashCode() : 0);
		}

		public String toString()
		{
			return "MentionsSource(sourceType=" + this.sourceType + ", pickedMentions=" + this.pickedMentions + ")";
		}
	}

	public static final class PickedMention
	{

		@com.google.gson.annotations.SerializedName("keyword_id")
		private final Long keywordId;

		/**
		 * Primitive, so unlike the boxed keywordId it can never be null.
		 */
		@com.google.gson.annotations.SerializedName("group_id")
		private final long groupId;

		@com.google.gson.annotations.SerializedName("mention_id")
		private final MentionId mentionId;

		/**
		 * keywordId may be null; groupId and mentionId are stored as given, with no checks.
		 */
		public PickedMention(Long keywordId, long groupId, MentionId mentionId)
		{
			this.keywordId = keywordId;
			this.groupId = groupId;
			this.mentionId = mentionId;
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof PickedMention) || !kotlin.jvm.internal.Intrinsics.areEqual(this.keywordId, ((PickedMention) object).keywordId) || this.groupId != ((PickedMention) object).groupId || !kotlin.jvm.internal.Intrinsics.areEqual(this.mentionId, ((PickedMention) object).mentionId))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			Long keywordId = this.keywordId;
			int result = (keywordId != null ? keywordId.hashCode() : 0) * 31;
			long l = this.groupId;
			MentionId mentionId = this.mentionId;
			// groupId is folded to an int by XOR of its high and low 32 bits, as Long.hashCode
			// does. For a null keywordId, groupId 1 and a null mentionId, the result is (0 + 1) *
			// 31 + 0 = 31.
			return ((result + (int) (l ^ (l >>> 32))) * 31) + (mentionId != null ? mentionId.hashCode() : 0);
		}

		public String toString()
		{
			return "PickedMention(keywordId=" + this.keywordId + ", groupId=" + this.groupId + ", mentionId=" + this.mentionId + ")";
		}
	}

	public static final class MentionId
	{

		/**
		 * The nested object's own key is also mention_id, so in JSON the id sits as mention_id
		 * inside the mention_id of a PickedMention.
		 */
		@com.google.gson.annotations.SerializedName("mention_id")
		private final long mentionId;

		@com.google.gson.annotations.SerializedName("source_type")
		private final String sourceType;

		public MentionId(long mentionId, String sourceType)
		{
			this.mentionId = mentionId;
			this.sourceType = sourceType;
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof MentionId) || this.mentionId != ((MentionId) object).mentionId || !kotlin.jvm.internal.Intrinsics.areEqual(this.sourceType, ((MentionId) object).sourceType))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			long l = this.mentionId;
			String sourceType = this.sourceType;
			// Example: mentionId 5 with a null sourceType hashes to 5 * 31 + 0 = 155.
			return (((int) (l ^ (l >>> 32))) * 31) + (sourceType != null ? sourceType.hashCode() : 0);
		}

		public String toString()
		{
			return "MentionId(mentionId=" + this.mentionId + ", sourceType=" + this.sourceType + ")";
		}
	}
}
