/*
 * The multiplier is fixed at construction, while the threat value starts at 0 and changes only
 * through setValue. Nothing here computes one from the other.
 */
package threat;

/**
 * The threat a stance adds, with the multiplier it was built from.
 */
public class Aggro {
    private final float multiplier;
    private float value;

    public Aggro(float multiplier) {
        this.multiplier = multiplier;
    }

    public float multiplier() {
        return multiplier;
    }

    public float value() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
