/*
 * Pairs a Section with the ProgressLevel computed for it during loading.
 */
package app.section;

public class SectionItem {

    public final Section section;
    public final ProgressLevel status;

    public SectionItem(Section section, ProgressLevel progressLevel) {
        this.section = section;
        this.status = progressLevel;
    }
}
