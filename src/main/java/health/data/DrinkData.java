package health.data;

public class DrinkData {
    /**
     * Both times stay null until set, and toString then prints null for them.
     */
    private TimeBean drinkStartTime;
    private TimeBean drinkWakeupTime;
    private int drinkLevel;
    private boolean drinkAllergy;

    /**
     * Only the start time has a getter; the other fields can be read back only through toString.
     */
    public TimeBean getDrinkStartTime() {
        return drinkStartTime;
    }


    public void setDrinkAllergy(boolean drinkAllergy) {
        this.drinkAllergy = drinkAllergy;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public void setDrinkStartTime(TimeBean drinkStartTime) {
        this.drinkStartTime = drinkStartTime;
    }

    public void setDrinkWakeupTime(TimeBean drinkWakeupTime) {
        this.drinkWakeupTime = drinkWakeupTime;
    }

    @Override
    public String toString() {
        return "DrinkData{" +
                "drinkStartTime=" + drinkStartTime +
                ", drinkWakeupTime=" + drinkWakeupTime +
                ", drinkLevel=" + drinkLevel +
                ", isDrinkAllergy=" + drinkAllergy +
                '}';
    }
}
