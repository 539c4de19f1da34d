package app.util

import java.text.Normalizer

/**
 * The text in Unicode NFKC form without surrounding blanks, so full-width or composed look-alikes
 * ("ｅｘａｍｐｌｅ．com") compare as the plain characters they stand for.
 */
fun String.normalize(): String = Normalizer.normalize(this, Normalizer.Form.NFKC).trim()
