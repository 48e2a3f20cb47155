/*
 * Abstract base that ties an app updater to its own config subtype.
 */
package com.renvolia.framework.base.appupdater

abstract class AIMAppUpdater<updaterConfig : AIMAppUpdaterConfig> : AIMAppUpdaterType {

    abstract var config: updaterConfig?

}
