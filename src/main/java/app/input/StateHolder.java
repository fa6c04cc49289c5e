package app.input;

/**
 * Pairs a ParamSet, created along with the holder, with two char values.
 */
public final class StateHolder {
    public ParamSet state;
    public char first, second;

    public StateHolder() {
        this.state = new ParamSet();
    }
}
