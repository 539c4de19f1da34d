/*
 * A single SQLiteOpenHelper at schema version 1 plus its DAO. insert turns the entity's data list
 * into JSON text, getOldest reads rows back in id order, and delete removes rows by id.
 * AgathaLogWorker pairs getOldest with delete, so a row leaves the table only after its upload.
 */
package com.torlanix.base.agatha.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.analytics.agatha.AgathaEventData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import k2.AgathaLogEntity

/**
 * The device-side store of Agatha events waiting for upload (one table, "agatha_log"). A plain
 * SQLite helper: the build runs no Room code generation.
 */
class AgathaDataBase private constructor(context: Context) :
    SQLiteOpenHelper(context, "agatha_log.db", null, 1) {

    /**
     * The DAO is built once per helper and opens its databases through this helper.
     */
    private val dao = AgathaLogDao(this)

    fun agathaLogDao(): AgathaLogDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT never reuses an id, so ordering by id follows insertion order. Only data,
        // guid and userId may be NULL.
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, userAgent TEXT NOT NULL, " +
                "event TEXT NOT NULL, timestamp INTEGER NOT NULL, data TEXT, lang TEXT NOT NULL, " +
                "appVersionSha TEXT NOT NULL, appVersion TEXT NOT NULL, shopId TEXT NOT NULL, " +
                "market TEXT NOT NULL, env TEXT NOT NULL, guid TEXT, userId TEXT, osVersion TEXT NOT NULL, " +
                "deviceName TEXT NOT NULL, platform TEXT NOT NULL)"
        )
    }

    /**
     * Nothing is migrated. A higher version number passed to the constructor would leave the
     * existing table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        internal const val TABLE = "agatha_log"

        @Volatile
        private var instance: AgathaDataBase? = null

        @JvmStatic
        fun getInstance(context: Context): AgathaDataBase =
            instance ?: synchronized(this) {
                // The application context is stored rather than the caller's. @Volatile together
                // with the second null check inside the lock means only one instance is built.
                instance ?: AgathaDataBase(context.applicationContext).also { instance = it }
            }
    }
}

class AgathaLogDao internal constructor(private val helper: SQLiteOpenHelper) {

    private val gson = Gson()
    /**
     * Captures the generic type List<AgathaEventData>, which Gson needs to parse the data column
     * back into a typed list.
     */
    private val dataType = object : TypeToken<List<AgathaEventData>>() {}.type

    fun insert(log: AgathaLogEntity): Long {
        val values = ContentValues().apply {
            put("userAgent", log.userAgent)
            put("event", log.event)
            put("timestamp", log.timestamp)
            // A null data list is stored as SQL NULL; otherwise it is stored as JSON array text.
            put("data", log.data?.let { gson.toJson(it) })
            put("lang", log.lang)
            put("appVersionSha", log.appVersionSha)
            put("appVersion", log.appVersion)
            put("shopId", log.shopId)
            put("market", log.market)
            put("env", log.env)
            put("guid", log.guid)
            put("userId", log.userId)
            put("osVersion", log.osVersion)
            put("deviceName", log.deviceName)
            put("platform", log.platform)
        }
        // Returns the new row id, or -1 if SQLite rejected the row, for example a null value in a
        // NOT NULL column.
        return helper.writableDatabase.insert(AgathaDataBase.TABLE, null, values)
    }

    /** The oldest [limit] events, oldest first. */
    fun getOldest(limit: Int): List<AgathaLogEntity> =
        helper.readableDatabase.rawQuery(
            "SELECT * FROM ${AgathaDataBase.TABLE} ORDER BY id LIMIT ?", arrayOf(limit.toString())
        ).use { cursor ->
            val list = ArrayList<AgathaLogEntity>()
            // Each row becomes one entity; use closes the cursor even if read throws.
            while (cursor.moveToNext()) list.add(read(cursor))
            list
        }

    fun delete(ids: List<Long>) {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            // All the deletes run in one transaction: if any of them throws,
            // setTransactionSuccessful is skipped, and endTransaction rolls every delete back.
            for (id in ids) db.delete(AgathaDataBase.TABLE, "id = ?", arrayOf(id.toString()))
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun read(c: Cursor): AgathaLogEntity {
        // getColumnIndexOrThrow throws if a column is missing, rather than reading from index -1.
        fun text(name: String): String? = c.getString(c.getColumnIndexOrThrow(name))
        // Columns declared NOT NULL fall back to an empty string through orEmpty. guid and userId
        // stay nullable, and data is parsed from JSON only when present.
        return AgathaLogEntity(
            id = c.getLong(c.getColumnIndexOrThrow("id")),
            userAgent = text("userAgent").orEmpty(),
            event = text("event").orEmpty(),
            timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp")),
            data = text("data")?.let { gson.fromJson<List<AgathaEventData>>(it, dataType) },
            lang = text("lang").orEmpty(),
            appVersionSha = text("appVersionSha").orEmpty(),
            appVersion = text("appVersion").orEmpty(),
            shopId = text("shopId").orEmpty(),
            market = text("market").orEmpty(),
            env = text("env").orEmpty(),
            guid = text("guid"),
            userId = text("userId"),
            osVersion = text("osVersion").orEmpty(),
            deviceName = text("deviceName").orEmpty(),
            platform = text("platform").orEmpty(),
        )
    }
}
