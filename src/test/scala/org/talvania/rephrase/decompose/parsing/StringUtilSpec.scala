/*
 * Checks StringUtil's text helpers on worked inputs, including cases where nothing matches,
 * strings that are blank, and strings that are empty.
 */
package org.talvania.rephrase.decompose.parsing

import org.scalatest.funsuite.AnyFunSuite

class StringUtilSpec extends AnyFunSuite {

  test("splitByPattern keeps the delimiters and gives the whole string when nothing matches") {
    assert(StringUtil.splitByPattern("a-b-cd", "-") == Seq("a", "-", "b", "-", "cd"))
    assert(StringUtil.splitByPattern("abc", "-") == Seq("abc"))
  }

  test("trimPunctuation removes one trailing '.' or '?' and the spaces around it") {
    // Of two trailing '?', only the last goes; the spaces around it go too, as "Done ." shows,
    // while '!' stays.
    assert(StringUtil.trimPunctuation(" Why?? ") == "Why?")
    assert(StringUtil.trimPunctuation("Done .") == "Done")
    assert(StringUtil.trimPunctuation(" Stop! ") == "Stop!")
    assert(StringUtil.trimPunctuation("  ") == "")
  }

  test("lowercaseFirstCharacter and uppercaseFirstCharacter change only the first character") {
    assert(StringUtil.lowercaseFirstCharacter("ABC") == "aBC")
    assert(StringUtil.uppercaseFirstCharacter("abc") == "Abc")
    assert(StringUtil.lowercaseFirstCharacter("") == "")
    assert(StringUtil.uppercaseFirstCharacter("") == "")
  }
}
