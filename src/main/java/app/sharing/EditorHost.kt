package app.sharing

import androidx.sqlite.db.SupportSQLiteDatabase

/** A block that runs against an open database connection (AppUtils.withConnection). */
typealias EditorHost = suspend (SupportSQLiteDatabase) -> Any?
