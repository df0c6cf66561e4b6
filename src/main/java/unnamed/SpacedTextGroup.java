/*
 * Pairs a label with an ordered list of `SqlColumnType` columns, given as varargs, and builds one
 * text from their `sqlName` values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import util.HashCombiner;

public final class SpacedTextGroup
{

    public final String label;
    public final ArrayList items = new ArrayList();

    // Joins the names of all items, separated by single spaces
    public String JoinedText()
    {
        // The result stays null when `items` is empty.
        String s = null;
        for(Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            SqlColumnType column = (SqlColumnType)iterator.next();
            StringBuilder stringbuilder;
            // While the text so far is null or empty, the next name replaces it instead of being
            // joined, so leading empty names add no separator; for example names "", "a", "b" give
            // "a b".
            if(TextUtils.isEmpty(s))
            {
                s = column.sqlName;
            } else
            {
                (stringbuilder = HashCombiner.JoinBuilder(s, " ")).append(column.sqlName);
                s = stringbuilder.toString();
            }
        }

        return s;
    }

    public SpacedTextGroup(String s, SqlColumnType... columns)
    {
        label = s;
        Collections.addAll(items, columns);
    }
}
