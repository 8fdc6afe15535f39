/*
 * Stateless static helpers. They parse text to numbers with 0 as the fallback, round values,
 * reverse arrays, and compute an HRV score from RR intervals. They also build picker values,
 * render views into bitmaps, and edit TextView text in place. The HRV path runs in two steps:
 * getRRArr flattens the records, then getHRVScore scores the resulting array.
 */
package com.zalveria.smartwatch.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalveria.smartwatch.modle.HRVBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具: number parsing, rounding, screenshots, app and network state.
 */
public class BaseUtil {
    /** 每个单词首字母大写 */
    public static String toUpHeadStr(String str) {
        // Capitalizes the first character and every character that follows whitespace, leaving all
        // others unchanged. "hello wORLD" becomes "Hello WORLD". A null argument throws.
        StringBuilder builder = new StringBuilder(str.length());
        boolean wordStart = true;
        for (char c : str.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    /** 文字转数字, 不是数字时为0 */
    public static float getFloatValue(String value) {
        // A null argument throws NullPointerException at trim and bad text throws
        // NumberFormatException. Both are RuntimeExceptions and give 0, while " 1.5 " parses to
        // 1.5.
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double getDoubleValue(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Decimal text such as "12.5" fails parseInt and returns 0 rather than 12.
     */
    public static int getInterValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 四舍五入保留 position 位小数 */
    public static double getPositionDouble(double value, int position) {
        // new BigDecimal(double) keeps the exact binary value. 1.25 at position 1 rounds up to
        // 1.3, but 2.675 is stored just below itself and gives 2.67. NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(value).setScale(position, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 无数据提示文字的大小, 14sp 换算成像素 */
    public static float spToPx(Context context) {
        // The context argument only supplies the display metrics, and the size is always 14sp.
        // With a scaledDensity of 3 the result is 42 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public static void reverseInt(int[] values) {
        // Swaps from both ends toward the middle. In an odd-length array the middle element stays
        // put, and an empty array is left unchanged.
        for (int i = 0, j = values.length - 1; i < j; i++, j--) {
            int tmp = values[i];
            values[i] = values[j];
            values[j] = tmp;
        }
    }

    public static void reverseStr(String[] values) {
        for (int i = 0, j = values.length - 1; i < j; i++, j--) {
            String tmp = values[i];
            values[i] = values[j];
            values[j] = tmp;
        }
    }

    /** 所有HRV记录的RR间期(毫秒), 按时间顺序 */
    public static double[] getRRArr(List<HRVBean> hrvList) {
        // Records whose RR values are null are skipped. The rest are concatenated in list order,
        // so the result follows the order of the input list.
        List<Double> rrs = new ArrayList<>();
        for (HRVBean bean : hrvList) {
            if (bean.getRrValues() != null) {
                for (int rr : bean.getRrValues()) {
                    rrs.add((double) rr);
                }
            }
        }
        double[] arr = new double[rrs.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = rrs.get(i);
        }
        return arr;
    }

    /** HRV评分: 相邻RR间期差的均方根(RMSSD, 毫秒), 限制在0到100 */
    public static int getHRVScore(double[] rrArr) {
        // At least two intervals are needed to form one successive difference.
        if (rrArr.length < 2) {
            return 0;
        }
        double sum = 0;
        for (int i = 1; i < rrArr.length; i++) {
            double diff = rrArr[i] - rrArr[i - 1];
            sum += diff * diff;
        }
        // For example, 800, 820, 790 gives differences of 20 and -30. Their squares sum to 1300,
        // and 1300 / 2 = 650, whose square root 25.5 rounds to 25. Results above 100 are capped at
        // 100.
        return (int) Math.min(100, Math.round(Math.sqrt(sum / (rrArr.length - 1))));
    }

    /** 滚轮的数字: min..max by step, each written with format (for example "%02d") */
    public static List<String> getNumberList(int min, int max, int step, String format) {
        List<String> list = new ArrayList<>();
        // max is inclusive, and step must be positive because 0 or less never ends the loop. 0..10
        // by 5 with "%02d" gives "00", "05", "10", with ASCII digits because of Locale.ENGLISH.
        for (int i = min; i <= max; i += step) {
            list.add(String.format(Locale.ENGLISH, format, i));
        }
        return list;
    }

    public static Bitmap getViewBitmap(View view) {
        // Uses the view's current laid-out size. Bitmap.createBitmap throws if the width or height
        // is 0, so the view must already have been measured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** 滚动视图的全部内容, 包括屏幕外的部分, 整个底色是视图的背景色(无背景色时为白色) */
    public static Bitmap getNetScrollViewBitMap(NestedScrollView scrollView) {
        int height = 0;
        // The children's heights are summed to get the full content height, including the part
        // scrolled off screen. The view's own height would only cover the visible part.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = scrollView.getBackground();
        // The canvas is filled before drawing so that transparent areas take the background color.
        // Any non-color background falls back to white.
        canvas.drawColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** 上下拼接两张图 */
    public static Bitmap combineBitmap(Bitmap top, Bitmap bottom) {
        // Width is the wider of the two images, so a narrower image leaves a transparent strip on
        // its right. The bottom image is drawn starting at the top image's height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return bitmap;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which this turns into
        // false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 帮助文字中的 "{app}" 换成应用名 */
    public static void replaceHBand(TextView textView, String appName) {
        textView.setText(textView.getText().toString().replace("{app}", appName));
    }

    /** 帮助文字中的 "XX" 换成系统设置里列出的本应用名称 */
    public static void replaceXX(TextView textView) {
        Context context = textView.getContext();
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        textView.setText(textView.getText().toString().replace("XX", label));
    }

    /** 每一段前加上 prefix (缩进) */
    public static void refreshTextView(TextView textView, String prefix) {
        // Adds the prefix at the start and after every newline, so "a\nb" with "  " becomes "  a\n
        // b". Going through toString drops any text styling.
        textView.setText(prefix + textView.getText().toString().replace("\n", "\n" + prefix));
    }
}
