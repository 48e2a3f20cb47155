/*
 * Shares text, with an image when one is available, through a bottom sheet listing the apps that
 * accept a plain-text send. If imageUrl is set, the image is loaded first through the given
 * factory. On success the bitmap is written to a file and exposed as a FileProvider content URI;
 * on failure the share goes ahead with no image. Both paths end in the private share overload,
 * which builds the app list, binds it to ShareIntentListAdapter inside a dialog, and reports
 * through the callback whether the chosen app launched. The callback is not called if the sheet is
 * closed without a choice.
 */
package com.renvolia.framework.utils.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renvolia.framework.base.image.AIMImageRequestFactory
import com.renvolia.framework.base.image.AIMImageTarget
import com.renvolia.framework.utils.R
import com.renvolia.framework.utils.extensions.safeStringCompare
import com.renvolia.framework.utils.image.getFile
import com.renvolia.framework.utils.image.loadImage
import com.renvolia.framework.utils.logging.w
import java.util.ArrayList
import java.util.LinkedHashMap

class ShareTask(
    val text: String,
    val imageUrl: String? = null,
    private val imageErrorRes: Int? = null
) {

    fun share(
        context: Activity,
        imageRequestFactory: AIMImageRequestFactory,
        callback: ((status: Boolean) -> Unit)? = null
    ) {
        // When imageUrl is null, the elvis branch shares the text at once without loading
        // anything.
        imageUrl?.let { url ->
            url.loadImage(imageRequestFactory)
                .setErrorImageRes(imageErrorRes ?: -1)
                .load(context, object : AIMImageTarget {
                override fun onResourceReady(resource: Drawable): Boolean {
                    // Loading is asynchronous, so the activity may be gone by now; showing a
                    // dialog on it then is avoided and no callback is made.
                    if (context.isDestroyed) return true
                    var imageUri: Uri? = null
                    try {
                        // A drawable that is not a BitmapDrawable makes this cast throw, and the
                        // catch shares with imageUri still null.
                        val iUri: BitmapDrawable = resource as BitmapDrawable
                        val iFile = iUri.bitmap.getFile(context)
                        // If getFile returns null, imageUri stays null and only the text is
                        // shared.
                        iFile?.let { file ->
                            imageUri = FileProvider.getUriForFile(
                                context,
                                "${context.applicationContext.packageName}.provider",
                                file
                            )
                        }
                        share(context, text, imageUri, callback)
                    } catch (e: Exception) {
                        w(e)
                        share(context, text, imageUri, callback)
                    }
                    return true
                }

                override fun onException(e: Exception): Boolean {
                    if (context.isDestroyed) return true
                    // A failed image load still shares, with the text alone.
                    share(context, text, null, callback)
                    return true
                }
            })
        } ?: share(context, text, null, callback)
    }

    private fun share(
        context: Activity,
        text: String,
        imageUri: Uri?,
        callback: ((Boolean) -> Unit)?
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // With null specifics, this returns the default-category activities that handle a
        // text/plain ACTION_SEND.
        val availableApps = context.applicationContext.packageManager.queryIntentActivityOptions(
            context.componentName,
            null,
            shareIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        val appList = context.applicationContext.packageManager.getInstalledApplications(0)
        // The LinkedHashMap is keyed by package, so an app with several matching share activities
        // still gets one row, kept in first-seen order. For example, two activities from the same
        // package both write the same key and leave one entry.
        val map = LinkedHashMap<String, ApplicationInfo>()
        for (resInfo in availableApps) {
            for (app in appList) {
                // If packageName is null, the safe call yields null, and == true counts that as no
                // match.
                if (resInfo.activityInfo.packageName?.safeStringCompare(app.packageName) == true) {
                    map[app.packageName] = app
                }
            }
        }
        val appLunchList = ArrayList<ApplicationInfo>(map.values)
        val bottomSheetDialog = BottomSheetDialog(context)
        val sheetView =
            context.layoutInflater.inflate(R.layout.bottom_sheet_share_dialog, null)
        val tv = sheetView.findViewById<TextView>(R.id.title)
        tv.text = context.getString(R.string.share_with)
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val listener = ShareIntentListAdapter(
            appLunchList,
            object : ShareIntentListAdapter.ItemListener {
                override fun onItemClick(item: ApplicationInfo?) {

                    if (context.isDestroyed) return

                    item?.let {
                        try {
                            // Only packages whose name contains "twitter" get image/png with the
                            // image stream attached; every other app gets text/plain and never
                            // receives imageUri.
                            if (it.packageName.contains("twitter")) {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.setPackage(it.packageName)
                                intent.type = "image/png"
                                imageUri?.let { uri ->
                                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                                }
                                intent.putExtra(Intent.EXTRA_TEXT, text)
                                // setPackage sends the intent straight to the chosen app, with no
                                // second chooser.
                                context.startActivity(intent)
                                callback?.invoke(true)
                            } else {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.setPackage(it.packageName)
                                intent.type = "text/plain"
                                intent.putExtra(Intent.EXTRA_TEXT, text)
                                context.startActivity(intent)
                                callback?.invoke(true)
                            }
                        } catch (e: ActivityNotFoundException) {
                            w(e)
                            callback?.invoke(false)
                        }
                        // The sheet is dismissed after either a launch or a failure, but not when
                        // item is null.
                        bottomSheetDialog.dismiss()
                    }
                }
            })
        recyclerView.adapter = listener
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.show()
    }

}
