package com.renvolia.framework.base.startup

/**
 * A startup callback that ends with a status of type S; subtypes declare how it is delivered.
 */
interface AIMStartupCallback<S>
