/*
 * Loads rows of four integers from a text asset and stores them as StatRow objects that are read
 * back by index. On each line, text up to the first '=' is skipped along with the one character
 * after it, and the rest is split on single spaces. Every fourth number completes a row. charIndex
 * survives across lines and across calls, so a row may span lines, and only clear makes the next
 * number start a fresh row.
 */
package com.torlarel.chubbypengu;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class StatTable {
    private ArrayList<StatRow> entries = new ArrayList<StatRow>();

    private int entryCount = 0;
    private int rowIndex = 0;
    /**
     * Which field the next number fills, 0 to 3; at 0 a new StatRow is added first.
     */
    private int charIndex = 0;

    public class StatRow {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;

        /**
         * Index 0 to 3 sets x, y, width or height; any other index is ignored.
         */
        public void setValue(int index, int val) {
            if (index == 0)
                x = val;
            if (index == 1)
                y = val;
            if (index == 2)
                width = val;
            if (index == 3)
                height = val;

        }
    }

    public void loadFromAssets(Context context, String fileName) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open(fileName), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                // The appended space terminates the last number on the line.
                mLine = mLine + " ";
                for (int i = 0; i < mLine.length(); i++) {

                    // A line with no '=' adds nothing.
                    if (mLine.charAt(i) == '=') {

                        // Skips the '=' and one more character; for "a = 1 2 3 4", parsing begins
                        // at '1'.
                        i = i + 2;
                        int rowStart = i, rowEnd = mLine.length();
                        parseRow(rowStart, rowEnd, mLine);

                        break;
                    }

                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    //log the exception
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Two adjacent spaces give an empty token, and Integer.parseInt then throws
     * NumberFormatException, which loadFromAssets does not catch.
     */
    private void parseRow(int i, int rowEnd, String mLine) {
        int charStart = i;
        while (i < rowEnd) {

            if (mLine.charAt(i) == ' ') {

                if (charIndex == 0) {
                    entries.add(new StatRow());
                }
                entries.get(entries.size() - 1).setValue(
                        charIndex,
                        Integer.parseInt((String) mLine.subSequence(charStart, i)));

                charIndex = charIndex + 1;
                if (charIndex > 3) {
                    charIndex = 0;
                }
                charStart = i + 1;

            }
            i++;

        }
    }

    public int getSize() {
        return entries.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an id outside 0 to getSize() minus one.
     */
    public StatRow getEntry(int id) {
        return entries.get(id);
    }

    /**
     * Resetting charIndex makes the next parsed number start a new row.
     */
    public void clear() {
        entries.clear();
        charIndex = 0;
    }
}
