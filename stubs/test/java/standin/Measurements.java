// Stand-in for the watch's measurement replies (heart rate, blood pressure, current sport); test scope only.
package standin;

/** The stand-in watch's answers to the measurement commands, computed from its state. */
final class Measurements {

    private Measurements() {
    }

    /** D0 01 starts the heart-rate reading: D0 pulse, at once and every second, until D0 00. */
    static void answerHeart(byte[] command, StandInWatch watch) {
        boolean start = command[1] == 1 && !watch.measuringHeart;
        watch.measuringHeart = command[1] == 1;
        if (start) {
            sendPulse(watch);
        }
    }

    static void sendPulse(StandInWatch watch) {
        if (watch.measuringHeart && watch.connected) {
            byte[] frame = StandInWatch.frame(0xD0);
            frame[1] = (byte) watch.pulse;
            watch.send(frame);
            watch.main.postDelayed(() -> sendPulse(watch), 1000);
        }
    }

    /**
     * D6 01 mode starts a blood-pressure reading that the watch drives (byte 5 = 1): progress 25,
     * 50, 75 a second apart, then the pressures with progress 100.
     */
    static void answerBloodPressure(byte[] command, StandInWatch watch) {
        if (command[1] != 1) {
            return;
        }
        for (int step = 1; step <= 4; step++) {
            byte[] frame = StandInWatch.frame(0xD6);
            frame[3] = (byte) (25 * step);
            frame[5] = 1;
            if (step == 4) {
                frame[1] = (byte) watch.systolic;
                frame[2] = (byte) watch.diastolic;
            }
            watch.main.postDelayed(() -> watch.send(frame), 1000L * step);
        }
    }

    /**
     * A7 01: steps big-endian in bytes 1-4 (byte 5 = 0), the watch lying still; A8 01: steps, metres
     * and tenths of a kcal, each little-endian, from byte 2.
     */
    static void answerSport(byte[] command, StandInWatch watch) {
        byte[] frame = StandInWatch.frame(command[0]);
        if (command[0] == (byte) 0xA7) {
            for (int i = 0; i < 4; i++) {
                frame[1 + i] = (byte) (watch.steps >> (24 - 8 * i));
            }
        } else {
            int[] values = {watch.steps, watch.distance, watch.calories};
            for (int v = 0; v < 3; v++) {
                for (int i = 0; i < 4; i++) {
                    frame[2 + 4 * v + i] = (byte) (values[v] >> (8 * i));
                }
            }
        }
        watch.send(frame);
    }
}
