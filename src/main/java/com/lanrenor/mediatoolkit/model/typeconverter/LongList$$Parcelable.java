/*
 * Carries a LongList through an Android Parcel, using an IdentityCollection to give each list an
 * int identity. On a list's first appearance in the map, write emits the identity, the size and
 * every long; after that it emits only the identity. read mirrors this: it builds a new list for
 * an unseen identity and returns the stored one for a known identity.
 */
package com.lanrenor.mediatoolkit.model.typeconverter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The parcel holds the list's identity int, then its elements the first time the list is written.
 */
public class LongList$$Parcelable implements Parcelable, ParcelWrapper<LongList> {
    public static final Parcelable.Creator<LongList$$Parcelable> CREATOR = new Parcelable.Creator<LongList$$Parcelable>() {
        public LongList$$Parcelable createFromParcel(Parcel parcel) {
            return new LongList$$Parcelable(LongList$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public LongList$$Parcelable[] newArray(int size) {
            return new LongList$$Parcelable[size];
        }
    };
    private LongList longList$$0;

    public LongList$$Parcelable(LongList longList) {
        this.longList$$0 = longList;
    }

    /**
     * Three outcomes follow the int read: a new LongList with the elements that follow, an already built list returned as
     * is, or ParcelerRuntimeException.
     */
    public static LongList read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int readInt = parcel.readInt();
        if (!identityMap.containsKey(readInt)) {
            // The new list is registered under the identity before its elements are read, so any
            // later reference to that identity in the same map resolves to this instance.
            int reservation = identityMap.reserve();
            LongList longList = new LongList();
            identityMap.put(reservation, longList);
            identityMap.put(readInt, longList);
            // The element count comes first; a count of zero or less leaves the list empty.
            for (int i = parcel.readInt(); i > 0; i--) {
                longList.add(parcel.readLong());
            }
            return longList;
        } else if (!identityMap.isReserved(readInt)) {
            return (LongList) identityMap.get(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    public static void write(LongList longList, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A result of -1 is taken to mean the list has not been written with this map yet;
        // otherwise only its identity is written, and read returns the earlier instance.
        int identity = identityMap.getKey(longList);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(longList));
            parcel.writeInt(longList.size());
            for (Long item : longList) {
                parcel.writeLong(item);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public LongList getParcel() {
        return this.longList$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per call means identities never carry over between separate writeToParcel
        // calls.
        write(this.longList$$0, parcel, flags, new org.parceler.IdentityCollection());
    }
}
