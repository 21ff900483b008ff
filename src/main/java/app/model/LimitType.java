/*
 * Names three limit kinds, each with an integer code: UNDEFINE is -1, INFINITE is 1 and Finite is
 * 2.
 */
package app.model;

public enum LimitType {
    UNDEFINE("UNDEFINE", -1),
    INFINITE("Infinite", 1),
    Finite("Finite", 2);

    public Integer value;

    LimitType(String label, Integer value) {
        this.value = value;
    }
}
