/*
 * Carries drink settings: a start time and a wakeup time as DateRecord values, an int level and an
 * allergy flag. Setters fill them in and toString prints them.
 */
package health.data;

public class DrinkData {
    private DateRecord drinkStartTime;
    private DateRecord drinkWakeupTime;
    private int drinkLevel;
    private boolean drinkAllergy;

    /**
     * Returns the stored reference, which is null until setDrinkStartTime is called.
     */
    public DateRecord getDrinkStartTime() {
        return drinkStartTime;
    }


    public void setDrinkAllergy(boolean drinkAllergy) {
        this.drinkAllergy = drinkAllergy;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public void setDrinkStartTime(DateRecord drinkStartTime) {
        this.drinkStartTime = drinkStartTime;
    }

    public void setDrinkWakeupTime(DateRecord drinkWakeupTime) {
        this.drinkWakeupTime = drinkWakeupTime;
    }

    /**
     * Prints both DateRecord fields through their own toString, or as "null" when they were never
     * set.
     */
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
