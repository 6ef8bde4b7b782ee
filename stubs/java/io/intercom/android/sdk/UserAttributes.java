/*
 * Plain stand-in for the Intercom support-chat SDK (a sign-in and support service that is not
 * rebuilt here): it keeps what the app hands it in memory and shows nothing.
 */
package io.intercom.android.sdk;

public final class UserAttributes {
    final Company company;

    UserAttributes(Company company) {
        this.company = company;
    }

    public static final class Builder {
        private Company company;

        public Builder withCompany(Company company) {
            this.company = company;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(company);
        }
    }
}
