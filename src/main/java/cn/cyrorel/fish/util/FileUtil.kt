/*
 * Reads a photo's EXIF latitude and longitude into a Coordinate, passing longitude first, and
 * returns null when the tag is absent or the file can't be read.
 */
package cn.cyrorel.fish.util

import cn.cyrorel.fish.Coordinate

import androidx.exifinterface.media.ExifInterface

object FileUtil {
    fun parsePhotoGeo(photoPath: String): Coordinate? {
        try {
            val info = ExifInterface(photoPath).latLong ?: return null
            return Coordinate(info[1], info[0], 0.0, 0)
        } catch (e: Exception) {
            return null
        }
    }
}
