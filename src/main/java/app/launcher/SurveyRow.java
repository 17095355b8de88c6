package app.launcher;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A survey answer; SurveyCleanupQuery removes those older than a time. */
@Entity(tableName = "Survey")
public class SurveyRow {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * The time that is compared when old answers are removed.
     */
    public long timestamp;
    public String answer;
}
