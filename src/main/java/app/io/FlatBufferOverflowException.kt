package app.io

import java.io.File
import java.io.IOException

/**
 * Indicates that a CodedOutputStream wrote beyond the pre-allocated buffer,
 * or that an operation on a file failed.
 */
open class FlatBufferOverflowException : IOException {

  constructor() {}

  /**
   * Keeps the index error as the cause so the original trace is preserved.
   */
  constructor(e: IndexOutOfBoundsException) : super(
    "CodedOutputStream was writing to a flat byte array and ran out of space.",
    e
  ) {}

  // every variant produces the same message
  constructor(s: String, e: IndexOutOfBoundsException, variant: Int) : super(
    "CodedOutputStream was writing to a flat byte array and ran out of space.: $s",
    e
  ) {}

  /**
   * Message is the file path, then " -> source" and ": extra" when given, e.g. "a -> b: c".
   */
  constructor(file: File, source: File?, messageExtra: String?) : super(
    with(StringBuilder(file.toString())) {
      append(if (source != null) " -> $source" else "")
      append(if (messageExtra != null) ": $messageExtra" else "")
      toString()
    }
  ) {}

}
