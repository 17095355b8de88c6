/*
 * Abstract storage contract for sample, entry and track records. Subclasses supply the actual
 * storage. Most lookups are scoped by a device id and a user id, and single records are addressed
 * by device id, user id and profile id together. Bulk methods replace or save whole lists, and
 * close ends use of the repository.
 */
package app.launcher;

import java.util.ArrayList;

public abstract class ProfileRepository {
   public abstract void replaceAll(ArrayList sampleList);

   public abstract void addEntry(EntryRecord entry);

   public abstract long insertRecord(SampleRecord record);

   /**
    * findRecord, readBlob and deleteRecord all take the same device, user and profile triple to
    * pick out one record.
    */
   public abstract SampleRecord findRecord(long deviceId, String userId, String profileId);

   public abstract ArrayList listRecords(long deviceId);

   public abstract ArrayList queryList(String userId, long deviceId);

   public abstract byte[] readBlob(long deviceId, String userId, String profileId);

   public abstract SampleRecord getRecordAt(int index);

   public abstract EntryRecord[] getEntries();

   public abstract TrackRecord[] getTracks();

   public abstract SampleRecord[] getSamples();

   public abstract void saveAll(ArrayList entries);

   public abstract byte[] readBytesAt(int offset);

   public abstract Integer countRecords();

   public abstract int countByName(String userId);

   public abstract ArrayList getHistory(long deviceId);

   public abstract Integer lookupId(String userId, long deviceId);

   public abstract Integer deleteRecord(long deviceId, String userId, String profileId);

   public abstract int[] queryIds(String userId, long deviceId);

   public abstract void close();
}
