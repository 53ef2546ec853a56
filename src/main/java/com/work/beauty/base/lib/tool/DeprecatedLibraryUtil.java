/*
 * When enabled, installs an uncaught-exception handler on the calling thread and then starts the
 * Gotye client, passing it an app key through a Properties object. When disabled, it does nothing
 * at all.
 */
package com.work.beauty.base.lib.tool;

import com.gotye.api.Gotye;
import com.work.beauty.base.MyBugExceptionHandler;
import com.work.beauty.base.lib.QuickUtils;

import java.util.Properties;

/**
 * @Description:有废弃方式的第三方库的引入, eg:七家客服
 */
@Deprecated
public class DeprecatedLibraryUtil {

    /**
     * 七家客服
     */
    @Deprecated
    private static final String QinJia_APP_KEY="YOUR_GOTYE_APP_KEY";

    /**
     * 七家客服
     */
    @Deprecated
    public static void initDeprecated(boolean mDeprecated){
        // Only the thread that calls this gets the handler; other threads keep whatever handler
        // they had.
        if(mDeprecated){
            //设置Throwable的处理
            Thread.currentThread().setUncaughtExceptionHandler(new MyBugExceptionHandler());
            initApiKey();
        }
    }

    private static void initApiKey() {
        Properties properties = new Properties();
        // The key is stored under the name gotye.app.appkey in the Properties that init receives.
        properties.put("gotye.app.appkey", QinJia_APP_KEY);
        Gotye.getInstance().init(QuickUtils.getApplication(), properties);
    }
}
