/*
 * Gathers static text helpers for labels, money display and input checks. The isEmpty overloads
 * treat null, or text that is blank after trimming, as empty, and is6Digit relies on them. The
 * CharSequence form of isMobileNO hands off to the String form, which strips non-digits before
 * matching. Each getCurrencyString overload builds a new formatter on every call, so no formatter
 * state is shared between callers.
 */
package com.bratelor.promise.util;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String getCardType(String cn){
        // A string containing "01" anywhere is labelled a debit card (储蓄卡), and any other string a
        // credit card.
        return cn.contains("01") ? "储蓄卡" : "信用卡";
    }


    /**金钱：按CZK货币格式化，并去掉货币符号*/
    public static String getCurrencyString(int money) {
        // Output follows the default locale. The positive prefix and suffix (currency symbol)
        // are removed, wherever the locale places them.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Only the currency changes, which sets the symbol and the fraction digits. Separators
        // still follow the default locale, so with CZK's two decimals an input of 1234 gives
        // "1,234.00" in a US locale.
        format.setCurrency(Currency.getInstance("CZK"));
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setPositivePrefix("");
            ((DecimalFormat) format).setPositiveSuffix("");
        }
        // Only the positive affixes were cleared, so a negative amount still gets the locale's
        // negative prefix or suffix, and this may include the symbol.
        String result = format.format(money);
        return result;
    }
    /**金钱：按CZK货币格式化，并去掉货币符号*/
    public static String getCurrencyString(double money) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance("CZK"));
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setPositivePrefix("");
            ((DecimalFormat) format).setPositiveSuffix("");
        }
        String result = format.format(money);
        return result;
    }
    /**金钱：按CZK货币格式化，并去掉货币符号*/
    public static String getCurrencyString(BigDecimal money) {
        // A BigDecimal is formatted from its exact value, so large amounts keep all their digits
        // before rounding to the currency's fraction digits.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance("CZK"));
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setPositivePrefix("");
            ((DecimalFormat) format).setPositiveSuffix("");
        }
        String result = format.format(money);
        return result;
    }
    /**金钱：按CZK货币格式化，并去掉货币符号*/
    public static String getCurrencyString(long money) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance("CZK"));
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setPositivePrefix("");
            ((DecimalFormat) format).setPositiveSuffix("");
        }
        String result = format.format(money);
        return result;
    }

    public static String getDefaultPromise(String name){
        return name + "郑重声明：已收到付款，保证履行本诺券发布的承诺，特此为据。";
    }

    /**
     * 判斷手機號碼
     */
    public static boolean isMobileNO(String mobileNumber){
        if(mobileNumber==null) {
            return false;
        }
        // Dropping every non-digit first lets spaced or dashed input such as "1 23 4567-8901"
        // pass; what remains must be exactly 11 digits that start with 1.
        mobileNumber=mobileNumber.replaceAll("[^\\d]", "");
        if(TextUtils.isEmpty(mobileNumber)) return false;
        String phoneReg = "[1]\\d{10}";

        return mobileNumber.trim().matches(phoneReg); //如果是true,则是手机
    }

    /**
     * 对无规则数据进行提取数字
     */
    public static String removeNonDigitFromString(String str){
        // Unlike isMobileNO, this does not check for null, so str must not be null.
        return str.replaceAll("[^\\d]", "");
    }



    /**是否为6位数
     */
    public static boolean is6Digit(String pwd){
        // Blank input fails here; otherwise the trimmed text must be exactly six digits, e.g. "
        // 123456 " passes.
        if(isEmpty(pwd)) return false;
        String phoneReg = "\\d{6}";
        return pwd.trim().matches(phoneReg);
    }


    public static boolean isMobileNO(CharSequence str){
        if(str==null){
            return false;
        }
        return isMobileNO(str.toString());
    }

    public static boolean isHttpUrl(String url) {
        // Only the prefix is checked, so "https" links pass as well, and url must not be null.
        return url.startsWith("http");
    }

    /**
     * 匹配邮箱
     */
    public final static boolean isValidEmail(CharSequence target) {
        if(TextUtils.isEmpty(target)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * 去掉所有空白字符（空格、回车、换行、制表符）
     */
    public static String replaceBlank(String str) {
        String dest=null;
        if (str!=null) {
            // \\s* also matches empty runs, which are replaced by nothing, so in effect every
            // whitespace character is removed; the tab, CR and LF alternatives are already covered
            // by \\s.
            Pattern p=Pattern.compile("\\s*|\t|\r|\n");
            Matcher m=p.matcher(str);
            dest=m.replaceAll("");
        }else{
            // Null input gives an empty string rather than null.
            dest="";
        }
        return dest;
    }

    public static boolean isEmpty(String str){
        if (str==null) {
            return true;
        }
        str=str.trim();
        if (str.equals("") || str.length()==0) {
            return true;
        }
        return false;
    }
    public static boolean isEmpty(Editable editable){
        if (editable==null) {
            return true;
        }
        return isEmpty(editable.toString());
    }
    public static boolean isEmpty(CharSequence col){
        if (col==null) {
            return true;
        }
        return isEmpty(col.toString());
    }
}
