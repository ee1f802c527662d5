/*
 * Checks with ScalaTest how the choice identifiers split a question into a prologue and ordered
 * key/value pairs, each test comparing the whole SplitQuestion. The cases cover custom patterns,
 * line breaks, too few keys, key case, out-of-sequence keys, sequence ends and roman numerals.
 */
package org.talvania.rephrase.decompose.parsing

import org.scalatest.funsuite.AnyFunSuite
import org.talvania.rephrase.SplitQuestion

class ChoiceIdentifierSpec extends AnyFunSuite {

  test("ParentheticalChoiceIdentifier splits keys in parentheses") {
    assert(ParentheticalChoiceIdentifier("What is 2+2? (A) 3 (B) 4 (C) 5") ==
      SplitQuestion("What is 2+2?", Seq("A" -> "3", "B" -> "4", "C" -> "5")))
  }

  test("SquareBracketChoiceIdentifier splits keys in square brackets") {
    assert(SquareBracketChoiceIdentifier("Pick one [1] red [2] blue [3] green") ==
      SplitQuestion("Pick one", Seq("1" -> "red", "2" -> "blue", "3" -> "green")))
  }

  test("splitQuestionByPattern splits by a caller's own pattern") {
    assert(ChoiceIdentifier.splitQuestionByPattern("Q 1) a 2) b", "(\\d)\\)".r) ==
      SplitQuestion("Q", Seq("1" -> "a", "2" -> "b")))
  }

  test("splitting keeps the text across line breaks") {
    // The line break before (C) and after the question still separates keys, and no newline is
    // left in any value or the prologue.
    assert(ParentheticalChoiceIdentifier("Q (A) x (B) y\n(C) z") ==
      SplitQuestion("Q", Seq("A" -> "x", "B" -> "y", "C" -> "z")))
    assert(ParentheticalChoiceIdentifier("Which is a mammal?\n(A) dog\n(B) fish") ==
      SplitQuestion("Which is a mammal?", Seq("A" -> "dog", "B" -> "fish")))
  }

  test("fewer than two matched keys, or none, return the text unchanged with no pairs") {
    // One matched key is too few to split, so the whole text, key included, stays as the prologue.
    assert(ParentheticalChoiceIdentifier("Q (A) x") == SplitQuestion("Q (A) x", Seq.empty))
    assert(ParentheticalChoiceIdentifier("What is 2+2?") ==
      SplitQuestion("What is 2+2?", Seq.empty))
  }

  test("keys are compared in lowercase and keep their case") {
    assert(ParentheticalChoiceIdentifier("Q (a) x (B) y") ==
      SplitQuestion("Q", Seq("a" -> "x", "B" -> "y")))
  }

  test("a key out of sequence folds back into the prologue or the previous value") {
    // (C) skips B, so it stays inside A's value; the later (B) then continues after A.
    assert(ParentheticalChoiceIdentifier("Q (A) x (C) y (B) z") ==
      SplitQuestion("Q", Seq("A" -> "x (C) y", "B" -> "z")))
    // (x) is not followed by the key after it, so it stays in the prologue while (A) starts the
    // pairs.
    assert(ParentheticalChoiceIdentifier("Q (x) (A) a (B) b") ==
      SplitQuestion("Q (x)", Seq("A" -> "a", "B" -> "b")))
  }

  test("keys past the end of a key sequence join the previous value") {
    // The accepted keys run F, G, H, J, K; (L) lies past that end, so it and "six" join K's value.
    val text = "Which? (F) one (G) two (H) three (J) four (K) five (L) six"
    assert(ParentheticalChoiceIdentifier(text) ==
      SplitQuestion("Which?",
        Seq("F" -> "one", "G" -> "two", "H" -> "three", "J" -> "four", "K" -> "five (L) six")))
  }

  test("the roman numeral key sequence is recognised") {
    assert(ParentheticalChoiceIdentifier("Q (i) x (ii) y (iii) z") ==
      SplitQuestion("Q", Seq("i" -> "x", "ii" -> "y", "iii" -> "z")))
  }
}
