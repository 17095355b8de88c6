/*
 * Keeps samples, entries and tracks in three lists guarded by the instance lock; every method that
 * touches a list is synchronized, while the keyed and offset reads, which touch no list, throw
 * UnsupportedOperationException at once. Samples are replaced wholesale by replaceAll or appended
 * by insertRecord, and read back by position, as a copied array, or as a count. Entries only ever
 * grow, through addEntry and saveAll. close empties all three lists, but the object stays usable
 * afterwards and simply starts from empty.
 */
package app.launcher;

import java.util.ArrayList;

/**
 * The ProfileRepository that LargeServiceBinding hands to AppServices: the sample, entry and track
 * records kept in lists. The records carry no device, user or profile key, so the keyed queries and
 * the blob reads have nothing to read; nothing calls them.
 */
public final class MemoryProfileRepository extends ProfileRepository {
    /**
     * Sample order is insertion order, so a sample's position here is what insertRecord reports as
     * its row id, minus one.
     */
    private final ArrayList<SampleRecord> samples = new ArrayList<>();
    private final ArrayList<EntryRecord> entries = new ArrayList<>();
    private final ArrayList<TrackRecord> tracks = new ArrayList<>();

    @Override
    public synchronized void replaceAll(ArrayList sampleList) {
        samples.clear();
        // Clearing first means the count, and so the next row id, restarts from the new list's
        // size: replacing with two samples makes the next insertRecord return 3.
        samples.addAll(sampleList);
    }

    @Override
    public synchronized void addEntry(EntryRecord entry) {
        entries.add(entry);
    }

    /** Returns the new record's row id, counted from 1. */
    @Override
    public synchronized long insertRecord(SampleRecord record) {
        samples.add(record);
        // The new record sits at index size - 1, so getRecordAt(id - 1) reads it back: the first
        // insert into an empty list returns 1 and lives at index 0.
        return samples.size();
    }

    @Override
    public SampleRecord findRecord(long deviceId, String userId, String profileId) {
        throw new UnsupportedOperationException("findRecord");
    }

    @Override
    public ArrayList listRecords(long deviceId) {
        throw new UnsupportedOperationException("listRecords");
    }

    @Override
    public ArrayList queryList(String userId, long deviceId) {
        throw new UnsupportedOperationException("queryList");
    }

    @Override
    public byte[] readBlob(long deviceId, String userId, String profileId) {
        throw new UnsupportedOperationException("readBlob");
    }

    @Override
    public synchronized SampleRecord getRecordAt(int index) {
        // Out-of-range indexes throw IndexOutOfBoundsException, as ArrayList.get does.
        return samples.get(index);
    }

    @Override
    public synchronized EntryRecord[] getEntries() {
        // toArray gives a new array, so callers can hold or change it without touching the list or
        // needing the lock.
        return entries.toArray(new EntryRecord[0]);
    }

    @Override
    public synchronized TrackRecord[] getTracks() {
        return tracks.toArray(new TrackRecord[0]);
    }

    @Override
    public synchronized SampleRecord[] getSamples() {
        return samples.toArray(new SampleRecord[0]);
    }

    @Override
    public synchronized void saveAll(ArrayList entryList) {
        // Appends after any existing entries rather than replacing them, unlike replaceAll for
        // samples.
        entries.addAll(entryList);
    }

    @Override
    public byte[] readBytesAt(int offset) {
        throw new UnsupportedOperationException("readBytesAt");
    }

    @Override
    public synchronized Integer countRecords() {
        return samples.size();
    }

    @Override
    public int countByName(String userId) {
        throw new UnsupportedOperationException("countByName");
    }

    @Override
    public ArrayList getHistory(long deviceId) {
        throw new UnsupportedOperationException("getHistory");
    }

    @Override
    public Integer lookupId(String userId, long deviceId) {
        throw new UnsupportedOperationException("lookupId");
    }

    @Override
    public Integer deleteRecord(long deviceId, String userId, String profileId) {
        throw new UnsupportedOperationException("deleteRecord");
    }

    @Override
    public int[] queryIds(String userId, long deviceId) {
        throw new UnsupportedOperationException("queryIds");
    }

    @Override
    public synchronized void close() {
        // Clears all lists; the object keeps working afterwards, starting from empty.
        samples.clear();
        entries.clear();
        tracks.clear();
    }
}
