package com.bratelor.promise.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

    static String[] units = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿",
            "十亿", "百亿", "千亿", "万亿"};

    /**格式化数字*/
    public static String formatDecimal(double c){
        // Splits the decimal text at the point, e.g. 12.5 gives 12 and 5, which format to "一十二.五".
        BigDecimal b = BigDecimal.valueOf(c).stripTrailingZeros();
        String s = b.setScale(Math.max(b.scale(), 1)).toPlainString();
        int index = s.indexOf(".");
        int formerPart = Integer.valueOf(s.substring(0, index));
        String latterPart = s.substring(index + 1);
        StringBuilder builder = new StringBuilder();
        for(char ch : latterPart.toCharArray()){
            builder.append(numArray[ch - '0']);
        }
        return formatInteger(formerPart) +"."+ builder;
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
            // The unit comes from the digit's place within its group of four, e.g. in 345 the 3 gets
            // units[2] = "百".
            int p = len - 1 - i;
            String m = units[p % 4];
            if(isZero){
                // A zero only marks a gap; its "零" is written before the next nonzero digit.
            }else{
                // A run of zeros yields one "零", e.g. 1005 gives "一千零五".
                if(i > 0 && '0' == val[i-1]){
                    builder.append(numArray[0]);
                }
                // The ones place has unit "", e.g. 105 gives "一百零五".
                builder.append(numArray[n]);
                builder.append(m);
            }
            // A group of four with any nonzero digit ends with its "万" or "亿", e.g. 100000 gives "一十万".
            if(p % 4 == 0 && num / (int) Math.pow(10, p) % 10000 != 0){
                builder.append(units[p]);
            }
        }
        return builder.toString();
    }
}
