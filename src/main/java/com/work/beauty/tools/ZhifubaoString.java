/*
 * Builds a payment order as key="value" pairs joined by &, has it signed through the
 * ServiceAPIInter, and parses a result string into a map. getString needs an instance made with
 * the ServiceAPIInter constructor, because signing calls apiInter.
 */
package com.work.beauty.tools;

import com.work.beauty.base.ServiceAPIInter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ZhifubaoString {

	private ServiceAPIInter apiInter;
	public ZhifubaoString() {}
	public ZhifubaoString(ServiceAPIInter apiInter) {
		this.apiInter = apiInter;
	}
	public String getString(String goods_id, String goods_name, String goods_price) {
		StringBuilder orderInfo = new StringBuilder();
		// 签约合作者身份ID
		orderInfo.append("partner=" + "\"" + PARTNER_ID + "\"");
		// goods_id serves as the trade number, and goods_price goes into total_fee as given, with
		// no conversion.
		orderInfo.append("&out_trade_no=" + "\"" + goods_id + "\"");
		// 商品名称
		orderInfo.append("&subject=" + "\"" + goods_name + "\"");
		// 商品详情
		orderInfo.append("&body=" + "\"" + "a" + "\"");
		// 商品金额   分／元
		orderInfo.append("&total_fee=" + "\"" + goods_price + "\"");
		// 服务器异步通知页面路径
		orderInfo.append("&notify_url="
				+ "\""
				+ URLEncoder
						.encode("http://shop.example/api/tehui/notify")
				+ "\"");
		// 接口名称， 固定值
		orderInfo.append("&service=" + "\"" + "mobile.securitypay.pay" + "\"");
		// 参数编码， 固定值
		orderInfo.append("&_input_charset=" + "\"" + "UTF-8" + "\"");
		// 支付类型， 固定值
		orderInfo.append("&payment_type=" + "\"" + "1" + "\"");
		orderInfo.append("&seller_id=" + "\"" + SELLER + "\"");
		// 设置未付款交易的超时时间 一旦超时，该笔交易就会自动被关闭。
		// 取值范围1m～15m
		orderInfo.append("&it_b_pay=" + "\"" + "1m" + "\"");
		// 签名
		String jsonString = apiInter.APIZhiFuBaoSign(orderInfo);
		// Signing comes after every field is appended, because the builder's content at that point
		// is what gets sent. The parsed signature is URL-encoded and added together with sign_type
		// at the end.
		String datas = apiInter.ParserZhiFuBaoSign(jsonString);
		orderInfo.append("&sign=" + "\"" + URLEncoder.encode(datas) + "\""
				+ "&sign_type=\"RSA\"");
		return orderInfo.toString();
	}
	private static final String PARTNER_ID = "YOUR_PARTNER_ID";
	private static final String SELLER = "seller@shop.example";
	/**
	 * Parses text of the form key={value};key={value}, so "a={1};b={2}" gives a→1 and b→2. Each
	 * value ends at the first closing brace, and a repeated key keeps the last value.
	 */
	public Map<String, String> getResultMap(String result) {
		Map<String, String> map = new HashMap<String, String>();
		while (true){
			int index = result.indexOf("={");
			if (index==-1){
				break;
			} else{
				
				String key = result.substring(0,index);
				result = result.substring(index+2);
				index = result.indexOf("}");
				String value = result.substring(0,index);
				result = result.substring(index+1);
				map.put(key, value);
				if (result.startsWith(";")){
					result = result.substring(1);
				}
			}
		}
		return map;
	}
}
