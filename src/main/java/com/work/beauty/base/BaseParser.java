package com.work.beauty.base;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parser of one answer type T. checkResponse reads the common {"state":"000","data":{...}}
 * form and gives the data as a T, taken from the subclass's type argument.
 */
public abstract class BaseParser<T> {

	public abstract T parseJSON(String json) throws JSONException;

	/** 成功时的返回 */
	public class BaseParserInfo {
		public T InfoBean;
	}

	/**
	 * Returns null when the answer is not JSON, its state is not "000" or the data does not
	 * parse.
	 */
	@SuppressWarnings("unchecked")
	protected BaseParserInfo checkResponse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// getString throws when "state" is missing, and that also ends in null.
			if (!"000".equals(object.getString("state"))) {
				return null;
			}
			// T is read from the direct superclass's type argument. A subclass must extend
			// BaseParser<SomeType> itself. A generic or deeper subclass fails the cast and gives
			// null.
			Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			BaseParserInfo info = new BaseParserInfo();
			info.InfoBean = (T) JSON.parseObject(object.getString("data"), type);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
