// Stand-in for Huawei Mobile Services' tasks: OnFailureListener.'
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
