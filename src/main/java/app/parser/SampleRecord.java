/*
 * Immutable record of one sample: a timestamp, a SessionSettings payload, FeatureFlags metadata,
 * two double measures and a count, all fixed at construction.
 */
package app.parser;

import app.sessions.SessionSettings;

public final class SampleRecord {

    public final long timestamp;
    public final SessionSettings payload;
    public final FeatureFlags metadata;
    public final double weight;
    public final double scale;
    public final int count;

    /**
     * Stores every argument as given, with no validation; the payload and metadata may be null.
     */
    public SampleRecord(long timestamp,
                            SessionSettings payload,
                            FeatureFlags metadata,
                            double weight,
                            double scale,
                            int count) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.metadata = metadata;
        this.weight = weight;
        this.scale = scale;
        this.count = count;
    }
}
