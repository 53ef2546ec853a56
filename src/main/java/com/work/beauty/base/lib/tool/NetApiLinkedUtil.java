/*
 * Sets the server base address that NetConnect uses, chosen from a link type. The production and
 * new-interface choices also mark the application as online. Each address is built once, when the
 * class loads, from a fixed base plus the application's API level and a trailing slash. QuickUtils
 * must therefore already hold the application before this class is first touched.
 */
package com.work.beauty.base.lib.tool;

import com.work.beauty.base.BaseApplication;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.net.NetConnect;

/**
 * @Description:网络请求连接的控制工具类
 */
public class NetApiLinkedUtil {

    /**
     * Computed at class load, so a later change to the API level does not reach these strings.
     */
    private static String LOCAL_API = "http://10.10.10.5/"+ QuickUtils.getApplication().getApiLevel()+"/";

    /**
     * 测试
     */
    private static String TEST_API = "http://203.0.113.18/"+QuickUtils.getApplication().getApiLevel()+"/";
    /**
     * 正式
     */
    private static String OFFICIAL_API = "https://www.api-server.example/"+QuickUtils.getApplication().getApiLevel()+"/";
    /**
     * 新接口
     */
    private static String NEW_API = "http://10.10.10.5/v7.php/"+QuickUtils.getApplication().getApiLevel()+"/";

    /**
     * 根据连接类型设置接口地址，正式环境和新接口同时标记为线上
     * @param mApiLinked
     */
    public static void judgeApiLinked(BaseApplication.APILinked mApiLinked){
        // Matching uses ==, which works for enum constants; a null argument matches no branch and
        // lands in the default one.
        if(BaseApplication.APILinked.LOCAL_API==mApiLinked){
            // The local and test branches leave the online flag as it was rather than clearing it.
            NetConnect.API_PATH=LOCAL_API;
        }else if(BaseApplication.APILinked.TEST_API==mApiLinked){
            NetConnect.API_PATH=TEST_API;
        }else if(BaseApplication.APILinked.OFFICIAL_API==mApiLinked){
            NetConnect.API_PATH=OFFICIAL_API;
            QuickUtils.getApplication().setOnline(true);
        }else if(BaseApplication.APILinked.NEW_API==mApiLinked){
            NetConnect.API_PATH=NEW_API;
            QuickUtils.getApplication().setOnline(true);
        }else{
            //默认选择
            NetConnect.API_PATH=OFFICIAL_API;
            // Any unmatched value, including null, falls back to the production address and sets
            // the online flag.
            QuickUtils.getApplication().setOnline(true);
        }
    }
}
