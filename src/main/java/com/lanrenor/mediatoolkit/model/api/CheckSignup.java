/*
 * Carries an email and an app token as a Gson request body under the keys email and appToken, with
 * value equality over both fields.
 */
package com.lanrenor.mediatoolkit.model.api;

public final class CheckSignup
{

	@com.google.gson.annotations.SerializedName("email")
	private final String email;

	@com.google.gson.annotations.SerializedName("appToken")
	private final String appToken;

	public CheckSignup(String email, String appToken)
	{
		this.email = email;
		this.appToken = appToken;
	}

	public boolean equals(Object object)
	{
		if (this != object)
		{
			// Both fields are compared null-safely, so two instances with a null email and equal
			// tokens count as equal.
			if (!(object instanceof CheckSignup) || !kotlin.jvm.internal.Intrinsics.areEqual(this.email, ((CheckSignup) object).email) || !kotlin.jvm.internal.Intrinsics.areEqual(this.appToken, ((CheckSignup) object).appToken))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		// The hash is 31 times the email hash plus the token hash, and a null field adds 0.
		int hashCode = (this.email != null ? this.email.hashCode() : 0) * 31;
		return hashCode + (this.appToken != null ? this.appToken.hashCode() : 0);
	}

	public String toString()
	{
		return "CheckSignup(email=" + this.email + ", appToken=" + this.appToken + ")";
	}

}
