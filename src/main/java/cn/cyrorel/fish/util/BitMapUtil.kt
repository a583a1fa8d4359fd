/*
 * Prepares photos for use. compress encodes a bitmap as JPEG bytes aimed at about 1 MB, and
 * rotateBitmap turns an image upright according to its EXIF orientation tag.
 */
package cn.cyrorel.fish.util

import android.graphics.Bitmap
import android.graphics.Matrix

import java.io.ByteArrayOutputStream

import androidx.exifinterface.media.ExifInterface

object BitMapUtil {
    fun compress(image: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // size is in KiB from the quality-100 encoding, using integer division; for example,
        // 3,500,000 bytes gives 3417.
        val size = outputStream.size() / 1024
        // Branches run from largest to smallest and the first match wins. For example, 3417 KiB
        // falls into the over-3072 branch and is re-encoded at quality 30, while sizes from 256 to
        // 2048 KiB keep the quality-100 bytes.
        when {
            size < 256 -> {
                return outputStream.toByteArray()
            }

            size > 5 * 1024 -> {
                outputStream.reset()
                image.compress(Bitmap.CompressFormat.JPEG, 20, outputStream)
            }

            size > 4 * 1024 -> {
                outputStream.reset()
                image.compress(Bitmap.CompressFormat.JPEG, 25, outputStream)
            }

            size > 3 * 1024 -> {
                outputStream.reset()
                image.compress(Bitmap.CompressFormat.JPEG, 30, outputStream)
            }

            size > 2 * 1024 -> {
                outputStream.reset()
                image.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
            }
        }
        // Whatever the branch left, this loop re-encodes at 90, 80 and so on down to 0 while the
        // output stays above 1024*1024 bytes. It returns the last attempt even if that never got
        // under the limit.
        var quality = 90
        while (outputStream.size() > 1024 * 1024 && quality >= 0) {
            outputStream.reset()
            image.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            quality -= 10
        }
        return outputStream.toByteArray()
    }

    fun rotateBitmap(image: Bitmap, exif: ExifInterface): Bitmap {
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val rotation = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        // Normal, flipped and missing orientations return the same Bitmap instance rather than a
        // new one.
        if (rotation == 0f) {
            return image
        }
        val matrix = Matrix()
        matrix.postRotate(rotation)
        return Bitmap.createBitmap(
            image,
            0,
            0,
            image.width,
            image.height,
            matrix,
            true
        )
    }
}
