package com.lanrenor.mediatoolkit.model.typeconverter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The parcel holds exactly one int per list: write emits one and read consumes that same one.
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
     * Three outcomes follow the int read: a new empty LongList, an already built list returned as
     * is, or ParcelerRuntimeException.
     */
    public static LongList read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int readInt = parcel.readInt();
        if (!identityMap.a(readInt)) {
            int reservation = identityMap.g();
            LongList longList = new LongList();
            // The new list is registered under both the reserved key and the key read from the
            // parcel.
            identityMap.f(reservation, longList);
            identityMap.f(readInt, longList);
            return longList;
        } else if (!identityMap.d(readInt)) {
            return (LongList) identityMap.b(readInt);
        } else {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
    }

    public static void write(LongList longList, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.c(longList);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.e(longList));
        }
    }

    public int describeContents() {
        return 0;
    }

    public LongList getParcel() {
        return this.longList$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each call gets a fresh IdentityCollection, so ids are shared only within one
        // writeToParcel call.
        write(this.longList$$0, parcel, flags, new org.parceler.IdentityCollection());
    }
}
