/*
 * Base for widgets managers that is a Binder and holds a typed, replaceable config.
 */
package com.renvolia.framework.base.widget

import android.os.Binder

abstract class AIMWidgetsManager<WConfig : AIMWidgetsConfig> : Binder(), AIMWidgetsType {

    abstract var config: WConfig
}
