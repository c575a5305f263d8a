/*
 * Carries a JSON object across Android Parcels as its JSON text. writeToParcel writes toString()
 * as one string, and the Parcel constructor parses one string back. writeList writes an int count
 * followed by each entry, and readList reads that count and then that many entries, so the two
 * must be used as a pair on the same layout.
 */
package com.tencent.tmsecurelite.commom;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataEntity extends JSONObject implements Parcelable {
    public static final Parcelable.Creator<DataEntity> CREATOR;

    static {
        CREATOR = new DataEntityCreator();
    }

    public DataEntity() {
        super();
    }

    /**
     * Consumes one string from the parcel; text that is not a JSON object throws JSONException.
     */
    public DataEntity(Parcel parcel) throws JSONException {
        super(parcel.readString());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static ArrayList<DataEntity> readList(Parcel parcel) {
        ArrayList<DataEntity> list = new ArrayList<DataEntity>();
        try {
            // A zero or negative count reads no entries and returns an empty list.
            int count = parcel.readInt();
            list.ensureCapacity(count);
            int index;
            for(index = 0; index < count; ++index) {
                list.add(index, new DataEntity(parcel));
            }
        }
        catch(JSONException e) {
            // A malformed entry ends the list with the entries read so far.
            return list;
        }

        return list;
    }

    public static void writeList(List<DataEntity> list, Parcel parcel) {
        parcel.writeInt(list.size());
        Iterator<DataEntity> iterator = list.iterator();
        while(iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.toString());
        return;
    }
}
