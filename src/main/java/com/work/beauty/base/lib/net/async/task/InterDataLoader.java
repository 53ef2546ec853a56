/*
 * Receives the outcome that Task forwards after AbstractTask has classified the background result.
 */
package com.work.beauty.base.lib.net.async.task;

public interface InterDataLoader<T> {
    void onSuccess(T result);

    void onNoNetwork();

    void onResponsError(String errorMsg);

    void onNullData();

    void onServiceError(Exception e);
}
