/*
 * Factory whose newInstance returns a fresh image request provider of any transform type.
 */
package com.renvolia.framework.base.image

interface AIMImageRequestFactory {

    fun newInstance() : AIMImageRequestProvider<*>

}
