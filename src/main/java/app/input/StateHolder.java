/*
 * Pairs a newly built ParamSet with two char values, setting and second.
 */
package app.input;

public final class StateHolder {
    public ParamSet config;
    public char setting, second;

    public StateHolder() {
        this.config = new ParamSet();
    }
}
