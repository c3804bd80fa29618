/*
 * Immutable pair of strings shown as one row of the wrong-answer list.
 */
package app.ui.end.errors;

public final class ErrorItem {
    public final String title;
    public final String subtitle;

    public ErrorItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
