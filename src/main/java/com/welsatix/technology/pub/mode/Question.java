/*
 * A plain holder for one question text and its answer text.
 */
package com.welsatix.technology.pub.mode;

public class Question {
    public String question;
    public String answer;
}
