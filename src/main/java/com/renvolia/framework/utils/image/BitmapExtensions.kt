package com.renvolia.framework.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.scale(
        width: Int,
        height: Int
) = scaleImage(
        originalImage = this,
        width = width,
        height = height
)

/**
 * This will scale images to the size required (by scaling to the width)
 * it will then centre the image vertically
 * Returns null in case of exception
 */
fun scaleImage(originalImage: Bitmap?, width: Int, height: Int): Bitmap? {

    // A null image, or a zero or negative width or height, makes this throw, and the catch turns
    // that into null.
    try {

        // Create empty bitmap to hold new resized image
        val scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Adjust the size
        val ratioX = width / originalImage!!.width.toFloat()

        // Calculates the offset to where the image will be
        val middleY = (height - originalImage.height * ratioX) / 2

        // Draw the newly scaled image
        val scaleCanvas = Canvas(scaledBitmap)
        val scaleMatrix = Matrix()
        // The translate comes after the scale, so the offset is in destination pixels. A negative
        // offset crops the top and bottom evenly when the scaled image is taller than the target.
        scaleMatrix.postTranslate(0f, middleY)
        scaleMatrix.preScale(ratioX, ratioX)

        // Anti aliasing makes the image smoother but it is slower...
        val scaleMatrixPaint = Paint()
        // Filtering smooths the resampled pixels and costs drawing time.
        scaleMatrixPaint.isFilterBitmap = true
        scaleCanvas.drawBitmap(originalImage, scaleMatrix, scaleMatrixPaint)

        return scaledBitmap

    } catch (e: Exception) {
        // Failed to resize...
        return null
    }
}


fun Int.getBitmapFromRes(context: Context) = bitmapFromRes(this, context)

/**
 * Loads a bitmap from a resource ID
 */
fun bitmapFromRes(resId: Int, context: Context): Bitmap? {

    var bitmap: Bitmap? = null

    val options = BitmapFactory.Options()
    // RGB_565 uses half the memory of ARGB_8888 but drops alpha, so transparent areas will not
    // come out transparent.
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inSampleSize = 1

    try {
        // decodeResource returns null when the data can't be decoded, and that null is returned as
        // is.
        bitmap = BitmapFactory.decodeResource(context.resources, resId, options)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return bitmap
}

fun Bitmap.getFile(context: Context) = getFileForBitmap(this, context)

/**
 * Saves a bitmap to a temporary file within the application's file space
 * Returns the File object
 */
fun getFileForBitmap(bitmap: Bitmap, context: Context): File? {

    var file: File? = null

    try {
        // The millisecond timestamp keeps names apart between calls, but two calls in the same
        // millisecond share and overwrite one file.
        file = File(context.filesDir, "temp_image_" + System.currentTimeMillis() + ".png")
        file.parentFile?.mkdirs()
        val out = FileOutputStream(file)
        // PNG is lossless, so the quality value of 90 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // On an IOException the File is still returned, even though its content may be missing or
    // partial.
    return file
}
