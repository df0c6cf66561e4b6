/*
 * Enumerates SQL column types and constraints, each holding its SQL text, such as NOT NULL.
 */
package unnamed;

public enum SqlColumnType {
    INTEGER("INTEGER"),
    TEXT("TEXT"),
    UNIQUE("UNIQUE"),
    NOT_NULL("NOT NULL"),
    LONG("LONG"),
    BLOB("BLOB"),
    REAL("REAL"),
    NUMERIC("NUMERIC");

    public final String sqlName;

    SqlColumnType(String sqlName) {
        this.sqlName = sqlName;
    }
}
