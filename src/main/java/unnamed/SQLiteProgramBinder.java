/*
 * Adapts an Android SQLiteProgram to the ds1 calls by forwarding each one to the matching bind or
 * close call on the wrapped statement. Indices are 1-based, as SQLiteProgram requires.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SQLiteProgramBinder implements ds1 {
    public final SQLiteProgram statement;

    public SQLiteProgramBinder(final SQLiteProgram statement) {
        this.statement = statement;
    }

    @Override
    public final void J(final int index, final byte[] value) {
        this.statement.bindBlob(index, value);
    }

    /**
     * This method takes the value before the index, unlike the other methods, and swaps the two
     * when forwarding.
     */
    @Override
    public final void c(final double value, final int index) {
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void close() {
        this.statement.close();
    }

    @Override
    public final void e(final int index) {
        this.statement.bindNull(index);
    }

    @Override
    public final void h(final int index, final long value) {
        this.statement.bindLong(index, value);
    }

    @Override
    public final void n(final int index, final String value) {
        this.statement.bindString(index, value);
    }
}
