package org.talvania.rephrase.decompose.parsing

import org.talvania.rephrase.SplitQuestion

import scala.util.matching.Regex

/** Parses and identifies multiple choice answers in question stem, that are "denoted by
* square brackets".
*/
object SquareBracketChoiceIdentifier extends ChoiceIdentifier {
  override def apply(text: String): SplitQuestion = {
    // Regular expression to extract choice key in square brackets. This regex, extracts any
    // string that is between a "[" and a "]" and consists of alteast one and not more than
    // (2 x MaxChoiceKeyLength) characters that are not square brackets.
    val keyPattern: Regex =
      // Group 1 holds the key without brackets. Brackets are excluded inside, so "[x [B]]" matches
      // only "[B]". The pattern is recompiled on every call.
      s"""\\[([^\\[\\]]{1,${ChoiceIdentifier.MaxChoiceKeyLength * 2}})\\]""".r
    ChoiceIdentifier.splitQuestionByPattern(text, keyPattern)
  }
}
