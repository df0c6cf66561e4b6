/*
 * Holds one thumbnail record: file location, storage, document metadata and an optional bitmap.
 */
package com.privenex.common.room.thumbnail

import android.graphics.Bitmap

/**
 * Every field has a default, so an empty instance can be filled in later.
 */
data class ThumbnailDBEntity(
    var id: Long? = null,
    var fileName: String = "",
    var path: String = "",

    var storageId: String = "",
    var storageName: String = "",

    var title: String = "",
    var writer: String = "",
    var lastEditor: String = "",
    var page: Int = 0,
    var word: Int = 0,
    var lastModified: Long = 0,
    var bitmapThumbnail: Bitmap? = null
)
