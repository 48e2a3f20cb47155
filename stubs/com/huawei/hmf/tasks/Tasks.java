// Stand-in for Huawei Mobile Services' tasks: Tasks makes finished tasks.'
package com.huawei.hmf.tasks;

public class Tasks {
    public static <T> Task<T> fromResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> fromException(Exception e) {
        return new Task<>(null, e);
    }
}
