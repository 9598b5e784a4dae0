/*
 * Filters typing in a numeric field so that no more than decimalDigits digits follow the decimal
 * point, on top of the digit filter of DigitsKeyListener. filter first lets the superclass drop
 * disallowed characters, then checks what survives against the existing text. setDecimalDigits
 * returns the listener so it can be chained while setting it up.
 */
package com.brametra.magic_star.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 限制小数位数的数字输入监听
 */
public class DecimalDigitsKeyListener extends DigitsKeyListener {

    private int decimalDigits=2;

    public DecimalDigitsKeyListener(){
        // false disallows a sign and true allows a decimal point.
        super(false,true);
    }

    /**
     * 设置小数位
     * @param decimalDigits 小数位数
     */
    public DecimalDigitsKeyListener setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result from the superclass replaces the source, so the range is reset to
        // cover all of it; null means the source passes unchanged.
        CharSequence value = super.filter(source, start, end, dest, dstart, dend);

        if (value!=null){
            source = value;
            start=0;
            end= value.length();
        }
        int count = end - start;
        //count为0表示删除操作，直接返回
        if (count == 0){
            return source;
        }else{
            //获取当前输入内容
            String s = source.toString();
            //在开头输入 . 时替换成：0.
            if(s.equals(".") && dstart == 0 && dest.length() - dend <= decimalDigits){
                return "0.";
            }else if(!s.equals(".") && dest.toString().equals("0")){
                return "";
            }else{

                int dlen = dest.length();
                // 插入点前已有小数点时，限制小数位数
                for (int i = 0; i < dstart; i++) {
                    if (dest.charAt(i) == '.') {
                        // Example with 2 decimals: in "1.23" the point is at i=1 and dlen is 4, so
                        // one more digit gives 4-2+1=3, which is over 2 and rejected.
                        return (dlen-(i+1) +count)>decimalDigits?"":new SpannableStringBuilder(source, start, end);
                    }
                }

                // 输入内容中含小数点时，限制其后的位数
                for (int i = start; i < end; ++i) {
                    if (source.charAt(i) == '.') {
                        // Counts digits after the inserted point plus the text after the replaced
                        // range, e.g. pasting ".123" at the end of "5" gives 0+3=3, which is over
                        // 2 and rejected.
                        if((dlen-dend+(end-(i+1)))>decimalDigits){
                            return "";
                        }else {
                            break;
                        }
                    }
                }

                return new SpannableStringBuilder(source, start, end);
            }
        }
    }
}
