/*
 * Checks that feature states written by DeviceSettingsWriter come back through DeviceSettings as
 * yes-or-no flags. Both work on the same stored preferences, so the test clears them first and
 * reads each flag straight after saveFeatures.
 */
package device.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.device.SupportState;
import health.data.FunctionList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsWriterTest {

    @Test
    public void featureStatesAreReadBackAsSupportFlags() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceSettingsWriter writer = DeviceSettingsWriter.getInstance(context);
        DeviceSettings settings = DeviceSettings.getInstance(context);
        // PreferenceStore keeps one SharedPreferences for the whole run, so start from a clean file.
        writer.clearPreferences();

        FunctionList features = new FunctionList();
        features.setBloodPressureDetect(SupportState.SUPPORT_CLOSE);
        features.setRouteAlgorithm(SupportState.SUPPORT_OPEN);
        features.setSportModeFunction(null);
        writer.saveFeatures(features);
        // A closed feature still counts as present, so blood pressure reads true.
        assertTrue(settings.isHaveFunctionBp());
        assertTrue(settings.isHaveFunctionCalcStepNew());
        assertTrue(settings.isHaveFunctionRate());
        // A null sport mode reads as unsupported for both sport flags.
        assertFalse(settings.isHaveFunctionSportModel());
        assertFalse(settings.isSportSupported());

        features.setBloodPressureDetect(SupportState.UNSUPPORT);
        features.setSportModeFunction(SupportState.SUPPORT);
        writer.saveFeatures(features);
        // UNSUPPORT clears the blood pressure flag, and SUPPORT sets sport support.
        assertFalse(settings.isHaveFunctionBp());
        assertTrue(settings.isSportSupported());

        // A null list writes nothing.
        writer.saveFeatures(null);
        assertTrue(settings.isHaveFunctionSportModel());
    }
}
