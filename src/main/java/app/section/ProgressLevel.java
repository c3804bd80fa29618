/*
 * Buckets for a section's correct-answer percentage; SectionAdapter maps ordinals 0 to 3, so
 * declaration order matters.
 */
package app.section;

public enum ProgressLevel {
    EMPTY,
    LOW,
    NORMAL,
    HIGH
}
