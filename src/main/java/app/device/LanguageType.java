/*
 * Lists eighteen languages plus UNKONW, with no codes attached, so only the name and ordinal tell
 * the constants apart.
 */
package app.device;

public enum LanguageType {

    CHINA,

    CHINA_TRADITIONAL,

    ENGLISH,

    JAPAN,

    KOREA,

    DEUTSCH,

    RUSSIA,

    SPANISH,

    ITALIA,

    FRENCH,

    VIETNAM,

    PORTUGUESA,

    THAI,

    POLISH,

    SWEDISH,

    TURKISH,
    DUTCH,
    CZECH,

    UNKONW,

}
