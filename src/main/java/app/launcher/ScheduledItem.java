/*
 * AutoValue generates the concrete class for these seven properties, giving it equals, hashCode
 * and toString built from them; the nested Builder declares no setters.
 */
package app.launcher;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ScheduledItem {
    public abstract Integer getId();

    public abstract String getName();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract long getTimestamp();

    public abstract Priority getPriority();

    public abstract byte[] getData();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
