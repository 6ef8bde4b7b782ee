/*
 * Holds the single allowed flag that Gson reads from a response; the class declares no
 * constructor, so the flag stays false when the key is absent.
 */
package com.lanrenor.mediatoolkit.model.api;

public final class CheckSignupResponse
{

	@com.google.gson.annotations.SerializedName("allowed")
	private boolean allowed;

	public final boolean getAllowed()
	{
		return this.allowed;
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			if (!(object instanceof CheckSignupResponse) || this.allowed != ((CheckSignupResponse) object).allowed)
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		// Hashes to 1 when allowed and 0 otherwise, which agrees with equals, since equals
		// compares only this flag.
		boolean allowed = this.allowed;
		int i = 0;

		if (allowed)
		{
			i = 1;
		}
		return i;
	}

	public String toString()
	{
		return "CheckSignupResponse(allowed=" + this.allowed + ")";
	}

}
