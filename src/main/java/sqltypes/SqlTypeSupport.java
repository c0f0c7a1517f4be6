/*
 * Probes once for java.sql and exposes Gson date types and adapter factories for the SQL classes.
 * All of them are null when the probe fails, so callers check SUPPORTS_SQL_TYPES or test each
 * field for null.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeSupport {

    public static final boolean SUPPORTS_SQL_TYPES;

    static {
        // java.sql may be missing on some platforms
        boolean sqlTypesSupported;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupported = false;
        }
        // The static block comes before the field initializers below, so they see the probed flag.
        SUPPORTS_SQL_TYPES = sqlTypesSupported;
    }

    /**
     * Each date type turns a parsed java.util.Date into its SQL class by copying the epoch
     * milliseconds.
     */
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_DATE_TYPE = SUPPORTS_SQL_TYPES ? new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
        @Override
        protected Date deserialize(java.util.Date value) {
            return new Date(value.getTime());
        }
    } : null;
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_TIMESTAMP_TYPE = SUPPORTS_SQL_TYPES ? new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
        @Override
        protected Timestamp deserialize(java.util.Date value) {
            return new Timestamp(value.getTime());
        }
    } : null;

    public static TypeAdapterFactory DATE_FACTORY = SUPPORTS_SQL_TYPES ? SqlDateAdapter.FACTORY : null;
    public static TypeAdapterFactory TIME_FACTORY = SUPPORTS_SQL_TYPES ? SqlTimeAdapter.FACTORY : null;
    public static TypeAdapterFactory TIMESTAMP_FACTORY = SUPPORTS_SQL_TYPES ? SqlTimestampAdapter.FACTORY : null;
}
