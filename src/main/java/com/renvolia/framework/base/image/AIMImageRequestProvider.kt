/*
 * Describes one image request built in chain style: each setter returns the provider so calls can
 * be joined, then load hands the image to an ImageView or to a callback target, while loadBlocking
 * returns a Uri instead.
 */
package com.renvolia.framework.base.image

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.widget.ImageView

interface AIMImageRequestProvider<T> {

    var resource: Int?
    var imageUrl: String?
    var errorImageUrl: String?
    var errorImageRes: Int?
    var imageWidth: Int?
    var imageHeight: Int?

    fun setResource(resId: Int): AIMImageRequestProvider<T>
    fun setImageUrl(url: String): AIMImageRequestProvider<T>
    fun setErrorImageUrl(url: String): AIMImageRequestProvider<T>
    fun setErrorImageRes(resId: Int): AIMImageRequestProvider<T>
    /**
     * T is the transform type the concrete image library works with, carried inside an
     * AIMTransform.
     */
    fun setTransform(transform: AIMTransform<T>): AIMImageRequestProvider<T>
    fun setErrorTransform(transform: AIMTransform<T>): AIMImageRequestProvider<T>
    fun setImageAlpha(alpha: Float): AIMImageRequestProvider<T>
    fun setImageColor(color: Int): AIMImageRequestProvider<T>
    fun setImageColor(defaultColor: Int, colorStates: SparseArray<Int>): AIMImageRequestProvider<T>
    fun setMaxWidth(maxWidth: Int): AIMImageRequestProvider<T>
    fun setMaxHeight(maxHeight: Int): AIMImageRequestProvider<T>

    fun load(context: Context, iTarget: AIMImageTarget)
    fun load(imgVw: ImageView)

    /**
     * Unlike the two load overloads, takes the URL directly and returns a Uri rather than
     * reporting through a target or a view.
     */
    fun loadBlocking(context: Context, imageUrl: String): Uri

}
