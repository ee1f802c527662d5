package org.talvania.rephrase

import org.talvania.rephrase.decompose.parsing.{ParentheticalChoiceIdentifier, SquareBracketChoiceIdentifier}

/** Splits the question given as arguments with both identifiers and prints each result. */
object Example {
  def main(args: Array[String]): Unit = {
    val text = args.mkString(" ")
    println(ParentheticalChoiceIdentifier(text))
    println(SquareBracketChoiceIdentifier(text))
  }
}
