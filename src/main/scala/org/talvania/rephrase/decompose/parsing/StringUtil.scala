package org.talvania.rephrase.decompose.parsing

object StringUtil {
  def lowercaseFirstCharacter(str: String): String =
    str.headOption.map(_.toString.toLowerCase + str.tail).getOrElse("")

  def uppercaseFirstCharacter(str: String): String =
    str.headOption.map(_.toString.toUpperCase + str.tail).getOrElse("")

  /**
   * Removes only one trailing '.' or '?', so " Why?? " becomes "Why?"; any other final character
   * is kept.
   */
  def trimPunctuation(str: String): String = str.trim.lastOption match {
    case Some('.') => str.trim.dropRight(1).trim
    case Some('?') => str.trim.dropRight(1).trim
    case Some(char) => str.trim
    case None => ""
  }

  /** Splits a string into segments, keeping characters matched by the pattern as separate elements.
    * For example splitByPattern("a-b-cd", "-") would return Seq("a", "-", "b", "-", "cd")
    * If the pattern does not match the entire string is returned
    *
    * @param str string to split
    * @param delimiter delimiter
    * @return result of split
    */
  def splitByPattern(str: String, delimiter: String): Seq[String] = {
    // The delimiter goes in as a regular expression, so characters such as '.' or '|' act as
    // patterns unless escaped.
    val splitPattern = s"(?s)^(.*?)($delimiter)(.*)".r
    def recursiveSplit(soFar: Seq[String], remaining: String): Seq[String] = {
      splitPattern.findFirstMatchIn(remaining) match {
        case Some(m) =>
          val right = m.group(m.groupCount)
          if (right == remaining) {
            // the delimiter matched nothing, so the rest is split into single characters
            (soFar.reverse ++ remaining.split(""))
          } else {
            val left = m.group(1)
            val delim = m.group(2)
            // Segments are prepended in reverse order and reversed once at the end.
            recursiveSplit(Seq(delim, left) ++ soFar, right)
          }
        case None => (remaining +: soFar).reverse
      }
    }

    recursiveSplit(Seq(), str)
  }
}
