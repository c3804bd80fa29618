/*
 * Enum of game modes, each with a numeric code and a lower-case label taken from its constant
 * name, such as arcade for ARCADE.
 */
package app.quiz.mode;

/**
 * Game mode model.
 */
public enum GameMode {
    UNUSED(-1),
    ERROR(0),
    ARCADE(1),
    MARATHON(2),
    SPRINT(3),
    TRAIN(4);

    public final int code;

    public final String label;

    GameMode(int code) {
        this.code = code;
        this.label = this.toString().toLowerCase();
    }

    /**
     * This method does not read the code field. It maps 0 to 4 onto MARATHON, SPRINT, TRAIN, ERROR
     * and ARCADE, so fromCode(1) gives SPRINT, whose code is 3. Any other value gives UNUSED.
     */
    public static GameMode fromCode(int code) {
        GameMode mode;

        switch (code) {
            case 0:
                mode = MARATHON;
                break;
            case 1:
                mode = SPRINT;
                break;
            case 2:
                mode = TRAIN;
                break;
            case 3:
                mode = ERROR;
                break;
            case 4:
                mode = ARCADE;
                break;
            case -1:
            default:
                mode = UNUSED;
        }

        return mode;
    }
}
