/*
 * Parses, keeps and writes back the web API's "/Date(ms[+zone])/" text. A Gson adapter reads a
 * string through parse() or wraps a bare number, and writes the kept raw text when there is one.
 * Otherwise it rebuilds the text from time and timezone. Parcelling writes and reads the three
 * strings in one fixed order. getTimeLong turns the kept time text into a number, falling back to
 * 0.
 */
package com.torlanix.data.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A date as the web API sends it: "/Date(1500000000000+0800)/". raw keeps the text, time the epoch
 * milliseconds (as text) and timezone the offset (as text, e.g. "+0800", or "0" when absent).
 */
@JsonAdapter(TorlanixDate.Adapter.class)
public final class TorlanixDate implements Parcelable {

    public static final Parcelable.Creator<TorlanixDate> CREATOR = new Parcelable.Creator<TorlanixDate>() {
        @Override
        public TorlanixDate createFromParcel(Parcel source) {
            // Reads raw, time, timezone in the order writeToParcel writes them; changing one side
            // without the other swaps the fields.
            return new TorlanixDate(source.readString(), source.readString(), source.readString());
        }

        @Override
        public TorlanixDate[] newArray(int size) {
            return new TorlanixDate[size];
        }
    };

    /**
     * Group 1 is the signed millisecond count and group 2 the optional signed offset; find() lets
     * the form sit inside longer text, e.g. "/Date(-5)/" gives time "-5", zone "0".
     */
    private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d+)?\\)/");

    private final String raw;
    private final String time;
    private final String timezone;

    /**
     * With empty raw the adapter rebuilds the text, so this writes "/Date(0)/".
     */
    public TorlanixDate() {
        this("", "0", "0");
    }

    public TorlanixDate(String raw, String time, String timezone) {
        this.raw = raw;
        this.time = time;
        this.timezone = timezone;
    }

    /** Parses "/Date(ms[+zone])/"; a text that is not in that form gives time "0". */
    public static TorlanixDate parse(String raw) {
        if (raw == null) return null;
        Matcher m = DATE.matcher(raw);
        if (m.find()) {
            return new TorlanixDate(raw, m.group(1), m.group(2) == null ? "0" : m.group(2));
        }
        return new TorlanixDate(raw, "0", "0");
    }

    public String getRaw() {
        return raw;
    }

    public String getTime() {
        return time;
    }

    public String getTimezone() {
        return timezone;
    }

    /** The epoch milliseconds; 0 when time is not a number (e.g. "null"). */
    public long getTimeLong() {
        try {
            // Drops any fraction first, so "12.7" gives 12; null, non-numeric or out-of-range text
            // gives 0.
            return Long.parseLong(time.contains(".") ? time.substring(0, time.indexOf('.')) : time);
        } catch (NumberFormatException | NullPointerException e) {
            return 0L;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(raw);
        dest.writeString(time);
        dest.writeString(timezone);
    }

    @Override
    public String toString() {
        return raw;
    }

    /** Reads and writes the "/Date(ms+zone)/" text; a bare number is taken as milliseconds. */
    public static final class Adapter extends TypeAdapter<TorlanixDate> {
        @Override
        public void write(JsonWriter out, TorlanixDate value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else if (value.raw != null && !value.raw.isEmpty()) {
                out.value(value.raw);
            } else {
                // A zone of "0" means no offset, so it is left out of the rebuilt text.
                String zone = "0".equals(value.timezone) ? "" : value.timezone;
                out.value("/Date(" + value.getTimeLong() + zone + ")/");
            }
        }

        @Override
        public TorlanixDate read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.NUMBER) {
                // Reads the number as text, so 1500 keeps its digits and becomes raw
                // "/Date(1500)/", time "1500", zone "0".
                String ms = in.nextString();
                return new TorlanixDate("/Date(" + ms + ")/", ms, "0");
            }
            return parse(in.nextString());
        }
    }
}
