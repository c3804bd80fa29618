package app.quiz.spinner;

/**
 * The object of the option.
 */
public class OptionItem {

    /**
     * Both fields start null, and nothing in this class sets them.
     */
    public String first;
    public String second;
}
