/*
 * Converts between epoch milliseconds and ISO dates, and between hour-minute pairs and "HH:mm"
 * text, for the picker tiles.
 */
package dev.ralvotra.mosaic.client.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

// Dates are days in UTC, as the Material date picker counts them.

/** yyyy-MM-dd */
fun Long.epochMillisToIsoDate(): String =
    Instant.ofEpochMilli(this).atOffset(ZoneOffset.UTC).toLocalDate().toString()

/**
 * Gives midnight UTC of the date; text that is not yyyy-MM-dd throws DateTimeParseException
 * instead of returning null.
 */
fun String.isoDateToEpochMillis(): Long =
    LocalDate.parse(this).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

/** HH:mm */
fun hourMinuteToIsoTime(hour: Int, minute: Int): String = "%02d:%02d".format(hour, minute)

/** The hour and minute of an "HH:mm" time, or null when it is not one. */
fun isoTimeToHourMinute(iso: String): Pair<Int, Int>? =
    runCatching { LocalTime.parse(iso) }.getOrNull()?.let { it.hour to it.minute }
