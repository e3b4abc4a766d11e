/*
 * Answers whether device features are available, mostly by reading capability flags from
 * DeviceSettings and showing a short Toast when a required one is missing. matchStatus holds the
 * real logic. When a stored record for the current device number decodes, it needs both the type
 * flag chosen by mode to be "1" and an expire date still ahead of today. Without such a record, it
 * falls back to whether the device number appears in the given ID list. It returns the flag
 * argument on a match and its negation otherwise. checkFeature uses mode 0 with an empty list, so
 * without a record the answer is true.
 */
package ble.util;

import android.content.Context;
import android.widget.Toast;

import health.data.UserDateInfo;
import device.prefs.DeviceSettings;

public final class FeatureChecker {

    /**
     * Mode selectors for matchStatus; each one chooses which type field of the stored record is
     * read.
     */
    final int MODE_DEFAULT = 0;
    final int MODE_FIRST = 1;
    final int MODE_SECOND = 2;
    final int MODE_THIRD = 3;
    final int MODE_FOURTH = 4;

    private DeviceSettings deviceManager;
    private Context context;

    public FeatureChecker(DeviceSettings deviceManager, Context context) {
        super();
        this.deviceManager = deviceManager;
        this.context = context;
    }

    private boolean matchStatus(int[] ids, boolean flag, int mode) {
        UserDateInfo dateInfo = null;
        String deviceNumber = this.deviceManager.getDeviceNumber();
        String updateDateInfo = this.deviceManager.getUpdateDateInfo(deviceNumber);
        // A null or empty stored string, or one that fails to decode, falls through to the ID-list
        // check below.
        if (updateDateInfo != null && !updateDateInfo.equals("")) {
            dateInfo = RecordDeserializer.deserialize(updateDateInfo);
            if (dateInfo != null) {
                dateInfo.toString();
                String flagInfo = "";
                switch (mode) {
                    case MODE_DEFAULT:
                        flagInfo = dateInfo.getBasicType();
                        break;
                    case MODE_FIRST:
                        flagInfo = dateInfo.getOxygenType();
                        break;
                    case MODE_SECOND:
                        flagInfo = dateInfo.getHrvType();
                        break;
                    case MODE_THIRD:
                        flagInfo = dateInfo.getFemaleType();
                        break;
                    case MODE_FOURTH:
                        flagInfo = dateInfo.getEcgDisearseType();
                        break;
                }

                // Only the exact text "1" enables the feature; an unmatched mode leaves flagInfo
                // empty, which gives false.
                boolean flagBasic = flagInfo != null && flagInfo.equals("1");
                boolean flagMonth = false;
                String expireDate = dateInfo.getExpireDate();
                // The expiry must be at least one whole day after today: a date equal to today
                // gives 0 and fails. A null, empty or unparsable expire date is treated as now,
                // which also gives 0.
                if (DateUtil.daysBetween(DateUtil.dateOffsetString(0), expireDate) > 0) {
                    flagMonth = true;
                } else {
                    flagMonth = false;
                }
                return flagBasic && flagMonth;
            }
        }

        boolean flagIn = false;
        if (ids != null) {
            for (int index = 0; index < ids.length; index++) {
                // A device number that is not an integer parses to 0, and that 0 is compared
                // against each ID.
                int value = parseSafe(deviceNumber);
                if (value == ids[index]) {
                    flagIn = true;
                    break;
                }
            }
        }

        // flag sets the polarity: with true, listed devices pass; with false, listed devices fail
        // and all others pass.
        if (flagIn) {
            return flag;
        } else {
            return !flag;
        }
    }

    private void showUnsupported() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, "This feature is not supported", 0).show();
    }

    /**
     * Returns the text-alarm capability. The Toast appears only when the capability is missing and
     * check is true, so checkDefault, which passes false, never shows it.
     */
    private boolean checkTrue(boolean check) {
        //模式，对不支持文本信息警报的设备进行判断
        boolean result = this.deviceManager.isHaveFunctionTextAlarm();
        if (!result) {
            if (check) {
                showUnsupported();
            }
        }
        return result;
    }

    private static int parseSafe(String s) {
        // Text that is not an integer, including null, yields 0 after the stack trace is printed.
        int value = 0;
        try {
            value = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public final boolean checkFirst() {
        boolean result = this.deviceManager.isHaveFunctionBp();
        if (!result) {
            showUnsupported();
        }
        return result;
    }

    public final boolean checkFeature() {
        return matchStatus(EcgConstants.EMPTY_IDS, false, MODE_DEFAULT);
    }

    /**
     * Only compares the stored music style type with 1; unlike the other checks, it never shows a
     * Toast.
     */
    public final boolean isModeOne() {
        return this.deviceManager.getMusicStyleType() == 1;
    }

    public final boolean checkSecond() {
        boolean result = this.deviceManager.isHaveFunctionRate();
        if (!result) {
            showUnsupported();
        }
        return result;
    }

    public final boolean checkDefault() {
        return checkTrue(false);
    }
}
