package app.device;

/**
 * 数据来自哪里?
 */
public enum DataFormSource {

    /**
     * There are no explicit codes; the ordinal is the only built-in number, 0 to 2.
     */
    DATA_FORM_HANDLER, //手动测量


    DATA_FORM_AUTO, //自动测量

    DATA_FORM_APP, //APP同步
}
