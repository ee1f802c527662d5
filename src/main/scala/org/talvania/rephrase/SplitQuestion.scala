/*
 * Carries question text with its ordered choice key and answer pairs.
 */
package org.talvania.rephrase

/**
 * Empty pairs mean no multiple-choice split was found.
 */
case class SplitQuestion(text: String, keyAnswerPairs: Seq[(String, String)])
