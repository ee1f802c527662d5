package org.talvania.rephrase.decompose.parsing

import org.talvania.rephrase.SplitQuestion

import scala.util.matching.Regex

/**
 * Maps raw question text to its prologue and answer choices.
 */
trait ChoiceIdentifier extends ((String) => SplitQuestion)

object ChoiceIdentifier {

  /** Sequences of options. In order to identify multiple-choice questions, we first split by
    * option-key, then validate if there are sequences of option keys in the list below.
    */
  val ChoiceKeySequences: Seq[Seq[String]] = Seq(
    Seq("a", "b", "c", "d", "e", "f", "g", "h", "i", "j"),
    Seq("i", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x"),
    Seq("f", "g", "h", "j", "k"),
    1.to(10).map(_.toString),
    0.to(9).map(_.toString)
  )

  /** The maximum length of any choice key */
  val MaxChoiceKeyLength: Int = ChoiceKeySequences.flatten.map(_.length).max

  /**
   * Returns the input text unchanged, with no pairs, unless some key sequence yields at least two
   * choices.
   */
  def splitQuestionByPattern(text: String, keyPattern: Regex): SplitQuestion = {

    val tokenizedText =
      StringUtil.splitByPattern(text, keyPattern.toString)

    val prologue = tokenizedText.head
    // After the prologue, tokens alternate between raw key and answer value, so they are taken in
    // pairs.
    val choiceCandidates = tokenizedText.tail.grouped(2).map {
      case Seq(key, value) =>
        val extractedKey = keyPattern.findFirstMatchIn(key).map { m =>
          // With a capture group, group 1 is the key; without one, the whole raw token is the key.
          if (m.groupCount > 0) m.group(1) else key
        }.get // If this fails, something is seriously broken with the regex

        ChoiceCandidate(extractedKey, key, value)
    }.toSeq

    // Every reference sequence is tried. maxBy keeps the first of equally long results, so earlier
    // sequences win ties.
    val splits = for {
      keySequence <- ChoiceKeySequences
    } yield {
      // We need to use the key extracted by the regex for matching
      val (subPrologue, joinedChoices) = joinInvalidKeys(keySequence, choiceCandidates)
      // Return prologue and key-answer pairs
      SplitQuestion(
        (prologue + subPrologue).trim,
        joinedChoices.map(choice => (choice.key, choice.value.trim))
      )
    }

    // Return the permutation that found the most options
    val bestSplit = splits.maxBy(split => split.keyAnswerPairs.length)

    // A single matched key is not enough to treat the question as multiple choice.
    if (bestSplit.keyAnswerPairs.length > 1) {
      bestSplit
    } else {
      SplitQuestion(text, Seq.empty)
    }
  }

  private case class ChoiceCandidate(key: String, rawKey: String, value: String)

  /** Checks and joins invalid sequences of answer choice keys with regard to a reference sequence
    * of choice keys.
    *
    * The splitting regex will split too often, e.g.: "What is (A) 2+2? (B) 2+3" is split into
    * ("What is ", "(A", ") 2+2? ", "(B", ") 2+3"). We therefore need to merge invalid
    * key-sequences, respectively their values, to get at ("What is ", "(A", ") 2+2? (B", ") 2+3").
    * An invalid key here is defined as one that does not match the reference sequence. Note that
    * while ideally, the underlying regex should detect these split-chars and avoid splitting at
    * them, we do not want to limit the complexity of the regex artificially, so we fix it in an
    * additional step.
    *
    * @param referenceKeys the reference sequence to match keys against
    * @param choiceCandidates the choice candidates to be merged into referenceKeys.size choices
    * @return Prologue and choices joining invalid keys
    */
  private def joinInvalidKeys(
    referenceKeys: Seq[String],
    choiceCandidates: Seq[ChoiceCandidate]
  ): (String, Seq[ChoiceCandidate]) = {
    (referenceKeys, choiceCandidates) match {
      // Once the reference keys run out, the remaining candidates come back as text, raw key then
      // value, which joins the previous value.
      case (Nil, choiceSeq) => (choiceSeq.map(choice => choice.rawKey + choice.value).mkString, Nil)
      case (_, Nil) => ("", Nil)
      case (referenceSeq, choiceSeq) =>
        // Keys are compared in lowercase, so "A" matches "a". A mismatch folds the raw key and
        // value back into text. Before the first match, that text joins the prologue; after a
        // match, it joins the previous value.
        if (referenceSeq.head != choiceSeq.head.key.toLowerCase) {
          // Keys don't match - join choice and prologue with subsequent prologue
          // At this point, we don't care about creating illegal keys (of length > 1), since we are
          // going to drop this split anyway as we cannot match the reference sequence.
          val (subPrologue, subChoices) = joinInvalidKeys(referenceSeq, choiceSeq.tail)
          (choiceSeq.head.rawKey + choiceSeq.head.value + subPrologue, subChoices)
        } else {
          // Each match consumes one reference key, so keys must appear in order. For a, b, c with
          // "b" missing, "c" mismatches and is folded into a's value.
          val (subPrologue, subChoices) = joinInvalidKeys(referenceSeq.tail, choiceSeq.tail)
          // Add subsequent prologue to current value (in a valid sequence, this should be empty
          // anyway)
          // Result will have an empty prologue, since current key matches
          val joinedHeadChoice = ChoiceCandidate(
            choiceSeq.head.key,
            choiceSeq.head.rawKey,
            choiceSeq.head.value + subPrologue
          )
          ("", joinedHeadChoice +: subChoices)
        }
    }
  }

}
