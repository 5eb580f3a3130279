/*
 * One kana with its reading, split out of a five-slot row. Serializable so BasicKanaActivity can
 * pass a list of them to PracticeModeActivity as an Intent extra.
 */
package com.talteno.confusingkana.model;

import java.io.Serializable;

public class SeparateKana implements Serializable{

    private String kana;
    private String kanaReading;


    public SeparateKana(){}
    public SeparateKana(String kana, String kanaReading) {
        this.kana = kana;
        this.kanaReading = kanaReading;
    }

    public String getKana() {
        return kana;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public String getKanaReading() {
        return kanaReading;
    }

    public void setKanaReading(String kanaReading) {
        this.kanaReading = kanaReading;
    }
}
