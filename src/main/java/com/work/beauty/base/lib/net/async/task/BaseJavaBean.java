/*
 * Serializable base type; any instance of it returned from a SimpleTasks load counts as success.
 */
package com.work.beauty.base.lib.net.async.task;

import java.io.Serializable;

public class BaseJavaBean implements Serializable
{
    /**
     * 构造函数
     */
    public BaseJavaBean()
    {
        
    }
    
}
