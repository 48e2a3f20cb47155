/*
 * Abstract base that ties an Android Auto implementation to its own config subtype.
 */
package com.renvolia.framework.base.androidauto

abstract class AIMAndroidAuto<PConfig : AIMAndroidAutoConfig> : AIMAndroidAutoType {

    abstract var config: PConfig?

}
