/*
 * Describes a digest job as nested Gson types: a mentions source, plus content made of a
 * distribution type, an export type and PDF options. Each nested class has a plain constructor, a
 * mask constructor that swaps chosen arguments for defaults, and a no-argument constructor that
 * passes a mask with every bit set. Defaults cascade downward: default content builds default
 * export content, which builds default PDF options, so one call to the single-argument
 * DigestJobData constructor yields a fully populated tree. Equality, hashing and text forms
 * recurse through the same tree field by field.
 */
package com.lanrenor.mediatoolkit.model.api;

public final class DigestJobData
{

	/**
	 * Serialized as mentions_source, and it shares the MentionsSource type with MentionsMetadata.
	 */
	@com.google.gson.annotations.SerializedName("mentions_source")
	private MentionsMetadata.MentionsSource mentionsSource;

	@com.google.gson.annotations.SerializedName("digest_job_content")
	private DigestJobContent digestJobContent;

	public DigestJobData(MentionsMetadata.MentionsSource mentionsSource, DigestJobContent digestJobContent)
	{
		this.mentionsSource = mentionsSource;
		this.digestJobContent = digestJobContent;
	}

	/**
	 * Bit 2 of mask replaces digestJobContent with fresh default content. Bit 1 is not read here,
	 * so mentionsSource is always taken as given, and the marker argument is ignored.
	 */
	public DigestJobData(MentionsMetadata.MentionsSource mentionsSource, DigestJobContent digestJobContent, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
	{
		// Example: with mask 2, 2 & 2 = 2 is nonzero, so a new DigestJobContent built with mask 3
		// is used and the null that was passed is discarded.
		this(mentionsSource, (mask & 2) != 0 ? new DigestJobContent(null, null, 3, null) : digestJobContent);
	}

	/**
	 * The default content goes with the given mentions.
	 */
	public DigestJobData(MentionsMetadata.MentionsSource mentionsSource)
	{
		this(mentionsSource, null, 2, null);
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			if (!(object instanceof DigestJobData) || !kotlin.jvm.internal.Intrinsics.areEqual(this.mentionsSource, ((DigestJobData) object).mentionsSource) || !kotlin.jvm.internal.Intrinsics.areEqual(this.digestJobContent, ((DigestJobData) object).digestJobContent))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		MentionsMetadata.MentionsSource mentionsSource = this.mentionsSource;
		// The hash is 31 times the source hash plus the content hash, with each null counting as
		// 0.
		int i = (mentionsSource != null ? mentionsSource.hashCode() : 0) * 31;
		DigestJobContent digestJobContent = this.digestJobContent;
		return i + (digestJobContent != null ? digestJobContent.hashCode() : 0);
	}

	public String toString()
	{
		return "DigestJobData(mentionsSource=" + this.mentionsSource + ", digestJobContent=" + this.digestJobContent + ")";
	}

	public static final class DigestJobContent
	{

		/**
		 * Serialized as distribution_type; Gson writes the enum by its constant name because no
		 * constant carries its own serialized name.
		 */
		@com.google.gson.annotations.SerializedName("distribution_type")
		private DistributionType distributionType;

		@com.google.gson.annotations.SerializedName("export_content")
		private ExportContent exportContent;

		public DigestJobContent(DistributionType distributionType, ExportContent exportContent)
		{
			this.distributionType = distributionType;
			this.exportContent = exportContent;
		}

		/**
		 * Bit 1 selects DOWNLOAD_LINK for the distribution type and bit 2 selects default export
		 * content; a clear bit keeps the passed value, nulls included.
		 */
		public DigestJobContent(DistributionType distributionType, ExportContent exportContent, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
		{
			this((mask & 1) != 0 ? DistributionType.DOWNLOAD_LINK : distributionType, (mask & 2) != 0 ? new ExportContent(null, null, 3, null) : exportContent);
		}

		/**
		 * Mask 3 sets both bits, giving DOWNLOAD_LINK with default export content.
		 */
		public DigestJobContent()
		{
			this(null, null, 3, null);
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof DigestJobContent) || !kotlin.jvm.internal.Intrinsics.areEqual(this.distributionType, ((DigestJobContent) object).distributionType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.exportContent, ((DigestJobContent) object).exportContent))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			DistributionType distributionType = this.distributionType;
			int result = (distributionType != null ? distributionType.hashCode() : 0) * 31;
			ExportContent exportContent = this.exportContent;
			return result + (exportContent != null ? exportContent.hashCode() : 0);
		}

		public String toString()
		{
			return "DigestJobContent(distributionType=" + this.distributionType + ", exportContent=" + this.exportContent + ")";
		}

		public enum DistributionType
		{
			DOWNLOAD_LINK, ATTACHMENT

		}
	}

	public static final class ExportContent
	{

		@com.google.gson.annotations.SerializedName("export_type")
		private ExportType exportType;

		@com.google.gson.annotations.SerializedName("pdf_export_info")
		private PdfExportInfo pdfExportInfo;

		public ExportContent(ExportType exportType, PdfExportInfo pdfExportInfo)
		{
			this.exportType = exportType;
			this.pdfExportInfo = pdfExportInfo;
		}

		/**
		 * Bit 1 forces PDF, the only ExportType constant, and bit 2 builds default PDF options
		 * through the mask-63 constructor.
		 */
		public ExportContent(ExportType exportType, PdfExportInfo pdfExportInfo, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
		{
			this((mask & 1) != 0 ? ExportType.PDF : exportType, (mask & 2) != 0 ? new PdfExportInfo(null, false, false, false, false, false, 63, null) : pdfExportInfo);
		}

		public ExportContent()
		{
			this(null, null, 3, null);
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				if (!(object instanceof ExportContent) || !kotlin.jvm.internal.Intrinsics.areEqual(this.exportType, ((ExportContent) object).exportType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.pdfExportInfo, ((ExportContent) object).pdfExportInfo))
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			ExportType exportType = this.exportType;
			int result = (exportType != null ? exportType.hashCode() : 0) * 31;
			PdfExportInfo pdfExportInfo = this.pdfExportInfo;
			return result + (pdfExportInfo != null ? pdfExportInfo.hashCode() : 0);
		}

		public String toString()
		{
			return "ExportContent(exportType=" + this.exportType + ", pdfExportInfo=" + this.pdfExportInfo + ")";
		}

		public enum ExportType
		{
			PDF

		}
	}

	public static final class PdfExportInfo
	{

		@com.google.gson.annotations.SerializedName("mode")
		private PdfExportMode mode;

		@com.google.gson.annotations.SerializedName("include_stats")
		private boolean includeStats;

		@com.google.gson.annotations.SerializedName("include_highlight")
		private boolean includeHighlight;

		@com.google.gson.annotations.SerializedName("include_numbers")
		private boolean includeNumbers;

		@com.google.gson.annotations.SerializedName("include_header_footer")
		private boolean includeHeaderFooter;

		@com.google.gson.annotations.SerializedName("include_images")
		private boolean includeImages;

		public PdfExportInfo(PdfExportMode mode, boolean includeStats, boolean includeHighlight, boolean includeNumbers, boolean includeHeaderFooter, boolean includeImages)
		{
			this.mode = mode;
			this.includeStats = includeStats;
			this.includeHighlight = includeHighlight;
			this.includeNumbers = includeNumbers;
			this.includeHeaderFooter = includeHeaderFooter;
			this.includeImages = includeImages;
		}

		/**
		 * Each of the six bits, from 1 up to 32, stands for one argument in order, and a set bit
		 * uses the default instead: BRIEF, stats off, highlight on, numbers on, header and footer
		 * off, images off.
		 */
		public PdfExportInfo(PdfExportMode mode, boolean includeStats, boolean includeHighlight, boolean includeNumbers, boolean includeHeaderFooter, boolean includeImages, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
		{
			this((mask & 1) != 0 ? PdfExportMode.BRIEF : mode, (mask & 2) != 0 ? false : includeStats, (mask & 4) != 0 ? true : includeHighlight, (mask & 8) != 0 ? true : includeNumbers, (mask & 16) != 0 ? false : includeHeaderFooter, (mask & 32) != 0 ? false : includeImages);
		}

		/**
		 * Mask 63 is binary 111111, which sets all six bits. Every argument passed here is
		 * therefore ignored, and the result has highlight and numbers on even though false is
		 * passed for them.
		 */
		public PdfExportInfo()
		{
			this(null, false, false, false, false, false, 63, null);
		}

		public boolean equals(Object object)
		{
			if (this != object)
			{
				// The mode is compared null-safely and the five flags directly; all six must
				// match.
				if (!(object instanceof PdfExportInfo) || !kotlin.jvm.internal.Intrinsics.areEqual(this.mode, ((PdfExportInfo) object).mode) || this.includeStats != ((PdfExportInfo) object).includeStats || this.includeHighlight != ((PdfExportInfo) object).includeHighlight || this.includeNumbers != ((PdfExportInfo) object).includeNumbers || this.includeHeaderFooter != ((PdfExportInfo) object).includeHeaderFooter || this.includeImages != ((PdfExportInfo) object).includeImages)
				{
					return false;
				}
			}
			return true;
		}

		public int hashCode()
		{
			PdfExportMode mode = this.mode;
			int result = (mode != null ? mode.hashCode() : 0) * 31;
			// Each flag adds 1 or 0 before the multiply by 31, so a flag's position changes its
			// weight. For default options with mode hash m, the result is
			// ((((31m+0)*31+1)*31+1)*31+0)*31+0.
			result = (result + (this.includeStats ? 1 : 0)) * 31;
			result = (result + (this.includeHighlight ? 1 : 0)) * 31;
			result = (result + (this.includeNumbers ? 1 : 0)) * 31;
			result = (result + (this.includeHeaderFooter ? 1 : 0)) * 31;
			return result + (this.includeImages ? 1 : 0);
		}

		public String toString()
		{
			return "PdfExportInfo(mode=" + this.mode + ", includeStats=" + this.includeStats + ", includeHighlight=" + this.includeHighlight + ", includeNumbers=" + this.includeNumbers + ", includeHeaderFooter=" + this.includeHeaderFooter + ", includeImages=" + this.includeImages + ")";
		}

		public enum PdfExportMode
		{
			BRIEF

		}
	}
}
