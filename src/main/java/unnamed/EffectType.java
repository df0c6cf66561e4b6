/*
 * Enum of three effect constants with no fields or behaviour.
 */
package unnamed;

public enum EffectType {
    CLICKEFFECT,
    WITHEFFECT,
    AFTETEFFECT;

    EffectType() {
    }
}
