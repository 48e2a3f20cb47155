/*
 * Takes a new instance from the factory, passes the string to its setImageUrl and returns that
 * result as the provider.
 */
package com.renvolia.framework.utils.image

import com.renvolia.framework.base.image.AIMImageRequestFactory
import com.renvolia.framework.base.image.AIMImageRequestProvider

fun String.loadImage(
        factory: AIMImageRequestFactory
) = newImageRequestFor(this, factory)

fun newImageRequestFor(
        imageUrl: String,
        factory: AIMImageRequestFactory): AIMImageRequestProvider<*> {
    return factory.newInstance().setImageUrl(imageUrl)
}
