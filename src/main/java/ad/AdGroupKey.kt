package ad

import java.util.Locale

/**
 * The ad group key of a topic group: the group key in lower case, with every run of other
 * characters than letters and digits as one "_", e.g. "Sport & Culture" gives "sport_culture".
 */
fun toAdGroupKey(groupKey: String): String =
    groupKey.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "_").trim('_')
