package unnamed;

/**
 * Plain mutable data holder: four ints, a boolean and a String.
 */
public final class StateHolder {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public boolean enabled;
    public String text;
}
