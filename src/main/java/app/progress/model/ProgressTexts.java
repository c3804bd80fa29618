/*
 * Plain holder of six text fields, set and read directly by callers.
 */
package app.progress.model;

public final class ProgressTexts {

    public String titleText;
    public String subtitleText;
    public String descriptionText;
    public String hintText;
    public String captionText;
    public String footerText;
}
