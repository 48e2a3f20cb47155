/*
 * Creates fresh user objects of the concrete user type.
 */
package com.renvolia.framework.base.authentication.user

import com.renvolia.framework.base.authentication.database.AIMAuthUserType

interface AIMAuthUserFactoryType<T : AIMAuthUserType> {
    fun newInstance(): T
}
