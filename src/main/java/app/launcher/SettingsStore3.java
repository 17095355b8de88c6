/*
 * Declares a store that awaits entry loading through a coroutine continuation, opens and closes
 * streams at locations, looks up items by key and tracks a timestamp.
 */
package app.launcher;

import kotlin.coroutines.Continuation;
public interface SettingsStore3 {

   void clear();

   long getTimestamp();

   void setSource(PrefetchRequest source);

   Object awaitLoad(Continuation<? super Entry> cont);

   Stream open(Location location);

   void close(Stream stream);

   Item getItem(String key);

   Entry read(Location location);

   String getName();

   Item getCurrent();

   Location createEntry(String name);

   void setTimestamp(long timestamp);

   String getPath();

   String getKey();
}
