/*
 * Records a feature list in which each feature is a SupportState. It also holds numeric capability
 * values: stored data days, info-push lengths and offset, sport mode, sleep and heart rate days,
 * sedentary interval, weather and temperature types, protocol version and music function type. The
 * constructor writes a full set of defaults. Setters then overwrite them one at a time and getters
 * return them. Only storedDataDays is adjusted on the way in or out, with 0 read as 3. toString
 * prints most fields as one multi-line report for logs.
 */
package health.data;

import app.device.SupportState;

/**
 * 功能列表实体类
 */
public class FunctionList {

    /**
     * Each SupportState setter stores its argument without a null check. Passing null therefore
     * replaces the default, and the matching getter then returns null.
     */
    private SupportState bloodPressureDetect;//血压检测
    private SupportState drinkDetect;//饮酒检测
    private SupportState sedentaryReminder;//久坐提醒
    private SupportState heartRateWarning;//心率警告
    private SupportState wechatSport;//微信运动
    private SupportState shakeToPhoto;//摇一摇拍照
    private SupportState fatigueDetect;//疲劳度检测
    private SupportState spo2Detect;//血氧检测
    private SupportState heartRateMonitor;
    private SupportState spo2ApneaReminder;//血氧呼吸暂停提醒
    private SupportState femaleReminder;//女性提醒
    private SupportState alarmClock;//第二版的闹钟
    private SupportState routeAlgorithm;//第2版本的路程/卡路里算法
    private SupportState countdown;//倒计时
    private SupportState bloodPressureAdjust;// 血压动态调整
    private SupportState screenBrightness;//屏幕亮度调节
    private SupportState heartRateFunction;//心率功能
    private SupportState sportModeFunction;//运动模式功能
    private SupportState nightTurn;//夜间转腕
    private SupportState hidFunction;//HID功能
    private SupportState screenStyle;//屏幕样式功能
    private SupportState breathRateFunction;//呼吸率功能
    private SupportState hrvFunction;//HRV功能
    private SupportState weatherFunction;//天气功能
    private SupportState brightScreenTime;//亮屏时长
    private SupportState preciseSleep;//精准睡眠
    private SupportState ecgFunction;
    private SupportState multiSportMode;//多运动模式
    private SupportState lowPowerMode;//低功耗
    private SupportState findPhone;//手机查找设备
    private SupportState agpsFunction;
    private SupportState sensorCalibration;
    private SupportState dialStyle;


    /**
     * An int code that is stored as given, is 0 by default and is printed raw in toString.
     */
    private int musicFunctionType;

    /**
     * Can hold 0 only until the first getter call. setStoredDataDays and getStoredDataDays both
     * turn 0 into 3, and the constructor's 0 is replaced the first time the getter or toString
     * runs.
     */
    private int storedDataDays;

    private int infoPushFirstLength;//信息推送第一部分的长度
    /**
     * Defaults to 4, the only numeric field that does not start at 0.
     */
    private int infoPushTotalLength;
    /**
     * Kept apart from sportModeFunction: setting the days leaves the SupportState unchanged, and
     * the reverse is also true.
     */
    private int sportModeDays;
    private int sedentaryInterval;
    /**
     * A number that goes with weatherFunction. Each has its own setter, so either can be set
     * without the other.
     */
    private int weatherType;
    /**
     * Stays 0 until setProtocolVersion runs, so 0 also stands for a version that was never set.
     */
    private int protocolVersion;
    /**
     * Stored as given and 0 by default. Nothing in this class relates it to the two info-push
     * lengths.
     */
    private int infoPushOffset;
    /**
     * sleepDays and heartRateDays are separate from storedDataDays and get no 0-to-3 substitution.
     * They stay 0 unless they are set.
     */
    private int sleepDays;
    private int heartRateDays;
    private int temperatureType;

    /**
     * Builds the default list. Every feature field is written here, so none is null after
     * construction: all features except heartRateFunction take the shared UNSUPPORT local. Every
     * number is set to 0 except infoPushTotalLength.
     */
    public FunctionList() {
        SupportState unsupported = SupportState.UNSUPPORT;
        bloodPressureDetect = unsupported;
        drinkDetect = unsupported;
        sedentaryReminder = unsupported;
        heartRateWarning = unsupported;
        wechatSport = unsupported;
        shakeToPhoto = unsupported;
        fatigueDetect = unsupported;
        spo2Detect = unsupported;
        heartRateMonitor = unsupported;
        spo2ApneaReminder = unsupported;
        femaleReminder = unsupported;
        alarmClock = unsupported;
        routeAlgorithm = unsupported;
        countdown = unsupported;
        bloodPressureAdjust = unsupported;
        screenBrightness = unsupported;
        // The only feature that defaults to SUPPORT. It reads SUPPORT even if setHeartRateFunction
        // is never called, so turning it off needs an explicit set.
        heartRateFunction = SupportState.SUPPORT;
        sportModeFunction = unsupported;
        nightTurn = unsupported;
        hidFunction = unsupported;
        screenStyle = unsupported;
        breathRateFunction = unsupported;
        hrvFunction = unsupported;
        weatherFunction = unsupported;
        brightScreenTime = unsupported;
        preciseSleep = unsupported;
        ecgFunction = unsupported;
        multiSportMode = unsupported;
        lowPowerMode = unsupported;
        findPhone = unsupported;
        agpsFunction = unsupported;
        sensorCalibration = unsupported;
        // Copies the value sensorCalibration holds at this point, which is UNSUPPORT because it
        // was assigned on the line before. Moving this line above that assignment would copy the
        // field's initial null into dialStyle.
        dialStyle = sensorCalibration;
        musicFunctionType = 0;
        storedDataDays = 0;
        infoPushFirstLength = 0;
        infoPushTotalLength = 4;
        sportModeDays = 0;
        sedentaryInterval = 0;
        weatherType = 0;
        protocolVersion = 0;
        infoPushOffset = 0;
        sleepDays = 0;
        heartRateDays = 0;
        temperatureType = 0;
    }

    public SupportState getScreenBrightness() {
        return screenBrightness;
    }

    public void setSportModeDays(int sportModeDays) {
        this.sportModeDays = sportModeDays;
    }

    public SupportState getBrightScreenTime() {
        return brightScreenTime;
    }

    public void setTemperatureType(int temperatureType) {
        this.temperatureType = temperatureType;
    }

    public SupportState getScreenStyle() {
        return screenStyle;
    }

    public void setDialStyle(SupportState dialStyle) {
        this.dialStyle = dialStyle;
    }

    public int getSedentaryInterval() {
        return sedentaryInterval;
    }

    public void setHeartRateDays(int heartRateDays) {
        this.heartRateDays = heartRateDays;
    }

    public SupportState getSpo2Detect() {
        return spo2Detect;
    }

    public void setSleepDays(int sleepDays) {
        this.sleepDays = sleepDays;
    }

    public SupportState getHeartRateMonitor() {
        return heartRateMonitor;
    }

    /**
     * Stores the argument, then replaces 0 with 3. For example, setStoredDataDays(0) leaves 3 and
     * setStoredDataDays(7) leaves 7. Negative values pass through unchanged.
     */
    public void setStoredDataDays(int storedDataDays) {
        this.storedDataDays = storedDataDays;//保存数据天数
        if (storedDataDays == 0) this.storedDataDays = 3;
    }

    public SupportState getSpo2ApneaReminder() {
        return spo2ApneaReminder;
    }

    public void setWechatSport(SupportState wechatSport) {
        this.wechatSport = wechatSport;
    }

    public SupportState getSportModeFunction() {
        return sportModeFunction;
    }

    public void setWeatherFunction(SupportState weatherFunction) {
        this.weatherFunction = weatherFunction;
    }

    public int getSportModeDays() {
        return sportModeDays;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public int getTemperatureType() {
        return temperatureType;
    }

    public void setFemaleReminder(SupportState femaleReminder) {
        this.femaleReminder = femaleReminder;
    }

    public SupportState getDialStyle() {
        return dialStyle;
    }

    public int getHeartRateDays() {
        return heartRateDays;
    }

    public int getSleepDays() {
        return sleepDays;
    }

    /**
     * Writes 3 back into the field when it is still 0, which is the case if only the constructor
     * has run. Any getter call, including the one inside toString, can therefore change the
     * object's state.
     */
    public int getStoredDataDays() {
        if (storedDataDays == 0) storedDataDays = 3;
        return storedDataDays;
    }

    public SupportState getWechatSport() {
        return wechatSport;
    }

    public SupportState getWeatherFunction() {
        return weatherFunction;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public SupportState getFemaleReminder() {
        return femaleReminder;
    }

    public void setAgpsFunction(SupportState agpsFunction) {
        this.agpsFunction = agpsFunction;
    }

    public void setAlarmClock(SupportState alarmClock) {
        this.alarmClock = alarmClock;
    }

    /**
     * Replaces the default 4 with any int, including 0 or a value smaller than
     * infoPushFirstLength. Nothing here compares the two.
     */
    public void setInfoPushTotalLength(int infoPushTotalLength) {
        this.infoPushTotalLength = infoPushTotalLength;
    }

    public void setBloodPressureAdjust(SupportState bloodPressureAdjust) {
        this.bloodPressureAdjust = bloodPressureAdjust;
    }

    public void setBreathRateFunction(SupportState breathRateFunction) {
        this.breathRateFunction = breathRateFunction;
    }

    public void setInfoPushOffset(int infoPushOffset) {
        this.infoPushOffset = infoPushOffset;
    }

    public void setBloodPressureDetect(SupportState bloodPressureDetect) {
        this.bloodPressureDetect = bloodPressureDetect;
    }

    public void setShakeToPhoto(SupportState shakeToPhoto) {
        this.shakeToPhoto = shakeToPhoto;
    }

    public SupportState getAgpsFunction() {
        return agpsFunction;
    }

    public void setInfoPushFirstLength(int infoPushFirstLength) {
        this.infoPushFirstLength = infoPushFirstLength;
    }

    public SupportState getAlarmClock() {
        return alarmClock;
    }

    public void setCountdown(SupportState countdown) {
        this.countdown = countdown;
    }

    public int getInfoPushTotalLength() {
        return infoPushTotalLength;
    }

    public void setDrinkDetect(SupportState drinkDetect) {
        this.drinkDetect = drinkDetect;
    }

    public SupportState getBloodPressureAdjust() {
        return bloodPressureAdjust;
    }

    public void setEcgFunction(SupportState ecgFunction) {
        this.ecgFunction = ecgFunction;
    }

    public SupportState getBreathRateFunction() {
        return breathRateFunction;
    }

    public void setFatigueDetect(SupportState fatigueDetect) {
        this.fatigueDetect = fatigueDetect;
    }

    public int getInfoPushOffset() {
        return infoPushOffset;
    }

    public void setFindPhone(SupportState findPhone) {
        this.findPhone = findPhone;
    }

    public SupportState getBloodPressureDetect() {
        return bloodPressureDetect;
    }

    public void setHeartRateFunction(SupportState heartRateFunction) {
        this.heartRateFunction = heartRateFunction;
    }

    public SupportState getShakeToPhoto() {
        return shakeToPhoto;
    }

    public void setHeartRateWarning(SupportState heartRateWarning) {
        this.heartRateWarning = heartRateWarning;
    }

    public int getInfoPushFirstLength() {
        return infoPushFirstLength;
    }

    public void setHidFunction(SupportState hidFunction) {
        this.hidFunction = hidFunction;
    }

    public SupportState getCountdown() {
        return countdown;
    }

    public void setHrvFunction(SupportState hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public SupportState getDrinkDetect() {
        return drinkDetect;
    }

    public void setSedentaryReminder(SupportState sedentaryReminder) {
        this.sedentaryReminder = sedentaryReminder;
    }

    public SupportState getEcgFunction() {
        return ecgFunction;
    }

    public void setLowPowerMode(SupportState lowPowerMode) {
        this.lowPowerMode = lowPowerMode;
    }

    public SupportState getFatigueDetect() {
        return fatigueDetect;
    }

    public void setMultiSportMode(SupportState multiSportMode) {
        this.multiSportMode = multiSportMode;
    }

    public SupportState getFindPhone() {
        return findPhone;
    }

    /**
     * Any int is kept as is. The value is treated only as a code and is printed raw in toString.
     */
    public void setMusicFunctionType(int musicFunctionType) {
        this.musicFunctionType = musicFunctionType;
    }

    public SupportState getHeartRateFunction() {
        return heartRateFunction;
    }

    public void setRouteAlgorithm(SupportState routeAlgorithm) {
        this.routeAlgorithm = routeAlgorithm;
    }

    public SupportState getHeartRateWarning() {
        return heartRateWarning;
    }

    public void setNightTurn(SupportState nightTurn) {
        this.nightTurn = nightTurn;
    }

    public SupportState getHidFunction() {
        return hidFunction;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public SupportState getHrvFunction() {
        return hrvFunction;
    }

    public void setPreciseSleep(SupportState preciseSleep) {
        this.preciseSleep = preciseSleep;
    }

    public SupportState getSedentaryReminder() {
        return sedentaryReminder;
    }

    public void setScreenBrightness(SupportState screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public SupportState getLowPowerMode() {
        return lowPowerMode;
    }

    public void setBrightScreenTime(SupportState brightScreenTime) {
        this.brightScreenTime = brightScreenTime;
    }

    public SupportState getMultiSportMode() {
        return multiSportMode;
    }

    public void setScreenStyle(SupportState screenStyle) {
        this.screenStyle = screenStyle;
    }

    public int getMusicFunctionType() {
        return musicFunctionType;
    }

    public void setSedentaryInterval(int sedentaryInterval) {
        this.sedentaryInterval = sedentaryInterval;
    }

    public SupportState getRouteAlgorithm() {
        return routeAlgorithm;
    }

    public void setSpo2Detect(SupportState spo2Detect) {
        this.spo2Detect = spo2Detect;
    }

    public SupportState getNightTurn() {
        return nightTurn;
    }

    public void setHeartRateMonitor(SupportState heartRateMonitor) {
        this.heartRateMonitor = heartRateMonitor;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public void setSpo2ApneaReminder(SupportState spo2ApneaReminder) {
        this.spo2ApneaReminder = spo2ApneaReminder;
    }

    public SupportState getPreciseSleep() {
        return preciseSleep;
    }

    public void setSportModeFunction(SupportState sportModeFunction) {
        this.sportModeFunction = sportModeFunction;
    }

    /**
     * Builds a multi-line report with Chinese labels and \n breaks between groups. storedDataDays
     * is read through getStoredDataDays, so logging a fresh list turns its stored 0 into 3. Seven
     * fields are left out: heartRateMonitor, sensorCalibration, dialStyle, sedentaryInterval,
     * infoPushOffset, sleepDays and heartRateDays.
     */
    @Override
    public String toString() {
        return "功能列表{" +
                "血压检测=" + bloodPressureDetect +
                ", 饮酒检测=" + drinkDetect +
                ", 久坐提醒=" + sedentaryReminder +
                ", 心率警告=" + heartRateWarning +
                ", 微信运动=" + wechatSport +
                ", 摇一摇拍照=" + shakeToPhoto +
                ", 疲劳度检测=" + fatigueDetect +
                ", 夜间转腕=" + nightTurn +
                ", \n" +
                " 血氧检测=" + spo2Detect +
                ", 女性提醒=" + femaleReminder +
                ", 第2版本的路程/卡路里算法=" + routeAlgorithm +
                ", 血压动态调整=" + bloodPressureAdjust +
                ", 倒计时=" + countdown +
                ", 手表存储的数据天数=" + getStoredDataDays() +
                ",\n" +
                "  第二版的闹钟=" + alarmClock +
                ", 屏幕亮度调节=" + screenBrightness +
                ", 信息推送第一部分的长度=" + infoPushFirstLength +
                ", 信息推送总共的长度=" + infoPushTotalLength +
                ", 心率功能=" + heartRateFunction +
                ", \n" +
                " 运动模式功能=" + sportModeFunction +
                ", 运动模式功能【天数】=" + sportModeDays +
                ", HID功能=" + hidFunction +
                "，屏幕样式功能=" + screenStyle +
                "，呼吸率功能=" + breathRateFunction +
                "，HRV功能=" + hrvFunction + "，\n" +
                " 天气功能=" + weatherFunction +
                "，天气功能类型=" + weatherType +
                "，血氧呼吸暂停提醒=" + spo2ApneaReminder +
                "，亮屏时长=" + brightScreenTime +
                "，精准睡眠=" + preciseSleep + "，\n" +
                " ECG=" + ecgFunction +
                "，多运动模式=" + multiSportMode + "，低功耗=" + lowPowerMode +
                "，协议版本=" + protocolVersion +
                "，音乐功能类型=" + musicFunctionType +
                "，手机查找设备=" + findPhone +
                "，AGPS=" + agpsFunction +
                "，temptureType=" + temperatureType +
                '}';
    }
}
