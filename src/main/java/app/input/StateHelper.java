package app.input;

/**
 * Points the queries of StateQuery (state2) at the state just reset.
 */
public final class StateHelper {
    /**
     * Stores the given state in StateQuery.state2 for later queries.
     */
    public static void sync(CodecState reset) {
        StateQuery.state2 = reset;
    }
}
