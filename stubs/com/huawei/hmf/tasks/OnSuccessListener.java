// Stand-in for Huawei Mobile Services' tasks: OnSuccessListener.'
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
