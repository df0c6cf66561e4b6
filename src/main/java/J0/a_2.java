package J0;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** androidx.sqlite's SupportSQLiteDatabase under the obfuscated name the code uses. */
public interface a_2 extends SupportSQLiteDatabase {
}
