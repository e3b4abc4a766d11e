/*
 * Records the watch's per-kind message settings, one SupportState for each reply item. A decoder
 * fills the fields one setter at a time in reply order, and callers read the named kinds back
 * through getters. Every field is null until its setter runs. The three raw items are written but
 * never read back by any getter, so they show up only in toString.
 */
package health.data;

import app.device.SupportState;

/**
 * Which message kinds the watch supports and shows. The page-0 items one to sixteen and the page-1
 * items A to E of the reply are the named kinds in order; items seventeen, eighteen and F are kept
 * as they come.
 */
public class NotificationSettings {
    /**
     * phoneCall through other take page-0 items one to sixteen in declaration order. For example,
     * item eleven lands in line and item sixteen in other, so reordering these fields breaks
     * nothing at runtime, but the decoder must call the setters in the same item order.
     */
    private SupportState phoneCall;
    private SupportState phoneNote;
    private SupportState wechat;
    private SupportState qq;
    private SupportState sina;
    private SupportState facebook;
    private SupportState twitter;
    private SupportState flickr;
    private SupportState linkedin;
    private SupportState whatsapp;
    private SupportState line;
    private SupportState instagram;
    private SupportState snapchat;
    private SupportState skype;
    private SupportState gmail;
    private SupportState other;
    /**
     * tiktok, telegram, connected2Me, kakaoTalk and shieldPolice are page-1 items A to E in that
     * order, so item D is kakaoTalk.
     */
    private SupportState tiktok;
    private SupportState telegram;
    private SupportState connected2Me;
    private SupportState kakaoTalk;
    private SupportState shieldPolice;
    /**
     * Items seventeen, eighteen and F have setters but no getters, and nothing maps them to a
     * message kind.
     */
    private SupportState itemSeventeen;
    private SupportState itemEighteen;
    private SupportState itemF;

    public void setPhoneCall(SupportState phoneCall) {
        this.phoneCall = phoneCall;
    }

    public void setPhoneNote(SupportState phoneNote) {
        this.phoneNote = phoneNote;
    }

    public void setWechat(SupportState wechat) {
        this.wechat = wechat;
    }

    public void setQq(SupportState qq) {
        this.qq = qq;
    }

    public void setSina(SupportState sina) {
        this.sina = sina;
    }

    public void setFacebook(SupportState facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(SupportState twitter) {
        this.twitter = twitter;
    }

    public void setFlickr(SupportState flickr) {
        this.flickr = flickr;
    }

    public void setLinkedin(SupportState linkedin) {
        this.linkedin = linkedin;
    }

    public void setWhatsapp(SupportState whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setLine(SupportState line) {
        this.line = line;
    }

    public void setInstagram(SupportState instagram) {
        this.instagram = instagram;
    }

    public void setSnapchat(SupportState snapchat) {
        this.snapchat = snapchat;
    }

    public void setSkype(SupportState skype) {
        this.skype = skype;
    }

    public void setGmail(SupportState gmail) {
        this.gmail = gmail;
    }

    public void setOther(SupportState other) {
        this.other = other;
    }

    /**
     * Items seventeen and eighteen store whatever state they are given, unchanged.
     */
    public void setItemSeventeen(SupportState itemSeventeen) {
        this.itemSeventeen = itemSeventeen;
    }

    public void setItemEighteen(SupportState itemEighteen) {
        this.itemEighteen = itemEighteen;
    }

    public void setTiktok(SupportState tiktok) {
        this.tiktok = tiktok;
    }

    public void setTelegram(SupportState telegram) {
        this.telegram = telegram;
    }

    public void setConnected2Me(SupportState connected2Me) {
        this.connected2Me = connected2Me;
    }

    public void setKakaoTalk(SupportState kakaoTalk) {
        this.kakaoTalk = kakaoTalk;
    }

    public void setShieldPolice(SupportState shieldPolice) {
        this.shieldPolice = shieldPolice;
    }

    /**
     * Item F is stored as given, beside the five named page-1 kinds.
     */
    public void setItemF(SupportState itemF) {
        this.itemF = itemF;
    }

    /**
     * Each getter returns the stored reference, or null if the matching setter never ran. Callers
     * should therefore check for null before comparing with a SupportState constant, or reading
     * settings from a short reply may throw.
     */
    public SupportState getPhoneCall() {
        return phoneCall;
    }

    public SupportState getPhoneNote() {
        return phoneNote;
    }

    public SupportState getWechat() {
        return wechat;
    }

    public SupportState getQq() {
        return qq;
    }

    public SupportState getSina() {
        return sina;
    }

    public SupportState getFacebook() {
        return facebook;
    }

    public SupportState getTwitter() {
        return twitter;
    }

    public SupportState getFlickr() {
        return flickr;
    }

    public SupportState getLinkedin() {
        return linkedin;
    }

    public SupportState getWhatsapp() {
        return whatsapp;
    }

    public SupportState getLine() {
        return line;
    }

    public SupportState getInstagram() {
        return instagram;
    }

    public SupportState getSnapchat() {
        return snapchat;
    }

    public SupportState getSkype() {
        return skype;
    }

    public SupportState getGmail() {
        return gmail;
    }

    public SupportState getOther() {
        return other;
    }

    public SupportState getTiktok() {
        return tiktok;
    }

    public SupportState getTelegram() {
        return telegram;
    }

    public SupportState getConnected2Me() {
        return connected2Me;
    }

    public SupportState getKakaoTalk() {
        return kakaoTalk;
    }

    public SupportState getShieldPolice() {
        return shieldPolice;
    }

    /**
     * Lists all twenty-four fields in declaration order, the three raw items included, with "null"
     * for any field never set. This makes it the one place where a missing or unexpected item
     * shows up.
     */
    @Override
    public String toString() {
        return "NotificationSettings{" +
                "phoneCall=" + phoneCall +
                ", phoneNote=" + phoneNote +
                ", wechat=" + wechat +
                ", qq=" + qq +
                ", sina=" + sina +
                ", facebook=" + facebook +
                ", twitter=" + twitter +
                ", flickr=" + flickr +
                ", linkedin=" + linkedin +
                ", whatsapp=" + whatsapp +
                ", line=" + line +
                ", instagram=" + instagram +
                ", snapchat=" + snapchat +
                ", skype=" + skype +
                ", gmail=" + gmail +
                ", other=" + other +
                ", tiktok=" + tiktok +
                ", telegram=" + telegram +
                ", connected2Me=" + connected2Me +
                ", kakaoTalk=" + kakaoTalk +
                ", shieldPolice=" + shieldPolice +
                ", itemSeventeen=" + itemSeventeen +
                ", itemEighteen=" + itemEighteen +
                ", itemF=" + itemF +
                '}';
    }
}
