/*
 * Holds one question and its answer as plain strings.
 */
package com.miviro.medical.pub.mode;

public class Question {
  public String question;

  public String answer;
}
