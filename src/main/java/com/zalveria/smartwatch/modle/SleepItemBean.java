/*
 * Mutable value holder pairing an item position, a stage index, a day index and a text payload. It
 * does no validation and is not an ActiveAndroid model.
 */
package com.zalveria.smartwatch.modle;

public class SleepItemBean {
    /**
     * Stored and returned exactly as passed to the constructor or setters; no range is enforced on
     * any of the three ints.
     */
    private  int position;
    private int sleepCount;
    private int whichday;
    private String content;

    /**
     * @param position  呼吸率 心率 心情等item的位置
     * @param sleepCount  哪一个阶段
     * @param whichday  哪一天
     * @param content 心情指数或者心率数据
     */
    public SleepItemBean(int position, int sleepCount, int whichday, String content) {
        this.position = position;
        this.sleepCount = sleepCount;
        this.whichday = whichday;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSleepCount() {
        return sleepCount;
    }

    public void setSleepCount(int sleepCount) {
        this.sleepCount = sleepCount;
    }

    public int getWhichday() {
        return whichday;
    }

    public void setWhichday(int whichday) {
        this.whichday = whichday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Only content is quoted, so a null content prints as 'null' inside quotes.
        return "SleepItemBean{" +
                "position=" + position +
                ", sleepCount=" + sleepCount +
                ", whichday=" + whichday +
                ", content='" + content + '\'' +
                '}';
    }
}
