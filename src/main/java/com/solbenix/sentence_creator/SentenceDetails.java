/*
 * Plain holder pairing a category name with its correct sentence. The fields are public and can
 * also be reached through getters and setters.
 */
package com.solbenix.sentence_creator;

public class SentenceDetails {
    public String sentence_cat;
    public String correct_sentence;
    /**
     * Leaves both fields null until the setters are called.
     */
    public SentenceDetails() {
    }
    public SentenceDetails(String sentence_cat, String correct_sentence) {
        this.sentence_cat = sentence_cat;
        this.correct_sentence = correct_sentence;
    }
    public String getSentenceCat() {
        return sentence_cat;
    }
    public void setSentenceCat(String sentence_cat) {
        this.sentence_cat = sentence_cat;
    }
    public String getCorrectSentence() {
        return correct_sentence;
    }
    public void setCorrectSentence(String correct_sentence) {
        this.correct_sentence = correct_sentence;
    }
}
