/*
 * Collects the watch's settings as one reply carries them. The reply decoder fills every field
 * through its setter, and callers read the named settings back through getters. Some fields are
 * write-only: readSettingFlag, the alarm flags, the two boolean five-minute flags and the raw
 * items O and P have setters but no getters, so they show up only in toString. SupportState fields
 * stay null until set, while temperatureUnit starts at NONE.
 */
package health.model;

import app.device.ReadSettingFlag;
import app.device.SupportState;
import app.device.TemperatureUnit;

/**
 * The watch's own settings as its settings reply carries them, set and read back under the names
 * of the settings they hold; items O and P are kept as they come.
 */
public class WatchSettings {
    /**
     * readSettingFlag is never read back here except by toString.
     */
    private ReadSettingFlag readSettingFlag;
    /**
     * alarmEnabled and alarmVibrate are write-only flags that default to false until set.
     */
    private boolean alarmEnabled;
    private boolean alarmVibrate;
    /**
     * hour24Format is the one boolean with a getter, so a reply that never sets it reads as
     * 12-hour (false).
     */
    private boolean hour24Format;
    /**
     * These two booleans sit apart from the SupportState fields fiveMinuteHeartRate and
     * fiveMinuteBp. Each pair is set by separate calls, and nothing keeps the boolean and the
     * SupportState in step.
     */
    private boolean fiveMinuteHeartRateOpen;
    private boolean fiveMinuteBpOpen;
    /**
     * skinLevel is stored as given and reads 0 until set.
     */
    private int skinLevel;
    /**
     * Starting at NONE rather than null means getTemperatureUnit returns a usable value even when
     * the reply carries no unit. Only an explicit setTemperatureUnit(null) makes it null.
     */
    private TemperatureUnit temperatureUnit = TemperatureUnit.NONE;
    /**
     * Each SupportState field from here down is null until its setter runs, so getters can return
     * null for a short reply.
     */
    private SupportState metricSystem;
    private SupportState fiveMinuteHeartRate;
    private SupportState fiveMinuteBp;
    private SupportState sportOverRemind;
    private SupportState voiceBpHeart;
    private SupportState findPhoneUi;
    private SupportState secondsWatch;
    private SupportState spo2LowRemind;
    private SupportState skin;
    private SupportState autoHrv;
    private SupportState autoIncall;
    private SupportState disconnectRemind;
    private SupportState sos;
    private SupportState ppg;
    private SupportState musicControl;
    private SupportState temperatureDetect;
    private SupportState ecgAlwaysOpen;
    /**
     * paramO and paramP are kept as they arrive and have no getters.
     */
    private SupportState paramO;
    private SupportState paramP;

    public void setReadSettingFlag(ReadSettingFlag readSettingFlag) {
        this.readSettingFlag = readSettingFlag;
    }

    public void setAlarmEnabled(boolean alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }

    public void setAlarmVibrate(boolean alarmVibrate) {
        this.alarmVibrate = alarmVibrate;
    }

    public void setHour24Format(boolean hour24Format) {
        this.hour24Format = hour24Format;
    }

    public void setFiveMinuteHeartRateOpen(boolean fiveMinuteHeartRateOpen) {
        this.fiveMinuteHeartRateOpen = fiveMinuteHeartRateOpen;
    }

    public void setFiveMinuteBpOpen(boolean fiveMinuteBpOpen) {
        this.fiveMinuteBpOpen = fiveMinuteBpOpen;
    }

    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
    }

    /**
     * Passing null here replaces the NONE default, after which getTemperatureUnit returns null.
     */
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setMetricSystem(SupportState metricSystem) {
        this.metricSystem = metricSystem;
    }

    public void setFiveMinuteHeartRate(SupportState fiveMinuteHeartRate) {
        this.fiveMinuteHeartRate = fiveMinuteHeartRate;
    }

    public void setFiveMinuteBp(SupportState fiveMinuteBp) {
        this.fiveMinuteBp = fiveMinuteBp;
    }

    public void setSportOverRemind(SupportState sportOverRemind) {
        this.sportOverRemind = sportOverRemind;
    }

    public void setVoiceBpHeart(SupportState voiceBpHeart) {
        this.voiceBpHeart = voiceBpHeart;
    }

    public void setFindPhoneUi(SupportState findPhoneUi) {
        this.findPhoneUi = findPhoneUi;
    }

    public void setSecondsWatch(SupportState secondsWatch) {
        this.secondsWatch = secondsWatch;
    }

    public void setSpo2LowRemind(SupportState spo2LowRemind) {
        this.spo2LowRemind = spo2LowRemind;
    }

    public void setSkin(SupportState skin) {
        this.skin = skin;
    }

    public void setAutoHrv(SupportState autoHrv) {
        this.autoHrv = autoHrv;
    }

    public void setAutoIncall(SupportState autoIncall) {
        this.autoIncall = autoIncall;
    }

    public void setDisconnectRemind(SupportState disconnectRemind) {
        this.disconnectRemind = disconnectRemind;
    }

    public void setSos(SupportState sos) {
        this.sos = sos;
    }

    public void setPpg(SupportState ppg) {
        this.ppg = ppg;
    }

    public void setMusicControl(SupportState musicControl) {
        this.musicControl = musicControl;
    }

    public void setTemperatureDetect(SupportState temperatureDetect) {
        this.temperatureDetect = temperatureDetect;
    }

    public void setEcgAlwaysOpen(SupportState ecgAlwaysOpen) {
        this.ecgAlwaysOpen = ecgAlwaysOpen;
    }

    public void setParamO(SupportState paramO) {
        this.paramO = paramO;
    }

    public void setParamP(SupportState paramP) {
        this.paramP = paramP;
    }

    /**
     * Getters return the stored value unchanged. Those returning SupportState give null for any
     * setting the reply did not include, so callers should check for null first.
     */
    public boolean isHour24Format() {
        return hour24Format;
    }

    public int getSkinLevel() {
        return skinLevel;
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public SupportState getMetricSystem() {
        return metricSystem;
    }

    public SupportState getFiveMinuteHeartRate() {
        return fiveMinuteHeartRate;
    }

    public SupportState getFiveMinuteBp() {
        return fiveMinuteBp;
    }

    public SupportState getSportOverRemind() {
        return sportOverRemind;
    }

    public SupportState getVoiceBpHeart() {
        return voiceBpHeart;
    }

    public SupportState getFindPhoneUi() {
        return findPhoneUi;
    }

    public SupportState getSecondsWatch() {
        return secondsWatch;
    }

    public SupportState getSpo2LowRemind() {
        return spo2LowRemind;
    }

    public SupportState getSkin() {
        return skin;
    }

    public SupportState getAutoHrv() {
        return autoHrv;
    }

    public SupportState getAutoIncall() {
        return autoIncall;
    }

    public SupportState getDisconnectRemind() {
        return disconnectRemind;
    }

    public SupportState getSos() {
        return sos;
    }

    public SupportState getPpg() {
        return ppg;
    }

    public SupportState getMusicControl() {
        return musicControl;
    }

    public SupportState getTemperatureDetect() {
        return temperatureDetect;
    }

    public SupportState getEcgAlwaysOpen() {
        return ecgAlwaysOpen;
    }

    /**
     * Prints all twenty-seven fields in declaration order. This is the only way to see the
     * write-only fields, items O and P included.
     */
    @Override
    public String toString() {
        return "WatchSettings{" +
                "readSettingFlag=" + readSettingFlag +
                ", alarmEnabled=" + alarmEnabled +
                ", alarmVibrate=" + alarmVibrate +
                ", hour24Format=" + hour24Format +
                ", fiveMinuteHeartRateOpen=" + fiveMinuteHeartRateOpen +
                ", fiveMinuteBpOpen=" + fiveMinuteBpOpen +
                ", skinLevel=" + skinLevel +
                ", temperatureUnit=" + temperatureUnit +
                ", metricSystem=" + metricSystem +
                ", fiveMinuteHeartRate=" + fiveMinuteHeartRate +
                ", fiveMinuteBp=" + fiveMinuteBp +
                ", sportOverRemind=" + sportOverRemind +
                ", voiceBpHeart=" + voiceBpHeart +
                ", findPhoneUi=" + findPhoneUi +
                ", secondsWatch=" + secondsWatch +
                ", spo2LowRemind=" + spo2LowRemind +
                ", skin=" + skin +
                ", autoHrv=" + autoHrv +
                ", autoIncall=" + autoIncall +
                ", disconnectRemind=" + disconnectRemind +
                ", sos=" + sos +
                ", ppg=" + ppg +
                ", musicControl=" + musicControl +
                ", temperatureDetect=" + temperatureDetect +
                ", ecgAlwaysOpen=" + ecgAlwaysOpen +
                ", paramO=" + paramO +
                ", paramP=" + paramP +
                '}';
    }
}
