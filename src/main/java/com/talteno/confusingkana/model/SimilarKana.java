/*
 * Holds a row of up to five kana with their readings, an id, an int group and a type string, the
 * same slot layout as Kana with one extra group field. It is a plain holder of getters and setters
 * with no logic. Unlike SeparateKana it does not implement Serializable, so it cannot go into an
 * Intent as a Serializable extra as it stands.
 */
package com.talteno.confusingkana.model;

public class SimilarKana {

    private int id;

    /**
     * Slots 1 to 5 pair each kanaN with readingKanaN by number; the class itself enforces nothing
     * about empty slots or null values.
     */
    private String kana1;
    private String readingKana1;
    private String kana2;
    private String readingKana2;
    private String kana3;
    private String readingKana3;
    private String kana4;
    private String readingKana4;
    private String kana5;
    private String readingKana5;

    /**
     * Stored and returned unchanged; nothing here limits its range.
     */
    private int group;
    private String type;

    /**
     * Leaves all strings null and both id and group 0 until setters run.
     */
    public SimilarKana(){}

    /**
     * Arguments come in slot order, each kana before its reading, then group before type; swapping
     * group and type would not compile, since one is int and the other String.
     */
    public SimilarKana(int id, String kana1, String readingKana1, String kana2, String readingKana2, String kana3, String readingKana3, String kana4, String readingKana4, String kana5, String readingKana5, int group, String type) {
        this.id = id;
        this.kana1 = kana1;
        this.readingKana1 = readingKana1;
        this.kana2 = kana2;
        this.readingKana2 = readingKana2;
        this.kana3 = kana3;
        this.readingKana3 = readingKana3;
        this.kana4 = kana4;
        this.readingKana4 = readingKana4;
        this.kana5 = kana5;
        this.readingKana5 = readingKana5;
        this.group = group;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKana1() {
        return kana1;
    }

    public void setKana1(String kana1) {
        this.kana1 = kana1;
    }

    public String getReadingKana1() {
        return readingKana1;
    }

    public void setReadingKana1(String readingKana1) {
        this.readingKana1 = readingKana1;
    }

    public String getKana2() {
        return kana2;
    }

    public void setKana2(String kana2) {
        this.kana2 = kana2;
    }

    public String getReadingKana2() {
        return readingKana2;
    }

    public void setReadingKana2(String readingKana2) {
        this.readingKana2 = readingKana2;
    }

    public String getKana3() {
        return kana3;
    }

    public void setKana3(String kana3) {
        this.kana3 = kana3;
    }

    public String getReadingKana3() {
        return readingKana3;
    }

    public void setReadingKana3(String readingKana3) {
        this.readingKana3 = readingKana3;
    }

    public String getKana4() {
        return kana4;
    }

    public void setKana4(String kana4) {
        this.kana4 = kana4;
    }

    public String getReadingKana4() {
        return readingKana4;
    }

    public void setReadingKana4(String readingKana4) {
        this.readingKana4 = readingKana4;
    }

    public String getKana5() {
        return kana5;
    }

    public void setKana5(String kana5) {
        this.kana5 = kana5;
    }

    public String getReadingKana5() {
        return readingKana5;
    }

    public void setReadingKana5(String readingKana5) {
        this.readingKana5 = readingKana5;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
