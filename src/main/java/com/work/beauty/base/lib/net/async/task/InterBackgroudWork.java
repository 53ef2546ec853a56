/*
 * One blocking unit of work whose return value, or thrown exception, AbstractTask turns into
 * exactly one outcome callback.
 */
package com.work.beauty.base.lib.net.async.task;

public interface InterBackgroudWork<T> {
    /**
     * 在后台线程中执行,返回加载的数据
     * */
    T doInBackground() throws Exception;

}
