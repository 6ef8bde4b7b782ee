/*
 * Wraps a RefineFragments enum value so Android can put it in a Parcel through Parceler. The
 * CREATOR and writeToParcel both go through the static read and write pair, each with a fresh
 * IdentityCollection. A value is stored as an identity int followed by the constant's name. A
 * value already seen in the same collection is stored as the int alone. Null is written with a
 * null name and reads back as null.
 */
package com.lanrenor.mediatoolkit.querysetup.refinesearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrenor.mediatoolkit.querysetup.refinesearch.RefineSearchActivity.Companion.RefineFragments;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefineSearchActivity$Companion$RefineFragments$$Parcelable
implements Parcelable, ParcelWrapper<RefineFragments> {
    private RefineFragments refineFragments;
    public static final Parcelable.Creator<RefineSearchActivity$Companion$RefineFragments$$Parcelable> CREATOR = new Parcelable.Creator<RefineSearchActivity$Companion$RefineFragments$$Parcelable>(){


        @Override
        public RefineSearchActivity$Companion$RefineFragments$$Parcelable createFromParcel(Parcel parcel) {
            return new RefineSearchActivity$Companion$RefineFragments$$Parcelable(RefineSearchActivity$Companion$RefineFragments$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public RefineSearchActivity$Companion$RefineFragments$$Parcelable[] newArray(int size) {
            return new RefineSearchActivity$Companion$RefineFragments$$Parcelable[size];
        }
    };

    public RefineSearchActivity$Companion$RefineFragments$$Parcelable(RefineFragments refineFragments) {
        this.refineFragments = refineFragments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public RefineFragments getParcel() {
        return this.refineFragments;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        RefineSearchActivity$Companion$RefineFragments$$Parcelable.write(this.refineFragments, parcel, flags, new IdentityCollection());
    }

    /**
     * Reads the identity int first. If that identity is already in the map, the earlier instance
     * is returned. A reserved entry means an instance is still under construction, which would be
     * a loop, so reading stops with an exception.
     */
    public static RefineFragments read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (RefineFragments)identityMap.get(identity);
        }
        RefineFragments refineFragments = null;
        String name = parcel.readString();
        if (name != null) {
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant,
            // for example after a constant is renamed between write and read.
            refineFragments = RefineFragments.valueOf(name);
        }
        // Registering the result lets later occurrences of the same identity resolve to this
        // instance.
        identityMap.put(identity, refineFragments);
        return refineFragments;
    }

    /**
     * getKey returns -1 for a value not yet written. A known value writes only its identity, which
     * matches the early return in read.
     */
    public static void write(RefineFragments refineFragments, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(refineFragments);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(refineFragments));
        parcel.writeString(refineFragments == null ? null : refineFragments.name());
    }
}
