// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: what turns a pushed message into a warning.
package com.bosch.wdw.impl;

import com.bosch.wdw.WarningEvent;

public interface MessageEvaluator {
    /** The warning the message gives, or null when it gives none. */
    WarningEvent evaluate(String message);
}
