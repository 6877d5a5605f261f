package app;

import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * 定义处理键盘金属边框的策略类
 */
public interface BezelLessStrategy {

    /**
     * 在需要使用的地方调用进行初始化处理
     */
    void init(InputController host, ImeStatusController state, IImeShow show);

    /**
     * 释放资源
     */
    void release();

    /**
     * 判断是否为金属边框模式
     * @return true为金属边框模式，false不是
     */
    boolean isBezelLess();

    /**
     * 金属边框导致按键变小后的缩放比率
     */
    float getScale();

    /**
     * 金属边框导致按键变小后，居中显示的键盘距离左边的偏移量，单位px
     */
    int getBezelSize();


    /**
     * 基础缩放比例
     */
    float getBaseScale();

    /**
     * 偏移量
     */
    int getBezelOffset();


}
