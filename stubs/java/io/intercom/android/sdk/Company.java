/*
 * Plain stand-in for the Intercom support-chat SDK (a sign-in and support service that is not
 * rebuilt here): it keeps what the app hands it in memory and shows nothing.
 */
package io.intercom.android.sdk;

public final class Company {
    final String name;
    final String companyId;

    Company(String name, String companyId) {
        this.name = name;
        this.companyId = companyId;
    }

    public static final class Builder {
        private String name;
        private String companyId;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Company build() {
            return new Company(name, companyId);
        }
    }
}
