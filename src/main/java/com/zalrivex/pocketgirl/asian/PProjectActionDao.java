/*
 * Room data access for the action table: lookups by file name or by a word in any language,
 * counts, random choice of a locked row, and updates that set the unlock and new flags. Room
 * generates the implementation. The LIKE matches add no wildcards, so they compare whole values,
 * and SQLite ignores ASCII case by default.
 */
package com.zalrivex.pocketgirl.asian;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface PProjectActionDao
{
    @Insert
    void insert(Action action);

    /**
     * Returns one matching row, or null when none matches; if several rows match, Room keeps the
     * first.
     */
    @Query("SELECT * FROM 'action' WHERE file_name LIKE :fileName")
    Action loadActionByFileName(String fileName);

    // lookup a word in any language and return the action assigned to it
    @Query("SELECT * FROM 'action' WHERE word_en LIKE :word OR word_ar LIKE :word OR word_de LIKE :word OR word_es LIKE :word OR word_fr LIKE :word OR word_hi LIKE :word OR word_hu LIKE :word OR word_it LIKE :word OR word_ja LIKE :word OR word_pt LIKE :word OR word_ru LIKE :word OR word_zh LIKE :word")
    Action loadActionByWord(String word);

    // lookup a word in any language and return the number of actions assigned to it
    @Query("SELECT COUNT(*) FROM 'action' WHERE word_en LIKE :word OR word_ar LIKE :word OR word_de LIKE :word OR word_es LIKE :word OR word_fr LIKE :word OR word_hi LIKE :word OR word_hu LIKE :word OR word_it LIKE :word OR word_ja LIKE :word OR word_pt LIKE :word OR word_ru LIKE :word OR word_zh LIKE :word")
    int checkActionByWord(String word);

    @Query("SELECT * FROM 'action'")
    List<Action> getAllActions();

    /**
     * Returns null once every row is unlocked, since no row then has is_unlocked = 0.
     */
    @Query("SELECT * FROM 'action' WHERE is_unlocked = 0 ORDER BY RANDOM() LIMIT 1")
    Action getRandomLockedAction();

    @Query("SELECT * FROM 'action' WHERE is_unlocked = 1")
    List<Action> loadUnlockedActions();

    @Query("UPDATE 'action' SET is_unlocked = 1 WHERE file_name LIKE :actionFileName")
    void setActionUnlocked(String actionFileName);

    // sets is_unlocked = 1 for all actions in the database
    @Query("UPDATE 'action' SET is_unlocked = 1")
    void setAllUnlocked();

    /**
     * Counts unlocked rows, the same set that loadUnlockedActions returns.
     */
    @Query("SELECT COUNT(*) FROM 'action' WHERE is_unlocked = 1")
    int getNumberOfDiscoveredActions();

    @Query("SELECT COUNT(*) FROM 'action'")
    int getNumberOfPossibleActions();

    @Query("DELETE FROM 'action'")
    void nukeTable();

    @Query("UPDATE 'action' SET is_new = 1 WHERE file_name LIKE :actionFileName")
    void setActionNew(String actionFileName);

    /**
     * Unlike setActionNew, this keys on the English word rather than the file name.
     */
    @Query("UPDATE 'action' SET is_new = 0 WHERE word_en LIKE :wordEN")
    void setActionNotNew(String wordEN);

    /**
     * Room binds arguments by name, so the parameters need not follow the column order; fileName
     * selects the row whose words are rewritten.
     */
    @Query("UPDATE 'action' SET word_en = :wordEN, word_ar = :wordAR, word_de = :wordDE, word_es = :wordES, word_fr = :wordFR, word_hi = :wordHI, word_hu = :wordHU, word_it = :wordIT, word_ja = :wordJA, word_pt = :wordPT, word_ru = :wordRU, word_zh = :wordZH WHERE file_name LIKE :fileName")
    void updateActionWords(String wordEN, String wordAR, String wordDE, String wordES, String wordFR, String wordHI, String wordHU, String wordIT, String wordJA, String wordPT, String wordRU, String wordZH, String fileName);

}
