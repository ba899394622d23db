/*
 * Stand-in for com.google.android.gms.auth.api.credentials.Credential (Google Play services Smart
 * Lock, not taken from the registry here per the project's decision): an id (the e-mail) with a
 * name and either a password or the account type of an identity provider.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {

    private final String id;
    private final String name;
    private final String password;
    private final String accountType;

    Credential(String id, String name, String password, String accountType) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.accountType = accountType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountType() {
        return accountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(accountType);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel in) {
            return new Credential(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };

    public static class Builder {

        private final String id;
        private String name;
        private String password;
        private String accountType;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        /**
         * This stub builds from any values, while the Play services Credential rejects a null or
         * empty id and a password set together with an account type.
         */
        public Credential build() {
            return new Credential(id, name, password, accountType);
        }
    }
}
