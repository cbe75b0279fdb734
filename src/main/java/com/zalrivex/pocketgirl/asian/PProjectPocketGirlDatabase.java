package com.zalrivex.pocketgirl.asian;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

/**
 * The Room database built by PProjectVGUtils.initPocketGirlDatabase: one table of Action rows.
 */
@Database(entities = {Action.class}, version = 1, exportSchema = false)
public abstract class PProjectPocketGirlDatabase extends RoomDatabase
{
    public abstract PProjectActionDao actionDao();
}
