/*
 * Bundles what one request needs (the URL, an Android Context, a map of request parameters and the
 * parser for the JSON reply) into public fields, which callers may set directly.
 */
package com.work.beauty.base;

import android.content.Context;

import java.util.HashMap;

/**
 * 用途：用于在ui更多操作的时候，需要的所有参数，使其变得清晰方便
 */
public class RequestVoInter {
    /**
     * 描述：url
     */
    public String requestUrl;
    /**
     * 描述：context
     */
    public Context context;
    /**
     * 描述：请求参数map集合
     */
    public HashMap<String, Object> requestDataMap;
    /**
     * 描述：解析json的类
     */
    public BaseParser<?> jsonParser;

    /**
     * Leaves every field null, so callers must fill them before use.
     */
    public RequestVoInter() {
        super();
    }

    /**
     * 构造函数
     */
    public RequestVoInter(String requestUrl, Context context, HashMap<String, Object> requestDataMap, BaseParser<?> jsonParser) {
        this.requestUrl = requestUrl;
        this.context = context;
        this.requestDataMap = requestDataMap;
        this.jsonParser = jsonParser;
    }
}
