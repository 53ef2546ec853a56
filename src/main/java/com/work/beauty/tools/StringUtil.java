/*
 * Static helpers that check and reformat strings the user types in. They cover phone, email,
 * password and digit checks, money and points conversions between string forms, and lookups from
 * select codes to display text. The validation methods that take a Context show a toast on failure
 * and return false, so callers only need to branch on the boolean. setCheckUserPhoneOk chains
 * isNumberOK and isNumberNot11 in this way. No state is kept between calls.
 */
package com.work.beauty.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * 判断手机格式是否正确--------------------------------------------------
	 * 
	 * @param phone
	 */
	public static boolean isTelPhoneOK(String phone) {
		// Whole-string match: exactly 11 digits, where the first is 1 and the second is 3, 5 or 8.
		// So "13800000000" passes and "12800000000" fails.
		String telRegex = "[1][358]\\d{9}";
		return phone.matches(telRegex);
	}

	/**
	 * 判断字符串是否是数字
	 */
	public static boolean isNumberOK(String str) {
		// The star quantifier lets the empty string match, so "" counts as numeric. "12a" fails
		// because matches() needs the whole input to fit.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 判断字符串的长度是否为11位
	 */
	public static boolean isNumberNot11(String str) {
		return str.length() != 11;
	}

	/**
	 * 测试密码是否为6-20位
	 */
	public static boolean validatePwdLength(Context context, String mPassword) {
		boolean valid = false;

		// Accepts lengths 6 through 20 inclusive. Each out-of-range case shows its own long toast
		// and leaves valid false.
		if (mPassword.length() < 6) {
			Toast.makeText(context, "密码不能小于6位", Toast.LENGTH_LONG).show();
		} else {
			if (mPassword.length() > 20) {
				Toast.makeText(context, "密码不能大于20位", Toast.LENGTH_LONG).show();
			} else
				valid = true;
		}
		return valid;
	}

	/**
	 * 测试控件是否为空
	 */
	public static boolean validateTextEmpty(Context context,
			EditText editText,String message) {
		boolean result = false;
		// Trimming first means a field that holds only spaces counts as empty and shows the
		// message toast.
		String text_str = editText.getText().toString().trim();
		if (TextUtils.isEmpty(text_str)) {
			ToastUtil.showCustomeToast(context, message);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 测试控件是否为空
	 */
	public static boolean validateTextEmpty(Context context, View view,
			int RresoureID, String message) {
		boolean result = false;
		// Same check as the overload above, but the field is first found by ID inside the given
		// view, which must hold an EditText with that ID.
		EditText editText = (EditText) view.findViewById(RresoureID);
		String text_str = editText.getText().toString().trim();
		if (TextUtils.isEmpty(text_str)) {
			ToastUtil.showCustomeToast(context, message);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 判断邮箱格式是否正确--------------------------------------------------
	 * 
	 * @param email
	 */
	public static boolean isEmailOK(String email) {
		// The local part allows letters, digits, underscore, hyphen and dot. The domain is either
		// dot-terminated labels or a bracketed start of a dotted number. The ending is 2 to 4
		// letters or 1 to 3 digits, with an optional closing bracket.
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * 将手机号码中间四位换成＊＊＊＊--------------------------------------
	 * 
	 * @param str
	 */
	public static String hidePhone(String str) {
		// Keeps the first three characters, puts four asterisks in place of indices 3 to 6, and
		// keeps the rest from index 7. A non-empty string needs at least 7 characters for
		// substring(7). Null or empty input gives an empty string.
		return (str != null && !"".equals(str)) ? str.substring(0, 3) + "****"
				+ str.substring(7) : "";
	}

	public static String subZeroPrice(String ZeroPrice) {
		String NoZeroPrice = ZeroPrice;

		// Only a trailing ".00" triggers the change: "99.00" becomes "99", while "99.50" is
		// returned unchanged.
		if (ZeroPrice.endsWith(".00")) {
			NoZeroPrice = ZeroPrice.replace(".00", "");
		}
		return NoZeroPrice;
	}

	public static boolean String_isNullOrEmpty(final String target) {
		return target == null || target.length() == 0;
	}

	/**
	 * Null or empty input gets its own prompt before the format check, so isNumberOK accepting an
	 * empty string never matters here.
	 */
	public static boolean setCheckUserPhoneOk(Context context, String phone) {
		boolean ok = false;
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showCustomeToast(context, "请输入需要绑定的手机号");
		} else {
			// Both the digits and the eleven-digit length are checked here, as the message says.
			if (!StringUtil.isNumberOK(phone) || StringUtil.isNumberNot11(phone)) {
				ToastUtil.showCustomeToast(context, "手机号为11位纯数字");
			} else {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * 在发送微信的时候金额的转化是分为单位 在页面上输入的是元
	 * 
	 * @param money
	 *            以元为单位的金额
	 * @return 乘上100之后的结果
	 */
	public static String genMoneyToWX(String money) {
		String return_money = "";
		try {
			Double valueOf = Double.valueOf(money);
			Double money_need = valueOf * 100;
			// The "#" pattern rounds away the fraction, so "12.5" becomes 1250.0 and then "1250".
			// Unparsable input is caught, and the method returns an empty string.
			DecimalFormat df = new DecimalFormat("#");
			return_money = df.format(money_need);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return return_money;

	}
	/**
	 * 兑换积分的计算方式：积分除以100，保留两位小数
	 * @param money
	 * @return
	 */
	public static String genJiFen(String money) {
		String return_money = "";
		try {
			Double valueOf = Double.valueOf(money);
			Double money_need = valueOf /100;
			// The result always has two decimals: "1234" gives "12.34" and "5" gives "0.05". A
			// parse error leaves an empty string.
			DecimalFormat df = new DecimalFormat("0.00");
			return_money = df.format(money_need);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return return_money;

	}

	/*
	 * 获取String.xml文件中的string
	 * @param resId 
	 * @return 
	 */
	public static String genRStringXml(Context context, int resId) {
		return context.getString(resId);
	}
	
	/**
	 * 
	 * @param moneyA 个人总积分
	 * @param moneyB 兑换积分
	 * @return 剩余积分 null 错误
	 */
		public static Double genCouponMoney(String moneyA,String moneyB){
			Double need_money =null;
	  		try {
	  			// Returns A minus B as a Double, so "500" and "120" give 380.0. A negative result
	  			// is not rejected, and unparsable text leaves null.
	  			Double moneyA_int=Double.parseDouble(moneyA);
	  			Double moneyB_int=Double.parseDouble(moneyB);
	  			need_money=moneyA_int-moneyB_int;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
	  		return need_money;
	}
	
		public static String genAgeToString(String age) {
	    	// Codes "0" to "6" map to display labels. Any other value, including null, returns
	    	// null.
	    	if("0".equals(age)) {
	    		return "--";
	    	}else if("1".equals(age)) {
	    		return "18-19岁";
	    	}else if("2".equals(age)) {
	    		return "20-25岁";
	    	}else if("3".equals(age)) {
	    		return "26-30岁";
	    	}else if("4".equals(age)) {
	    		return "31-35岁";
	    	}else if("5".equals(age)) {
	    		return "36-40岁";
	    	}else if("6".equals(age)) {
	    		return "其他";
	    	}
			return null;
		} 
		/**
	     * 以2016年为基准，由选择项得到出生年的字符串
	     * @param select_item
	     * @return 
	     */
		public static String genAgeInt(String select_item) {
			// Turns the selected number into a birth year by subtracting it from a fixed base year
			// and adding one. Non-numeric input makes parseInt throw NumberFormatException.
			int select_int = Integer.parseInt(select_item);
			int  age_int = 2016 - select_int +1;
			String  value_select = String.valueOf(age_int);
			return value_select;
		}
}
