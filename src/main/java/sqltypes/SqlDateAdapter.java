/*
 * Converts java.sql.Date values to and from JSON strings in the pattern MMM d, yyyy, with JSON
 * null mapping to null both ways. The factory hands out a new adapter for that exact class only.
 * Each adapter locks on itself around its one shared formatter, and parse failures become a
 * JsonSyntaxException naming the input and its JSON path.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter<Date> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only the exact raw type matches; for any other type, subclasses included, returning
            // null lets Gson try its next factory.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * Uses the default locale and time zone; the pattern has no time fields, so a parsed value
     * lands at midnight local time.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            // SimpleDateFormat is not thread-safe
            synchronized (this) {
                java.util.Date utilDate = dateFormat.parse(s);
                return new Date(utilDate.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path "
                    + in.getPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        String sqlDateString;
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (this) {
            sqlDateString = dateFormat.format(value);
        }
        out.value(sqlDateString);
    }
}
