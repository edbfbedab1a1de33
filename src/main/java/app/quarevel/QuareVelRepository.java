/*
 * Keeps four untyped fields whose meaning depends on which constructor built the instance, and
 * each use casts them back to what that constructor stored. The metadata constructor reads a
 * binary table list, writes each entry's code point into a key array with two chars per entry, and
 * hands each entry with its code point range to a Scheduler. getOrLoad works only on instances
 * from the asset-source constructor: it parses each asset file at most once, sorts the parsed
 * entries into two indexes, and then records the file name as loaded.
 */
package app.quarevel;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.room.z_2;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import a1.MetadataList;
import a1.MetadataTable;

import a5.ConnectionOptions;

import b6.TaskRunner;

import le.SchedulerFactory;

import vc.AssetSource;

import w.MetadataIndex;

import x2.ArgumentChecks;

import xc.MetadataParser;

import app.torrifen.DeepLinkManager;

import yc.MetadataKeyExtractor;

import z0.MetadataEntry;
import z0.Scheduler;

public final class QuareVelRepository
        implements MetadataLoader
{
    public final Object mTypeface;
    public final Object mMetadata;
    public final Object mCache;
    public final Object mKeys;

    public QuareVelRepository(Typeface typeface, MetadataList m)
    {
        mTypeface = typeface;

        mCache = new Scheduler(1024);

        mMetadata = m;

        // length of the vector stored in field 6 of the list, 0 when the field is absent
        int listOffset = m.offset(6);
        int length;
        if (listOffset != 0)
        {
            // The int stored at position is an offset relative to position itself, and the first
            // int of the vector is its length; for example, with m.position 100 and a field offset
            // of 8, an int of 20 at 108 puts the vector, and so its length, at 128.
            int position = listOffset + m.position;
            int vector = ((ByteBuffer) m.buffer).getInt(position) + position;
            length = ((ByteBuffer) m.buffer).getInt(vector);
        }
        else
        {
            length = 0;
        }

        // Two chars per entry leave room for a surrogate pair: a code point above 0xFFFF, such as
        // 0x1F600, fills slots i*2 and i*2+1, while one like 0x41 fills only i*2 and leaves the
        // other slot as '\0'; an out-of-range code point makes Character.toChars throw
        // IllegalArgumentException.
        mKeys = new char[length * 2];
        for (int i = 0; i < length; i++)
        {
            MetadataEntry entry = new MetadataEntry(this, i);

            // the code point is field 4 of the item
            MetadataTable item = entry.getTable();
            int idOffset = item.offset(4);
            Character.toChars(idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0,
                    (char[]) mKeys, i * 2);

            // the code points are the vector in field 16 of the item
            MetadataTable codepoints = entry.getTable();
            int codepointsOffset = codepoints.offset(16);
            int count;
            if (codepointsOffset != 0)
            {
                int position = codepointsOffset + codepoints.position;
                int vector = ((ByteBuffer) codepoints.buffer).getInt(position) + position;
                count = ((ByteBuffer) codepoints.buffer).getInt(vector);
            }
            else
            {
                count = 0;
            }

            // An absent or empty code point vector gives a count of 0 and fails this check, while
            // a count of 3 schedules the entry with the range 0 to 2.
            ArgumentChecks.check("invalid metadata codepoint length",
                    count > 0);

            ((Scheduler) mCache).schedule(entry, 0, count - 1);
        }
    }

    public QuareVelRepository(ExecutorService service)
    {
        mCache = new Handler(Looper.getMainLooper());
        // The runner receives this instance while mMetadata and mKeys are still unassigned.
        mTypeface = new TaskRunner(4, this);
        mMetadata = new z_2(service, 1);
        // Relies on mMetadata having been assigned on the line above, because that object is
        // passed on as the Executor.
        mKeys = SchedulerFactory.from((Executor) mMetadata);
    }

    public QuareVelRepository(AssetSource source, MetadataParser parser, MetadataIndex index)
    {
        mMetadata = source;
        mKeys = parser;
        mCache = index;
        // Used as a concurrent set of file names that getOrLoad has already loaded.
        mTypeface = new ConcurrentHashMap<>();
    }

    public QuareVelRepository(DeepLinkManager manager, String primaryText, String secondaryText,
                                   ConnectionOptions options)
    {
        mMetadata = manager;
        mKeys = primaryText;
        mCache = secondaryText;
        mTypeface = options;
    }

    public MetadataIndex getOrLoad(String fileName)
    {
        // The unlocked lookup lets files that are already loaded return without taking the lock,
        // and the repeated check inside the lock stops two threads that both missed from parsing
        // the same file twice.
        if (!((ConcurrentHashMap) mTypeface).containsKey(fileName))
        {
            synchronized (this)
            {
                if (!((ConcurrentHashMap) mTypeface).containsKey(fileName))
                {
                    Collection collection;
                    try
                    {
                        InputStream stream = ((AssetSource) mMetadata).open(fileName);
                        collection = MetadataParser.parse(stream);
                    }
                    catch (IllegalArgumentException | IllegalStateException e)
                    {
                        // A failure of either kind leaves the file name unrecorded, so a later
                        // call reads the file again.
                        throw new IllegalStateException("Failed to read file " + fileName, e);
                    }

                    // Each entry is routed by the key that the region index's extractor gives it;
                    // the file is marked only after every entry has been added, so a caller whose
                    // unlocked check finds the name also finds those entries.
                    for (Phonemetadata.QuareVel metadata : (Collection<Phonemetadata.QuareVel>) collection)
                    {
                        MetadataIndex index = (MetadataIndex) mCache;
                        MetadataIndex regionIndex = (MetadataIndex) index.primary;

                        // "001" marks entries that belong to no region
                        if (!((String) ((MetadataKeyExtractor) regionIndex.primary).getKey(metadata)).equals("001"))
                        {
                            regionIndex.add(metadata);
                            continue;
                        }
                        ((MetadataIndex) index.secondary).add(metadata);
                    }

                    // remember the file as loaded
                    ((ConcurrentHashMap) mTypeface).put(fileName, fileName);
                }
            }
        }
        // The same shared index is returned whether or not this call loaded anything, so it holds
        // the entries of every file loaded so far.
        return (MetadataIndex) mCache;
    }
}
