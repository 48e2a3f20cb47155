// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: what the push side found before monitoring starts.
package com.bosch.wdw.impl.push;

import com.bosch.wdw.Error;

import java.util.ArrayList;
import java.util.List;

public final class StartupContext {
    private final List<Error> errors = new ArrayList<>();

    public void addError(Error error) {
        errors.add(error);
    }

    public List<Error> getErrors() {
        return errors;
    }
}
