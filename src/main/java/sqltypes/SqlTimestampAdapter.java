/*
 * Handles java.sql.Timestamp by delegating to whatever adapter Gson holds for java.util.Date, and
 * wraps the parsed value in a Timestamp on read.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                // Looked up when this factory matches, so the Timestamp format follows the Date
                // adapter registered with this Gson instance.
                TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
            }
            return null;
        }
    };

    private final TypeAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(TypeAdapter<Date> dateTypeAdapter) {
        this.dateAdapter = dateTypeAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so it passes straight through. Only what the Date
        // adapter writes is kept, and read rebuilds the Timestamp from whole milliseconds, so
        // sub-millisecond nanoseconds are not restored.
        dateAdapter.write(out, value);
    }
}
