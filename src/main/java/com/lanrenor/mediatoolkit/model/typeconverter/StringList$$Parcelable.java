/*
 * Carries a StringList through an Android Parcel, using an IdentityCollection to give each list an
 * int identity. On a list's first appearance in the map, write emits the identity followed by the
 * strings via writeStringList; after that it emits only the identity. read mirrors this: it fills
 * a new list for an unseen identity and returns the stored one for a known identity.
 */
package com.lanrenor.mediatoolkit.model.typeconverter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The parcel holds the list's identity int, then its elements the first time the list is written.
 */
public class StringList$$Parcelable implements Parcelable, ParcelWrapper<StringList> {
    public static final Parcelable.Creator<StringList$$Parcelable> CREATOR = new Parcelable.Creator<StringList$$Parcelable>() {
        public StringList$$Parcelable createFromParcel(Parcel parcel) {
            return new StringList$$Parcelable(StringList$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public StringList$$Parcelable[] newArray(int size) {
            return new StringList$$Parcelable[size];
        }
    };
    private StringList stringList$$0;

    public StringList$$Parcelable(StringList stringList) {
        this.stringList$$0 = stringList;
    }

    /**
     * Three outcomes follow the int read: a new StringList with the elements that follow, an already built list returned
     * as is, or ParcelerRuntimeException.
     */
    public static StringList read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int readInt = parcel.readInt();
        if (!identityMap.containsKey(readInt)) {
            // Registering the list under the identity before filling it lets later references to
            // that identity in this map resolve to the same instance.
            int reservation = identityMap.reserve();
            StringList stringList = new StringList();
            identityMap.put(reservation, stringList);
            identityMap.put(readInt, stringList);
            // readStringList fills the already registered list in place, so the object stored in
            // the map is the one returned.
            parcel.readStringList(stringList);
            return stringList;
        } else if (!identityMap.isReserved(readInt)) {
            return (StringList) identityMap.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    public static void write(StringList stringList, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A result of -1 is taken to mean this list is new to the map, so its strings follow the
        // identity.
        int identity = identityMap.getKey(stringList);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(stringList));
            parcel.writeStringList(stringList);
        }
    }

    public int describeContents() {
        return 0;
    }

    public StringList getParcel() {
        return this.stringList$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.stringList$$0, parcel, flags, new org.parceler.IdentityCollection());
    }
}
