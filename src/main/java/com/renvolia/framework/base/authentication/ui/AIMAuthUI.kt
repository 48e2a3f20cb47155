/*
 * Base for authentication UIs holding a configuration of a chosen subtype.
 */
package com.renvolia.framework.base.authentication.ui

abstract class AIMAuthUI<APConfig : AIMAuthUIConfig> : AIMAuthUIType {

    abstract var config: APConfig
}
