package com.privenex.common.room.recent

import androidx.room.Entity
import androidx.room.PrimaryKey

// 최근문서 DB Entity
@Entity(tableName = "recent_table")
data class HomeRecentDBEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var fileName: String = "",
    var path: String = "",
    var size: Long = 0,
    var lastAccessed: Long = 0,
    var thumbnailDrawableId: Int = 0,
    var isDirectory: String = "false",
    var isFavorite: String = "false",
)
