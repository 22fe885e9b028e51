package app.history;

public final class InactiveState extends AppState {
    /**
     * One shared instance, since the class has no fields that could tell states apart.
     */
    public static final InactiveState instance = new InactiveState();

    @Override
    public final String toString() {
        return "Inactive";
    }
}
