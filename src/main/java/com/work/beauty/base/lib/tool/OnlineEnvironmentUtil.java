/*
 * In production, switches logging off. In any other environment, switches logging on and installs
 * the crash-restart handler on the application.
 */
package com.work.beauty.base.lib.tool;

import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.base.lib.crash.CustomActivityOnCrash;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;

/**
 * @Description:线上环境的控制工具类，主要是Log日志的控制
 */
public class OnlineEnvironmentUtil {
    
    public static void initOnline(boolean mOnline){
        if(mOnline){
            //如果是正式环境则去掉日志
            BeautyLogUtil.DEBUG_LOG=false;
        }else{
            //如果不是正式环境则打开日志
            BeautyLogUtil.DEBUG_LOG=true;
            //配置App的崩溃重启模式
            CustomActivityOnCrash.setLaunchErrorActivityWhenInBackground(false);
            // Crash capture is installed only when not online; calling initOnline with true never
            // installs it.
            CustomActivityOnCrash.install(QuickUtils.getApplication());
        }
    }
}
