package com.zalrivex.pocketgirl.asian;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * No tableName is given, so Room names the table after the class. The DAO's queries refer to it as
 * 'action', and SQLite matches table names without regard to case.
 */
@Entity
public class Action
{
    /**
     * With autoGenerate, an id of 0 on insert tells Room to let SQLite assign the next rowid
     * instead of storing 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    // unique ID column
    public int getId() {return id;}
    /**
     * Room fills these private fields through their setters when it builds objects from query
     * rows, so each column needs a matching getter and setter.
     */
    public void setId(int id) {this.id = id;}

    // file name column
    @ColumnInfo(name = "file_name")
    private String fileName;
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }

    // English word
    @ColumnInfo(name = "word_en")
    private String wordEN;
    /**
     * The DAO's word lookups match all twelve word columns with LIKE, so a word in any language
     * finds this row.
     */
    public String getWordEN() { return wordEN; }
    public void setWordEN(String wordEN) { this.wordEN = wordEN; }

    // Arabic word
    @ColumnInfo(name = "word_ar")
    private String wordAR;
    public String getWordAR() { return wordAR; }
    public void setWordAR(String wordAR) { this.wordAR = wordAR; }

    // German word
    @ColumnInfo(name = "word_de")
    private String wordDE;
    public String getWordDE() { return wordDE; }
    public void setWordDE(String wordDE) { this.wordDE = wordDE; }

    // Spanish word
    @ColumnInfo(name = "word_es")
    private String wordES;
    public String getWordES() { return wordES; }
    public void setWordES(String wordES) { this.wordES = wordES; }

    // French word
    @ColumnInfo(name = "word_fr")
    private String wordFR;
    public String getWordFR() { return wordFR; }
    public void setWordFR(String wordFR) { this.wordFR = wordFR; }

    // Hindi word
    @ColumnInfo(name = "word_hi")
    private String wordHI;
    public String getWordHI() { return wordHI; }
    public void setWordHI(String wordHI) { this.wordHI = wordHI; }

    // Hungarian word
    @ColumnInfo(name = "word_hu")
    private String wordHU;
    public String getWordHU() { return wordHU; }
    public void setWordHU(String wordHU) { this.wordHU = wordHU; }

    // Italian word
    @ColumnInfo(name = "word_it")
    private String wordIT;
    public String getWordIT() { return wordIT; }
    public void setWordIT(String wordIT) { this.wordIT = wordIT; }

    // Japanese word
    @ColumnInfo(name = "word_ja")
    private String wordJA;
    public String getWordJA() { return wordJA; }
    public void setWordJA(String wordJA) { this.wordJA = wordJA; }

    // Portuguese word
    @ColumnInfo(name = "word_pt")
    private String wordPT;
    public String getWordPT() { return wordPT; }
    public void setWordPT(String wordPT) { this.wordPT = wordPT; }

    // Russian word
    @ColumnInfo(name = "word_ru")
    private String wordRU;
    public String getWordRU() { return wordRU; }
    public void setWordRU(String wordRU) { this.wordRU = wordRU; }

    // Chinese word
    @ColumnInfo(name = "word_zh")
    private String wordZH;
    public String getWordZH() { return wordZH; }
    public void setWordZH(String wordZH) { this.wordZH = wordZH; }

    // isUnlocked column
    @ColumnInfo(name = "is_unlocked")
    private int isUnlocked;
    /**
     * The DAO treats 1 as unlocked and 0 as locked, and getRandomLockedAction picks only rows with
     * 0.
     */
    public int getIsUnlocked() { return isUnlocked; }
    public void setIsUnlocked(int isUnlocked) { this.isUnlocked = isUnlocked; }

    // isNew column
    @ColumnInfo(name = "is_new")
    private int isNew;
    /**
     * setActionNew sets this to 1 by file name, and setActionNotNew clears it to 0 by English
     * word.
     */
    public int getIsNew() { return isNew; }
    public void setIsNew(int isNew) { this.isNew = isNew; }

    // isPro column
    @ColumnInfo(name = "is_pro")
    private int isPro;
    public int getIsPro() { return isPro; }
    public void setIsPro(int isPro) { this.isPro = isPro; }

}
