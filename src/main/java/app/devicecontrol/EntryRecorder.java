/*
 * Accumulates TimedRecord entries in call order; addEntry fills a new record with a timestamp,
 * label and checked flag and appends it, keeping duplicates.
 */
package app.devicecontrol;

import app.recordmodel.TimedRecord;

import java.util.ArrayList;

public final class EntryRecorder
{
    public boolean recording;
    public final ArrayList entries;

    public EntryRecorder()
    {
        this.entries = new ArrayList();
    }

    public final void addEntry(final long timestamp, final String label, final boolean isChecked)
    {
        final var record = new TimedRecord();

        record.timestamp = timestamp;
        record.label = label;
        record.enabled = isChecked;

        this.entries.add(record);
    }
}
