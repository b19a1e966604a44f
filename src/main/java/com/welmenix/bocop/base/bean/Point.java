package com.welmenix.bocop.base.bean;

/**
 * 手势密码九宫格中的一个圆点：坐标、选中状态和编号(0-8，按行排列)
 */
public class Point {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_CHECK = 1;
    public static final int STATE_CHECK_ERROR = 2;

    public float x;
    public float y;
    public int state = STATE_NORMAL;
    public int index = 0;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
