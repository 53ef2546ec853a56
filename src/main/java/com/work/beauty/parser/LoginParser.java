/*
 * Parses a login response by passing it to BaseParser.checkResponse and returns the resulting
 * InfoBean, or null when the check returns null.
 */
package com.work.beauty.parser;

import com.work.beauty.base.BaseParser;
import com.work.beauty.bean.UserInfo;

import org.json.JSONException;

public class LoginParser extends BaseParser<UserInfo>{
	@Override
	public UserInfo parseJSON(String trim) throws JSONException {
		BaseParser<UserInfo>.BaseParserInfo bean = super.checkResponse(trim);
		if(bean==null){
			return null;
		}else{
			return bean.InfoBean;
		}
	}

}
