/*
 * Pairs a word with its numeric id; toString returns text such as "id 3 word cat".
 */
package com.solbenix.sentence_creator;

public class WordClass {
    public int wordId;
    public String word;
    public WordClass(int wordId, String word){
        this.wordId=wordId;
        this.word = word;
    }
    @Override
    public String toString(){
        return "id "+wordId+" word "+word;
    }
}
