package org.talvania.rephrase.decompose.parsing

import org.talvania.rephrase.SplitQuestion

import scala.util.matching.Regex

/** Parses and identifies multiple choice answers in question stem, that are "denoted by
  * parentheses".
  */
object ParentheticalChoiceIdentifier extends ChoiceIdentifier {
  override def apply(text: String): SplitQuestion = {
    // Regular expression to extract choice key in parentheses. This regex, extracts any string
    // that is between a "(" and a ")" and consists of alteast one and not more than
    // (2 x MaxChoiceKeyLength) characters that are not parentheses.
    val keyPattern: Regex =
      // Group 1 captures the key without its parentheses. Since parentheses are excluded inside,
      // in "(x (A))" only "(A)" matches.
      s"""\\(([^\\(\\)]{1,${ChoiceIdentifier.MaxChoiceKeyLength * 2}})\\)""".r
    ChoiceIdentifier.splitQuestionByPattern(text, keyPattern)
  }
}
