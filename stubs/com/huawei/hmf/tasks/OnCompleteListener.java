// Stand-in for Huawei Mobile Services' tasks: OnCompleteListener.'
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
