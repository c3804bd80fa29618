/*
 * Mutable holder for the unlock threshold score; a value of zero makes SectionAdapter treat every
 * section as unlocked.
 */
package app.section;

public class Progress {
    public int value;

    public Progress(int i) {
        this.value = i;
    }
}
