package com.valtanor.ytx.travelr.utils;

import android.widget.SectionIndexer;

/** Sections of a list sorted by first letter: the letters and how many rows each has. */
public class AlphaSectionIndexer implements SectionIndexer {
    private final String[] sections;
    private final int[] positions;

    public AlphaSectionIndexer(String[] sections, int[] counts) {
        this.sections = sections;
        positions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            positions[i] = position;
            position += counts[i];
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /** The first row of section, or -1 past the last section. */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return -1;
        }
        return positions[section];
    }

    /** The section of a row; rows before the first or past the last count as the first or last. */
    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < positions.length && positions[section + 1] <= position) {
            section++;
        }
        return section;
    }
}
