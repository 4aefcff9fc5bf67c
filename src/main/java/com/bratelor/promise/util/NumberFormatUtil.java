package com.bratelor.promise.util;

public class NumberFormatUtil {

    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿",
            "十亿", "百亿", "千亿", "万亿"};

    /**格式化数字*/
    public static String formatDecimal(double c){
        // Splits the decimal text at the point, e.g. 12.5 gives 12 and 5, which format to "一十二.五".
        String s = String.valueOf(c);
        int index = s.indexOf(".");
        int formerPart = Integer.valueOf(s.substring(0, index));
        int latterPart = Integer.valueOf(s.substring(index + 1));
        return formatInteger(formerPart) +"."+ formatFractionalPart(latterPart);
    }

    /**
     * 格式化小数部分，逐位转成中文数字
     */
    public static String formatFractionalPart(int c){
        String num = String.valueOf(c);
        char[] chars = num.toCharArray();
        int length = chars.length;
        StringBuilder builder = new StringBuilder();
        for(int i = 0 ; i < length; i++){
            int j = Integer.valueOf(""+chars[i]);
            builder.append(numArray[j]);
        }
        return builder.toString();
    }

    static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 将阿拉伯数字转中文数字
     */
    public static String formatInteger(int num) {
        // Zero and negatives return the ASCII "0", not a Chinese numeral.
        if(num <= 0) return "0";
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            boolean isZero = false;
            int n = Integer.valueOf(""+val[i]);
            if(n==0){
                isZero = true;
            }
            // The unit comes from the digit's distance to the end, e.g. in 345 the 3 gets units[2]
            // = "百".
            String m = units[len - 1 - i];
            if(isZero){
                // i is at least 1 here because num > 0 means the first digit is never 0.
                char n0 = val[i-1];
                // A run of zeros yields one "零", e.g. 1005 gives "一千零五".
                if('0'==n0){
                    continue;
                }
                builder.append(numArray[n]);
            }else{
                // The ones place has unit "", e.g. 105 gives "一百零五".
                builder.append(numArray[n]);
                builder.append(m);
            }
        }
        return builder.toString();
    }
}
