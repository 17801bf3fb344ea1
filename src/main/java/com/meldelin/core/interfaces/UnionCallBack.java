/*
 * Generic result callback: onSuccess carries data of type T, onFailure a message.
 */
package com.meldelin.core.interfaces;

public interface UnionCallBack<T> {

    void onSuccess(T data);

    void onFailure(String msg);
}
