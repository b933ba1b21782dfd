// Stand-in for MobSDK (com.mob, MobTech): gets the outcome of an SDK operation.
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T data);
}
