/*
 * Wraps a MentionsMetadata so that Gson nests it under the key mentions_metadata_task; equality
 * and the hash delegate to the wrapped value, and a null one hashes as 0.
 */
package com.lanrenor.mediatoolkit.model.api;

public final class MentionsMetadataRequest
{

	/**
	 * The JSON key differs from the field name, so renaming the field leaves the wire format
	 * unchanged.
	 */
	@com.google.gson.annotations.SerializedName("mentions_metadata_task")
	private final MentionsMetadata mentionsMetadata;

	public MentionsMetadataRequest(MentionsMetadata mentionsMetadata)
	{
		this.mentionsMetadata = mentionsMetadata;
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			if (!(object instanceof MentionsMetadataRequest) || !kotlin.jvm.internal.Intrinsics.areEqual(this.mentionsMetadata, ((MentionsMetadataRequest) object).mentionsMetadata))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		com.lanrenor.mediatoolkit.model.api.MentionsMetadata mentionsMetadata = this.mentionsMetadata;
		return mentionsMetadata != null ? mentionsMetadata.hashCode() : 0;
	}

	public String toString()
	{
		return "MentionsMetadataRequest(mentionsMetadata=" + this.mentionsMetadata + ")";
	}
}
