/*
 * Pairs a language type with the result of the operation that read or set it; both come in through
 * setters and leave only through toString.
 */
package health.data;

import app.device.LanguageType;
import app.device.OperateResult;

public class LanguageData {

    private OperateResult stauts;
    private LanguageType language;

    public void setLanguage(LanguageType language) {
        this.language = language;
    }

    public void setStauts(OperateResult stauts) {
        this.stauts = stauts;
    }

    @Override
    public String toString() {
        return "LanguageData{" +
                "stauts=" + stauts +
                ", language=" + language +
                '}';
    }
}
